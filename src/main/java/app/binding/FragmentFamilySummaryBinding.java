/*
 * Holds typed references to the views of the family summary layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller that already has the
 * view can call bind directly. bind looks up every required child in a fixed order and throws if
 * any one is absent. Three included sub-layouts are wrapped in their own binding objects instead
 * of being kept as views, and the root view also serves as the scroll view field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.payusing.PayUsingView;
import sa.dalnevan.vm.view.totalsummarymodel.TotalSummaryView;

public final class FragmentFamilySummaryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is typed as NestedScrollView rather than
   * plain View. It is the same object as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final TextIdTextView legalStuffText;

  @NonNull
  public final LinearLayout cardContentContainer;

  @NonNull
  public final CheckBox legalStuffCheckBox;

  @NonNull
  public final LinearLayout legalStuffLayout;

  /**
   * Holds the binding object for the included allowance layout rather than a view, so the views
   * inside that include are reached through its fields.
   */
  @NonNull
  public final AllowanceBinding summaryAllowance;

  @NonNull
  public final EvveViaBinding summaryNumbers;

  @NonNull
  public final SimsBinding summarySims;

  @NonNull
  public final EpoxyRecyclerView plansList;

  /**
   * Not found by id: bind casts the root itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TotalSummaryView totalSummaryView;

  @NonNull
  public final PayUsingView payUsingView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentFamilySummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextIdButton actionButton, @NonNull TextIdTextView legalStuffText,
      @NonNull LinearLayout cardContentContainer, @NonNull CheckBox legalStuffCheckBox,
      @NonNull LinearLayout legalStuffLayout, @NonNull AllowanceBinding summaryAllowance,
      @NonNull EvveViaBinding summaryNumbers, @NonNull SimsBinding summarySims,
      @NonNull EpoxyRecyclerView plansList, @NonNull NestedScrollView scrollView,
      @NonNull TotalSummaryView totalSummaryView, @NonNull PayUsingView payUsingView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.legalStuffText = legalStuffText;
    this.cardContentContainer = cardContentContainer;
    this.legalStuffCheckBox = legalStuffCheckBox;
    this.legalStuffLayout = legalStuffLayout;
    this.summaryAllowance = summaryAllowance;
    this.summaryNumbers = summaryNumbers;
    this.summarySims = summarySims;
    this.plansList = plansList;
    this.scrollView = scrollView;
    this.totalSummaryView = totalSummaryView;
    this.payUsingView = payUsingView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container creates layout params for the root, and the view is returned
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches afterwards with addView. A non-null parent still
    // supplies layout params during inflation, and the returned root is always the inflated view.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_family_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilySummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // The views are checked in the order below, and only the first missing one is reported. For
    // example, if btn_action is found but btn_legal_stuff is not, the error names btn_legal_stuff
    // and no later ids are looked up.
    missingId: {
      id = R.id.btn_action;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_legal_stuff;
      TextIdTextView legalStuffText = ViewBindings.findChildViewById(rootView, id);
      if (legalStuffText == null) {
        break missingId;
      }

      id = R.id.card_content_container;
      LinearLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.cb_legal_stuff;
      CheckBox legalStuffCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (legalStuffCheckBox == null) {
        break missingId;
      }

      id = R.id.la_legal_stuff;
      LinearLayout legalStuffLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalStuffLayout == null) {
        break missingId;
      }

      id = R.id.layoutSummaryAllowance;
      // The include is found by its include id, and its root is handed to AllowanceBinding.bind.
      // The other two includes below follow the same pattern.
      View layoutSummaryAllowance = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryAllowance == null) {
        break missingId;
      }
      AllowanceBinding summaryAllowance = AllowanceBinding.bind(layoutSummaryAllowance);

      id = R.id.layoutSummaryNumbers;
      View layoutSummaryNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryNumbers == null) {
        break missingId;
      }
      EvveViaBinding summaryNumbers = EvveViaBinding.bind(layoutSummaryNumbers);

      id = R.id.layoutSummarySims;
      View layoutSummarySims = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummarySims == null) {
        break missingId;
      }
      SimsBinding summarySims = SimsBinding.bind(layoutSummarySims);

      id = R.id.plans_list;
      EpoxyRecyclerView plansList = ViewBindings.findChildViewById(rootView, id);
      if (plansList == null) {
        break missingId;
      }

      // Cast without a lookup. A root that is not a NestedScrollView throws ClassCastException
      // here instead of taking the missing-id path.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.total_summary_view;
      TotalSummaryView totalSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (totalSummaryView == null) {
        break missingId;
      }

      id = R.id.view_pay_using;
      PayUsingView payUsingView = ViewBindings.findChildViewById(rootView, id);
      if (payUsingView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null.
      return new FragmentFamilySummaryBinding((NestedScrollView) rootView, actionButton, legalStuffText,
          cardContentContainer, legalStuffCheckBox, legalStuffLayout, summaryAllowance,
          summaryNumbers, summarySims, plansList, scrollView, totalSummaryView, payUsingView);
    }
    // getResourceName turns the numeric id back into its qualified resource name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
