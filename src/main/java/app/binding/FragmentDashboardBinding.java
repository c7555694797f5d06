/*
 * Binds the dashboard layout's views to typed fields. inflate creates the layout and passes its
 * root to bind, which looks up seven required child views by id. bind then builds the binding, or
 * throws naming the first view that is absent. getRoot returns the root cast to ConstraintLayout,
 * so the layout's root must be that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton addSimButton;

  @NonNull
  public final TextIdButton logoutButton;

  @NonNull
  public final ConstraintLayout noPrimaryContainer;

  @NonNull
  public final EpoxyRecyclerView detailsPlanList;

  @NonNull
  public final EpoxyRecyclerView stickyGraphList;

  @NonNull
  public final ExpandableLayout stickyContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextIdButton addSimButton,
      @NonNull TextIdButton logoutButton, @NonNull ConstraintLayout noPrimaryContainer,
      @NonNull EpoxyRecyclerView detailsPlanList, @NonNull EpoxyRecyclerView stickyGraphList,
      @NonNull ExpandableLayout stickyContainer, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addSimButton = addSimButton;
    this.logoutButton = logoutButton;
    this.noPrimaryContainer = noPrimaryContainer;
    this.detailsPlanList = detailsPlanList;
    this.stickyGraphList = stickyGraphList;
    this.stickyContainer = stickyContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false and adding the view afterwards makes the returned root the
    // layout's own root, not the parent. A non-null parent is still passed so its LayoutParams are
    // applied to the root.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so leaving the labeled block early leaves id holding
    // the missing view's id. For example, if btn_logout is absent, the second check breaks out and
    // the message names btn_logout. Lookups run in a fixed order, and only the first missing view
    // is reported.
    missingId: {
      id = R.id.btn_add_sim_no_primary;
      TextIdButton addSimButton = ViewBindings.findChildViewById(rootView, id);
      if (addSimButton == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextIdButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.container_no_primary;
      ConstraintLayout noPrimaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPrimaryContainer == null) {
        break missingId;
      }

      id = R.id.epoxy_details_plan;
      EpoxyRecyclerView detailsPlanList = ViewBindings.findChildViewById(rootView, id);
      if (detailsPlanList == null) {
        break missingId;
      }

      id = R.id.epoxy_sticky_graph;
      EpoxyRecyclerView stickyGraphList = ViewBindings.findChildViewById(rootView, id);
      if (stickyGraphList == null) {
        break missingId;
      }

      id = R.id.sticky_container;
      ExpandableLayout stickyContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyContainer == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views. The cast requires the given root
      // view to be a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, addSimButton, logoutButton,
          noPrimaryContainer, detailsPlanList, stickyGraphList, stickyContainer, swipeRefresh);
    }
    // Runs only after an early break, and turns the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
