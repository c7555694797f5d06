/*
 * Builds and binds the plan selection screen's predefined-plan group. The group holds a carousel
 * of summary cards and a nested list of offer cards, built as static models and passed to the
 * super constructor. It then binds a price label, a choose button and three click targets onto the
 * group's root view. Summary cards come from the bundle's content-service promotions, and offer
 * cards only from applied, non-vanity offers. bind reloads the eligible plans and the pricing
 * table that the choose handler packs into PlanSelectedParams. It also enables the button by
 * comparing the bundle with the current plans.
 */
package sa.dalnevan.vm.ui.plan.planselection.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PriceOffersBinding;

import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.EpoxyModel;

import app.plan.sixmonth.PlanSelectionOfferModel;
import app.plan.sixmonth.PlanSelectionPromotionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import plan.selection.state.PlanSelectionState;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselNestedModel;
import sa.dalnevan.vm.ui.plan.planselection.AppliedPromoTextData;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.plan.planselection.objects.PlanSelectedParams;
import sa.dalnevan.vm.ui.summary.controller.PredefinedPlanCardModel;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ListUtils;
import com.annimon.stream.Stream;

/**
 * Model group showing the plan summary carousel and the list of offers.
 */
public class PlanSelectionPredefinedGroup extends RxModelGroup {

    /**
     * Source of the bundle, offers, filter, tab and current plans; bind returns early when it is
     * null.
     */
    private PlanSelectionState selectionState;
    /**
     * Only the full constructor sets this; with debug logging on, it turns every click into an
     * edit request.
     */
    private boolean changeMode = false;
    /**
     * binding and context stay null until bind, which sets both before any helper that uses them.
     */
    private PriceOffersBinding binding;
    private Context context;
    @Nullable
    private PackagesPricingTable pricingTable;
    /**
     * Filled by loadEligiblePlans and passed as plan details when a plan is chosen.
     */
    @Nullable
    private ArrayList<PlanDetails> plans;
    List<AppliedPromoTextData> appliedPromos;

    /**
     * Builds the group without product, payment method or applied promotions.
     */
    public PlanSelectionPredefinedGroup(PlanSelectionState selectionState) {
        // The super call must come first, so buildModels is static and takes the state as an
        // argument. plans and pricingTable stay null here until bind loads them.
        super(R.layout.epoxy_plan_selection_predefined_group, buildModels(selectionState, null, "", null));
        this.selectionState = selectionState;
    }

