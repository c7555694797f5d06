/*
 * Holds the views of a plan details screen under a ConstraintLayout root: a usage ring, a boost
 * button, rate and supported-site actions, value, unit and remaining-amount labels, two constraint
 * groups, a label list and two spacers. bind looks up eighteen children by id in field order and
 * reuses the root itself as the container field. It builds the holder only when every lookup
 * succeeds. A missing child ends the search and is reported by resource name in a
 * NullPointerException. getRoot and container refer to the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hookedonplay.decoviewlib.DecoView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id action_boost. Like lblRates (action_rates), lblSupportedSites
   * (action_supported_sites), planLabelsList (list_plan_labels) and spaceView (space), its field
   * name differs from its id, and error messages use the id.
   */
  @NonNull
  public final TextIdButton btnBoost;

  @NonNull
  public final TextIdTextView lblRates;

  @NonNull
  public final TextIdTextView lblSupportedSites;

  /**
   * DecoView from the decoviewlib library is required just like the text labels, so a layout
   * without circle_view cannot be bound.
   */
  @NonNull
  public final DecoView circleView;

  /**
   * Group is a constraint helper that is itself a View, so findChildViewById can return it. bind
   * requires both groups to be present.
   */
  @NonNull
  public final Group groupPayG;

  @NonNull
  public final Group groupSms;

  @NonNull
  public final AppCompatTextView lblLeft;

  @NonNull
  public final AppCompatTextView lblOr;

  @NonNull
  public final AppCompatTextView lblPayG;

  @NonNull
  public final AppCompatTextView lblPlanUnit;

  @NonNull
  public final AppCompatTextView lblPlanValue;

  @NonNull
  public final AppCompatTextView lblSmsLeft;

  @NonNull
  public final AppCompatTextView lblTitle;

  @NonNull
  public final AppCompatTextView lblValueLeft;

  @NonNull
  public final AppCompatTextView lblValuePayG;

  @NonNull
  public final EpoxyRecyclerView planLabelsList;

  /**
   * This is the same object as rootView. bind assigns it from the passed view instead of
   * searching, since it is the root itself and the lookup helper searches only below the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final Space spaceCircle;

  private PlanDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton btnBoost,
      @NonNull TextIdTextView lblRates, @NonNull TextIdTextView lblSupportedSites,
      @NonNull DecoView circleView, @NonNull Group groupPayG, @NonNull Group groupSms,
      @NonNull AppCompatTextView lblLeft, @NonNull AppCompatTextView lblOr,
      @NonNull AppCompatTextView lblPayG, @NonNull AppCompatTextView lblPlanUnit,
      @NonNull AppCompatTextView lblPlanValue, @NonNull AppCompatTextView lblSmsLeft,
      @NonNull AppCompatTextView lblTitle, @NonNull AppCompatTextView lblValueLeft,
      @NonNull AppCompatTextView lblValuePayG, @NonNull EpoxyRecyclerView planLabelsList,
      @NonNull ConstraintLayout container, @NonNull Space spaceView, @NonNull Space spaceCircle) {
    this.rootView = rootView;
    this.btnBoost = btnBoost;
    this.lblRates = lblRates;
    this.lblSupportedSites = lblSupportedSites;
    this.circleView = circleView;
    this.groupPayG = groupPayG;
    this.groupSms = groupSms;
    this.lblLeft = lblLeft;
    this.lblOr = lblOr;
    this.lblPayG = lblPayG;
    this.lblPlanUnit = lblPlanUnit;
    this.lblPlanValue = lblPlanValue;
    this.lblSmsLeft = lblSmsLeft;
    this.lblTitle = lblTitle;
    this.lblValueLeft = lblValueLeft;
    this.lblValuePayG = lblValuePayG;
    this.planLabelsList = planLabelsList;
    this.container = container;
    this.spaceView = spaceView;
    this.spaceCircle = spaceCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailsBinding bind(@NonNull View view) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each block follows one pattern: store the id, search, and break if the result is null. The
    // first null stops the remaining searches, so when circle_view and space_circle are both
    // missing, only circle_view is reported.
    missingId: {
      id = R.id.action_boost;
      TextIdButton btnBoost = ViewBindings.findChildViewById(view, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.action_rates;
      TextIdTextView lblRates = ViewBindings.findChildViewById(view, id);
      if (lblRates == null) {
        break missingId;
      }

      id = R.id.action_supported_sites;
      TextIdTextView lblSupportedSites = ViewBindings.findChildViewById(view, id);
      if (lblSupportedSites == null) {
        break missingId;
      }

      id = R.id.circle_view;
      DecoView circleView = ViewBindings.findChildViewById(view, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.group_pay_g;
      Group groupPayG = ViewBindings.findChildViewById(view, id);
      if (groupPayG == null) {
        break missingId;
      }

      id = R.id.group_sms;
      Group groupSms = ViewBindings.findChildViewById(view, id);
      if (groupSms == null) {
        break missingId;
      }

      id = R.id.lbl_left;
      AppCompatTextView lblLeft = ViewBindings.findChildViewById(view, id);
      if (lblLeft == null) {
        break missingId;
      }

      id = R.id.lbl_or;
      AppCompatTextView lblOr = ViewBindings.findChildViewById(view, id);
      if (lblOr == null) {
        break missingId;
      }

      id = R.id.lbl_pay_g;
      AppCompatTextView lblPayG = ViewBindings.findChildViewById(view, id);
      if (lblPayG == null) {
        break missingId;
      }

      id = R.id.lbl_plan_unit;
      AppCompatTextView lblPlanUnit = ViewBindings.findChildViewById(view, id);
      if (lblPlanUnit == null) {
        break missingId;
      }

      id = R.id.lbl_plan_value;
      AppCompatTextView lblPlanValue = ViewBindings.findChildViewById(view, id);
      if (lblPlanValue == null) {
        break missingId;
      }

      id = R.id.lbl_sms_left;
      AppCompatTextView lblSmsLeft = ViewBindings.findChildViewById(view, id);
      if (lblSmsLeft == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      // Typed as AppCompatTextView here, so a lbl_title child of another text view type fails at
      // this assignment with a ClassCastException.
      AppCompatTextView lblTitle = ViewBindings.findChildViewById(view, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_value_left;
      AppCompatTextView lblValueLeft = ViewBindings.findChildViewById(view, id);
      if (lblValueLeft == null) {
        break missingId;
      }

      id = R.id.lbl_value_pay_g;
      AppCompatTextView lblValuePayG = ViewBindings.findChildViewById(view, id);
      if (lblValuePayG == null) {
        break missingId;
      }

      id = R.id.list_plan_labels;
      EpoxyRecyclerView planLabelsList = ViewBindings.findChildViewById(view, id);
      if (planLabelsList == null) {
        break missingId;
      }

      // This cast sits between the list lookup and the space lookups. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before space and space_circle are
      // checked.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.space;
      Space spaceView = ViewBindings.findChildViewById(view, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.space_circle;
      Space spaceCircle = ViewBindings.findChildViewById(view, id);
      if (spaceCircle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Many of them are
      // AppCompatTextView, so swapping two would still compile but would bind a label to the wrong
      // field.
      return new PlanDetailsBinding((ConstraintLayout) view, btnBoost, lblRates, lblSupportedSites,
          circleView, groupPayG, groupSms, lblLeft, lblOr, lblPayG, lblPlanUnit, lblPlanValue,
          lblSmsLeft, lblTitle, lblValueLeft, lblValuePayG, planLabelsList, container, spaceView,
          spaceCircle);
    }
    // This line is reachable only through a break, and id is the last value stored: the first
    // missing view in search order.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
