/*
 * Renders one selectable plan bundle as a card in an Epoxy list and turns a tap on its action
 * button into a plan-change request. bind fills the card from the plansBundle attribute in a fixed
 * order: header, name, data and voice rows, free extras, start date, remaining commitment, button,
 * pricing, then offers. Several steps run lookups through addDisposableCallable or an Rx chain and
 * apply the result in a callback. onContinueClick assembles a ChangePlanParametersHelper.Builder
 * from the bundle, its promotions and the current subscription, then picks a changeListener
 * callback from the renewal status. Many steps have a second path taken when
 * EndpointConfig.isDebugLogging() is true.
 */
package app.plan.epoxy;

import android.content.Context;
import android.graphics.Color;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PredefinedPlanBinding;

import app.rx.Schedulers;
import app.rx.android.MainThreads;

import io.reactivex.Observable;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.bumptech.glide.GenericTransitionOptions;
import com.google.gson.JsonSyntaxException;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import app.plan.sixmonth.PlanSelectionPromotionModel;

import international.PlanValueMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.UnitValue;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.PromotionType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ThemeColors;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import pricing.PriceFormatter;

@Deprecated()
@EpoxyModelClass()
public abstract class ChangePlanModel extends BaseRxController<ChangePlanModel.Holder> {

    /**
     * The bundle shown on this card; bind does nothing beyond super.bind and storing the context
     * when it is null, and every later step reads its plans and promotions.
     */
    @EpoxyAttribute
    PlansBundle plansBundle;

    @EpoxyAttribute
    List<PackagesPricingTable> pricingTables;
    /**
     * Currently active plan info bundle.
     */
    @EpoxyAttribute
    CurrentPlanInfoBundle currentPlanInfo;

    /**
     * listener (observer) object that to be notified when user change the selected plan
     */
    @EpoxyAttribute
    ChangePlanListController.ChangePlanListener changeListener;

    /**
     * Offers listed under the card; they are also copied into the builder that onContinueClick
     * passes to changeListener.
     */
    @EpoxyAttribute
    List<OfferItem> offerItems;
    @EpoxyAttribute
    PlanSelectionController.OffersListener planSelectionListener;

    @EpoxyAttribute
    int count;

    /**
     * Validity in days that bindValidity shows when a promotion carries no validity of its own.
     */
    @EpoxyAttribute
    int defaultValidityDays;

    /**
     * Compared with currentProduct by product id to choose between renewing and updating in
     * onContinueClick, and to gate the button state in the debug-logging branch of
     * bindContinueButton.
     */
    @EpoxyAttribute
    Product selectedProduct;
    @EpoxyAttribute
    Product currentProduct;
    /**
     * Taken from the holder's root view at the start of bind; every helper that resolves strings
     * or loads images depends on it being set first.
     */
    private Context context;
    /**
     * Created on the first bindOffers call and reused afterwards, so later binds only push new
     * data into it.
     */
    private OffersController offersController;

    /**
     * Returns the local part of the current plan info, or null when either the bundle or its local
     * part is missing; callers treat null as having no current plan.
     */
    @Nullable
    private CurrentPlansInfo getCurrentPlansInfo() {
        if (currentPlanInfo == null || currentPlanInfo.getLocal() == null) {
            return null;
        }
        return currentPlanInfo.getLocal();
    }


    /**
     * A change is allowed when there is no current plan info, when the user has no base plan, or
     * when renewal is PAUSED or FAILED; an ACTIVE renewal with a base plan needs the bundle to
     * differ from the current or next plan instead.
     */
    private boolean isChangeAllowed() {
        if (getCurrentPlansInfo() == null) {
            return true;
        }
        return !getCurrentPlansInfo().isHasBasePlan() ||
                EnumUtils.containsEnum(getCurrentPlansInfo().getRenewalStatus(), SubscriptionStatus.PAUSED, SubscriptionStatus.FAILED);
    }

    /**
     * Builds the header image request from the plan code, with a default drawable while loading
     * and a fade-in; bindPlanHeader calls this on the io scheduler.
     */
    private GlideRequestBuilder createPlanImageRequest(PlansBundle plansBundle) throws Exception {
        return GlideProvider.getGlide(context).load(ThemeImageResolver.getPlanPredefinedImageUrl(plansBundle.getPlanCode())).placeholder(R.drawable.predefined_plan_default).transition(GenericTransitionOptions.with(R.anim.fadein));
    }

    private static void setPlanImage(PredefinedPlanBinding binding, GlideRequestBuilder request) throws Exception {
        request.into(binding.planHeader.planImage);
    }

    /**
     * Only percent and amount discounts are handled; the label is written only when debug logging
     * is off, while the validity line is bound for percent discounts only, since amount discounts
     * skip it.
     */
    private void bindDiscountPromotion(PredefinedPlanBinding binding, Promotion promotion) {
        if (promotion.getType() == PromotionType.PERCENT_DISCOUNT || promotion.getType() == PromotionType.AMOUNT_DISCOUNT) {
            ViewUtils.show(binding.planHeader.discountText);
            if (!EndpointConfig.isDebugLogging()) {
            binding.planHeader.discountText.setText(context.getString(promotion.getType() == PromotionType.PERCENT_DISCOUNT ? R.string.general_pack_promo_description_PercentDiscount : R.string.general_pack_promo_description_Discount_Amount, promotion.getValue()));
             }
            if (promotion.getType() != PromotionType.AMOUNT_DISCOUNT) {
                bindValidity(binding, promotion.getValue(), promotion.getValidity());
            }
        }
    }

