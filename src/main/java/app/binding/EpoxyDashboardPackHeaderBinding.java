/*
 * Binds a dashboard header item whose root is a ConstraintLayout, giving typed access to a
 * promotion card, a gauge, an Epoxy list, labels, a constraint Group and loading placeholders.
 * bind checks thirteen child ids one after another. On the first absent id it jumps to a single
 * error path that throws NullPointerException with that id's resource name. Once every view is
 * found, the constructor stores them together with the root, which is kept twice: privately for
 * getRoot and publicly as root. Near-duplicate ids such as cv_promotion and promotion_card, or
 * view_loading and loading_view, are each required independently.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.gauge.MultiGauge;

public final class EpoxyDashboardPackHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPromotion;

  /**
   * An EpoxyRecyclerView child. The view under epoxy_gauge must be that class for the typed
   * assignment in bind to succeed.
   */
  @NonNull
  public final EpoxyRecyclerView epoxyGauge;

  @NonNull
  public final AppCompatImageView imgPromotion;

  @NonNull
  public final TextView lblCheckDetails;

  @NonNull
  public final TextView lblMyPlan;

  @NonNull
  public final TextIdTextView lblPromotion;

  @NonNull
  public final TextIdTextView lblPromotionValue;

  /**
   * The view under plans_gauge must be a MultiGauge instance.
   */
  @NonNull
  public final MultiGauge plansGauge;

  /**
   * A ConstraintLayout Group is a helper that controls its referenced views together. Like any
   * other child, it must be present under promotion_group or bind throws.
   */
  @NonNull
  public final Group promotionGroup;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final View loadingView;

  @NonNull
  public final CardView promotionCard;

  @NonNull
  public final View viewLoading;

  /**
   * Arguments are taken positionally in this order, which differs from the field order. Two View,
   * two CardView and two ConstraintLayout parameters sit in the list, so mixing up a pair compiles
   * yet binds the wrong view.
   */
  private EpoxyDashboardPackHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPromotion,
      @NonNull EpoxyRecyclerView epoxyGauge, @NonNull AppCompatImageView imgPromotion,
      @NonNull TextView lblCheckDetails, @NonNull TextView lblMyPlan,
      @NonNull TextIdTextView lblPromotion, @NonNull TextIdTextView lblPromotionValue,
      @NonNull MultiGauge plansGauge, @NonNull Group promotionGroup,
      @NonNull ConstraintLayout root, @NonNull View viewLoading, @NonNull ConstraintLayout itemContainer, @NonNull View loadingView, @NonNull CardView promotionCard) {
    this.rootView = rootView;
    this.cvPromotion = cvPromotion;
    this.epoxyGauge = epoxyGauge;
    this.imgPromotion = imgPromotion;
    this.lblCheckDetails = lblCheckDetails;
    this.lblMyPlan = lblMyPlan;
    this.lblPromotion = lblPromotion;
    this.lblPromotionValue = lblPromotionValue;
    this.plansGauge = plansGauge;
    this.promotionGroup = promotionGroup;
    this.root = root;
    this.viewLoading = viewLoading;
    this.itemContainer = itemContainer;
    this.loadingView = loadingView;
    this.promotionCard = promotionCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyDashboardPackHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id happens before its lookup, so after a break, id names the first view
    // not found. Later ids in the sequence are never searched.
    missingId: {
      id = R.id.cv_promotion;
      CardView cvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cvPromotion == null) {
        break missingId;
      }

      id = R.id.epoxy_gauge;
      EpoxyRecyclerView epoxyGauge = ViewBindings.findChildViewById(rootView, id);
      if (epoxyGauge == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      AppCompatImageView imgPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.lbl_check_details;
      TextView lblCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (lblCheckDetails == null) {
        break missingId;
      }

      id = R.id.lbl_my_plan;
      TextView lblMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (lblMyPlan == null) {
        break missingId;
      }

      id = R.id.lbl_promotion;
      TextIdTextView lblPromotion = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotion == null) {
        break missingId;
      }

      id = R.id.lbl_promotion_value;
      TextIdTextView lblPromotionValue = ViewBindings.findChildViewById(rootView, id);
      if (lblPromotionValue == null) {
        break missingId;
      }

      id = R.id.plans_gauge;
      MultiGauge plansGauge = ViewBindings.findChildViewById(rootView, id);
      if (plansGauge == null) {
        break missingId;
      }

      id = R.id.promotion_group;
      Group promotionGroup = ViewBindings.findChildViewById(rootView, id);
      if (promotionGroup == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence. A root that is not a ConstraintLayout raises
      // ClassCastException before view_loading and the following ids are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.view_loading;
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Also plain View and a separate id from view_loading. Both placeholders must exist.
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.promotion_card;
      CardView promotionCard = ViewBindings.findChildViewById(rootView, id);
      if (promotionCard == null) {
        break missingId;
      }

      // Runs only once all thirteen children were found. rootView and root are the same object
      // passed twice.
      return new EpoxyDashboardPackHeaderBinding((ConstraintLayout) rootView, cvPromotion, epoxyGauge,
          imgPromotion, lblCheckDetails, lblMyPlan, lblPromotion, lblPromotionValue, plansGauge,
          promotionGroup, root, viewLoading, itemContainer, loadingView, promotionCard);
    }
    // Only reachable by breaking out of the block above. The message ends with the full resource
    // name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
