/*
 * Binds an already inflated plan item view, rooted in a ConstraintLayout, to typed fields. bind is
 * the only factory because the constructor is private. bind takes IDs from two R classes: divider
 * and the lookups after the container cast use the imported R, while img_plan and the lbl_ lookups
 * use the fully qualified one. It walks fifteen child IDs in order, exposes the root again as
 * container, and throws a NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.xms.R;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VerticalTextView;
import sa.dalnevan.vm.view.autoscrollingtextview.AutoScrollingTextView;

public final class PlanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPlan;

  @NonNull
  public final TextIdTextView lblCross;

  @NonNull
  public final TextIdTextView lblCurrency;

  @NonNull
  public final VerticalTextView lblDiscountRate;

  @NonNull
  public final AutoScrollingTextView lblFrequency;

  @NonNull
  public final TextIdTextView lblPlanName;

  @NonNull
  public final TextIdTextView lblPlanPrice;

  @NonNull
  public final TextIdTextView lblPlanVat;

  @NonNull
  public final TextIdTextView discountText;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final TextIdTextView nameText;

  @NonNull
  public final AppCompatImageView planImage;

  @NonNull
  public final TextIdTextView priceText;

  @NonNull
  public final TextIdTextView vatText;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Arguments are matched by position, and nine parameters are TextIdTextView, so swapping two of
   * them in bind still compiles and leaves fields pointing at the wrong views.
   */
  private PlanItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgPlan, @NonNull TextIdTextView lblCross,
      @NonNull TextIdTextView lblCurrency, @NonNull VerticalTextView lblDiscountRate,
      @NonNull AutoScrollingTextView lblFrequency, @NonNull TextIdTextView lblPlanName,
      @NonNull TextIdTextView lblPlanPrice, @NonNull TextIdTextView lblPlanVat,
      @NonNull ConstraintLayout container, @NonNull TextIdTextView discountText, @NonNull View headerBackground, @NonNull TextIdTextView nameText, @NonNull AppCompatImageView planImage, @NonNull TextIdTextView priceText, @NonNull TextIdTextView vatText) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgPlan = imgPlan;
    this.lblCross = lblCross;
    this.lblCurrency = lblCurrency;
    this.lblDiscountRate = lblDiscountRate;
    this.lblFrequency = lblFrequency;
    this.lblPlanName = lblPlanName;
    this.lblPlanPrice = lblPlanPrice;
    this.lblPlanVat = lblPlanVat;
    this.container = container;
    this.discountText = discountText;
    this.headerBackground = headerBackground;
    this.nameText = nameText;
    this.planImage = planImage;
    this.priceText = priceText;
    this.vatText = vatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // A break skips the return and leaves id holding the failed ID. For example, if divider and
    // img_plan are found but lbl_cross is not, id holds the lbl_cross value from the fully
    // qualified R, and the message names that entry.
    missingId: {
      // This ID comes from the imported R class, unlike the eight lookups that follow it.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From here through lbl_plan_vat, IDs are read from the fully qualified R class. The lookup
      // searches the same root either way, so only the source of the int value changes.
      id = sa.friendimobile.vm.R.id.img_plan;
      ImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_cross;
      TextIdTextView lblCross = ViewBindings.findChildViewById(rootView, id);
      if (lblCross == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_currency;
      TextIdTextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_discount_rate;
      // The generic result is cast at this assignment, so the view under lbl_discount_rate must be
      // a VerticalTextView or a ClassCastException is thrown instead of the missing-view error.
      VerticalTextView lblDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (lblDiscountRate == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_frequency;
      AutoScrollingTextView lblFrequency = ViewBindings.findChildViewById(rootView, id);
      if (lblFrequency == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_plan_name;
      TextIdTextView lblPlanName = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanName == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_plan_price;
      TextIdTextView lblPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.lbl_plan_vat;
      TextIdTextView lblPlanVat = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanVat == null) {
        break missingId;
      }

      // Because the cast sits mid-way, a root that is not a ConstraintLayout throws
      // ClassCastException after the nine lookups above and before the six below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The remaining six IDs switch back to the imported R class.
      id = R.id.discount_text;
      TextIdTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextIdTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.plan_image;
      AppCompatImageView planImage = ViewBindings.findChildViewById(rootView, id);
      if (planImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextIdTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.vat_text;
      TextIdTextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      return new PlanItemBinding((ConstraintLayout) rootView, divider, imgPlan, lblCross,
          lblCurrency, lblDiscountRate, lblFrequency, lblPlanName, lblPlanPrice, lblPlanVat,
          container, discountText, headerBackground, nameText, planImage, priceText, vatText);
    }
    // The int in id is resolved against the view's resources the same way, whichever R class
    // supplied it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
