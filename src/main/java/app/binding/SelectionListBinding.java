/*
 * Binds the views of the selection-list layout, whose root is a ConstraintLayout, to typed public
 * fields. inflate and inflateWithParent inflate that layout and pass the root to bind. bind
 * searches for six child ids in order, takes the root itself as layoutContainer, and throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.CustomProgressBar;
import sa.dalnevan.vm.view.VirginTabLayout;

public final class SelectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupPlansSelection;

  @NonNull
  public final CustomProgressBar progressLoading;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Not a child view: it is the root itself, so it refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final VirginTabLayout tabLayoutPeriods;

  @NonNull
  public final VirginTabLayout tabLayoutPlans;

  @NonNull
  public final View viewIndicator1Month;

  private SelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPlansSelection, @NonNull CustomProgressBar progressLoading,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull ConstraintLayout layoutContainer,
      @NonNull VirginTabLayout tabLayoutPeriods, @NonNull VirginTabLayout tabLayoutPlans,
      @NonNull View viewIndicator1Month) {
    this.rootView = rootView;
    this.groupPlansSelection = groupPlansSelection;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.layoutContainer = layoutContainer;
    this.tabLayoutPeriods = tabLayoutPeriods;
    this.tabLayoutPlans = tabLayoutPlans;
    this.viewIndicator1Month = viewIndicator1Month;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static SelectionListBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the inflated root itself while letting parent shape its
    // layout parameters; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.group_plans_selection;
      Group groupPlansSelection = ViewBindings.findChildViewById(rootView, id);
      if (groupPlansSelection == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CustomProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout must use that
      // same id for its list view or the search returns null.
      id = com.lokalise.sdk.R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast instead of searched because findChildViewById looks only below rootView and would
      // never match the root. The cast precedes the remaining lookups, so a root of another class
      // throws ClassCastException before their ids are checked.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.tab_layout_periods;
      VirginTabLayout tabLayoutPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPeriods == null) {
        break missingId;
      }

      id = R.id.tab_layout_plans;
      VirginTabLayout tabLayoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPlans == null) {
        break missingId;
      }

      id = R.id.view_idicator_1_month;
      View viewIndicator1Month = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator1Month == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and layoutContainer are passed as the
      // same object.
      return new SelectionListBinding((ConstraintLayout) rootView, groupPlansSelection,
          progressLoading, recyclerView, layoutContainer, tabLayoutPeriods, tabLayoutPlans,
          viewIndicator1Month);
    }
    // id holds the last attempted lookup, so for an absent tab_layout_plans the message names that
    // id and view_idicator_1_month is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
