/*
 * Binds two image views and a title inside a ConstraintLayout root, which is also exposed as
 * container. bind looks up the three children, casts the root last, and returns the binding, or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class TwoImageTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivLeftImage;

  @NonNull
  public final AppCompatImageView ivRightImage;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * container is the last constructor parameter, after lblTitle, while rootView comes first. Both
   * receive the same root object from bind.
   */
  private TwoImageTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLeftImage, @NonNull AppCompatImageView ivRightImage,
      @NonNull TextIdTextView lblTitle, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.ivLeftImage = ivLeftImage;
    this.ivRightImage = ivRightImage;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_left_image;
      AppCompatImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      AppCompatImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // Because this cast follows all three lookups, a root of another type throws
      // ClassCastException only when every child was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new TwoImageTitleBinding((ConstraintLayout) rootView, ivLeftImage, ivRightImage,
          lblTitle, container);
    }
    // If iv_left_image is found and iv_right_image is not, id is R.id.iv_right_image and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
