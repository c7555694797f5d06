package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;

/**
 * Only bind is offered, so the caller must inflate the view first. planContainer and rootView are the
 * same ConstraintLayout.
 */
public final class FragmentPromotionsPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView planList;

  @NonNull
  public final ConstraintLayout planContainer;

  @NonNull
  public final ConstraintLayout plansContainer;

  @NonNull
  public final EpoxyRecyclerView plansRecyclerView;

  private FragmentPromotionsPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView planList, @NonNull ConstraintLayout planContainer, @NonNull ConstraintLayout plansContainer, @NonNull EpoxyRecyclerView plansRecyclerView) {
    this.rootView = rootView;
    this.planList = planList;
    this.planContainer = planContainer;
    this.plansContainer = plansContainer;
    this.plansRecyclerView = plansRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsPlanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // There is only one lookup, so any exception thrown here names epoxy_promotions_plan.
    missingId: {
      id = R.id.epoxy_promotions_plan;
      EpoxyRecyclerView planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      // planContainer is the root itself, because findChildViewById does not search the root. A root
      // of another type throws ClassCastException.
      ConstraintLayout planContainer = (ConstraintLayout) rootView;

      id = R.id.plans_container;
      ConstraintLayout plansContainer = ViewBindings.findChildViewById(rootView, id);
      if (plansContainer == null) {
        break missingId;
      }

      id = R.id.plans_recycler_view;
      EpoxyRecyclerView plansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (plansRecyclerView == null) {
        break missingId;
      }

      return new FragmentPromotionsPlanBinding((ConstraintLayout) rootView, planList,
          planContainer, plansContainer, plansRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
