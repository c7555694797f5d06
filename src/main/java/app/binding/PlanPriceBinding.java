/*
 * Binds a plan price row under a ConstraintLayout root, with an arrow image and data, price and
 * validity labels. bind works on an already inflated view and looks up the four children in a
 * fixed order. It builds the binding only when all are present, with root and rootLayout both set
 * to the passed view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.automirrored_image_view.AutomirroredImageView;

public final class PlanPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AutomirroredImageView arrow;

  @NonNull
  public final TextIdTextView lblPlanData;

  @NonNull
  public final TextIdTextView lblPlanPrice;

  @NonNull
  public final TextIdTextView lblPlanValidity;

  /**
   * Same view as root: bind passes rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PlanPriceBinding(@NonNull ConstraintLayout root, @NonNull AutomirroredImageView arrow,
      @NonNull TextIdTextView lblPlanData, @NonNull TextIdTextView lblPlanPrice,
      @NonNull TextIdTextView lblPlanValidity, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.arrow = arrow;
    this.lblPlanData = lblPlanData;
    this.lblPlanPrice = lblPlanPrice;
    this.lblPlanValidity = lblPlanValidity;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if lbl_plan_price is missing, arrow and lbl_plan_data are found first. The break
    // leaves id at lbl_plan_price, lbl_plan_validity is never searched, and the message names
    // lbl_plan_price.
    missingId: {
      id = R.id.arrow;
      AutomirroredImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.lbl_plan_data;
      TextIdTextView lblPlanData = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanData == null) {
        break missingId;
      }

      id = R.id.lbl_plan_price;
      TextIdTextView lblPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanPrice == null) {
        break missingId;
      }

      id = R.id.lbl_plan_validity;
      TextIdTextView lblPlanValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblPlanValidity == null) {
        break missingId;
      }

      // A direct cast rather than a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PlanPriceBinding((ConstraintLayout) rootView, arrow, lblPlanData, lblPlanPrice,
          lblPlanValidity, rootLayout);
    }
    // Converts the id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
