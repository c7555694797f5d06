/*
 * Binds the content of an optional summary item, rooted in a ConstraintLayout, to typed fields for
 * its promotion group and value labels. There is no inflate method, so the caller passes bind a
 * view that is already inflated. bind checks the five children in a fixed order and either returns
 * the binding or throws, naming the first id missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxySummaryOptionalItemContentServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A constraint-layout Group, through which the views it references can be handled together, for
   * example shown or hidden at once.
   */
  @NonNull
  public final Group addedPromotionGroup;

  @NonNull
  public final TextIdTextView addUpsellingLabel;

  @NonNull
  public final TextIdTextView promotionDetailsLabel;

  @NonNull
  public final TextIdTextView valueLabel;

  @NonNull
  public final TextIdTextView valueTrialLabel;

  /**
   * Four of the parameters are TextIdTextView, so the order used in bind must match this list or
   * labels end up in the wrong fields without a compile error.
   */
  private EpoxySummaryOptionalItemContentServiceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Group addedPromotionGroup, @NonNull TextIdTextView addUpsellingLabel,
      @NonNull TextIdTextView promotionDetailsLabel, @NonNull TextIdTextView valueLabel,
      @NonNull TextIdTextView valueTrialLabel) {
    this.rootLayout = rootLayout;
    this.addedPromotionGroup = addedPromotionGroup;
    this.addUpsellingLabel = addUpsellingLabel;
    this.promotionDetailsLabel = promotionDetailsLabel;
    this.valueLabel = valueLabel;
    this.valueTrialLabel = valueTrialLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static EpoxySummaryOptionalItemContentServiceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id unchanged, so the code after the block can report which
    // view was missing.
    missingId: {
      id = R.id.group_added_promotion;
      Group addedPromotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (addedPromotionGroup == null) {
        break missingId;
      }

      id = R.id.lbl_add_upselling_promotion;
      TextIdTextView addUpsellingLabel = ViewBindings.findChildViewById(rootView, id);
      if (addUpsellingLabel == null) {
        break missingId;
      }

      id = R.id.lbl_promotion_details;
      TextIdTextView promotionDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotionDetailsLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value;
      TextIdTextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value_trial;
      TextIdTextView valueTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueTrialLabel == null) {
        break missingId;
      }

      return new EpoxySummaryOptionalItemContentServiceBinding((ConstraintLayout) rootView, addedPromotionGroup,
          addUpsellingLabel, promotionDetailsLabel, valueLabel, valueTrialLabel);
    }
    // Reports only the first missing view in lookup order. For example, with lbl_value absent, the
    // three lookups before it passed and the message names lbl_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
