/*
 * Inflates or wraps a plan-update summary layout whose root is a NestedScrollView, and binds
 * seventeen children, one of them through a nested binding. Both inflate overloads lead to bind,
 * which looks up children by id in declaration order. The content_service child is handed to
 * ContentServiceBinding.bind, and the result is stored in place of the raw view. The root field is
 * the root view itself. scrollView is a separate descendant found by id. Any missing child ends
 * construction with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.PriceSubtitle;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public final class PlanUpdateSummaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView arrowTo;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierActions;

  @NonNull
  public final TextIdButton btnPackageCard;

  /**
   * Holds a binding over the content_service child view rather than the view itself, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final ContentServiceBinding contentService;

  @NonNull
  public final PriceSubtitle currentPricePlanText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final EpoxyRecyclerView listPlanDescription;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final PriceSubtitle newPricePlanText;

  @NonNull
  public final TextIdTextView refundText;

  /**
   * Same instance as rootView, assigned by casting the root rather than found by id.
   */
  @NonNull
  public final NestedScrollView root;

  /**
   * A nested scroll view found among the root's descendants, distinct from the root scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextIdTextView titleLbl;

  @NonNull
  public final TextIdButton updateLaterBtn;

  @NonNull
  public final TextIdButton updateNowBtn;

  /**
   * Arguments are matched purely by position. Several share a type, such as the two Barriers, the
   * two PriceSubtitles, the two NestedScrollViews and three TextIdButtons, so a reordered call
   * would still compile but would wire the wrong views.
   */
  private PlanUpdateSummaryBinding(@NonNull NestedScrollView rootView, @NonNull ImageView arrowTo,
      @NonNull Barrier barrier, @NonNull Barrier barrierActions,
      @NonNull TextIdButton btnPackageCard, @NonNull ContentServiceBinding contentService,
      @NonNull PriceSubtitle currentPricePlanText, @NonNull Guideline guideline,
      @NonNull ConstraintLayout headerContainer, @NonNull EpoxyRecyclerView listPlanDescription,
      @NonNull ImageView logoImg, @NonNull PriceSubtitle newPricePlanText,
      @NonNull TextIdTextView refundText, @NonNull NestedScrollView root,
      @NonNull NestedScrollView scrollView, @NonNull TextIdTextView titleLbl,
      @NonNull TextIdButton updateLaterBtn, @NonNull TextIdButton updateNowBtn) {
    this.rootView = rootView;
    this.arrowTo = arrowTo;
    this.barrier = barrier;
    this.barrierActions = barrierActions;
    this.btnPackageCard = btnPackageCard;
    this.contentService = contentService;
    this.currentPricePlanText = currentPricePlanText;
    this.guideline = guideline;
    this.headerContainer = headerContainer;
    this.listPlanDescription = listPlanDescription;
    this.logoImg = logoImg;
    this.newPricePlanText = newPricePlanText;
    this.refundText = refundText;
    this.root = root;
    this.scrollView = scrollView;
    this.titleLbl = titleLbl;
    this.updateLaterBtn = updateLaterBtn;
    this.updateNowBtn = updateNowBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanUpdateSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the layout's root as the returned view. Attaching is done by addView
   * only when requested, and that case requires a non-null parent.
   */
  @NonNull
  public static PlanUpdateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plan_update_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the views are declared. The first one that returns null breaks out of
   * the block with id still set to its id.
   */
  @NonNull
  public static PlanUpdateSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_to;
      ImageView arrowTo = ViewBindings.findChildViewById(rootView, id);
      if (arrowTo == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, yet it is still searched
      // for within this root.
      id = com.lokalise.sdk.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_actions;
      Barrier barrierActions = ViewBindings.findChildViewById(rootView, id);
      if (barrierActions == null) {
        break missingId;
      }

      id = R.id.btn_package_card;
      TextIdButton btnPackageCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPackageCard == null) {
        break missingId;
      }

      // Fetched as a plain View because it is not stored directly. It only has to exist here, and
      // its own contents are checked by the nested bind below.
      id = R.id.content_service;
      View contentService = ViewBindings.findChildViewById(rootView, id);
      if (contentService == null) {
        break missingId;
      }
      // Runs the nested binding as soon as the child is found. Anything it throws leaves this
      // method directly and does not go through the missing-id path below.
      ContentServiceBinding binding_contentService = ContentServiceBinding.bind(contentService);

      id = R.id.current_price_plan_text;
      PriceSubtitle currentPricePlanText = ViewBindings.findChildViewById(rootView, id);
      if (currentPricePlanText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.list_plan_description;
      EpoxyRecyclerView listPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (listPlanDescription == null) {
        break missingId;
      }

      id = R.id.logo_img;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.new_price_plan_text;
      PriceSubtitle newPricePlanText = ViewBindings.findChildViewById(rootView, id);
      if (newPricePlanText == null) {
        break missingId;
      }

      id = R.id.refund_text;
      TextIdTextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      // The cast happens between lookups. If the root is not a NestedScrollView, a
      // ClassCastException is thrown here before the remaining ids are checked.
      NestedScrollView root = (NestedScrollView) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_lbl;
      TextIdTextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.update_later_btn;
      TextIdButton updateLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateLaterBtn == null) {
        break missingId;
      }

      id = R.id.update_now_btn;
      TextIdButton updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      // rootView and root are the same object passed twice. The nested binding, not the raw
      // content_service view, is passed for contentService.
      return new PlanUpdateSummaryBinding((NestedScrollView) rootView, arrowTo, barrier,
          barrierActions, btnPackageCard, binding_contentService, currentPricePlanText, guideline,
          headerContainer, listPlanDescription, logoImg, newPricePlanText, refundText, root,
          scrollView, titleLbl, updateLaterBtn, updateNowBtn);
    }
    // Reports the first absent view. For example, a missing refund_text leaves id equal to
    // R.id.refund_text, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
