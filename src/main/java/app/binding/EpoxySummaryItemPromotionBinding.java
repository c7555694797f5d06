/*
 * Binds a promotion summary row to typed references. bind takes an already inflated row, finds its
 * three required text views by id and builds the binding. The row is exposed both through getRoot
 * and through the public root field, which hold the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxySummaryItemPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextIdTextView typePromotion;

  @NonNull
  public final TextIdTextView promotionType;

  @NonNull
  public final TextIdTextView value;

  /**
   * value comes before promotionType here, although the fields are declared the other way round.
   */
  private EpoxySummaryItemPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextIdTextView typePromotion, @NonNull TextIdTextView value, @NonNull TextIdTextView promotionType) {
    this.rootView = rootView;
    this.root = root;
    this.typePromotion = typePromotion;
    this.value = value;
    this.promotionType = promotionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxySummaryItemPromotionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A row that is not a ConstraintLayout therefore fails with
    // ClassCastException before any id is checked.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order lbl_type_promotion, lbl_value, promotion_type. The first one
    // missing breaks out with id still set to it, and the code below throws naming that id.
    missingId: {
      id = R.id.lbl_type_promotion;
      TextIdTextView typePromotion = ViewBindings.findChildViewById(rootView, id);
      if (typePromotion == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.promotion_type;
      TextIdTextView promotionType = ViewBindings.findChildViewById(rootView, id);
      if (promotionType == null) {
        break missingId;
      }

      return new EpoxySummaryItemPromotionBinding((ConstraintLayout) rootView, root, typePromotion, value, promotionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
