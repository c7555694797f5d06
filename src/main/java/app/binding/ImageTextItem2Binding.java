/*
 * Exposes typed views of an item whose ConstraintLayout root holds left and right images, title
 * and description labels, and a plan button. bind looks up each child by ID and stops at the first
 * absent one, throwing a NullPointerException that names its resource. contentLayout is not a
 * separate child but the root itself, so it and getRoot return the same object. Only bind is
 * offered, so the caller supplies an already inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.dalnevan.vm.view.TextIdButton;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ImageTextItem2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    /**
     * Same instance as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextIdTextView descriptionLabel;

    @NonNull
    public final TextIdTextView titleLabel;

    @NonNull
    public final TextIdButton planButton;

    /**
     * Parameter order (descriptionLabel and titleLabel before contentLayout, then planButton)
     * differs from the field declaration order, so arguments must match this list rather than the
     * fields.
     */
    private ImageTextItem2Binding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView leftImage,
                                 @NonNull AppCompatImageView rightImage,
                                 @NonNull TextIdTextView descriptionLabel,
                                 @NonNull TextIdTextView titleLabel,
                                 @NonNull ConstraintLayout contentLayout, @NonNull TextIdButton planButton) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.descriptionLabel = descriptionLabel;
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
        this.planButton = planButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run iv_left_image, iv_right_image, lbl_description, lbl_title, then plan_button. Any
     * null breaks out with id holding that ID, so only the first missing view is ever reported.
     */
    @NonNull
    public static ImageTextItem2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_left_image;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.iv_right_image;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.lbl_description;
            TextIdTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.lbl_title;
            TextIdTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a ConstraintLayout therefore
            // throws ClassCastException before plan_button is checked. If plan_button is also
            // missing, the caller sees the cast failure, not the missing ID.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.plan_button;
            TextIdButton planButton = ViewBindings.findChildViewById(rootView, id);
            if (planButton == null) {
                break missingId;
            }

            return new ImageTextItem2Binding((ConstraintLayout) rootView, leftImage, rightImage,
                    descriptionLabel, titleLabel, contentLayout, planButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
