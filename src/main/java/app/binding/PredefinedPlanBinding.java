/*
 * Binds a predefined-plan layout with a ConstraintLayout root by resolving eighteen public fields
 * in bind. Seventeen come from ID lookups, four of which are included layouts wrapped in their own
 * binding classes, and the eighteenth, rootLayout, is the root itself. The lookups run in a fixed
 * order, and the first absent ID ends the search with a NullPointerException carrying its resource
 * name, so bind never returns a partly filled binding. Both the TextView label fields and the
 * TextIdTextView text fields must be present in the layout for bind to succeed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.dalnevan.vm.view.TextIdTextView;
import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdButton;

public final class PredefinedPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextIdButton actionContinue;

  @NonNull
  public final CardView cardPredefinedPlan;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * lblOfferWithValidity, lblRemainingDate and lblStartDate are typed as plain TextView, unlike
   * the TextIdTextView fields below, so only the TextView API is available on them without a cast.
   */
  @NonNull
  public final TextView lblOfferWithValidity;

  @NonNull
  public final TextView lblRemainingDate;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final EpoxyRecyclerView listPromotions;

  /**
   * Included layouts are exposed as their own binding objects, so callers reach their children
   * through those bindings' fields rather than through this class.
   */
  @NonNull
  public final PriceDetailBinding offerDiscount;

  @NonNull
  public final OffersBinding offersLayout;

  @NonNull
  public final PlanItemBinding planHeader;

  @NonNull
  public final PromoDataMinsBinding planInfo;

  @NonNull
  public final TextIdButton actionButton;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextIdTextView offerValidityText;

  @NonNull
  public final EpoxyRecyclerView promotionsList;

  @NonNull
  public final TextIdTextView remainingDateText;

  @NonNull
  public final TextIdTextView startDateText;

  /**
   * Same object as rootView and getRoot(); no lookup produces it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments are positional and several share a type (four ConstraintLayout counting rootView,
   * three TextView, three TextIdTextView, two EpoxyRecyclerView, two TextIdButton); bind must keep
   * this order, because a swap would compile and silently cross two fields.
   */
  private PredefinedPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextIdButton actionContinue, @NonNull CardView cardPredefinedPlan,
      @NonNull ConstraintLayout layoutBottom, @NonNull TextView lblOfferWithValidity,
      @NonNull TextView lblRemainingDate, @NonNull TextView lblStartDate,
      @NonNull EpoxyRecyclerView listPromotions, @NonNull PriceDetailBinding offerDiscount,
      @NonNull OffersBinding offersLayout, @NonNull PlanItemBinding planHeader,
      @NonNull PromoDataMinsBinding planInfo, @NonNull ConstraintLayout rootLayout, @NonNull TextIdButton actionButton, @NonNull ConstraintLayout contentRoot, @NonNull TextIdTextView offerValidityText, @NonNull EpoxyRecyclerView promotionsList, @NonNull TextIdTextView remainingDateText, @NonNull TextIdTextView startDateText) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.cardPredefinedPlan = cardPredefinedPlan;
    this.layoutBottom = layoutBottom;
    this.lblOfferWithValidity = lblOfferWithValidity;
    this.lblRemainingDate = lblRemainingDate;
    this.lblStartDate = lblStartDate;
    this.listPromotions = listPromotions;
    this.offerDiscount = offerDiscount;
    this.offersLayout = offersLayout;
    this.planHeader = planHeader;
    this.planInfo = planInfo;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.contentRoot = contentRoot;
    this.offerValidityText = offerValidityText;
    this.promotionsList = promotionsList;
    this.remainingDateText = remainingDateText;
    this.startDateText = startDateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredefinedPlanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left alone by the rootLayout cast, so after a break it
    // holds the ID that failed; e.g. a missing promotions_list gives R.id.promotions_list, which
    // getResourceName turns into the name in the message.
    missingId: {
      id = R.id.action_continue;
      TextIdButton actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.card_predefined_plan;
      CardView cardPredefinedPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardPredefinedPlan == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.lbl_offer_with_validity;
      TextView lblOfferWithValidity = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferWithValidity == null) {
        break missingId;
      }

      id = R.id.lbl_remaining_date;
      TextView lblRemainingDate = ViewBindings.findChildViewById(rootView, id);
      if (lblRemainingDate == null) {
        break missingId;
      }

      id = R.id.lbl_start_date;
      TextView lblStartDate = ViewBindings.findChildViewById(rootView, id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.list_promotions;
      EpoxyRecyclerView listPromotions = ViewBindings.findChildViewById(rootView, id);
      if (listPromotions == null) {
        break missingId;
      }

      // An include is found as a plain View under the include's ID and only then wrapped by its
      // own bind; a missing include breaks out here under offer_discount before
      // PriceDetailBinding.bind runs.
      id = R.id.offer_discount;
      View offerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (offerDiscount == null) {
        break missingId;
      }
      PriceDetailBinding binding_offerDiscount = PriceDetailBinding.bind(offerDiscount);

      id = R.id.offers_layout;
      View offersLayout = ViewBindings.findChildViewById(rootView, id);
      if (offersLayout == null) {
        break missingId;
      }
      OffersBinding binding_offersLayout = OffersBinding.bind(offersLayout);

      id = R.id.plan_header;
      View planHeader = ViewBindings.findChildViewById(rootView, id);
      if (planHeader == null) {
        break missingId;
      }
      PlanItemBinding binding_planHeader = PlanItemBinding.bind(planHeader);

      id = R.id.plan_info;
      View planInfo = ViewBindings.findChildViewById(rootView, id);
      if (planInfo == null) {
        break missingId;
      }
      PromoDataMinsBinding binding_planInfo = PromoDataMinsBinding.bind(planInfo);

      // Cast without a lookup; if the root is not a ConstraintLayout this throws
      // ClassCastException, after the first eleven lookups have already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.action_button;
      TextIdButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.offer_validity_text;
      TextIdTextView offerValidityText = ViewBindings.findChildViewById(rootView, id);
      if (offerValidityText == null) {
        break missingId;
      }

      id = R.id.promotions_list;
      EpoxyRecyclerView promotionsList = ViewBindings.findChildViewById(rootView, id);
      if (promotionsList == null) {
        break missingId;
      }

      id = R.id.remaining_date_text;
      TextIdTextView remainingDateText = ViewBindings.findChildViewById(rootView, id);
      if (remainingDateText == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextIdTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // The first argument is the same root cast again, so rootView and rootLayout end up holding
      // one object.
      return new PredefinedPlanBinding((ConstraintLayout) rootView, actionContinue,
          cardPredefinedPlan, layoutBottom, lblOfferWithValidity, lblRemainingDate, lblStartDate,
          listPromotions, binding_offerDiscount, binding_offersLayout, binding_planHeader,
          binding_planInfo, rootLayout, actionButton, contentRoot, offerValidityText, promotionsList, remainingDateText, startDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
