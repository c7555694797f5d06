/*
 * Binds an already inflated plan-details header to typed fields: an arrow icon, a main details
 * container, an ExpandableLayout for extra details, an EpoxyRecyclerView list, and labels for the
 * current plan and the price. Only bind is provided, so the root comes from elsewhere and must be
 * a ConstraintLayout. bind finds the six children in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;

public final class ViewPlanDetailsTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id arrow, not an id matching the field name.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ExpandableLayout containerExtraDetails;

  @NonNull
  public final ConstraintLayout containerMainDetails;

  @NonNull
  public final TextIdTextView lblCurrentPlan;

  /**
   * Typed as a plain TextView, although the same lbl_price id is bound as a TextIdTextView in the
   * comparison card binding; each binding's type must fit the view in its own layout.
   */
  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final EpoxyRecyclerView listDetailPlans;

  private ViewPlanDetailsTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ExpandableLayout containerExtraDetails,
      @NonNull ConstraintLayout containerMainDetails, @NonNull TextIdTextView lblCurrentPlan,
      @NonNull TextView lblPrice, @NonNull EpoxyRecyclerView listDetailPlans) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.containerExtraDetails = containerExtraDetails;
    this.containerMainDetails = containerMainDetails;
    this.lblCurrentPlan = lblCurrentPlan;
    this.lblPrice = lblPrice;
    this.listDetailPlans = listDetailPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanDetailsTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Leaving this block at any failed lookup skips construction and reports the id of that
    // lookup.
    missingId: {
      id = R.id.arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.container_extra_details;
      ExpandableLayout containerExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerExtraDetails == null) {
        break missingId;
      }

      id = R.id.container_main_details;
      ConstraintLayout containerMainDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerMainDetails == null) {
        break missingId;
      }

      id = R.id.lbl_current_plan;
      TextIdTextView lblCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentPlan == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      id = R.id.list_detail_plans;
      EpoxyRecyclerView listDetailPlans = ViewBindings.findChildViewById(rootView, id);
      if (listDetailPlans == null) {
        break missingId;
      }

      // Reached only after all six views are found; the cast requires a ConstraintLayout root.
      return new ViewPlanDetailsTopBinding((ConstraintLayout) rootView, arrowIcon, containerExtraDetails,
          containerMainDetails, lblCurrentPlan, lblPrice, listDetailPlans);
    }
    // Because id is overwritten before each lookup, it names the first failure: for example,
    // container_extra_details if that view and later ones are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
