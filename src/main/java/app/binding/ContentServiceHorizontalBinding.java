/*
 * Binds an already-inflated tree with a ConstraintLayout root to six required children: one
 * ShapeableImageView, one AppCompatImageView and four TextIdTextView. There is no inflate method,
 * so the layout is inflated elsewhere and its root passed to bind, which checks the children in a
 * fixed order and throws on the first absent one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ContentServiceHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivContentServiceHorizontal;

  @NonNull
  public final TextIdTextView lblContentServiceHorizontal;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final TextIdTextView contentLabel;

  @NonNull
  public final TextIdTextView validityLabel;

  @NonNull
  public final TextIdTextView lblValidityHorizontal;

  /**
   * Parameter order follows bind's lookup order rather than field order: lblValidityHorizontal
   * comes fourth, ahead of contentImage.
   */
  private ContentServiceHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivContentServiceHorizontal,
      @NonNull TextIdTextView lblContentServiceHorizontal,
      @NonNull TextIdTextView lblValidityHorizontal, @NonNull AppCompatImageView contentImage, @NonNull TextIdTextView contentLabel, @NonNull TextIdTextView validityLabel) {
    this.rootView = rootView;
    this.ivContentServiceHorizontal = ivContentServiceHorizontal;
    this.lblContentServiceHorizontal = lblContentServiceHorizontal;
    this.lblValidityHorizontal = lblValidityHorizontal;
    this.contentImage = contentImage;
    this.contentLabel = contentLabel;
    this.validityLabel = validityLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentServiceHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_content_service_horizontal;
      ShapeableImageView ivContentServiceHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.iv_content_service_horizontal);
      if (ivContentServiceHorizontal == null) {
        break missingId;
      }

      id = R.id.lbl_content_service_horizontal;
      TextIdTextView lblContentServiceHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.lbl_content_service_horizontal);
      if (lblContentServiceHorizontal == null) {
        break missingId;
      }

      id = R.id.lbl_validity_horizontal;
      TextIdTextView lblValidityHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.lbl_validity_horizontal);
      if (lblValidityHorizontal == null) {
        break missingId;
      }

      id = R.id.content_image;
      // From here each lookup passes the id just assigned instead of repeating the constant; the
      // value is identical, so the result is the same.
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_label;
      TextIdTextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.validity_label;
      TextIdTextView validityLabel = ViewBindings.findChildViewById(rootView, id);
      if (validityLabel == null) {
        break missingId;
      }

      // Arguments are matched by position and four of them share the TextIdTextView type, so a
      // swap still compiles but binds the wrong views; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ContentServiceHorizontalBinding((ConstraintLayout) rootView,
          ivContentServiceHorizontal, lblContentServiceHorizontal, lblValidityHorizontal, contentImage, contentLabel, validityLabel);
    }
    // For example, with the first three children present but content_image absent, id still holds
    // R.id.content_image, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
