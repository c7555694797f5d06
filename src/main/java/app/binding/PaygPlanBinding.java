/*
 * Binds an inflated pay-as-you-go plan layout whose root is a LinearLayout, collecting twelve
 * required children: containers, text views, a divider and a constraint barrier. bind checks each
 * child in turn, and the first null lookup stops the binding and reports that view's resource
 * name. A successful bind hands all the views to the private constructor, so a PaygPlanBinding
 * always holds a full set of non-null views. Callers inflate the layout elsewhere and pass its
 * root in.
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
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * The root is a LinearLayout, unlike the ConstraintLayout roots of the sibling bindings, so
 * getRoot and the cast in bind both use that type.
 */
public final class PaygPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bonusContainer;

  @NonNull
  public final TextIdTextView bonusText;

  @NonNull
  public final TextIdTextView bonusTypeText;

  /**
   * Typed only as View, so callers get no widget-specific methods for it without casting.
   */
  @NonNull
  public final View divider;

  /**
   * A constraint Barrier is a helper with no drawing of its own, yet bind still requires it to
   * exist.
   */
  @NonNull
  public final Barrier paygBarrier;

  @NonNull
  public final ConstraintLayout paygContainer;

  @NonNull
  public final TextIdTextView paygDescription;

  @NonNull
  public final TextIdTextView paygLbl;

  @NonNull
  public final TextIdTextView paygTypeText;

  @NonNull
  public final ConstraintLayout planContainer;

  @NonNull
  public final TextIdTextView typePlan;

  @NonNull
  public final TextIdTextView valuePlan;

  private PaygPlanBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bonusContainer,
      @NonNull TextIdTextView bonusText, @NonNull TextIdTextView bonusTypeText,
      @NonNull View divider, @NonNull Barrier paygBarrier, @NonNull ConstraintLayout paygContainer,
      @NonNull TextIdTextView paygDescription, @NonNull TextIdTextView paygLbl,
      @NonNull TextIdTextView paygTypeText, @NonNull ConstraintLayout planContainer,
      @NonNull TextIdTextView typePlan, @NonNull TextIdTextView valuePlan) {
    this.rootView = rootView;
    this.bonusContainer = bonusContainer;
    this.bonusText = bonusText;
    this.bonusTypeText = bonusTypeText;
    this.divider = divider;
    this.paygBarrier = paygBarrier;
    this.paygContainer = paygContainer;
    this.paygDescription = paygDescription;
    this.paygLbl = paygLbl;
    this.paygTypeText = paygTypeText;
    this.planContainer = planContainer;
    this.typePlan = typePlan;
    this.valuePlan = valuePlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaygPlanBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it always names the view whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.bonus_container;
      ConstraintLayout bonusContainer = ViewBindings.findChildViewById(rootView, R.id.bonus_container);
      if (bonusContainer == null) {
        break missingId;
      }

      id = R.id.bonus_text;
      TextIdTextView bonusText = ViewBindings.findChildViewById(rootView, R.id.bonus_text);
      if (bonusText == null) {
        break missingId;
      }

      id = R.id.bonus_type_text;
      TextIdTextView bonusTypeText = ViewBindings.findChildViewById(rootView, R.id.bonus_type_text);
      if (bonusTypeText == null) {
        break missingId;
      }

      // The divider ID is taken from a different resource class than the other IDs. The layout
      // must use that same ID, or this lookup returns null and binding fails.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, org.xms.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.payg_barrier;
      // Barrier and container lookups follow alphabetical ID order like the rest. The order
      // decides which ID is reported first when several are missing.
      Barrier paygBarrier = ViewBindings.findChildViewById(rootView, R.id.payg_barrier);
      if (paygBarrier == null) {
        break missingId;
      }

      id = R.id.payg_container;
      ConstraintLayout paygContainer = ViewBindings.findChildViewById(rootView, R.id.payg_container);
      if (paygContainer == null) {
        break missingId;
      }

      id = R.id.payg_description;
      TextIdTextView paygDescription = ViewBindings.findChildViewById(rootView, R.id.payg_description);
      if (paygDescription == null) {
        break missingId;
      }

      id = R.id.payg_lbl;
      TextIdTextView paygLbl = ViewBindings.findChildViewById(rootView, R.id.payg_lbl);
      if (paygLbl == null) {
        break missingId;
      }

      id = R.id.payg_type_text;
      TextIdTextView paygTypeText = ViewBindings.findChildViewById(rootView, R.id.payg_type_text);
      if (paygTypeText == null) {
        break missingId;
      }

      id = R.id.plan_container;
      ConstraintLayout planContainer = ViewBindings.findChildViewById(rootView, R.id.plan_container);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.type_plan;
      TextIdTextView typePlan = ViewBindings.findChildViewById(rootView, R.id.type_plan);
      if (typePlan == null) {
        break missingId;
      }

      id = R.id.value_plan;
      TextIdTextView valuePlan = ViewBindings.findChildViewById(rootView, R.id.value_plan);
      if (valuePlan == null) {
        break missingId;
      }

      // The cast is done only after all twelve lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new PaygPlanBinding((LinearLayout) rootView, bonusContainer, bonusText, bonusTypeText,
          divider, paygBarrier, paygContainer, paygDescription, paygLbl, paygTypeText,
          planContainer, typePlan, valuePlan);
    }
    // Reached only through a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
