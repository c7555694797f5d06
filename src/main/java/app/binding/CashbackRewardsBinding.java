/*
 * Binds a rewards row rooted in a ConstraintLayout: one arrow image and four TextIdTextView labels
 * are found by id. The root itself is also exposed as container. bind performs the lookups in
 * order and constructs the binding only when all succeed. If one is missing, bind throws a
 * NullPointerException naming that resource.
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

public final class CashbackRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bonusArrow;

  @NonNull
  public final TextIdTextView lblCashbackRewards;

  @NonNull
  public final TextIdTextView lblTotal;

  @NonNull
  public final TextIdTextView cashbackRewardsLabel;

  @NonNull
  public final TextIdTextView totalLabel;

  /**
   * Set from the cast root in bind, so container and getRoot() return the same object; it is not
   * looked up as a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Parameter order differs from field declaration order: container comes before
   * cashbackRewardsLabel and totalLabel. Callers must follow this parameter list, not the fields.
   */
  private CashbackRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bonusArrow, @NonNull TextIdTextView lblCashbackRewards,
      @NonNull TextIdTextView lblTotal, @NonNull ConstraintLayout container, @NonNull TextIdTextView cashbackRewardsLabel, @NonNull TextIdTextView totalLabel) {
    this.rootView = rootView;
    this.bonusArrow = bonusArrow;
    this.lblCashbackRewards = lblCashbackRewards;
    this.lblTotal = lblTotal;
    this.container = container;
    this.cashbackRewardsLabel = cashbackRewardsLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackRewardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first three lookups run before the root is cast, and the last two run after it.
    missingId: {
      id = R.id.bonus_arrow;
      AppCompatImageView bonusArrow = ViewBindings.findChildViewById(rootView, id);
      if (bonusArrow == null) {
        break missingId;
      }

      id = R.id.lbl_cashback_rewards;
      TextIdTextView lblCashbackRewards = ViewBindings.findChildViewById(rootView, id);
      if (lblCashbackRewards == null) {
        break missingId;
      }

      id = R.id.lbl_total;
      TextIdTextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this point, after the
      // first three children were found but before cashback_rewards_label and total_label are
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.cashback_rewards_label;
      TextIdTextView cashbackRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashbackRewardsLabel == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextIdTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // The cast root fills both the rootView and container arguments.
      return new CashbackRewardsBinding(container, bonusArrow,
          lblCashbackRewards, lblTotal, container, cashbackRewardsLabel, totalLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
