/*
 * Renders one offer card per offer that is marked applied and whose promotion id matches a known
 * promotion code. Each setter stores its inputs and calls requestModelBuild. buildModels then
 * removes duplicate offers with getFilteredList, keeps the applied ones, and gives each card an
 * AppliedPromoTextData that fetchPlanPromotion fills from the matching promotion. State is kept
 * only in the fields, so the latest values are read at each rebuild.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import app.plan.sixmonth.PlanSelectionOfferModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.lorlalio.LorlaLioFragment;

import app.onboarding.payment.OnboardingPaymentFragment;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionPredefinedGroup;
import sa.dalnevan.vm.util.ObjectUtils;
import sa.dalnevan.vm.util.ListUtils;

public class OffersController extends AsyncEpoxyController {

    private List<OfferItem> offerItems;
    /**
     * A null value is treated as an empty list, so no cards are built while it is unset.
     */
    private List<Promotion> promotions;
    private sa.dalnevan.vm.model.PlanDetailsList plans;
    private final PlanSelectionController.OffersListener offerListen;
    /**
     * Set only by the four-argument constructor; it changes how fetchPlanPromotion handles offers
     * that have no matching promotion.
     */
    private String screenType;
    private final boolean isFromSelfCare;
    /**
     * Optional per-promo-code texts. When it is empty, only discount offers get a text object.
     */
    private List<AppliedPromoTextData> appliedPromoTextDataList;
    /**
     * Set only by the five-argument setData overload; the other overloads keep its earlier value.
     */
    private  Price planMonthlyPrice;


    /**
     * Leaves screenType null.
     */
    public OffersController(List<OfferItem> offerItems, PlanSelectionController.OffersListener offerListen, boolean isFromSelfCare) {
        this.offerItems = offerItems;
        this.offerListen = offerListen;
        this.isFromSelfCare = isFromSelfCare;
    }

    /**
     * Fills appliedPromoTextData in place. It takes code, value and type from the promotion whose
     * code equals the offer's promotion id, and clears them when none matches. This match is
     * case-sensitive, while buildModels matches ignoring case, so an id that differs only in case
     * reaches the clearing branch.
     */
    private void fetchPlanPromotion(OfferItem offerItem, List<Promotion> promotions, AppliedPromoTextData appliedPromoTextData){
        boolean isOfferItemPromoCode = false;
        if (ListUtils.isNotEmpty(promotions)) {

            // The loop does not break, so when several promotions share the code, the last one's
            // fields are kept.
            for (Promotion promoVisBean : promotions) {
                if (offerItem.getPromotionId().equals(promoVisBean.getPromotionCode())) {
                    appliedPromoTextData.setPromotionCode(promoVisBean.getPromotionCode());
                    // The value is either plain text or a JSON object holding it under "Value"
                    if (PlanSelectionPredefinedGroup.isJsonValid(promoVisBean.getValue())) {

                        try {

                            JSONObject obj = new JSONObject(promoVisBean.getValue());

                            appliedPromoTextData.setPromotionValue(obj.getString("Value"));

                        } catch (JSONException e) {

                            // On a parse failure the promotion value keeps whatever it held
                            // before.
                            e.printStackTrace();
                        }

                    } else {
                        appliedPromoTextData.setPromotionValue(promoVisBean.getValue());
                    }
                    appliedPromoTextData.setPromotionType(promoVisBean.getType());
                    appliedPromoTextData.setDiscountStatus("plan_discount_yes");
                    isOfferItemPromoCode = true;
                }
            }
        }

        // screenType is null when the three-argument constructor is used, and is then treated like
        // any other screen. On the two excluded screens, the fields
        // copied from the list entry are kept.
        if (!isOfferItemPromoCode && !LorlaLioFragment.class.getSimpleName().equals(screenType)  && !OnboardingPaymentFragment.class.getSimpleName().equals(screenType)) {
            // Clears what an earlier step may have set. Discount status is not reset here, so it
            // keeps its earlier value unless the check below sets it.
            appliedPromoTextData.setPromotionCode(null);
            appliedPromoTextData.setPromotionValue(null);
            appliedPromoTextData.setPromotionType(null);
            // Matches on promo code with Objects.equals, so two null codes count as equal. The
            // discount-type test reads the current offer, not the list entry, so a non-discount
            // offer never sets the status here.
            if (Stream.of(offerItems)
                    .filter(offerItem1 -> (offerItem1.isApplied()) && Objects.equals(offerItem1.getPromoCode(), offerItem.getPromoCode()) && ObjectUtils.isAnyOf(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT, OfferType.PERCENT_DISCOUNT)).findFirst().isPresent()) {
                appliedPromoTextData.setDiscountStatus("plan_discount_yes");

            }
        }
        // Without a price the monthly price field keeps its earlier value.
        if (planMonthlyPrice != null) {
            appliedPromoTextData.setMonthlyPrice(String.valueOf(planMonthlyPrice));
        }
    }

    /**
     * Keeps the first item of each group of duplicates, in input order. Later items are dropped
     * only when their promo code is non-null and it, or their promotion id, equals that of an item
     * already kept.
     */
    private static List<OfferItem> getFilteredList(List<OfferItem> prodOfferItems) {
        List<OfferItem> filteredList = new ArrayList<>();
        for (OfferItem offerItem : prodOfferItems) {
            if (ListUtils.isNotEmpty(filteredList)) {
                // An item is kept only if it differs from every item already kept
                boolean isPromoDup = false;
                for (OfferItem filterItem : filteredList) {
                    // Example: A(code X, id 1) is kept, B(code X, id 2) is dropped for its shared
                    // code, and C(code null, id 1) is kept because a null code is never treated as
                    // a duplicate.
                    if (!(offerItem.getPromoCode() == null || !Objects.equals(filterItem.getPromoCode(), offerItem.getPromoCode()) && !filterItem.getPromotionId().equals(offerItem.getPromotionId()))) {
                        isPromoDup = true;
                        break;
                    }
                }
                if (!isPromoDup) {
                    filteredList.add(offerItem);
                }
            } else {
                filteredList.add(offerItem);
            }
        }
        return filteredList;
    }

    @Override
    protected void buildModels() {
        // A null or empty offer list leaves the controller with no models.
        if (ListUtils.isEmpty(offerItems)) return;
        // Reads the field once, so the whole build uses one list even if setPromotions runs while
        // AsyncEpoxyController builds off the main thread.
        List<Promotion> currentPromotions = this.promotions;
        final List<Promotion> promotions = currentPromotions != null ? currentPromotions : new ArrayList<>();
        // Keeps an offer only if it is applied and some promotion code equals its promotion id,
        // ignoring case.
        Stream.of(getFilteredList(offerItems))
                .filter(offerVisBean -> Stream.of(promotions).filter(promotion -> promotion.getPromotionCode().equalsIgnoreCase(offerVisBean.getPromotionId())).findFirst().isPresent() && offerVisBean.isApplied())
                .forEach(offerItem -> {
                    AppliedPromoTextData promoTextBean = null;
                    if (ListUtils.isNotEmpty(appliedPromoTextDataList)) {
                        for (AppliedPromoTextData appliedPromoTextData : appliedPromoTextDataList) {
                            // Picks the first entry whose promo code equals the offer's; if none
                            // matches, the card gets no text object.
                            if (Objects.equals(offerItem.getPromoCode(), appliedPromoTextData.getPromoCode())) {
                                promoTextBean = appliedPromoTextData;
                                break;
                            }
                        }
                        if (promoTextBean != null) {
                            // fetchPlanPromotion works on the object built from the entry, not on
                            // the list entry itself.
                            promoTextBean = new AppliedPromoTextData(promoTextBean);
                            fetchPlanPromotion(offerItem, promotions, promoTextBean);
                        }
                    } else if (ObjectUtils.isAnyOf(offerItem.getOfferType(), OfferType.PERCENT_DISCOUNT, OfferType.AMOUNT_DISCOUNT)) {
                        promoTextBean = new AppliedPromoTextData();
                        fetchPlanPromotion(offerItem, promotions, promoTextBean);
                        // Forced after the fill, so a discount card always shows the discount even
                        // when its promotion was not matched.
                        promoTextBean.setDiscountStatus("plan_discount_yes");
                    }
                    new PlanSelectionOfferModel()
                            .setOfferModel(offerItem)
                            .setFromSelfCare(isFromSelfCare)
                            .setCorePromotions(promotions)
                            .setOfferListener(offerListen)
                            .setPlans(plans)
                            .id(offerItem.getPromotionId())
                            .setAppliedPromoTextData(promoTextBean)
                            .setScreenType(screenType).addTo(this);
                });
    }


    /**
     * Offers are kept, but with no promotions the filter in buildModels passes nothing, so the
     * list becomes empty.
     */
    public void clear() {
        promotions = null;
        requestModelBuild();
    }

    /**
     * Leaves appliedPromoTextDataList and planMonthlyPrice as they were.
     */
    public void setData(List<OfferItem> visBeans, List<Promotion> promoVisBeans, sa.dalnevan.vm.model.PlanDetailsList plans) {
        offerItems = visBeans;
        promotions = promoVisBeans;
        this.plans = plans;
        requestModelBuild();
    }

    public void setOffers(List<OfferItem> visBeans) {
        offerItems = visBeans;
        requestModelBuild();
    }

    public void setPlans(sa.dalnevan.vm.model.PlanDetailsList plans) {
        this.plans = plans;
        requestModelBuild();
    }

    public void setPromotions(List<Promotion> visBeans) {
        promotions = visBeans;
        requestModelBuild();
    }

    public OffersController(List<OfferItem> offerItems, PlanSelectionController.OffersListener offerListen, boolean isFromSelfCare, String screenType) {
        this.offerItems = offerItems;
        this.offerListen = offerListen;
        this.isFromSelfCare = isFromSelfCare;
        this.screenType = screenType;
    }

    public void setData(List<OfferItem> newList, List<Promotion> promoVisBeanList, sa.dalnevan.vm.model.PlanDetailsList plans, List<AppliedPromoTextData> appliedPromoTextDataList) {
        offerItems = newList;
        promotions = promoVisBeanList;
        this.plans = plans;
        this.appliedPromoTextDataList = appliedPromoTextDataList;
        requestModelBuild();
    }

    public void setData(List<OfferItem> newList, Price planMonthlyPrice, List<Promotion> promoVisBeanList, sa.dalnevan.vm.model.PlanDetailsList plans, List<AppliedPromoTextData> appliedPromoTextDataList) {
        offerItems = newList;
        promotions = promoVisBeanList;
        this.plans = plans;
        this.appliedPromoTextDataList = appliedPromoTextDataList;
        this.planMonthlyPrice = planMonthlyPrice;
        requestModelBuild();
    }
}
