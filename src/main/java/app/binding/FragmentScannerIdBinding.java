/*
 * Binds a camera capture screen: a scan button, a CameraView, a Group, an info label and two
 * included layouts, each wrapped in its own binding class. inflate creates the layout and passes
 * its root to bind. bind resolves six IDs in order and either returns the full binding or throws,
 * naming the first missing one. The included layouts are bound by delegating to their own bind
 * methods, so this binding exposes them as nested bindings rather than raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fotoapparat.view.CameraView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentScannerIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnScan;

  @NonNull
  public final CameraView cameraView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupTakePhoto;

  @NonNull
  public final PhotoConfirmBinding scannerResultBinding;

  @NonNull
  public final TextIdTextView lblTakePhotoInfo;

  @NonNull
  public final SelfieViewBinding viewScannerBinding;

  private FragmentScannerIdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnScan,
      @NonNull CameraView cameraView, @NonNull Group groupTakePhoto,
      @NonNull PhotoConfirmBinding scannerResultBinding,
      @NonNull TextIdTextView lblTakePhotoInfo, @NonNull SelfieViewBinding viewScannerBinding) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.cameraView = cameraView;
    this.groupTakePhoto = groupTakePhoto;
    this.scannerResultBinding = scannerResultBinding;
    this.lblTakePhotoInfo = lblTakePhotoInfo;
    this.viewScannerBinding = viewScannerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_scanner_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerIdBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_scan;
      ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.group_take_photo;
      Group groupTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (groupTakePhoto == null) {
        break missingId;
      }

      // Only the presence of the include's root is checked here; PhotoConfirmBinding.bind then
      // resolves its inner views. If that call throws, the lookups below never run.
      id = R.id.layout_scanner_result;
      View layoutScannerResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutScannerResult == null) {
        break missingId;
      }
      PhotoConfirmBinding scannerResultBinding = PhotoConfirmBinding.bind(layoutScannerResult);

      id = R.id.lbl_take_photo_info;
      TextIdTextView lblTakePhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblTakePhotoInfo == null) {
        break missingId;
      }

      // Same pattern as the result layout: the view_scanner root is found here and then handed to
      // SelfieViewBinding.bind.
      id = R.id.view_scanner;
      View viewScanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScanner == null) {
        break missingId;
      }
      SelfieViewBinding viewScannerBinding = SelfieViewBinding.bind(viewScanner);

      return new FragmentScannerIdBinding((ConstraintLayout) rootView, btnScan, cameraView,
          groupTakePhoto, scannerResultBinding, lblTakePhotoInfo, viewScannerBinding);
    }
    // Reached only through a break, so id is the lookup that failed. For example, a missing
    // camera_view produces a message with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
