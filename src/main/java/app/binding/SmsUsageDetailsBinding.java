/*
 * Binds the SMS usage-details fragment layout: two pie charts with icons and labels for incoming
 * and outgoing messages, period labels, a tab bar, two Epoxy recycler views, a divider, a
 * guideline and an included progress layout. The inflate methods build the view from
 * R.layout.fragment_sms_usage_details and pass it to bind. bind resolves fourteen children in a
 * fixed order and wraps the included progress view in its own binding. It throws, naming the first
 * view it cannot find, and otherwise casts the root to ConstraintLayout.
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
 * View binding for the fragment_sms_usage_details layout.
 */
public final class SmsUsageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxy;

  /**
   * The guideline is looked up like any other child, so the layout must give it R.id.guideline or
   * bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PieChart incomingChart;

  @NonNull
  public final AppCompatImageView ivIncomingSms;

  @NonNull
  public final AppCompatImageView ivOutGoingSms;

  @NonNull
  public final TextIdTextView lblIncoming;

  @NonNull
  public final TextIdTextView lblOutGoing;

  @NonNull
  public final TextIdTextView lblPeriod;

  @NonNull
  public final PieChart outgoingChart;

  /**
   * This is not a view but a nested binding over the included progress layout, so that layout's
   * views are reached through this object.
   */
  @NonNull
  public final Progress2Binding progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextIdTextView tvPeriod;

  /**
   * Declared before viewDivider, but passed after it as the constructor's last argument.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Held as a plain View, so whatever the layout places at R.id.view_divider needs no narrower
   * type.
   */
  @NonNull
  public final View viewDivider;

  /**
   * epoxy and recyclerView share a type, as do the two charts. The constructor matches them by
   * position only, so swapping either pair in the call in bind compiles and crosses the fields.
   */
  private SmsUsageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxy, @NonNull Guideline guideline,
      @NonNull PieChart incomingChart, @NonNull AppCompatImageView ivIncomingSms,
      @NonNull AppCompatImageView ivOutGoingSms, @NonNull TextIdTextView lblIncoming,
      @NonNull TextIdTextView lblOutGoing, @NonNull TextIdTextView lblPeriod,
      @NonNull PieChart outgoingChart, @NonNull Progress2Binding progress,
      @NonNull TabLayout tabLayout, @NonNull TextIdTextView tvPeriod, @NonNull View viewDivider, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.epoxy = epoxy;
    this.guideline = guideline;
    this.incomingChart = incomingChart;
    this.ivIncomingSms = ivIncomingSms;
    this.ivOutGoingSms = ivOutGoingSms;
    this.lblIncoming = lblIncoming;
    this.lblOutGoing = lblOutGoing;
    this.lblPeriod = lblPeriod;
    this.outgoingChart = outgoingChart;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.tvPeriod = tvPeriod;
    this.viewDivider = viewDivider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsUsageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsUsageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params for the new root.
    View root = inflater.inflate(R.layout.fragment_sms_usage_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsUsageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The typed lookups rely on the generic result of findChildViewById. If a view with this id
      // has a different class, the failure is a ClassCastException at this assignment, not the
      // missing-view message.
      id = R.id.epoxy;
      EpoxyRecyclerView epoxy = ViewBindings.findChildViewById(rootView, id);
      if (epoxy == null) {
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

      id = R.id.iv_incoming_sms;
      AppCompatImageView ivIncomingSms = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomingSms == null) {
        break missingId;
      }

      id = R.id.iv_out_going_sms;
      AppCompatImageView ivOutGoingSms = ViewBindings.findChildViewById(rootView, id);
      if (ivOutGoingSms == null) {
        break missingId;
      }

      id = R.id.lbl_incoming;
      TextIdTextView lblIncoming = ViewBindings.findChildViewById(rootView, id);
      if (lblIncoming == null) {
        break missingId;
      }

      id = R.id.lbl_out_going;
      TextIdTextView lblOutGoing = ViewBindings.findChildViewById(rootView, id);
      if (lblOutGoing == null) {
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

      // The included root is checked before Progress2Binding.bind runs. A missing include is
      // therefore reported as R.id.progress, and any exception from the nested bind passes
      // straight through.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding bindingProgress = Progress2Binding.bind(progress);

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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This is the last lookup, so a missing recycler_view is reported only when all thirteen
      // views before it exist.
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, in which viewDivider precedes recyclerView.
      return new SmsUsageDetailsBinding((ConstraintLayout) rootView, epoxy, guideline,
          incomingChart, ivIncomingSms, ivOutGoingSms, lblIncoming, lblOutGoing, lblPeriod,
          outgoingChart, bindingProgress, tabLayout, tvPeriod, viewDivider, recyclerView);
    }
    // Example: without tab_layout, the ten earlier checks pass, the progress include among them,
    // and the message ends in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
