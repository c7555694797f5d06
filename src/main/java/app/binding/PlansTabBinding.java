/*
 * Binds a layout with a LinearLayout root holding a frame container, a title label, an overlay
 * view and a VirginTabLayout. bind resolves the four children in order and constructs the binding,
 * or throws naming the first absent id. No inflate method is present, so the view tree must come
 * from elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VirginTabLayout;

public final class PlansTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmPlanTab;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextIdTextView title;

  @NonNull
  public final VirginTabLayout tabLayoutPlans;

  /**
   * Parameters take title before overlay while the fields declare overlay before title; the call
   * in bind follows this parameter order.
   */
  private PlansTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fmPlanTab,
      @NonNull TextIdTextView title, @NonNull View overlay,
      @NonNull VirginTabLayout tabLayoutPlans) {
    this.rootView = rootView;
    this.fmPlanTab = fmPlanTab;
    this.overlay = overlay;
    this.title = title;
    this.tabLayoutPlans = tabLayoutPlans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fm_plan_tab;
      FrameLayout fmPlanTab = ViewBindings.findChildViewById(rootView, id);
      if (fmPlanTab == null) {
        break missingId;
      }

      // Uses the lbl_title id also used by the bottom sheet binding; this works because each
      // lookup searches only under its own root view.
      id = R.id.lbl_title;
      TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Typed as plain View, so any widget carrying the overlay id is accepted.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tab_layout_plans;
      VirginTabLayout tabLayoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPlans == null) {
        break missingId;
      }

      return new PlansTabBinding((LinearLayout) rootView, fmPlanTab, title, overlay,
          tabLayoutPlans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