    public PlanSelectionPredefinedGroup(PlanSelectionState selectionState, Product product,
                                        boolean changeMode, String paymentMethod, List<AppliedPromoTextData> appliedPromos) {
        super(R.layout.epoxy_plan_selection_predefined_group, buildModels(selectionState, product, paymentMethod, appliedPromos));
        this.selectionState = selectionState;
        this.changeMode = changeMode;
        this.appliedPromos = appliedPromos;
        // Needs a non-null plans bundle, because loadEligiblePlans reads its promotions directly.
        loadEligiblePlans(selectionState.getPackagesPricingTables(), selectionState.getPlansBundle());
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array: an object or [1] gives
     * true, while plain 10 fails both parses and gives false.
     */
    public static boolean isJsonValid(String jsonString) {
        try {
            new JSONObject(jsonString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null current plans allow a change, and so does having no base plan or a renewal status of
     * paused or failed. A base plan with any other status forbids it.
     */
    private static boolean isPlanChangeAllowed(CurrentPlansInfo currentPlans) {
        if (currentPlans == null) {
            return true;
        }

        if (!currentPlans.isHasBasePlan() || EnumUtils.containsEnum(currentPlans.getRenewalStatus(), SubscriptionStatus.PAUSED, SubscriptionStatus.FAILED)) {
            return true;
        }

        return false;
    }

    private static void addPlanSummaryModels(PlanSelectionState selectionState, List<EpoxyModel<?>> models, Product product) {
        addPromotionsCard(selectionState, models, product);
        addFreeMediaCard(selectionState, models);
    }

    /**
     * True when other is applied with the same promo code and offerItem is an amount or percent
     * discount.
     */
    private static boolean isMatchingAppliedDiscount(OfferItem offerItem, OfferItem other) {
        return other.isApplied()
                && Objects.equals(other.getPromoCode(), offerItem.getPromoCode())
                && EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT, OfferType.PERCENT_DISCOUNT);
    }

    private static boolean isMatchingDiscountOffer(OfferItem offerItem, OfferItem other) {
        return other.isApplied()
                && Objects.equals(other.getPromoCode(), offerItem.getPromoCode())
                && EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.AMOUNT_DISCOUNT, OfferType.PERCENT_DISCOUNT);
    }

    /**
     * Keeps applied offers except the two vanity discount types.
     */
    private static boolean isAppliedNonVanityOffer(OfferItem offerItem) {
        return offerItem.isApplied() && !EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.VANITY_PERCENT_DISCOUNT, OfferType.VANITY_AMOUNT_DISCOUNT);
    }

    private static void addPromoPlanItem(List appliedPromos, PlanSelectionState selectionState, PlansBundle plans, String paymentMethod, List models, OfferItem offerItem) {
        // Stays null when nothing matches, which leaves the plan discount as an empty string.
        AppliedPromoTextData appliedPromoTextData = null;

        if (ListUtils.isNotEmpty(appliedPromos)) {

            // The first entry with the same promo code wins.
            for (AppliedPromoTextData item : (List<AppliedPromoTextData>) appliedPromos) {
                if (Objects.equals(offerItem.getPromoCode(), item.getPromoCode())) {
                    appliedPromoTextData = item;
                    break;
                }
            }

            if (appliedPromoTextData != null) {
                // applyPromoText writes into this new instance built from the match, not into the
                // list element.
                appliedPromoTextData = new AppliedPromoTextData(appliedPromoTextData);
                applyPromoText(offerItem, selectionState, appliedPromoTextData);
            }
        } else if (EnumUtils.containsEnum(offerItem.getOfferType(), OfferType.PERCENT_DISCOUNT, OfferType.AMOUNT_DISCOUNT)) {
            appliedPromoTextData = new AppliedPromoTextData();
            applyPromoText(offerItem, selectionState, appliedPromoTextData);
            // The title is set after applyPromoText, so it holds even when no promotion code
            // matched.
            appliedPromoTextData.setTitle("plan_discount_yes");
        }

        // The promotion id doubles as the model id, so each offer card's id depends only on that.
        models.add(new PlanSelectionOfferModel()
                .setOfferModel(offerItem)
                .setCorePromotions(plans.getPromotions())
                .setFromSelfCare(false)
                .setScreenType(paymentMethod)
                .setPlanMonthlyCost(String.valueOf(plans.getMonthlyNetCost()))
                .setPlanDiscount((appliedPromoTextData != null && appliedPromoTextData.getUnit() != null) ? appliedPromoTextData.getUnit() : "")
                .setAppliedPromoTextData(appliedPromoTextData)
                .setPlans(selectionState.getPlansBundle().getPlans())
                .setOfferListener(selectionState.getFilter())
                .id(offerItem.getPromotionId()));
    }

    private void onChoosePlanClicked(PlanSelectionController.PlanSelectionListener listener, PlansBundle plans, Unit unit) throws Exception {
        // Both flags must hold; the edit request then replaces any selection.
        if (EndpointConfig.isDebugLogging() && changeMode) {
            listener.onEditRequested();
            return;
        }

        // Copies the bundle's plan ids into a new list for the params.
        final ArrayList<Integer> planIds = new ArrayList<>(plans.getPlans().getPlansIds());
        final PlanSelectedParams.Builder builder = PlanSelectedParams.builder();

        // The debug path prices from the state's bundle discount and monthly net cost. The other
        // path uses the loaded pricing table's price, or the bundle's original price when no table
        // matched, and adds the line count and SIM type.
        if (EndpointConfig.isDebugLogging()) {
            builder.setIds(planIds)
                    .setSource(plans.getPlans())
                    .setSelected(false)
                    .setPrice(selectionState.getPlansBundle().getDiscountedAsPrice())
                    .setMonthlyPrice(new Price(selectionState.getPlansBundle().getMonthlyNetCost()))
                    .setOffers(selectionState.getOfferItems())
                    .setPlanDetails(this.plans)
                    .setPlansBundle(plans);
        } else {
            builder.setIds(planIds)
                    .setSource(plans.getPlans())
                    .setSelected(false)
                    .setPrice(pricingTable != null ? pricingTable.getPrice() : plans.getOriginalPrice())
                    .setOffers(selectionState.getOfferItems())
                    .setPlanDetails(this.plans)
                    .setLineCount(plans.getProductCode())
                    .setPlansBundle(plans)
                    .setSimType(plans.getSimType());
        }

        listener.onPlanSelected(builder.build());
    }

    private void onPromotionsClicked(PlanSelectionController.PlanSelectionListener listener, Unit unit) throws Exception {
        if (EndpointConfig.isDebugLogging() && changeMode) {
            listener.onEditRequested();
            return;
        }

        // Passes the state's bundle and its promotions to the filter, not a bundle tied to the
        // click.
        selectionState.getFilter().onPromotionsSelected(selectionState.getPlansBundle().getPromotions(), selectionState.getPlansBundle());
    }

    private void onOffersClicked(PlanSelectionController.PlanSelectionListener listener, Unit unit) throws Exception {
        if (EndpointConfig.isDebugLogging() && changeMode) {
            listener.onEditRequested();
            return;
        }

        // Same filter call as the promotions link.
        selectionState.getFilter().onPromotionsSelected(selectionState.getPlansBundle().getPromotions(), selectionState.getPlansBundle());
    }

    private static void addPlanCard(List models, PlanSelectionState selectionState, PlanDetails promotionPlan) {
        // PlanFlow is NORMAL when there is no current plan info, and CHANGE otherwise.
        models.add(new PlanSelectionPromotionModel()
                .setPromotionDetails(promotionPlan)
                .setPlanSelectionType(selectionState.getCurrentPlansInfo() == null ? PlanFlow.NORMAL : PlanFlow.CHANGE)
                .id(promotionPlan.getId()));
    }


    private static void addOfferCards(PlanSelectionState selectionState, List<EpoxyModel<?>> models, PlansBundle plans, String paymentMethod, List<AppliedPromoTextData> appliedPromos) {
        // No offers or no bundle leaves the offers list empty.
        if (ListUtils.isEmpty(selectionState.getOfferItems()) || plans == null) return;

        // Cards are added in the order of the filtered offers.
        Stream.of(filterNonVanityOffers(selectionState.getOfferItems()))
                .forEach(offerItem -> addPromoPlanItem(appliedPromos, selectionState, plans, paymentMethod, models, offerItem));
    }


    private static List<EpoxyModel<?>> buildModels(PlanSelectionState selectionState, Product product, String paymentMethod, List<AppliedPromoTextData> appliedPromos) {
        List<EpoxyModel<?>> mainModels = new ArrayList<>();
        // A null state gives an empty group. Otherwise both carousels are added with fixed ids,
        // even when their lists are empty.
        if (selectionState == null) return mainModels;

        List<EpoxyModel<?>> plansSummaryModels = new ArrayList<>();
        addPlanSummaryModels(selectionState, plansSummaryModels, product);
        mainModels.add(new VerticalCarouselModel().setModels(plansSummaryModels).setPaddingDp(8).id("carousel_plan_info"));

        List<EpoxyModel<?>> offerModels = new ArrayList<>();
        addOfferCards(selectionState, offerModels, selectionState.getPlansBundle(), paymentMethod, appliedPromos);
        mainModels.add(new VerticalCarouselNestedModel().setModels(offerModels).setPaddingDp(0).id("offers_list"));

        return mainModels;
    }

    private static void addPromotionsCard(PlanSelectionState selectionState, List<EpoxyModel<?>> models, Product product) {
        // A null bundle adds no card. Otherwise the promotions list must be an ArrayList. Anything
        // else fails the cast.
        if (selectionState.getPlansBundle() == null) return;
        List<PlanDetails> promotionPlans = PromotionPlanUtils.getPromotionPlansOfTypes(
                (ArrayList<Promotion>) selectionState.getPlansBundle().getPromotions(),
                PlanDescriptionHelper.getContentServiceTypes());

        // With debug logging on and no promotion plans found, the bundle's own plans of content
        // service types are shown instead.
        if (EndpointConfig.isDebugLogging() && (promotionPlans == null || promotionPlans.isEmpty())) {
            promotionPlans = new ArrayList<>();
            for (PlanDetails plan : selectionState.getPlansBundle().getPlans()) {
                if (PlanDescriptionHelper.isContentServiceType(plan.getPlanType()))
                    promotionPlans.add(plan);
            }
        }

        // The id includes the state's hash, so a different state yields a different card id.
        PredefinedPlanCardModel planCardModel = new PredefinedPlanCardModel()
                .setPlansBundle(selectionState.getPlansBundle())
                .setPromotionServices(promotionPlans)
                .id("plan_card_new" + selectionState.hashCode());
        // With debug logging on, the card gets the product; otherwise it gets the pricing tables.
        if (EndpointConfig.isDebugLogging()) {
            planCardModel.setProduct(product);
        } else {
            planCardModel.setPricingTables(selectionState.getPackagesPricingTables());
        }
        // The card is added even when the promotion list is empty.
        models.add(planCardModel);


    }

    private static void addFreeMediaCard(PlanSelectionState selectionState, List<EpoxyModel<?>> models) {
        if (selectionState.getPlansBundle() == null) return;
        // Unlike addPromotionsCard, the promotions are passed here without the ArrayList cast.
        List<PlanDetails> promotionPlans = PromotionPlanUtils.getPromotionPlansOfTypes(
                selectionState.getPlansBundle().getPromotions(),
                PlanDescriptionHelper.getContentServiceTypes());

        if (EndpointConfig.isDebugLogging() && (promotionPlans == null || promotionPlans.isEmpty())) {
            promotionPlans = new ArrayList<>();
            for (PlanDetails plan : selectionState.getPlansBundle().getPlans()) {
                if (PlanDescriptionHelper.isContentServiceType(plan.getPlanType()))
                    promotionPlans.add(plan);
            }
        }

        if (ListUtils.isNotEmpty(promotionPlans)) {
            // Two or more services collapse into one multiple-promotion card whose id comes from
            // the bundle id and whose details are the first service. A single service gets its own
            // card keyed by its plan id.
            if (promotionPlans.size() >= 2) {
                models.add(new PlanSelectionPromotionModel()
                        .setPromotionServices(promotionPlans)
                        .setMultiplePromotion(true)
                        .setPlanSelectionType(selectionState.getCurrentPlansInfo() == null ? PlanFlow.NORMAL : PlanFlow.CHANGE)
                        .setPromotionDetails(promotionPlans.get(0))
                        .id("free music or video" + selectionState.getPlansBundle().getId()));
            } else {
                Stream.of(promotionPlans).forEach(subPlan -> addPlanCard(models, selectionState, subPlan));
            }
        }
    }

    private void bindPriceText(PlansBundle plansBundle) {
        if (plansBundle == null) return;

        // Example: a discount of 90 and a VAT price of 100 give the label "90 SAR / 100 SAR" when
        // the short currency string is SAR. Both strings rely on the context that bind set.
        String priceWithVatFormatted = plansBundle.getVatPrice().getPriceFormatted()
                + " " + context.getString(R.string.general_currency_short);
        String discountPriceFormatted = plansBundle.getDiscountFormatted()
                + " " + context.getString(R.string.general_currency_short);

        binding.lblPrice.setText(discountPriceFormatted + " / " + priceWithVatFormatted);
    }

    private void bindChoosePlanButton(PriceOffersBinding binding) {
        binding.actionContinue.setText(context.getString(R.string.general_plan_choose_plan));
    }

    private void bindClickListeners(PriceOffersBinding binding, PlansBundle bundle, PlanSelectionController.PlanSelectionListener tab) {
        // Only the continue button passes the extra 1500 argument to addRxClick.
        addRxClick(binding.actionContinue, unit -> onChoosePlanClicked(tab, bundle, unit), 1500);
        addRxClick(binding.lblHere, unit -> onPromotionsClicked(tab, unit));
        addRxClick(binding.lblViewOffers, unit -> onOffersClicked(tab, unit));
    }

    private void updateChooseEnabled(PlansBundle plansBundle, CurrentPlansInfo currentPlans) {
        // Without current plans, a plan change is allowed, so the button is enabled.
        if (currentPlans == null) {
            binding.actionContinue.setEnabled(true);
            return;
        }

        boolean planChangeAllowed = isPlanChangeAllowed(currentPlans);

        boolean isSelectedPlanCurrent = true;
        PlanType planTypeVoice = PlanType.VOICE_LOCAL;

        // A bundle with a local voice plan is matched as a voice and data pair against the current
        // and next plans; otherwise only its data plan is compared.
        if (plansBundle.getPlan(planTypeVoice) != null) {
            PlanDetails currentVoicePlan = plansBundle.getPlan(planTypeVoice);
            PlanDetails currentDataPlan = plansBundle.getPlan(PlanType.DATA);
            boolean isCurrentPlan = PlanDescriptionHelper.areCurrentPlans(currentVoicePlan, currentDataPlan, currentPlans, false);
            boolean isNextPlan = PlanDescriptionHelper.areNextPlans(plansBundle.getPlan(planTypeVoice), plansBundle.getPlan(PlanType.DATA), currentPlans, false);
            isSelectedPlanCurrent = isCurrentPlan || isNextPlan;
        } else {
            PlanDetails currentPlanData = plansBundle.getPlan(PlanType.DATA);
            boolean isCurrentPlan = PlanDescriptionHelper.isCurrentPlan(currentPlanData, currentPlans, false);
            boolean isNextPlan = PlanDescriptionHelper.isNextPlan(currentPlanData, currentPlans, false);
            isSelectedPlanCurrent = isCurrentPlan || isNextPlan;
        }

        // the selected plan is the current one with the same product
        boolean isSameRatePlan = false;
        // Matching the current or next plan is not enough; the product code must also equal the
        // current plans' product code.
        if(isSelectedPlanCurrent && (currentPlans.getProductCode() == plansBundle.getProductCode())) {
            isSameRatePlan = true;
        }

        boolean isContinueEnabled = true;

        // Example: a base plan whose renewal status is neither paused nor failed forbids a change.
        // A bundle matching the current plan with the same product code then disables the button,
        // while the same bundle with a paused renewal stays enabled.
        if (!planChangeAllowed && isSameRatePlan) {
            isContinueEnabled = false;
        }

        binding.actionContinue.setEnabled(isContinueEnabled);

    }

    private static void applyPromoText(OfferItem offerItem, PlanSelectionState selectionState, AppliedPromoTextData appliedPromoTextData) {
        if (selectionState.getPlansBundle() != null) {
            List<Promotion> promotions = selectionState.getPlansBundle().getPromotions();

            if (ListUtils.isNotEmpty(promotions)) {
                boolean applySuccess = false;

                for (Promotion promotion : promotions) {
                    // The offer's promotion id, which must be non-null here, is matched against
                    // each promotion code.
                    if (offerItem.getPromotionId().equals(promotion.getPromotionCode())) {

                        applySuccess = true;

                        appliedPromoTextData.setDescription(promotion.getPromotionCode());

                        // The unit comes from the Value field of a JSON object. A JSON array, or
                        // an object without that field, throws inside the try, so the exception is
                        // printed and the unit keeps its earlier value.
                        if (isJsonValid(promotion.getValue())) {
                            try {
                                appliedPromoTextData.setUnit(new JSONObject(promotion.getValue()).getString("Value"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            appliedPromoTextData.setUnit(promotion.getValue());
                        }
                        appliedPromoTextData.setPromoType(promotion.getType());
                        appliedPromoTextData.setTitle("plan_discount_yes");
                    }

                    // Set on every loop pass, match or not, so the subtitle becomes the bundle's
                    // monthly net cost whenever any promotion exists.
                    appliedPromoTextData.setSubtitle(String.valueOf(selectionState.getPlansBundle().getMonthlyNetCost()));
                }

                // With no code match, the title is still set when an applied offer with the same
                // promo code exists and this offer is an amount or percent discount.
                if (!applySuccess && Stream.of(selectionState.getOfferItems()).filter(item -> isMatchingAppliedDiscount(offerItem, item)).findFirst().isPresent()) {
                    appliedPromoTextData.setTitle("plan_discount_yes");
                }
            } else if (Stream.of(selectionState.getOfferItems()).filter(item -> isMatchingDiscountOffer(offerItem, item)).findFirst().isPresent()) {
                appliedPromoTextData.setTitle("plan_discount_yes");
            }
        }
    }

    private static List<OfferItem> filterNonVanityOffers(List<OfferItem> offers) {
        return Stream.of(offers).filter(item -> isAppliedNonVanityOffer(item)).toList();
    }

    private void loadEligiblePlans(List<PackagesPricingTable> pricingTables, PlansBundle plansBundle) {
        // Takes the promotions' plans of content service types. When there are none, it falls back
        // to the state's bundle plans of those types, here without the debug-logging condition the
        // cards use.
        plans = PromotionPlanUtils.getPromotionPlansWithTypes(plansBundle.getPromotions(),
                PlanDescriptionHelper.getContentServiceTypes());
        if (ListUtils.isEmpty(plans)) {
            plans = new ArrayList<>();
            for (PlanDetails plan : selectionState.getPlansBundle().getPlans()) {
                if (PlanDescriptionHelper.isContentServiceType(plan.getPlanType())) {
                    plans.add(plan);
                }
            }
        }
        // The pricing table is chosen by the bundle's plan ids; when none is found, the choose
        // handler falls back to the original price.
        pricingTable = PlanDescriptionHelper.findPricingTable(pricingTables, PlanDescriptionHelper.getPlanIds(plansBundle.getPlans()));
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);

        binding = PriceOffersBinding.bind(holder.getRootView());
        // Context is set before the early return, so it is present whenever the root view has been
        // bound.
        context = binding.rootLayout.getContext();

        // With no state or no bundle, the price, listeners and enabled state are left as they
        // were.
        if (selectionState == null || selectionState.getPlansBundle() == null) return;

        // Reloaded on each bind, which also covers the short constructor that never loads them.
        loadEligiblePlans(selectionState.getPackagesPricingTables(), selectionState.getPlansBundle());

        bindPriceText(selectionState.getPlansBundle());
        bindClickListeners(binding, selectionState.getPlansBundle(), selectionState.getTab());
        bindChoosePlanButton(binding);

        // Runs last, after the price, listeners and button text are in place.
        updateChooseEnabled(selectionState.getPlansBundle(), selectionState.getCurrentPlansInfo());
    }

}
