/*
 * Binds a photo-confirmation layout's nine required children to typed final fields so screens use
 * them without repeated lookups. Only bind builds an instance. It resolves each child by ID in
 * order, stops at the first one that is absent and throws naming it, and otherwise passes all of
 * them with the cast root to the private constructor. No inflate method exists, so the layout must
 * be inflated elsewhere and its root passed in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PhotoConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextIdTextView confirmAction;

    @NonNull
    public final TextIdTextView retakeAction;

    /**
     * btnRetake (btn_retake) and retakeButton (retake_button) are separate views looked up by
     * different IDs, and bind requires both to exist.
     */
    @NonNull
    public final TextIdButton btnRetake;

    @NonNull
    public final TextIdButton btnSubmit;

    @NonNull
    public final TextIdButton confirmButton;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final ShapeableImageView previewImage;

    @NonNull
    public final TextIdButton retakeButton;

    @NonNull
    public final ShapeableImageView resultImage;

    /**
     * The parameter order differs from the field declarations, with resultImage third. bind passes
     * arguments in this order, and since several parameters share a type a reordering would still
     * compile and cross fields.
     */
    private PhotoConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextIdTextView confirmAction, @NonNull TextIdTextView retakeAction,
            @NonNull ShapeableImageView resultImage, @NonNull TextIdButton btnRetake, @NonNull TextIdButton btnSubmit, @NonNull TextIdButton confirmButton, @NonNull AppCompatImageView ivPhoto, @NonNull ShapeableImageView previewImage, @NonNull TextIdButton retakeButton) {
        this.rootView = rootView;
        this.confirmAction = confirmAction;
        this.retakeAction = retakeAction;
        this.resultImage = resultImage;
        this.btnRetake = btnRetake;
        this.btnSubmit = btnSubmit;
        this.confirmButton = confirmButton;
        this.ivPhoto = ivPhoto;
        this.previewImage = previewImage;
        this.retakeButton = retakeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoConfirmBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the first view that is missing.
        int id;
        // The first null lookup jumps past the return to the throw below. For a layout missing
        // both btn_submit and preview_image, the message names btn_submit because it is checked
        // earlier.
        missingId: {
            id = R.id.action_confirm;
            TextIdTextView confirmAction = ViewBindings.findChildViewById(rootView, id);
            if (confirmAction == null) {
                break missingId;
            }

            id = R.id.action_retake;
            TextIdTextView retakeAction = ViewBindings.findChildViewById(rootView, id);
            if (retakeAction == null) {
                break missingId;
            }

            id = R.id.img_result;
            ShapeableImageView resultImage = ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.btn_retake;
            TextIdButton btnRetake = ViewBindings.findChildViewById(rootView, id);
            if (btnRetake == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextIdButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.preview_image;
            ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.retake_button;
            TextIdButton retakeButton = ViewBindings.findChildViewById(rootView, id);
            if (retakeButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout, and that happens only after all nine lookups pass.
            return new PhotoConfirmBinding((ConstraintLayout) rootView, confirmAction,
                    retakeAction, resultImage, btnRetake, btnSubmit, confirmButton, ivPhoto, previewImage, retakeButton);
        }
        // id still holds the ID of the failed lookup when control arrives here, so the message
        // names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
