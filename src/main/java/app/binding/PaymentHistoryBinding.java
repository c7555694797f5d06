/*
 * Gives typed references to twelve children of one layout: a bar chart, an Epoxy recycler list, a
 * tab layout, five text views, three plain View children and an included progress layout wrapped
 * in Progress2Binding. Both inflate overloads end in bind, which looks children up in a fixed
 * order that differs from the field order. bind throws on the first absent id and otherwise builds
 * the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final EpoxyRecyclerView epoxyList;

  @NonNull
  public final TextIdTextView lblPaid;

  @NonNull
  public final TextIdTextView lblPeriod;

  @NonNull
  public final TextIdTextView lblReceived;

  @NonNull
  public final TextIdTextView lblSpent;

  @NonNull
  public final TextIdTextView lblTitle;

  /**
   * paid, received and spent are plain View fields, so bind accepts any view class under those ids
   * and callers get only View members.
   */
  @NonNull
  public final View paid;

  /**
   * A nested binding, not a view: built from the view found under R.id.progress.
   */
  @NonNull
  public final Progress2Binding progressBar;

  @NonNull
  public final View received;

  @NonNull
  public final View spent;

  @NonNull
  public final TabLayout tabLayout;

  private PaymentHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull EpoxyRecyclerView epoxyList, @NonNull TextIdTextView lblPaid,
      @NonNull TextIdTextView lblPeriod, @NonNull TextIdTextView lblReceived,
      @NonNull TextIdTextView lblSpent, @NonNull TextIdTextView lblTitle, @NonNull View paid,
      @NonNull Progress2Binding progressBar, @NonNull View received, @NonNull View spent,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.epoxyList = epoxyList;
    this.lblPaid = lblPaid;
    this.lblPeriod = lblPeriod;
    this.lblReceived = lblReceived;
    this.lblSpent = lblSpent;
    this.lblTitle = lblTitle;
    this.paid = paid;
    this.progressBar = progressBar;
    this.received = received;
    this.spent = spent;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the layout root rather than parent; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id set to the lookup that failed.
    missingId: {
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // The field epoxyList is filled from id epoxy; the names differ, so search by id when
      // tracing it to the layout.
      id = R.id.epoxy;
      EpoxyRecyclerView epoxyList = ViewBindings.findChildViewById(rootView, id);
      if (epoxyList == null) {
        break missingId;
      }

      id = R.id.lbl_paid;
      TextIdTextView lblPaid = ViewBindings.findChildViewById(rootView, id);
      if (lblPaid == null) {
        break missingId;
      }

      id = R.id.lbl_received;
      TextIdTextView lblReceived = ViewBindings.findChildViewById(rootView, id);
      if (lblReceived == null) {
        break missingId;
      }

      id = R.id.lbl_spent;
      TextIdTextView lblSpent = ViewBindings.findChildViewById(rootView, id);
      if (lblSpent == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.paid;
      View paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      // R.id.progress is the included layout's root. Its children are bound by
      // Progress2Binding.bind, and any exception from that propagates out of this method.
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      Progress2Binding progressBar = Progress2Binding.bind(progress);

      id = R.id.received;
      View received = ViewBindings.findChildViewById(rootView, id);
      if (received == null) {
        break missingId;
      }

      id = R.id.spent;
      View spent = ViewBindings.findChildViewById(rootView, id);
      if (spent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // lblPeriod is filled from id tv_period and checked last, though it is the second field:
      // with both tv_period and bar_chart absent, the message names bar_chart.
      id = R.id.tv_period;
      TextIdTextView lblPeriod = ViewBindings.findChildViewById(rootView, id);
      if (lblPeriod == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, where lblPeriod comes second, not the
      // lookup order above; five TextIdTextView arguments share a type, so a swap would compile
      // unnoticed.
      return new PaymentHistoryBinding((ConstraintLayout) rootView, barChart, epoxyList, lblPaid,
          lblPeriod, lblReceived, lblSpent, lblTitle, paid, progressBar, received, spent, tabLayout
          );
    }
    // getResourceName gives a package:id/name string, so a missing tab layout ends the message
    // with :id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
