/*
 * Wraps a discount-plan row whose root ConstraintLayout holds text labels, images, a Group, a
 * LinearLayout of promotion services and plain views. bind resolves fifteen children by id, one
 * after another, and builds the binding only when every one is found. Otherwise it throws with the
 * resource name of the first absent id. The root is stored twice, as rootView and as container.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class DiscountPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Same object as the root. It is not looked up by id but taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View disabled;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group found by the group_discount id. In ConstraintLayout, a Group sets the
   * visibility of the views it references.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final View highlight;

  @NonNull
  public final AppCompatImageView discountNotch;

  @NonNull
  public final TextIdTextView discountPercent;

  @NonNull
  public final TextIdTextView discountPrice;

  @NonNull
  public final TextIdTextView planValue;

  @NonNull
  public final TextIdTextView price;

  @NonNull
  public final TextIdTextView promotion;

  @NonNull
  public final LinearLayout promotionServices;

  @NonNull
  public final TextIdTextView repurchaseBonus;

  @NonNull
  public final TextIdTextView timeSegment;

  @NonNull
  public final TextIdTextView validity;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private DiscountPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout container,
      @NonNull View disabled, @NonNull View divider, @NonNull Group discountGroup,
      @NonNull View highlight, @NonNull AppCompatImageView discountNotch,
      @NonNull TextIdTextView discountPercent, @NonNull TextIdTextView discountPrice,
      @NonNull TextIdTextView planValue, @NonNull TextIdTextView price,
      @NonNull TextIdTextView promotion, @NonNull LinearLayout promotionServices,
      @NonNull TextIdTextView repurchaseBonus, @NonNull TextIdTextView timeSegment,
      @NonNull TextIdTextView validity) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.disabled = disabled;
    this.divider = divider;
    this.discountGroup = discountGroup;
    this.highlight = highlight;
    this.discountNotch = discountNotch;
    this.discountPercent = discountPercent;
    this.discountPrice = discountPrice;
    this.planValue = planValue;
    this.price = price;
    this.promotion = promotion;
    this.promotionServices = promotionServices;
    this.repurchaseBonus = repurchaseBonus;
    this.timeSegment = timeSegment;
    this.validity = validity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a row view that the caller has already inflated. Inflation and attachment stay with
   * the caller.
   */
  @NonNull
  public static DiscountPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookup order differs from field and constructor order: ll_promotion_services is checked
    // last. So if it and lbl_price are both absent, the exception names lbl_price.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // This id comes from the org.xms R class rather than the app's own, so the divider in the
      // layout must carry that resource id for the lookup to succeed.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_discount;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.highlight;
      View highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iv_discount_notch;
      AppCompatImageView discountNotch = ViewBindings.findChildViewById(rootView, id);
      if (discountNotch == null) {
        break missingId;
      }

      id = R.id.lbl_discountPercent;
      TextIdTextView discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.lbl_discountPrice;
      TextIdTextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.lbl_plan_value;
      TextIdTextView planValue = ViewBindings.findChildViewById(rootView, id);
      if (planValue == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextIdTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.lbl_promotion;
      TextIdTextView promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.lbl_repurchase_bonus;
      TextIdTextView repurchaseBonus = ViewBindings.findChildViewById(rootView, id);
      if (repurchaseBonus == null) {
        break missingId;
      }

      id = R.id.lbl_time_segment;
      TextIdTextView timeSegment = ViewBindings.findChildViewById(rootView, id);
      if (timeSegment == null) {
        break missingId;
      }

      id = R.id.lbl_validity;
      TextIdTextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.ll_promotion_services;
      LinearLayout promotionServices = ViewBindings.findChildViewById(rootView, id);
      if (promotionServices == null) {
        break missingId;
      }

      // The cast happens only after all fifteen lookups succeed. A root of another type therefore
      // surfaces as ClassCastException rather than as the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DiscountPlanBinding((ConstraintLayout) rootView, arrow, container, disabled,
          divider, discountGroup, highlight, discountNotch, discountPercent, discountPrice,
          planValue, price, promotion, promotionServices, repurchaseBonus, timeSegment, validity);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
