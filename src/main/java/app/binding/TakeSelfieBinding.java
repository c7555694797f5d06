/*
 * Creates or binds the selfie capture screen. inflate builds the layout and passes its root to
 * bind, which finds the scan button, the camera view, its container frame, a group, an included
 * photo-confirmation layout and an info label. Lookups run in order inside a labelled block, and
 * the first missing one breaks to a shared throw naming that id. Construction happens only when
 * all six views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fotoapparat.view.CameraView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TakeSelfieBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnScan;

    /**
     * CameraView comes from the Fotoapparat library; this binding only holds the reference and
     * starts nothing itself.
     */
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final FrameLayout flCameraContainer;

    @NonNull
    public final Group groupTakePhoto;

    /**
     * Binding for the included layout_scanner_result layout, so the field name differs from the id
     * it was bound from.
     */
    @NonNull
    public final PhotoConfirmBinding scannerResult;

    @NonNull
    public final TextIdTextView lblTakePhotoInfo;

    private TakeSelfieBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnScan,
            @NonNull CameraView cameraView, @NonNull FrameLayout flCameraContainer,
            @NonNull Group groupTakePhoto, @NonNull PhotoConfirmBinding scannerResult,
            @NonNull TextIdTextView lblTakePhotoInfo) {
        this.root = root;
        this.btnScan = btnScan;
        this.cameraView = cameraView;
        this.flCameraContainer = flCameraContainer;
        this.groupTakePhoto = groupTakePhoto;
        this.scannerResult = scannerResult;
        this.lblTakePhotoInfo = lblTakePhotoInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TakeSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakeSelfieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned for bind, while a non-null parent
        // still provides layout params for that root.
        View root = inflater.inflate(R.layout.fragment_take_selfie, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeSelfieBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_scan;
            AppCompatImageView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.fl_camera_container;
            FrameLayout flCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (flCameraContainer == null) {
                break missingId;
            }

            id = R.id.group_take_photo;
            Group groupTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (groupTakePhoto == null) {
                break missingId;
            }

            id = R.id.layout_scanner_result;
            // The include is fetched as a plain View first, so a missing include is reported by
            // its own id before PhotoConfirmBinding.bind runs.
            View layoutScannerResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutScannerResult == null) {
                break missingId;
            }
            // Wrapping the include gives scannerResult typed access to the views inside it.
            PhotoConfirmBinding binding_scannerResult = PhotoConfirmBinding.bind(layoutScannerResult);

            id = R.id.lbl_take_photo_info;
            TextIdTextView lblTakePhotoInfo = ViewBindings.findChildViewById(rootView, id);
            if (lblTakePhotoInfo == null) {
                break missingId;
            }

            return new TakeSelfieBinding((ConstraintLayout) rootView, btnScan, cameraView,
                    flCameraContainer, groupTakePhoto, binding_scannerResult, lblTakePhotoInfo);
        }
        // Example: if group_take_photo is absent, id is still R.id.group_take_photo when the block
        // is left, so the message names it and the include and label are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
