/*
 * Binds a row holding two images, a description TextView, three TextIdTextView labels and a
 * ConstraintLayout root, which is stored twice. bind looks up children in order and takes the root
 * as layout midway. It builds the binding only once all six children are found, and otherwise
 * throws with the missing id's name. No inflate method is present, so the row view comes from
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PromotionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPromotion;

  /**
   * Same object as rootView; bind casts the root into it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextIdTextView tvSeeMore;

  @NonNull
  public final TextIdTextView tvSubTitle;

  @NonNull
  public final TextIdTextView tvTitle;

  private PromotionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPromotion, @NonNull ConstraintLayout layout,
      @NonNull TextView tvDescription, @NonNull TextIdTextView tvSeeMore,
      @NonNull TextIdTextView tvSubTitle, @NonNull TextIdTextView tvTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPromotion = ivPromotion;
    this.layout = layout;
    this.tvDescription = tvDescription;
    this.tvSeeMore = tvSeeMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids here mix camelCase (ivPlay, tvTitle) and snake_case (iv_promotion); each must match
      // the layout's id exactly.
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException after
      // both image lookups succeed but before any text label is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextIdTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextIdTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextIdTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order here follows both the constructor and the field declarations.
      return new PromotionItemBinding((ConstraintLayout) rootView, ivPlay, ivPromotion, layout,
          tvDescription, tvSeeMore, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
