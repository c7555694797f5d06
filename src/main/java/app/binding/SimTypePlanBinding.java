/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its single
 * tv_sim_type_plan label. There is no inflate method, so callers must inflate the layout
 * themselves and pass its root to bind, which throws, naming the id, if the label is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SimTypePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdTextView tvSimTypePlan;

  private SimTypePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdTextView tvSimTypePlan) {
    this.rootView = rootView;
    this.tvSimTypePlan = tvSimTypePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimTypePlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sim_type_plan;
      TextIdTextView tvSimTypePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSimTypePlan == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new SimTypePlanBinding((ConstraintLayout) rootView, tvSimTypePlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
