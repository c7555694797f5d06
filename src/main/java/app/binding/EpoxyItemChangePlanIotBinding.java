/*
 * Binds a plan item layout whose root is a ConstraintLayout. bind looks up fifteen child views by
 * id in a fixed order and also stores the root a second time in the public field root. The first
 * id not found ends the search and raises a NullPointerException that names it. Otherwise every
 * view reaches the private constructor, so every public field is non-null. The ids are read from
 * two resource classes: the imported R and the fully qualified sa.friendimobile.vm.R.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lokalise.sdk.R;

import sa.dalnevan.vm.view.NumberPickerRuler;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.colortextview.ColorTextView;

public final class EpoxyItemChangePlanIotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextIdButton btnGetCustomPlan;

  @NonNull
  public final ConstraintLayout containerPlanInfo;

  @NonNull
  public final PriceSubtitle currentPrice;

  @NonNull
  public final TextIdTextView descriptionPlanText;

  @NonNull
  public final ColorTextView minutesLbl;

  @NonNull
  public final PriceSubtitle newPrice;

  @NonNull
  public final LinearLayout newPriceContainer;

  @NonNull
  public final TextIdTextView planLbl;

  /**
   * Holds the same object as rootView; bind casts the root into it instead of searching, because
   * findChildViewById only looks at the children of the root.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Shares its type with localValuesRuler; each is bound from its own id, and both ids must be
   * present.
   */
  @NonNull
  public final NumberPickerRuler spinnerLocalValues;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextIdButton getPlanButton;

  @NonNull
  public final NumberPickerRuler localValuesRuler;

  @NonNull
  public final TextIdTextView planLabel;

  @NonNull
  public final ColorTextView tvPromotionExtraMinutes;

  /**
   * The parameter order differs from the field order: tvPromotionExtraMinutes comes before
   * contentLayout here. Callers must follow this signature, as bind does.
   */
  private EpoxyItemChangePlanIotBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextIdButton btnGetCustomPlan, @NonNull ConstraintLayout containerPlanInfo,
      @NonNull PriceSubtitle currentPrice, @NonNull TextIdTextView descriptionPlanText,
      @NonNull ColorTextView minutesLbl, @NonNull PriceSubtitle newPrice,
      @NonNull LinearLayout newPriceContainer, @NonNull TextIdTextView planLbl,
      @NonNull ConstraintLayout root, @NonNull NumberPickerRuler spinnerLocalValues,
      @NonNull ColorTextView tvPromotionExtraMinutes, @NonNull ConstraintLayout contentLayout, @NonNull TextIdButton getPlanButton, @NonNull NumberPickerRuler localValuesRuler, @NonNull TextIdTextView planLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnGetCustomPlan = btnGetCustomPlan;
    this.containerPlanInfo = containerPlanInfo;
    this.currentPrice = currentPrice;
    this.descriptionPlanText = descriptionPlanText;
    this.minutesLbl = minutesLbl;
    this.newPrice = newPrice;
    this.newPriceContainer = newPriceContainer;
    this.planLbl = planLbl;
    this.root = root;
    this.spinnerLocalValues = spinnerLocalValues;
    this.tvPromotionExtraMinutes = tvPromotionExtraMinutes;
    this.contentLayout = contentLayout;
    this.getPlanButton = getPlanButton;
    this.localValuesRuler = localValuesRuler;
    this.planLabel = planLabel;
  }

  /**
   * Returns rootView, which is the same instance as the public root field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts a view inflated from the matching layout whose root is a ConstraintLayout. Each id is
   * searched under the root with ViewBindings.findChildViewById, and the method returns only when
   * all of them resolve.
   */
  @NonNull
  public static EpoxyItemChangePlanIotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the lookup that failed, so the message names the
    // first absent view. Example: if barrier and btn_get_custom_plan exist but container_plan_info
    // does not, the error names container_plan_info and the thirteen later ids are not searched.
    missingId: {
      // barrier, together with the last four ids below, comes from the imported R class; the ids
      // in between are qualified with sa.friendimobile.vm.R. Every one of them must exist in the
      // inflated layout, whichever class declares it.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.btn_get_custom_plan;
      TextIdButton btnGetCustomPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCustomPlan == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.container_plan_info;
      ConstraintLayout containerPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerPlanInfo == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.current_price;
      PriceSubtitle currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.description_plan_text;
      TextIdTextView descriptionPlanText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPlanText == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.minutes_lbl;
      ColorTextView minutesLbl = ViewBindings.findChildViewById(rootView, id);
      if (minutesLbl == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.new_price;
      PriceSubtitle newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.new_price_container;
      LinearLayout newPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPriceContainer == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.plan_lbl;
      TextIdTextView planLbl = ViewBindings.findChildViewById(rootView, id);
      if (planLbl == null) {
        break missingId;
      }

      // The cast happens mid-sequence and without a lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even when a later id is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = sa.friendimobile.vm.R.id.spinner_local_values;
      NumberPickerRuler spinnerLocalValues = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocalValues == null) {
        break missingId;
      }

      id = sa.friendimobile.vm.R.id.tv_promotion_extra_minutes;
      ColorTextView tvPromotionExtraMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionExtraMinutes == null) {
        break missingId;
      }

      // From here on the ids are taken from the imported R class again.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.get_plan_button;
      TextIdButton getPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (getPlanButton == null) {
        break missingId;
      }

      id = R.id.local_values_ruler;
      NumberPickerRuler localValuesRuler = ViewBindings.findChildViewById(rootView, id);
      if (localValuesRuler == null) {
        break missingId;
      }

      id = R.id.plan_label;
      TextIdTextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      // rootView is cast a second time here, so rootView and root end up as the same view.
      return new EpoxyItemChangePlanIotBinding((ConstraintLayout) rootView, barrier, btnGetCustomPlan,
          containerPlanInfo, currentPrice, descriptionPlanText, minutesLbl, newPrice,
          newPriceContainer, planLbl, root, spinnerLocalValues, tvPromotionExtraMinutes, contentLayout, getPlanButton, localValuesRuler, planLabel);
    }
    // getResourceName gives the readable package:type/entry form of the failed id; an id unknown
    // to the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // carries the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
