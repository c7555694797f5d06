/*
 * Binds a welcome-back layout that holds titles, confirm and cancel buttons, content containers, a
 * scroll view and four nested included layouts. Both inflate overloads build the tree and pass it
 * to bind. bind finds fifteen children in a fixed order and, for each include, calls that
 * include's own bind on the found view. Two plan includes and two number includes are bound
 * separately, each from its own id. That gives pairs of fields with the same binding type over
 * different views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class WelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton btnActionConfirm;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final TextIdButton btnCancel;

  @NonNull
  public final ConstraintLayout cardContentContainer;

  @NonNull
  public final View divider;

  /**
   * The nested binding over layout_summary_plan_expandable. plansLayout is a separate binding of
   * the same type over plans_layout.
   */
  @NonNull
  public final FragmentPromotionsPlanBinding layoutSummaryPlanExpandable;

  /**
   * The nested binding over layout_your_number_summary. numberLayout is a second binding of this
   * type, made from number_layout.
   */
  @NonNull
  public final NumberDetails2Binding layoutYourNumberSummary;

  @NonNull
  public final TextIdTextView lblSubtitle;

  @NonNull
  public final TextIdTextView lblTitle;

  @NonNull
  public final TextIdButton cancelButton;

  @NonNull
  public final TextIdButton confirmButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NumberDetails2Binding numberLayout;

  @NonNull
  public final FragmentPromotionsPlanBinding plansLayout;

  /**
   * Found under the id root as a child of rootView. It is a different view from the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  /**
   * The parameter order differs from the field declarations. scrollRoot comes after lblTitle and
   * before the four later children, which matches the order bind passes them in.
   */
  private WelcomeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton btnActionConfirm, @NonNull AppCompatImageView btnArrow,
      @NonNull TextIdButton btnCancel, @NonNull ConstraintLayout cardContentContainer,
      @NonNull View divider,
      @NonNull FragmentPromotionsPlanBinding layoutSummaryPlanExpandable,
      @NonNull NumberDetails2Binding layoutYourNumberSummary, @NonNull TextIdTextView lblSubtitle,
      @NonNull TextIdTextView lblTitle, @NonNull NestedScrollView scrollRoot, @NonNull TextIdButton cancelButton, @NonNull TextIdButton confirmButton, @NonNull ConstraintLayout contentLayout, @NonNull NumberDetails2Binding numberLayout, @NonNull FragmentPromotionsPlanBinding plansLayout) {
    this.rootView = rootView;
    this.btnActionConfirm = btnActionConfirm;
    this.btnArrow = btnArrow;
    this.btnCancel = btnCancel;
    this.cardContentContainer = cardContentContainer;
    this.divider = divider;
    this.layoutSummaryPlanExpandable = layoutSummaryPlanExpandable;
    this.layoutYourNumberSummary = layoutYourNumberSummary;
    this.lblSubtitle = lblSubtitle;
    this.lblTitle = lblTitle;
    this.scrollRoot = scrollRoot;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.numberLayout = numberLayout;
    this.plansLayout = plansLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. The root is added
    // to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_action_confirm;
      TextIdButton btnActionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnActionConfirm == null) {
        break missingId;
      }

      id = R.id.btn_arrow;
      AppCompatImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextIdButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.card_content_container;
      ConstraintLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      // This divider id is qualified with a second R class; every other id uses the imported one.
      // The lookup compares only the int value.
      id = org.xms.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_summary_plan_expandable;
      View layoutSummaryPlanExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryPlanExpandable == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found. An error inside it surfaces before
      // lbl_subtitle and the later ids are checked.
      FragmentPromotionsPlanBinding binding_layoutSummaryPlanExpandable = FragmentPromotionsPlanBinding.bind(layoutSummaryPlanExpandable);

      id = R.id.layout_your_number_summary;
      View layoutYourNumberSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourNumberSummary == null) {
        break missingId;
      }
      NumberDetails2Binding binding_layoutYourNumberSummary = NumberDetails2Binding.bind(layoutYourNumberSummary);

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

      // findChildViewById searches below rootView, so the top view would not match here even if it
      // carried this id.
      id = R.id.root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextIdButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextIdButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.number_layout;
      // The local is named numberLayoutView so that the binding made from it can use the field
      // name numberLayout.
      View numberLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutView == null) {
        break missingId;
      }
      NumberDetails2Binding numberLayout = NumberDetails2Binding.bind(numberLayoutView);

      id = R.id.plans_layout;
      View plansLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (plansLayoutView == null) {
        break missingId;
      }
      FragmentPromotionsPlanBinding plansLayout = FragmentPromotionsPlanBinding.bind(plansLayoutView);

      // Sixteen arguments are passed, root first, in constructor order. The root cast comes only
      // after all fifteen lookups and the four nested binds succeed.
      return new WelcomeBackBinding((ConstraintLayout) rootView, btnActionConfirm, btnArrow,
          btnCancel, cardContentContainer, divider, binding_layoutSummaryPlanExpandable,
          binding_layoutYourNumberSummary, lblSubtitle, lblTitle, scrollRoot, cancelButton, confirmButton, contentLayout, numberLayout, plansLayout);
    }
    // Reached only through a break. For example, if number_layout is missing and every earlier id
    // exists, the message names number_layout and plans_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
