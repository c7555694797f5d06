/*
 * Exposes the children of a layout containing a DecoView chart, a nested EpoxyRecyclerView and
 * several text labels as typed fields. bind runs nine id lookups in a fixed order and exits to one
 * error path at the first null; otherwise it calls the private constructor with every view plus
 * the root. The root is reachable both through getRoot and through the public contentLayout field.
 * No inflate method is offered, so callers must supply an already-inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hookedonplay.decoviewlib.DecoView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class EpoxyDashboardPaygBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionRates is the only TextIdTextView here; the other labels are declared as
   * AppCompatTextView, so the layout's views must stay assignable to these types or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextIdTextView actionRates;

  @NonNull
  public final DecoView circleView;

  @NonNull
  public final AppCompatTextView paygLabel;

  @NonNull
  public final AppCompatTextView planUnitLabel;

  @NonNull
  public final AppCompatTextView planValueLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView paygValueLabel;

  @NonNull
  public final EpoxyRecyclerView planLabelsList;

  /**
   * Not a child: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared with the androidx.legacy Space class, so the layout's space element must be of that
   * class or a subclass for the assignment from the lookup to succeed.
   */
  @NonNull
  public final Space space;

  private EpoxyDashboardPaygBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView actionRates, @NonNull DecoView circleView,
      @NonNull AppCompatTextView paygLabel, @NonNull AppCompatTextView planUnitLabel,
      @NonNull AppCompatTextView planValueLabel, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView paygValueLabel, @NonNull EpoxyRecyclerView planLabelsList,
      @NonNull ConstraintLayout contentLayout, @NonNull Space space) {
    this.rootView = rootView;
    this.actionRates = actionRates;
    this.circleView = circleView;
    this.paygLabel = paygLabel;
    this.planUnitLabel = planUnitLabel;
    this.planValueLabel = planValueLabel;
    this.titleLabel = titleLabel;
    this.paygValueLabel = paygValueLabel;
    this.planLabelsList = planLabelsList;
    this.contentLayout = contentLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyDashboardPaygBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_rates;
      TextIdTextView actionRates = ViewBindings.findChildViewById(rootView, id);
      if (actionRates == null) {
        break missingId;
      }

      id = R.id.circle_view;
      DecoView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.lbl_payg;
      AppCompatTextView paygLabel = ViewBindings.findChildViewById(rootView, id);
      if (paygLabel == null) {
        break missingId;
      }

      id = R.id.lbl_plan_unit;
      AppCompatTextView planUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (planUnitLabel == null) {
        break missingId;
      }

      id = R.id.lbl_plan_value;
      AppCompatTextView planValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (planValueLabel == null) {
        break missingId;
      }

      // The search covers only this root's tree, so other layouts that also use lbl_title do not
      // affect the result.
      id = R.id.lbl_title;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.lbl_value_payg;
      AppCompatTextView paygValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (paygValueLabel == null) {
        break missingId;
      }

      id = R.id.list_plan_labels;
      EpoxyRecyclerView planLabelsList = ViewBindings.findChildViewById(rootView, id);
      if (planLabelsList == null) {
        break missingId;
      }

      // The cast is not a lookup and leaves id untouched; if the root is not a ConstraintLayout,
      // ClassCastException is thrown here and the space lookup never runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new EpoxyDashboardPaygBinding((ConstraintLayout) rootView, actionRates, circleView, paygLabel,
          planUnitLabel, planValueLabel, titleLabel, paygValueLabel, planLabelsList, contentLayout,
          space);
    }
    // Example: with every view present except space, the error names R.id.space, because that id
    // was the last one stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
