/*
 * Binds the fragment_esim_payment layout, whose root is a NestedScrollView, to typed fields in one
 * pass. inflate builds the tree, and bind looks up each child by id and binds the included summary
 * layout through SimsPriceBinding. The private constructor is called only when all of them are
 * found. Any missing view ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class EsimPaymentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final LinearLayout cardContentContainer;

  /**
   * Nested binding for the include found under R.id.layoutSummarySim; the field name differs from
   * that id.
   */
  @NonNull
  public final SimsPriceBinding summarySimLayout;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here instead of
   * looking a child up.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  @NonNull
  public final PayUsingView viewPayUsing;

  private EsimPaymentBinding(@NonNull NestedScrollView rootView, @NonNull Button btnAction,
      @NonNull LinearLayout cardContentContainer, @NonNull SimsPriceBinding summarySimLayout,
      @NonNull NestedScrollView scrollView, @NonNull TotalSummaryView totalSummaryView,
      @NonNull PayUsingView viewPayUsing) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardContentContainer = cardContentContainer;
    this.summarySimLayout = summarySimLayout;
    this.scrollView = scrollView;
    this.totalSummaryView = totalSummaryView;
    this.viewPayUsing = viewPayUsing;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EsimPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsimPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_esim_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsimPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.card_content_container;
      LinearLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.layoutSummarySim;
      View layoutSummarySim = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummarySim == null) {
        break missingId;
      }
      // SimsPriceBinding.bind checks the views inside the include and may throw on its own, before
      // total_summary_view and view_pay_using are checked.
      SimsPriceBinding binding_summarySimLayout = SimsPriceBinding.bind(layoutSummarySim);

      // No lookup and no id update happen here, because the scroll view is the root. The cast
      // throws ClassCastException if the root is another type, and id keeps its previous value.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView viewPayUsing = ViewBindings.findChildViewById(rootView, id);
      if (viewPayUsing == null) {
        break missingId;
      }

      return new EsimPaymentBinding((NestedScrollView) rootView, btnAction, cardContentContainer,
          binding_summarySimLayout, scrollView, totalSummaryView, viewPayUsing);
    }
    // Reached only by a break; id then holds the id of the first view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