    /**
     * Runs after bindDiscountPromotion for the same promotion, so a percent discount sets the same
     * label and validity a second time with identical values.
     */
    private void bindPercentDiscount(PredefinedPlanBinding binding, Promotion promotion) {
        if (promotion.getType() == PromotionType.PERCENT_DISCOUNT) {
            ViewUtils.show(binding.planHeader.discountText);
            if (!EndpointConfig.isDebugLogging()) {
            binding.planHeader.discountText.setText(context.getString(R.string.general_pack_promo_description_PercentDiscount, promotion.getValue()));
             }
            bindValidity(binding, promotion.getValue(), promotion.getValidity());
        }
    }

    /**
     * Amount discounts only attach the selected bundle; a promotion whose DTO is marked standalone
     * also becomes a FREE_PLAN entry built from the promotion value and appended to plansIn. A
     * JsonSyntaxException in these steps is printed and that promotion is skipped, keeping what
     * was added before it.
     */
    private void addStandAlonePromotion(ChangePlanParametersHelper.Builder builder, List plansIn, Promotion promo) {
        try {
            if (promo.getType() == PromotionType.AMOUNT_DISCOUNT) {
                builder.setPlansBundle(plansBundle);
            } else if (promo.getDTO() != null && promo.getDTO().getIsStandAlone()) {
                //StandAlone product
                builder.setPlansBundle(plansBundle);  //set the new selected Plan
                PlanDetails contentPlan = new PlanDetails();
                contentPlan.setPlanType(PlanType.FREE_PLAN);
                contentPlan.setLaunchDto(promo.getValue());
                plansIn.add(contentPlan);
                // plansIn is the same list object the caller passes in, so it is mutated and then
                // set again on the builder after every standalone promotion.
                builder.setFreePlans(plansIn);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visits every promotion of the given bundle, letting addStandAlonePromotion append standalone
     * free plans to the shared plansIn list.
     */
    private void addPromotionPlans(final ChangePlanParametersHelper.Builder builder, List plansIn, PlansBundle plansBundleIn) {
        // add all promotions plans
        Stream.of(plansBundleIn.getPromotions()) //All promotions
                .forEach(promo -> addStandAlonePromotion(builder, plansIn, promo));
    }

    /**
     * Builds the change parameters and hands them to changeListener, which is called without a
     * null check, as is the current plan info read by the switch. The builder steps run in order
     * and some read lists filled by earlier ones.
     */
    private void onContinueClick(View v) throws Exception {
        ChangePlanParametersHelper.Builder builder;
        // With debug logging the builder gets the international voice plan, the discounted price
        // as the price, the selected product id and the full plan list; otherwise it gets separate
        // discounted and original prices and the product code of the current local plan.
        if(EndpointConfig.isDebugLogging()){
        builder = PlanDescriptionHelper.buildChangePlanParams(currentPlanInfo, plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
                plansBundle.getPlan(PlanType.VOICE_INTERNATIONAL), false, null);
            builder.setPrice(plansBundle.getDiscountedAsPrice());
            if (selectedProduct != null) {
                builder.setProductId(selectedProduct.getProductId());
            }
           builder.setPlans(plansBundle.getPlans());
       } else {
            builder = PlanDescriptionHelper.buildChangePlanParamsWithProduct(currentPlanInfo, plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),  false, null);
            builder.setDiscountedPrice(new Price(plansBundle.getDiscountedPrice()));
            builder.setPrice(plansBundle.getOriginalPrice());
            builder.setProductId(currentPlanInfo.getLocal().getProductCode());
       }
        builder.setOfferItems(offerItems);
        // Promotions whose plan type is a content plan type become the content plans; the result
        // is copied into a new list before being set.
        ArrayList promotionPlans = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanDescriptionHelper.getContentPlanTypes());
        if (promotionPlans != null) {
            builder.setContentPlans(new ArrayList(promotionPlans));
        }
        // Free plans start as the promotions of the listed voice, data and content-service types.
        List planDetails = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL ,PlanType.DATA, PlanType.VOICE_LOCAL, PlanType.ANGHAMI_CONTENT_SERVICE, PlanType.STC_CONTENT_SERVICE, PlanType.STARZPLAY_CONTENT_SERVICE, PlanType.OSN_CONTENT_SERVICE, PlanType.UFC_CONTENT_SERVICE, PlanType.DISCOVERY_CONTENT_SERVICE, PlanType.BLUTV_CONTENT_SERVICE);
        // In the debug-logging branch a null or empty result is replaced by a new list, and the
        // bundle's own content-type plans are appended, so free plans then include both.
        if(EndpointConfig.isDebugLogging()) {
            if (planDetails == null || planDetails.isEmpty()) {
                planDetails = new ArrayList();
            }
            // add the free music & free video plans of the bundle
            List<PlanDetails> plansDetails = plansBundle.getPlans();
            for (PlanDetails plan : plansDetails) {
                if (PlanDescriptionHelper.isContentPlanType(plan.getPlanType())) {
                    planDetails.add(plan);
                }
            }
        }

        // Without debug logging the list may still be null here, in which case free plans are left
        // unset.
        if (planDetails != null) {
            builder.setFreePlans(planDetails);
        }
        builder.setNextPlanPaused(PlanDescriptionHelper.getPauseState(getCurrentPlansInfo()) == PauseState.NEXT_PLAN_PAUSED);
        List selectedPlanDetails = planDetails;
        // Wraps the single bundle in a one-element stream so addPromotionPlans appends standalone
        // promotions to the same free-plan list set above.
        Stream.of(new PlansBundle[]{plansBundle})
                .forEach(plansBundleIn -> addPromotionPlans(builder, selectedPlanDetails, plansBundleIn));
        // FAILED leads to buying, PAUSED to upgrading now; ACTIVE picks add, renew or update; any
        // other status leaves the builder unused.
        switch (getCurrentPlansInfo().getRenewalStatus()) {
            case FAILED:
                changeListener.onBuyPlanSelected(builder);
                break;
            case PAUSED:
                changeListener.onUpgradeNowSelected(builder);
                break;
            case ACTIVE:
                if (!getCurrentPlansInfo().isHasBasePlan()) {
                    changeListener.onAddPlanSelected(builder);
                } else if(selectedProduct != null && currentProduct != null && selectedProduct.getProductId() == currentProduct.getProductId() && PlanDescriptionHelper.isSameAsCurrentPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
                        getCurrentPlansInfo(), false)){
                    builder.setRenewalPrice(getCurrentPlansInfo().getNextRenewalPackagePrice());
                    changeListener.onRenewPlanSelected(builder, getCurrentPlansInfo().isScheduledUpdate());

                } else if (((PlanDescriptionHelper.isSameAsCurrentPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
                        getCurrentPlansInfo(), false)))) {
                    changeListener.onRenewPlanSelected(builder, getCurrentPlansInfo().isScheduledUpdate());
                }
                else {
                    changeListener.onUpdatePlanSelected(builder);
                }
            default:
                //do nothing
        }

    }

    /**
     * Runs bindCvmFreeData for each promotion in turn, so the last promotion decides whether
     * lblDouble stays visible and what it says.
     */
    private void bindPromotions(PredefinedPlanBinding binding, PlansBundle plansBundleIn) {
        // add all promotions free
        Stream.of(plansBundleIn.getPromotions()) //All promotions
                .forEach(promo -> bindCvmFreeData(binding, promo));

    }
    /**
     * Splits the summed free promotion value into a part from double data and the rest. For
     * example, a promotion sum of 10 with hasDoubleData 4 gives freeData 6; with a normalized plan
     * value of 20 the shown value is 26, or 30 when debug logging adds the 4 back.
     */
    private void bindDoubleDataPrice(PredefinedPlanBinding binding, PlanDetails plan, Float freeDataPromotionValue) throws Exception {
        float doubleDataPromotionValue = plansBundle.hasDoubleData();
        Float freeData = freeDataPromotionValue - doubleDataPromotionValue;
        if (doubleDataPromotionValue > 0) {
            ViewUtils.show(binding.planInfo.groupPromotion);
            UnitValue unitValue = UsageValueFactory.fromPlanValue(plan.getValue(), plan.getUnit());
            binding.planInfo.lblPromoData.setText(String.format("%s %s  +  %s %s",
                    unitValue.formatted(),
                    context.getString(R.string.src_1400_plan),
                    FormattingUtils.formatPriceGrouped(doubleDataPromotionValue),
                    context.getString(R.string.src_1400_free)
            ));
        }
        double value = freeData + plan.getValueNormalized();
        if (freeData > 0) {
            binding.planInfo.lblDouble.setText(String.format(context.getString(R.string.src_1400_double),
                    FormattingUtils.formatPriceGrouped(plan.getValueNormalized())
            ));
            ViewUtils.show(binding.planInfo.lblDouble);
            if (EndpointConfig.isDebugLogging()) {
                value += doubleDataPromotionValue;
            }
        } else {
            ViewUtils.hide(binding.planInfo.lblDouble);
        }
        // bindPromotions runs after lblDouble was set above, so a bundle whose last promotion is
        // not a CVM one hides lblDouble again.
        Stream.of(new PlansBundle[]{this.plansBundle})
                .forEach(plansBundleIn -> bindPromotions(binding, plansBundleIn));

        // Switches the data row from the unlimited labels to the numeric value and unit.
        ViewUtils.hideAll(binding.planInfo.lblDataUnlimited, binding.planInfo.lblDataValueUnlimited);
        ViewUtils.showAll(binding.planInfo.lblData, binding.planInfo.lblDataValue);
        binding.planInfo.lblDataValue.setText(FormattingUtils.formatPriceGrouped(value));
        binding.planInfo.lblData.setText(UsageValueFactory.fromPlanValue(plan.getValue(), plan.getUnit()).shortTypeOnly(context));
    }

    /**
     * A free promotion plan of the data type shows the data row as unlimited; otherwise the free
     * promotion values are summed and bound through bindDoubleDataPrice.
     */
    private void bindDoubleDataResult(PredefinedPlanBinding binding, PlanDetails plan, Optional<PlanDetails> result) throws Exception {
        if (result.isPresent()) {
            ViewUtils.showAll(binding.planInfo.lblDataUnlimited, binding.planInfo.lblDataValueUnlimited);
            ViewUtils.hideAll(binding.planInfo.lblData, binding.planInfo.lblDataValue);
        } else {
            addDisposableCallable(() -> getDoubleDataValue(plan), freeDataValue -> bindDoubleDataPrice(binding, plan, freeDataValue));
        }
    }

    /**
     * Looks up a free promotion plan of the same type as the given plan; bindDataPlan uses the
     * result to choose between unlimited and counted data.
     */
    private Optional<PlanDetails> findDoubleDataPromotion(PlanDetails info) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(plansBundle.getPromotions(), info.getPlanType());
    }

    /**
     * Sums the promotion values matching the plan type; bindDoubleDataPrice then subtracts the
     * double-data part from this total.
     */
    private Float getDoubleDataValue(PlanDetails info) throws Exception {
        // get total promotions free data
        return PromotionPlanUtils.sumPromotionValues(plansBundle.getPromotions(), info.getPlanType());
    }

    /**
     * Shows lblDouble with the CVM free value and duration when the promotion's DTO is flagged
     * CVM, and hides it otherwise.
     */
    private void bindCvmFreeData(PredefinedPlanBinding binding, Promotion promo) {
        if (promo.getDTO() != null && promo.getDTO().getIsCVM()) {
            ViewUtils.show(binding.planInfo.lblDouble);
            UnitValue unitValue = UsageValueFactory.fromPromotionValue(promo.getDTO().getValue(), promo.getDTO().getUnit(), false);
            binding.planInfo.lblDouble.setText(String.format(context.getString(R.string.scr_3210_q_label_cvm_free_data),
                    unitValue.formatted(),promo.getDTO().getDuration()
            ));
        } else {
            ViewUtils.hide(binding.planInfo.lblDouble);
        }
    }
    /**
     * Same lookup as findDoubleDataPromotion, used for the voice row by bindVoicePlan.
     */
    private Optional<PlanDetails> findFreeDataPromotion(PlanDetails info) throws Exception {
        return PromotionPlanUtils.findFreePromotionPlan(plansBundle.getPromotions(), info.getPlanType());
    }

    private Float getFreeDataValue(PlanDetails info) throws Exception {
        // get total promotions free data
        return PromotionPlanUtils.sumPromotionValues(plansBundle.getPromotions(), info.getPlanType());
    }

    /**
     * Shows the promotion summary only for a positive free value, then displays plan value plus
     * free value; for example, 100 normalized minutes and 50 free show 150.
     */
    private void bindFreeDataPrice(PredefinedPlanBinding binding, PlanDetails plan, Float freeDataPromotionValue) throws Exception {
        if (freeDataPromotionValue > 0) {
            ViewUtils.show(binding.planInfo.groupPromotion);
            UnitValue unitValue = UsageValueFactory.fromPlanValue(plan.getValue(), plan.getUnit());
            binding.planInfo.lblPromoMinutes.setText(String.format("%s %s  +  %s %s",
                    unitValue.formatted(),
                    context.getString(R.string.src_1400_plan),
                    FormattingUtils.formatPriceGrouped(freeDataPromotionValue),
                    context.getString(R.string.src_1400_free)
            ));
        }
        binding.planInfo.lblMinValue.setText(
                FormattingUtils.formatPriceGrouped(plan.getValueNormalized() + freeDataPromotionValue));
        ViewUtils.showAll(binding.planInfo.lblMins, binding.planInfo.lblMinutesSms, binding.planInfo.lblMinValue);
        ViewUtils.hideAll(binding.planInfo.lblMinsPromotion, binding.planInfo.lblMinUnlimited, binding.planInfo.lblMinsUnlimited);
        // This second write replaces the text set above with the same number with grouping commas
        // removed, so 1,500 is shown as 1500.
        binding.planInfo.lblMinValue.setText(FormattingUtils.formatPriceGrouped(plan.getValueNormalized() + freeDataPromotionValue).replace(",", ""));
        binding.planInfo.lblMins.setText(UsageValueFactory.fromPlanValue(plan.getValue(), plan.getUnit()).shortTypeOnly(context));
    }

    /**
     * A free promotion plan makes the minutes row show the limited-time text and the unlimited
     * label; its duration is converted to billing cycles and shown as a plural of months.
     * Otherwise the free values are summed and bound through bindFreeDataPrice.
     */
    private void bindPromotionDuration(PredefinedPlanBinding binding, PlanDetails info, Optional<PlanDetails> promotionDuration) throws Exception {
        if (promotionDuration.isPresent()) {
            // free plan for limited time
            int durationMonth = PromotionPlanUtils.toBillingCycles(promotionDuration.get().getPromotionDuration());
            String durationMonthText = context.getResources().getQuantityString(R.plurals.general_plural_month, durationMonth, durationMonth);
            binding.planInfo.lblMinsPromotion.setText(String.format(context.getString(R.string.scr_1400_h_only), durationMonthText));
            ViewUtils.showAll(binding.planInfo.lblMinsPromotion, binding.planInfo.lblMinUnlimited);
            // The debug-logging path also hides lblMinsUnlimited, which the other path leaves as
            // it was.
            if (EndpointConfig.isDebugLogging()) {
                ViewUtils.hideAll(binding.planInfo.lblMins, binding.planInfo.lblMinutesSms,
                        binding.planInfo.lblMinValue, binding.planInfo.lblMinsUnlimited);
            } else {
                ViewUtils.hideAll(binding.planInfo.lblMins, binding.planInfo.lblMinutesSms,
                        binding.planInfo.lblMinValue);
            }

        } else {
            addDisposableCallable(() -> getFreeDataValue(info), freeDataValue -> bindFreeDataPrice(binding, info, freeDataValue));
        }
    }

    /**
     * Tapping the offers select button reports the bundle's promotions to planSelectionListener.
     */
    private void onSelectClick(View v) throws Exception {
        notifySelection();
    }
    /**
     * A copy of the first plan in the group is the model, and its value is the group total. For
     * example, plans of 100 and 50 give a model holding 150, and a rebuild gives 150 again. groupBy
     * only yields non-empty groups, so get(0) has an entry.
     */
    private static void addPlanGroup(List models, Map.Entry<PlanType, List<PlanDetails>> planGroup) {
        PlanDetails model = (PlanDetails) planGroup.getValue().get(0).clone();
        model.setValue((float) Stream.of(planGroup.getValue()).mapToDouble(new PlanValueMapper()).sum());
        models.add(new PlanSelectionPromotionModel()
                .setPromotionDetails(model)
                .id(model.getId()));
    }

    /**
     * Wraps a single plan in a promotion model whose id is the plan id.
     */
    private static void addPlan(List models, PlanDetails model) {
        models.add(new PlanSelectionPromotionModel()
                .setPromotionDetails(model)
                .id(model.getId()));
    }

    /**
     * Produces the Epoxy models for the card's free extras: one summed model per voice-on-net or
     * social-data type, followed by content-plan promotions.
     */
    private List buildPlanModels() throws Exception {
        List models = new ArrayList<>();
        // add all promotions free
        ArrayList<PlanDetails> list = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanType.VOICE_ON_NET, PlanType.DATA_SOCIAL);
        // Sorting before grouping puts each plan type in one run, so each type produces one group
        // and one model.
        if(ListUtils.isNotEmpty(list)){
            // group by plan type (voice or data)
            Stream
                    .of(list)
                    .sortBy(p -> p.getPlanType())
                    .groupBy(p -> p.getPlanType())
                    .forEach(planGroup -> addPlanGroup(models, planGroup));
        }
        // added all planDetails (free Music & free Video)
        List<PlanDetails> planDetails = PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanDescriptionHelper.getContentPlanTypes());
        // With debug logging, a bundle without content-plan promotions falls back to its own
        // content-type plans.
        if (EndpointConfig.isDebugLogging()) {
            if (planDetails == null || planDetails.isEmpty()) {
                planDetails = new ArrayList();
                // add the free music & free video plans of the bundle
                List<PlanDetails> plansDetails = plansBundle.getPlans();
                for (PlanDetails plan : plansDetails) {
                    if (PlanDescriptionHelper.isContentPlanType(plan.getPlanType())) {
                        planDetails.add(plan);
                    }
                }
            }
        }
        if (ListUtils.isNotEmpty(planDetails)) {
            // Two or more content plans collapse into one multiple-promotion model showing the
            // first plan, with an id built from the bundle id; a single plan gets its own model.
            if (planDetails.size() >= 2) {
                models.add(new PlanSelectionPromotionModel()
                        .setMultiplePromotion(true)
                        .setPromotionDetails(planDetails.get(0))
                        .id("free music or video" + plansBundle.getId()));
            } else {
                Stream.of(planDetails)
                        .forEach(model -> addPlan(models, model));
            }
        }
        return models;
    }

    /**
     * Adds each model to the controller inside a withModels build.
     */
    private static void addAllModels(List<EpoxyModel<?>> models, EpoxyController controller) {
        Stream.of(models).forEach(controller::add);
    }

    /**
     * Hides the promotions list when there are no models, and rebuilds its contents from the given
     * list.
     */
    private static void bindModels(PredefinedPlanBinding binding, List models) throws Exception {
        ViewUtils.setVisible(binding.promotionsList, ListUtils.isNotEmpty(models));
        // withModels takes a Kotlin function type, so the Java lambda returns
        // kotlin.Unit.INSTANCE.
        binding.promotionsList.withModels(controller -> { addAllModels(models, controller); return kotlin.Unit.INSTANCE; });
    }

    /**
     * The image request is built on the io scheduler and applied to the header ImageView on the
     * main thread; the subscription is kept through addDisposable. The header background comes
     * from the theme color for the bundle name.
     */
    private void bindPlanHeader(PredefinedPlanBinding binding, PlansBundle plansBundle) {
        addDisposable(Observable.fromCallable(() -> createPlanImageRequest(plansBundle))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .subscribe(request -> setPlanImage(binding, request)));
        binding.planHeader.headerBackground.setBackgroundColor(Color.parseColor(ThemeColors.getPlanColor(plansBundle.getName())));
    }

    /**
     * Nothing is reported when no selection listener is set.
     */
    private void notifySelection() {
        if (planSelectionListener == null) {
            return;
        }
        planSelectionListener.onPromotionsSelected(plansBundle.getPromotions(), plansBundle);
    }

    /**
     * Starts with the original price, validity line and discount label hidden, so a rebind without
     * a discount does not keep text from an earlier bundle.
     */
    private void bindPricing(PredefinedPlanBinding binding) {
        // Show the original price of the plan and the discount
        ViewUtils.hide(binding.offerDiscount.originalPriceGroup);
        ViewUtils.hide(binding.offerValidityText);
        ViewUtils.hide(binding.planHeader.discountText);

        // The discounted float goes through Float.toString before parseDouble so it compares with
        // its printed value; widening 9.99f directly would give 9.989999771118164, which could
        // make equal prices look discounted.
        if (plansBundle.getOriginalPrice().getTotalPrice() > Double.parseDouble(Float.toString(plansBundle.getDiscountedPrice()))) {
            ViewUtils.show(binding.offerDiscount.originalPriceGroup);
            binding.offerDiscount.originalPriceText.setText(plansBundle.getOriginalPrice().getPriceFormatted());
            binding.offerDiscount.discountText.setText(plansBundle.getDiscountFormatted());
        }
        // Both passes visit every promotion; when several qualify, the last one's label and
        // validity are what remain.
        Stream.of(plansBundle.getPromotions())
                .forEach(promo -> bindDiscountPromotion(binding, promo));
        Stream.of(plansBundle.getPromotions())
                .forEach(promo -> bindPercentDiscount(binding, promo));
    }

    /**
     * Shows the validity line with the promotion value and the validity days, using
     * defaultValidityDays when validity is null; for example, a null validity with a default of 30
     * shows 30.
     */
    private void bindValidity(PredefinedPlanBinding binding, String value, Integer validity) {
        ViewUtils.show(binding.offerValidityText);
        binding.offerValidityText.setText(
                context.getString(R.string.scr_3210_b_lbl_discount_validity,
                        value,
                        String.valueOf(validity != null ? validity : defaultValidityDays)));
    }

    /**
     * Applies the theme font color for the bundle name to the name, price and VAT labels.
     */
    private void bindTextColors(PredefinedPlanBinding binding) {
        int planFontColor = Color.parseColor(ThemeColors.getPlanFontColor(plansBundle.getName()));
        binding.planHeader.nameText.setTextColor(planFontColor);
        binding.planHeader.priceText.setTextColor(planFontColor);
        binding.planHeader.vatText.setTextColor(planFontColor);
    }

    /**
     * Price text reads as price, currency, a slash and the localized frequency; a payment
     * frequency of MONTHLY looks up the key general_plan_frequency_monthly.
     */
    private void bindFrequencyText(PredefinedPlanBinding binding, PlansBundle plan) {
        String price = plan.getDiscountFormatted();
        String currencySuffix = context.getString(R.string.general_currency_short);
        String paymentFrequencyIdentifier = "general_plan_frequency_" + plan.getPaymentFrequency().toLowerCase();
        String frequencyString = LocaleStrings.getStringFromLokaliseOrResources(context, paymentFrequencyIdentifier);
        String frequencyPrefix = "/";
        binding.planHeader.priceText.setText(String.format("%s %s%s%s", price, currencySuffix, frequencyPrefix, frequencyString));
    }

    /**
     * Decides whether the action button is enabled and what it says. Without current plan info it
     * is simply enabled and keeps its existing text.
     */
    private void bindContinueButton(PredefinedPlanBinding binding) {
        CurrentPlansInfo info = getCurrentPlansInfo();
        if (info == null) {
            // there is no currently selected plan
            binding.actionButton.setEnabled(true);
            return;
        }

        boolean changeAllowed = isChangeAllowed();
        boolean changeOrRenew = false;
        // In the debug-logging branch the same-plan checks run only when the selected product id
        // equals the current product id; otherwise changeOrRenew stays false and only
        // isChangeAllowed can enable the button.
        if(EndpointConfig.isDebugLogging()){
            if(selectedProduct != null && selectedProduct.getProductId() == currentProduct.getProductId()) {
        changeOrRenew = !(PlanDescriptionHelper.isSameAsCurrentPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
        getCurrentPlansInfo(), false)) && !(PlanDescriptionHelper.isSameAsNextPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
        getCurrentPlansInfo(), false));
        }
        binding.actionButton.setEnabled(changeAllowed || changeOrRenew);
        }else {
            // Without debug logging a bundle with no local voice plan is compared on its data plan
            // alone; in both cases the bundle must differ from both the current and the next plan.
            if (plansBundle.getPlan(PlanType.VOICE_LOCAL) != null) {
                changeOrRenew = !(PlanDescriptionHelper.isSameAsCurrentPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
                        getCurrentPlansInfo(), false)) && !(PlanDescriptionHelper.isSameAsNextPlan(plansBundle.getPlan(PlanType.VOICE_LOCAL), plansBundle.getPlan(PlanType.DATA),
                        getCurrentPlansInfo(), false));

            } else {
                changeOrRenew = !(PlanDescriptionHelper.isSameAsCurrentDataPlan(plansBundle.getPlan(PlanType.DATA), getCurrentPlansInfo(), false)) && !PlanDescriptionHelper.isSameAsNextDataPlan(plansBundle.getPlan(PlanType.DATA), getCurrentPlansInfo(), false);
            }
            boolean isEnabled = changeAllowed || changeOrRenew;
            binding.actionButton.setEnabled(isEnabled);
        }

        // Bundles with content-plan promotions get the plain continue label and keep the enabled
        // state computed above.
        if (ListUtils.isNotEmpty(PromotionPlanUtils.getPromotionPlansOfTypes(plansBundle.getPromotions(), PlanDescriptionHelper.getContentPlanTypes()))) {
            binding.actionButton.setText(context.getString(R.string.scr_3210_c_action_continue));
        } else if (EndpointConfig.isDebugLogging()) {
            // With debug logging and a commitment discount, the label shows confirm, the original
            // price struck through and the discounted price, and a discounted price of 0 disables
            // the button.
            if (selectedProduct != null && selectedProduct.getCommitmentDiscountPercentage() != 0.0 ) {
                SpannedTextBuilder actionTextBuilder = new SpannedTextBuilder();
                actionTextBuilder.appendString(context.getString(R.string.scr_5_0_action_confirm));
                actionTextBuilder.appendString(" | ");
                actionTextBuilder.openSpan(new StrikethroughSpan());
                actionTextBuilder.appendString(context.getString(R.string.general_currency_formatting, PriceFormatter.format(plansBundle.getOriginalPrice().getTotalPrice())));
                actionTextBuilder.closeSpan();
                actionTextBuilder.appendString(" ");
                actionTextBuilder.appendString(context.getString(R.string.general_currency_formatting, PriceFormatter.format(plansBundle.getDiscountedPrice())));
                binding.actionButton.setText(actionTextBuilder.build());
                binding.actionButton.setEnabled(plansBundle.getDiscountedPrice() == 0 ? false : changeOrRenew || changeAllowed);
            } else {
                String formattedGetPlanText = context.getString(R.string.scr_3210_c_action_get_plan)
                        + " | " + PriceFormatter.format(plansBundle.getOriginalPrice().getTotalPrice())
                        + context.getString(R.string.general_currency);
                binding.actionButton.setText(formattedGetPlanText);
            }
        } else {
            String formattedGetPlanText = context.getString(R.string.scr_3210_c_action_get_plan)
                    + " | " + plansBundle.getDiscountFormatted()
                    + context.getString(R.string.general_currency);
            binding.actionButton.setText(formattedGetPlanText);
        }
    }
    /**
     * Registers onContinueClick for the action button; this runs on every bind.
     */
    private void bindContinueClick(PredefinedPlanBinding binding) {
        addRxClick(binding.actionButton, this::onContinueClick);
    }

    /**
     * A missing data plan leaves the data row untouched; a value of -1 shows the unlimited labels
     * directly, and any other value goes through the free promotion lookup.
     */
    private void bindDataPlan(PredefinedPlanBinding binding, @Nullable PlanDetails dataPlan) {
        if (dataPlan == null) {
            return;
        }
        if (dataPlan.getValue() == -1.0F) {
            // data unlimited free for limited time
            ViewUtils.showAll(binding.planInfo.lblDataUnlimited, binding.planInfo.lblDataValueUnlimited);
            ViewUtils.hideAll(binding.planInfo.lblData, binding.planInfo.lblDataValue);

        } else {
            addDisposableCallable(() -> findDoubleDataPromotion(dataPlan), result -> bindDoubleDataResult(binding, dataPlan, result));

        }

    }

    /**
     * A missing voice plan hides the minutes block and its divider; a value of -1 shows the
     * unlimited labels with the limited-time text computed but hidden, and other values go through
     * the promotion lookup.
     */
    private void bindVoicePlan(PredefinedPlanBinding binding, @Nullable PlanDetails voicePlan) {
        if (voicePlan == null) {
            ViewUtils.hideAll(binding.planInfo.constMins, binding.planInfo.divider);
        } else {
            ViewUtils.showAll(binding.planInfo.constMins, binding.planInfo.divider);
            if (voicePlan.getValue() == -1.0F) {
                // voice unlimited free for limited time
                int durationMonth = PromotionPlanUtils.toBillingCycles(voicePlan.getPromotionDuration());
                String durationMonthText = context.getResources().getQuantityString(R.plurals.general_plural_month, durationMonth, durationMonth);
                binding.planInfo.lblMinsPromotion.setText(String.format(context.getString(R.string.scr_1400_h_only), durationMonthText));
                ViewUtils.showAll(binding.planInfo.lblMinUnlimited, binding.planInfo.lblMinsUnlimited);
                ViewUtils.hideAll(binding.planInfo.lblMinsPromotion, binding.planInfo.lblMins, binding.planInfo.lblMinutesSms, binding.planInfo.lblMinValue);
            } else {
                addDisposableCallable(() -> findFreeDataPromotion(voicePlan), durationValue -> bindPromotionDuration(binding, voicePlan, durationValue));
            }
        }
    }

    /**
     * Binds the offers section below the card.
     */
    private void bindOffers(Holder holder) {
        // Adapter setup and container visibility are decided only when the controller is first
        // created, so the offers container keeps the visibility chosen on that first bind.
        if (offersController == null) {
            offersController = new OffersController(null, planSelectionListener, true);
            if (ListUtils.isNotEmpty(offerItems)) {
                holder.binding.offersLayout.offersRecycler.setController(offersController);
                ViewUtils.show(holder.binding.offersLayout.offersContainer);
            } else {
                ViewUtils.hide(holder.binding.offersLayout.offersContainer);
            }
        }
        // Data is pushed on every bind, with the bundle's promotions and plans alongside the offer
        // items.
        offersController.setData(offerItems, plansBundle.getPromotions(), plansBundle.getPlans());
        addRxClick(holder.binding.offersLayout.selectButton, this::onSelectClick);
    }
    
    /**
     * Sets the plan name from a string key built from the plan code, then the price text; a null
     * bundle leaves the header unchanged.
     */
    private void bindPlanName(PredefinedPlanBinding binding, PlansBundle plans) {
        if (plans == null) {
            return;
        }
        if(EndpointConfig.isDebugLogging()) {
            // With debug logging, dashes become underscores in the key, so a code such as X-1
            // gives general_plan_name_x_1, and the price label shows the monthly net cost.
            String planName = plans.getPlanCode().toLowerCase(java.util.Locale.ROOT).replace("-", "_");
            binding.planHeader.nameText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_"+planName));
            binding.planHeader.priceText.setText(PriceFormatter.format(plans.getMonthlyNetCost()));
        } else{
        // Otherwise the lowercased code is used as is, the VAT label shows the rounded discounted
        // price, and bindFrequencyText rewrites the price label.
        binding.planHeader.nameText.setText(LocaleStrings.getStringFromLokaliseOrResources(context, "general_plan_name_"+plans.getPlanCode().toLowerCase(java.util.Locale.ROOT)));
        binding.planHeader.vatText.setText(context.getString(R.string.general_plan_string_vat_inclusive,
                PriceFormatter.format(PriceFormatter.roundPrice(plans.getDiscountedPrice()))));
        ViewUtils.show(binding.planHeader.vatText);
        bindFrequencyText(binding, plans);
        }
        bindTextColors(binding);
    }
    
    /**
     * Hides the promotion summary group first; the data and voice steps show it again only when a
     * positive free value is found.
     */
    private void bindPlanDetails(PredefinedPlanBinding binding, PlansBundle plansBundle) {
        ViewUtils.hide(binding.planInfo.groupPromotion);
        PlanDetails dataPlan = PlanDescriptionHelper.findPlanOfType(plansBundle.getPlans(), PlanType.DATA);
        PlanDetails voicePlan = PlanDescriptionHelper.findPlanOfType(plansBundle.getPlans(), PlanType.VOICE_LOCAL);
        bindDataPlan(binding, dataPlan);
        bindVoicePlan(binding, voicePlan);
    }

    /**
     * Builds the free-extras models through addDisposableCallable and binds the resulting list to
     * the promotions RecyclerView.
     */
    private void bindFreeExtras(PredefinedPlanBinding binding) {
        addDisposableCallable(this::buildPlanModels, list -> bindModels(binding, list));
    }

    /**
     * Shows how many commitment cycles remain on the current product, after clearing any earlier
     * text. It stops early without current info, renewal info, a current product or a local voice
     * plan in the first current plans entry.
     */
    private void bindRenewalRemaining(PredefinedPlanBinding binding) {
        binding.remainingDateText.setText("");

        if (getCurrentPlansInfo() == null || getCurrentPlansInfo().getNextRenewalInfo() == null || currentProduct == null) {
            return;
        }

        PlanDetails voicePlan = PlanDescriptionHelper.findPlanOfType(getCurrentPlansInfo().getCurrentPlansDetails().get(0).getCurrentPlans(), PlanType.VOICE_LOCAL);
        if (voicePlan == null) {
            return;
        }

        DateTime renewalDate = new DateTime(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate());
        // Remaining cycles are whole days from fetch time to the payment date divided by the
        // period validity with integer division; for example, 65 days with a validity of 30 gives
        // 2.
        int remainingCycles = Days.daysBetween(getCurrentPlansInfo().getFetchTime(), renewalDate).getDays() / getBusinessConfig().getPeriodValidity();
        // The label appears only when the selected product commits to more than one cycle and
        // fewer cycles remain than the current commitment; a count of 0 keeps it hidden.
        if (selectedProduct != null && selectedProduct.getCommitmentDuration() > 1 && remainingCycles < currentProduct.getCommitmentDuration()) {
            binding.remainingDateText.setText(String.format(context.getString(R.string.scr_3210_lbl_plan_remaining),
                    remainingCycles,
                    currentProduct.getCommitmentDuration()));
            if(remainingCycles == 0){
                ViewUtils.hide(binding.remainingDateText);
            }else{
                ViewUtils.show(binding.remainingDateText);
            }

        } else {
            ViewUtils.hide(binding.remainingDateText);
        }
    }

    /**
     * Shows when the new plan would start, after clearing earlier text; without current plan info
     * the label stays empty.
     */
    private void bindPlanStartDate(PredefinedPlanBinding binding) {
        binding.startDateText.setText("");

        if (getCurrentPlansInfo() == null) {
            return;
        }

        // Defaults to the immediate label; a positive day count until renewal replaces it with a
        // plural of days, while 0 or a past date keeps the default.
        String startText = context.getString(R.string.scr_3210_lbl_immediately);

        if (getCurrentPlansInfo().getNextRenewalInfo() != null) {
            // With debug logging the date comes from the renewal payment date, otherwise from the
            // next renewal date.
            DateTime paymentDate = EndpointConfig.isDebugLogging()? new DateTime(getCurrentPlansInfo().getNextRenewalInfo().getPaymentDate()): new DateTime(getCurrentPlansInfo().getNextRenewalDate());
            int days = Days.daysBetween(getCurrentPlansInfo().getFetchTime(), paymentDate).getDays();
            if (days > 0) {
                startText = context.getResources().getQuantityString(R.plurals.general_plural_day, days, days);
            }
        }

        HtmlTextUtils.setHtmlText(context.getString(R.string.scr_3210_lbl_plan_will_start, startText), binding.startDateText);
    }

    /**
     * The context must be set before the null check and before any helper runs, since each one
     * reads it.
     */
    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        context = holder.binding.contentRoot.getContext();
        if (plansBundle == null) {
            return;
        }

        // The order matters where steps share views: bindPricing hides and reshows the discount
        // and validity labels after the header and name are set, and bindOffers runs last.
        bindPlanHeader(holder.binding, plansBundle);
        bindPlanName(holder.binding, plansBundle);
        bindPlanDetails(holder.binding, plansBundle);
        bindFreeExtras(holder.binding);// set dynamic added promotions
        bindPlanStartDate(holder.binding);
        bindRenewalRemaining(holder.binding);
        bindContinueButton(holder.binding);
        bindContinueClick(holder.binding);
        bindPricing(holder.binding);
        bindOffers(holder);
    }

    
    /**
     * Holds the data binding for the inflated card view.
     */
    public static class Holder extends EpoxyHolder {

        PredefinedPlanBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Creates the binding once when Epoxy gives this holder its view; bind reaches every
            // view through it.
            binding = PredefinedPlanBinding.bind(itemView);
        }
    }

}
