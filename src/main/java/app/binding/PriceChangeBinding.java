/*
 * Binds a price-change layout that shows the current and new price, plan labels and two action
 * buttons on a ConstraintLayout root. bind resolves nine required children in order, and the first
 * one it cannot find leads to a NullPointerException naming its resource. The root is also exposed
 * as rootLayout, so getRoot() and that field return the same object. The binding only wraps views
 * that already exist, so the layout must be inflated before bind is called.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PriceChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionCancel;

  @NonNull
  public final TextIdButton actionMain;

  /**
   * Helper barrier found by an ID that does not come from this module's own resource class.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PriceSubtitle currentPrice;

  @NonNull
  public final TextIdTextView descriptionPlanText;

  @NonNull
  public final PriceSubtitle newPrice;

  @NonNull
  public final LinearLayout newPriceContainer;

  @NonNull
  public final ConstraintLayout planInfo;

  @NonNull
  public final TextIdTextView planLbl;

  /**
   * Alias of rootView, holding the same object under the layout's root ID name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The constructor is private, so only bind can create an instance, and only after every lookup
   * has succeeded.
   */
  private PriceChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionCancel, @NonNull TextIdButton actionMain,
      @NonNull Barrier barrier, @NonNull PriceSubtitle currentPrice,
      @NonNull TextIdTextView descriptionPlanText, @NonNull PriceSubtitle newPrice,
      @NonNull LinearLayout newPriceContainer, @NonNull ConstraintLayout planInfo,
      @NonNull TextIdTextView planLbl, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionMain = actionMain;
    this.barrier = barrier;
    this.currentPrice = currentPrice;
    this.descriptionPlanText = descriptionPlanText;
    this.newPrice = newPrice;
    this.newPriceContainer = newPriceContainer;
    this.planInfo = planInfo;
    this.planLbl = planLbl;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceChangeBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the error after the block names the view that was missing.
    int id;
    missingId: {
      id = R.id.action_cancel;
      TextIdButton actionCancel = ViewBindings.findChildViewById(rootView, R.id.action_cancel);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_main;
      TextIdButton actionMain = ViewBindings.findChildViewById(rootView, R.id.action_main);
      if (actionMain == null) {
        break missingId;
      }

      // The barrier ID comes from another library's resource class. The layout has to reference
      // that exact ID, or binding fails here.
      id = com.lokalise.sdk.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, com.lokalise.sdk.R.id.barrier);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.current_price;
      PriceSubtitle currentPrice = ViewBindings.findChildViewById(rootView, R.id.current_price);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.description_plan_text;
      TextIdTextView descriptionPlanText = ViewBindings.findChildViewById(rootView, R.id.description_plan_text);
      if (descriptionPlanText == null) {
        break missingId;
      }

      id = R.id.new_price;
      PriceSubtitle newPrice = ViewBindings.findChildViewById(rootView, R.id.new_price);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.new_price_container;
      LinearLayout newPriceContainer = ViewBindings.findChildViewById(rootView, R.id.new_price_container);
      if (newPriceContainer == null) {
        break missingId;
      }

      id = R.id.plan_info;
      ConstraintLayout planInfo = ViewBindings.findChildViewById(rootView, R.id.plan_info);
      if (planInfo == null) {
        break missingId;
      }

      id = R.id.plan_lbl;
      TextIdTextView planLbl = ViewBindings.findChildViewById(rootView, R.id.plan_lbl);
      if (planLbl == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for. A wrong root type fails here with
      // ClassCastException before the constructor runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PriceChangeBinding((ConstraintLayout) rootView, actionCancel, actionMain, barrier,
          currentPrice, descriptionPlanText, newPrice, newPriceContainer, planInfo, planLbl,
          rootLayout);
    }
    // Example: if new_price_container is absent, the earlier lookups succeed, id is set to
    // R.id.new_price_container, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
