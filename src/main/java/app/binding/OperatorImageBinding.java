/*
 * Binds an inflated layout, rooted in a ConstraintLayout, to references for its two image views,
 * an inner ConstraintLayout found by ID, and the root itself. bind looks up each child by ID,
 * stopping at the first missing one to throw an exception that names it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;

public final class OperatorImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgOperator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView operatorImage;

  /**
   * The same object as rootView; rootView is private and reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  private OperatorImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgOperator, @NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView operatorImage) {
    this.rootView = rootView;
    this.imgOperator = imgOperator;
    this.rootView2 = rootView2;
    this.contentLayout = contentLayout;
    this.operatorImage = operatorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorImageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the missing view.
    int id;
    missingId: {
      id = R.id.img_operator;
      AppCompatImageView imgOperator = ViewBindings.findChildViewById(rootView, id);
      if (imgOperator == null) {
        break missingId;
      }

      // Cast between lookups, so a root of the wrong type fails here with ClassCastException
      // before content_layout and operator_image are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.operator_image;
      AppCompatImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      return new OperatorImageBinding((ConstraintLayout) rootView, imgOperator, rootView2, contentLayout, operatorImage);
    }
    // id still holds the ID whose lookup returned null, for example R.id.operator_image when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
