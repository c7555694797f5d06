/*
 * Gives typed access to the views of fragment_call_usage_details. inflate creates the view tree
 * and passes its root to bind. bind resolves fourteen children by id in a fixed order, stops at
 * the first one that is absent and reports it as a NullPointerException. It calls the private
 * constructor only after every lookup succeeds, so each public field of a returned binding is
 * non-null and getRoot yields the ConstraintLayout that was given to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

/**
 * Binds fragment_call_usage_details: two pie charts, a tab layout, an Epoxy list, and an included
 * progress layout held as Progress2Binding.
 */
public final class CallUsageDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from the view whose id is epoxy, not recycler_view, so renaming that id in the layout
   * means changing the lookup in bind.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PieChart incomingChart;

  @NonNull
  public final AppCompatImageView ivIncomingCall;

  /**
   * Bound from iv_out_going_call, and lblOutgoingCall from lbl_out_going_call. The ids spell the
   * word differently from the field names.
   */
  @NonNull
  public final AppCompatImageView ivOutgoingCall;

  @NonNull
  public final TextIdTextView lblIncomingCall;

  @NonNull
  public final TextIdTextView lblOutgoingCall;

  @NonNull
  public final TextIdTextView lblPeriod;

  @NonNull
  public final PieChart outgoingChart;

  /**
   * Holds the binding built from the included layout's root, not the root View itself.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextIdTextView tvPeriod;

  @NonNull
  public final View viewChart;

  @NonNull
  public final View viewDivider;

  private CallUsageDetailsFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull Guideline guideline,
      @NonNull PieChart incomingChart, @NonNull AppCompatImageView ivIncomingCall,
      @NonNull AppCompatImageView ivOutgoingCall, @NonNull TextIdTextView lblIncomingCall,
      @NonNull TextIdTextView lblOutgoingCall, @NonNull TextIdTextView lblPeriod,
      @NonNull PieChart outgoingChart, @NonNull Progress2Binding progress,
      @NonNull TabLayout tabLayout, @NonNull TextIdTextView tvPeriod, @NonNull View viewChart,
      @NonNull View viewDivider) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.guideline = guideline;
    this.incomingChart = incomingChart;
    this.ivIncomingCall = ivIncomingCall;
    this.ivOutgoingCall = ivOutgoingCall;
    this.lblIncomingCall = lblIncomingCall;
    this.lblOutgoingCall = lblOutgoingCall;
    this.lblPeriod = lblPeriod;
    this.outgoingChart = outgoingChart;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.tvPeriod = tvPeriod;
    this.viewChart = viewChart;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallUsageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallUsageDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so inflate returns the layout's root and not the parent. The
    // parent still decides the root's layout params.
    View root = inflater.inflate(R.layout.fragment_call_usage_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallUsageDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: with incoming_chart present but iv_incoming_call missing, id still holds
    // iv_incoming_call's id at the break. The message names that view, and the chart found earlier
    // is simply dropped.
    missingId: {
      id = R.id.epoxy;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.incoming_chart;
      PieChart incomingChart = ViewBindings.findChildViewById(rootView, id);
      if (incomingChart == null) {
        break missingId;
      }

      id = R.id.iv_incoming_call;
      AppCompatImageView ivIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingCall == null) {
        break missingId;
      }

      id = R.id.iv_out_going_call;
      AppCompatImageView ivOutgoingCall = ViewBindings.findChildViewById(rootView, id);
      if (ivOutgoingCall == null) {
        break missingId;
      }

      id = R.id.lbl_incoming_call;
      TextIdTextView lblIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (lblIncomingCall == null) {
        break missingId;
      }

      id = R.id.lbl_out_going_call;
      TextIdTextView lblOutgoingCall = ViewBindings.findChildViewById(rootView, id);
      if (lblOutgoingCall == null) {
        break missingId;
      }

      id = R.id.lbl_period;
      TextIdTextView lblPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriod == null) {
        break missingId;
      }

      id = R.id.outgoing_chart;
      PieChart outgoingChart = ViewBindings.findChildViewById(rootView, id);
      if (outgoingChart == null) {
        break missingId;
      }

      // The include's root is found by id and wrapped in Progress2Binding before the remaining
      // checks. That binding is therefore built even when a later view, such as tab_layout, turns
      // out to be missing.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // If Progress2Binding.bind throws, its exception leaves this method directly and does not go
      // through the missing-id message below.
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

      id = R.id.view_chart;
      View viewChart = ViewBindings.findChildViewById(rootView, id);
      if (viewChart == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new CallUsageDetailsFragmentBinding((ConstraintLayout) rootView, recyclerView,
          guideline, incomingChart, ivIncomingCall, ivOutgoingCall, lblIncomingCall, lblOutgoingCall,
          lblPeriod, outgoingChart, binding_progress, tabLayout, tvPeriod, viewChart, viewDivider);
    }
    // The id left by the break is turned into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
