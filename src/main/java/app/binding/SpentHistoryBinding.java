/*
 * Binds the spent-history layout, rooted at a ConstraintLayout that is exposed both through
 * getRoot and as container. inflate inflates fragment_spent_history and passes the root to bind.
 * bind resolves each child by id, wraps the included progress view in its own Progress2Binding,
 * and constructs the instance. The first id with no matching view aborts with an exception that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class SpentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionShowHistory;

  @NonNull
  public final TextIdTextView balanceValue;

  /**
   * Looked up under iv_pie_chart, so renaming either the id or the field does not change the
   * other.
   */
  @NonNull
  public final AppCompatImageView pieChart;

  /**
   * A nested binding built from the view under layout_progress; that layout's children are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final Progress2Binding layoutProgress;

  @NonNull
  public final TextIdTextView lblPayments;

  @NonNull
  public final TextIdTextView lblSpentIn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View viewBottom;

  private SpentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionShowHistory, @NonNull TextIdTextView balanceValue,
      @NonNull AppCompatImageView pieChart, @NonNull Progress2Binding layoutProgress,
      @NonNull TextIdTextView lblPayments, @NonNull TextIdTextView lblSpentIn,
      @NonNull ConstraintLayout container, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.actionShowHistory = actionShowHistory;
    this.balanceValue = balanceValue;
    this.pieChart = pieChart;
    this.layoutProgress = layoutProgress;
    this.lblPayments = lblPayments;
    this.lblSpentIn = lblSpentIn;
    this.container = container;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects; attaching, when
    // asked, happens by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spent_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_show_history;
      TextIdButton actionShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (actionShowHistory == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextIdTextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.iv_pie_chart;
      AppCompatImageView pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      // Fetched as a plain View, since only the nested binding needs its concrete type.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before lbl_payments and the later
      // ids are checked.
      Progress2Binding binding_layoutProgress = Progress2Binding.bind(layoutProgress);

      id = R.id.lbl_payments;
      TextIdTextView lblPayments = ViewBindings.findChildViewById(rootView, id);
      if (lblPayments == null) {
        break missingId;
      }

      id = R.id.lbl_spent_in;
      TextIdTextView lblSpentIn = ViewBindings.findChildViewById(rootView, id);
      if (lblSpentIn == null) {
        break missingId;
      }

      // container is the root, cast rather than searched; a root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new SpentHistoryBinding((ConstraintLayout) rootView, actionShowHistory, balanceValue,
          pieChart, binding_layoutProgress, lblPayments, lblSpentIn, container, viewBottom);
    }
    // Reached only through a break, with id holding the first id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
