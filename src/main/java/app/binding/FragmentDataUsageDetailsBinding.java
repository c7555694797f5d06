/*
 * Binds the fragment_data_usage_details layout to typed final fields: a ConstraintLayout holding a
 * list, a line chart, tabs, period and total labels, and an included progress layout. inflate
 * parses the layout and passes its root to bind, which finds each child by ID in order. For the
 * included layout, bind finds the include's root and delegates to Progress2Binding.bind, storing
 * the resulting nested binding instead of a plain view. Any missing ID stops bind with an
 * exception naming it.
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
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FragmentDataUsageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the ID epoxy, so the field name and the resource name differ; search the layout
   * for epoxy, not epoxy_recycler_view.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  /**
   * Typed as plain View, so bind accepts any view class under frame_of_chart.
   */
  @NonNull
  public final View frameOfChart;

  @NonNull
  public final Group groupTotal;

  @NonNull
  public final TextIdTextView lblPeriod;

  @NonNull
  public final TextIdTextView lblTotalValue;

  @NonNull
  public final LineChart lineChart;

  /**
   * A nested binding rather than a view; the views inside the included layout are reached through
   * it.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextIdTextView tvPeriod;

  @NonNull
  public final TextIdTextView tvTotalValue;

  @NonNull
  public final View viewDivider;

  private FragmentDataUsageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull View frameOfChart,
      @NonNull Group groupTotal, @NonNull TextIdTextView lblPeriod,
      @NonNull TextIdTextView lblTotalValue, @NonNull LineChart lineChart,
      @NonNull Progress2Binding progress, @NonNull TabLayout tabLayout,
      @NonNull TextIdTextView tvPeriod, @NonNull TextIdTextView tvTotalValue,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.frameOfChart = frameOfChart;
    this.groupTotal = groupTotal;
    this.lblPeriod = lblPeriod;
    this.lblTotalValue = lblTotalValue;
    this.lineChart = lineChart;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.tvPeriod = tvPeriod;
    this.tvTotalValue = tvTotalValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root that bind needs. A non-null parent
    // only supplies layout parameters, and the addView below attaches the root when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_usage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataUsageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null one breaks out with id naming it. For
      // example, if line_chart is missing, the five earlier views are found, while progress and
      // the four later IDs are never checked, and the message names line_chart.
      id = R.id.epoxy;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.frame_of_chart;
      View frameOfChart = ViewBindings.findChildViewById(rootView, id);
      if (frameOfChart == null) {
        break missingId;
      }

      id = R.id.group_total;
      Group groupTotal = ViewBindings.findChildViewById(rootView, id);
      if (groupTotal == null) {
        break missingId;
      }

      id = R.id.lbl_period;
      TextIdTextView lblPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriod == null) {
        break missingId;
      }

      id = R.id.lbl_total_value;
      TextIdTextView lblTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalValue == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // This method only requires the include's root to be present. Any checks on the views inside
      // it are left to Progress2Binding.bind, which runs before the remaining lookups below.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The result is stored without a null check, and any exception thrown by
      // Progress2Binding.bind leaves this method directly, bypassing the missingId handling at the
      // end.
      Progress2Binding binding_progress = Progress2Binding.bind(progress);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextIdTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextIdTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Passes the nested binding, not the include's root view, into the progress slot; the cast
      // requires the layout's outer view to be a ConstraintLayout.
      return new FragmentDataUsageDetailsBinding((ConstraintLayout) rootView, epoxyRecyclerView,
          frameOfChart, groupTotal, lblPeriod, lblTotalValue, lineChart, binding_progress, tabLayout,
          tvPeriod, tvTotalValue, viewDivider);
    }
    // Only reached through a break, so id holds the ID of the first missing view, turned here into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
