/*
 * Exposes a plan detail row: name and price labels under a ConstraintLayout root, which is also
 * exposed as container. bind finds the name first and then the price. It returns a binding, or
 * throws with the first id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView planDetailName;

  @NonNull
  public final TextIdTextView planDetailPrice;

  @NonNull
  public final ConstraintLayout container;

  private PlanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView planDetailName, @NonNull TextIdTextView planDetailPrice,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.planDetailName = planDetailName;
    this.planDetailPrice = planDetailPrice;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.plan_detail_name;
      TextIdTextView planDetailName = ViewBindings.findChildViewById(rootView, id);
      if (planDetailName == null) {
        break missingId;
      }

      // Reached only once the name label exists, so a failure here names plan_detail_price.
      id = R.id.plan_detail_price;
      TextIdTextView planDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (planDetailPrice == null) {
        break missingId;
      }

      // container and rootView name one object; the cast requires a ConstraintLayout root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PlanDetailBinding((ConstraintLayout) rootView, planDetailName, planDetailPrice,
          container);
    }
    // getResourceName turns the stored numeric id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
