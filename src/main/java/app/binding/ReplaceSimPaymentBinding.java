/*
 * Binds the fragment_replace_sim_payment layout, whose root is a NestedScrollView. Its fields
 * cover the title labels, the action button, the summary view, two payment-method views, two plain
 * views and an included SIM list. inflate builds the tree and passes the root to bind. bind looks
 * up nine ids in turn, wraps the included list in a SimsBinding and reuses the root as
 * summaryScroll.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryViewReplaceSim;

public final class ReplaceSimPaymentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton btnAction;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final NestedScrollView summaryScroll;

  @NonNull
  public final TotalSummaryViewReplaceSim totalSummaryView;

  @NonNull
  public final SimsBinding simsList;

  /**
   * viewPayUsin comes from view_pay_using and payUsingView from pay_using_view. They are two
   * distinct views of the same type, so each must be reached through its own field.
   */
  @NonNull
  public final PayUsingView viewPayUsin;

  @NonNull
  public final View viewWhite1;

  @NonNull
  public final PayUsingView payUsingView;

  @NonNull
  public final View viewWhite2;

  /**
   * viewWhite2 comes before payUsingView here, unlike the field order. The two View arguments
   * share a type, as do the two PayUsingView arguments, so a swap among them compiles but binds
   * the wrong views.
   */
  private ReplaceSimPaymentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton btnAction, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle, @NonNull NestedScrollView summaryScroll,
      @NonNull TotalSummaryViewReplaceSim totalSummaryView, @NonNull SimsBinding simsList,
      @NonNull PayUsingView viewPayUsin, @NonNull View viewWhite1, @NonNull View viewWhite2, @NonNull PayUsingView payUsingView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.summaryScroll = summaryScroll;
    this.totalSummaryView = totalSummaryView;
    this.simsList = simsList;
    this.viewPayUsin = viewPayUsin;
    this.viewWhite1 = viewWhite1;
    this.viewWhite2 = viewWhite2;
    this.payUsingView = payUsingView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceSimPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceSimPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only derives the root's layout params from it. Because
    // addView is called explicitly, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_replace_sim_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceSimPaymentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextIdButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The included SIM list is found by layout_sims_list and kept in simsList as a SimsBinding,
      // not as a raw view.
      id = R.id.layout_sims_list;
      View layoutSimsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSimsList == null) {
        break missingId;
      }
      SimsBinding binding_layoutSimsList = SimsBinding.bind(layoutSimsList);

      id = R.id.lbl_subtitle;
      TextIdTextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextIdTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The scroll view gets no lookup, because findChildViewById searches only below the root, so
      // the root itself is cast. A root of another type throws ClassCastException here, after the
      // first three ids were found.
      NestedScrollView summaryScroll = (NestedScrollView) rootView;

      id = R.id.total_summary_view;
      TotalSummaryViewReplaceSim totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsin = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsin == null) {
        break missingId;
      }

      id = R.id.view_white_1;
      View viewWhite1 = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite1 == null) {
        break missingId;
      }

      id = R.id.view_white_2;
      View viewWhite2 = ViewBindings.findChildViewById(rootView, id);
      if (viewWhite2 == null) {
        break missingId;
      }

      id = R.id.pay_using_view;
      PayUsingView payUsingView = ViewBindings.findChildViewById(rootView, id);
      if (payUsingView == null) {
        break missingId;
      }

      // summaryScroll is passed twice, as rootView and as the public field, so getRoot returns the
      // same object as summaryScroll.
      return new ReplaceSimPaymentBinding(summaryScroll, btnAction, lblSubtitle,
          lblTitle, summaryScroll, totalSummaryView, binding_layoutSimsList, viewPayUsin, viewWhite1,
          viewWhite2, payUsingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
