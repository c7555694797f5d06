/*
 * Fills the activation plan confirmation screen from one PlansSummary. bindPlanSummary is the only
 * entry point. It starts a layout transition and binds the number section, using either the MNP
 * variant or the vanity variant. It then sets the number and plan containers from their paid flags
 * and binds the plan list, the SIM price case, the totals, the extras and the promotion labels, in
 * that order. The plan list controller is the only state kept across calls, so repeated binds
 * reuse it.
 */
package app.onboarding.payment;

import android.content.Context;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.ActivationPlanConfirmationBinding;

import app.elvelix.SessionNavigator;

import java.util.Objects;

import plan.listener.PlanCallbacks;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Extra;
import sa.dalnevan.vm.model.ExtraList;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SavedNumbersPlans;
import sa.dalnevan.vm.type.PurchaseType;
import sa.dalnevan.vm.ui.summary.controller.ActivationPlanController;
import sa.dalnevan.vm.ui.summary.controller.ExtraController;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PriceCalculator;
import sa.dalnevan.vm.util.ViewUtils;

public class PlanSummaryBinder {

    private final ActivationPlanConfirmationBinding binding;
    private final Context context;
    private final BusinessConfig businessConfig;
    private final PlanCallbacks selectionListener;

    /**
     * Created on the first bind and reused afterwards, so the plan list keeps one controller
     * across repeated summaries.
     */
    private ActivationPlanController activationPlanController;


    PlanSummaryBinder(@NonNull ActivationPlanConfirmationBinding binding, BusinessConfig businessConfig, PlanCallbacks selectionListener) {
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.businessConfig = businessConfig;
        this.selectionListener = selectionListener;
    }

    /**
     * True only when the summary, its numbers plans and their promotion list are all non-null and
     * the list has at least one entry; bindPromotions relies on this before it dereferences the
     * plans.
     */
    private boolean hasPromotions(PlansSummary plansSummary) {
        return plansSummary != null && plansSummary.getNumbersPlans() != null &&
                plansSummary.getNumbersPlans().getPromotions() != null &&
                !plansSummary.getNumbersPlans().getPromotions().isEmpty();
    }

    /**
     * Content-service extras are dropped first, so they neither appear in the list nor count
     * towards the extras price. When nothing is left, the container is hidden and no controller is
     * attached. Otherwise a fresh controller is created on each call and the total is computed
     * from the filtered list only. Expects a non-null extras list on the summary.
     */
    private void bindExtras(PlansSummary plansSummary) {
        ExtraList list = new ExtraList();
        for (Extra extra : plansSummary.getExtrasList()) {
            if (extra.getType() != PurchaseType.CONTENT_SERVICE_TYPE) {
                list.add(extra);
            }
        }
        if (ListUtils.isEmpty(list)) {
            ViewUtils.hide(binding.containerExtras);
            return;
        }
        ExtraController extraController = new ExtraController(true, selectionListener);
        binding.layoutExtras.extrasList.setController(extraController);
        extraController.setList(list);
        ViewUtils.show(binding.containerExtras);
        double totalExtrasPrice = new PriceCalculator().calculateTotal(list);
        binding.layoutExtras.extrasPrice.setPrice(FormattingUtils.formatPrice(totalExtrasPrice));
    }

    /**
     * Used in the MNP flow: writes the same display number into both the expandable and the
     * summary number views, or an empty string when the summary has no number detail.
     */
    private void bindNumber(PlansSummary plansSummary) {
        binding.layoutYourNumberSummary.numberTitleView.setTextWithoutSubTitle(R.string.scr_7_3_a_lbl_mnp_identificator);
        binding.layoutNumberExpandable.numberText.setText(plansSummary.getNumberDetail() != null ? plansSummary.getNumberDetail().getNumberForDisplay() : "");
        binding.layoutYourNumberSummary.numberText.setText(plansSummary.getNumberDetail() != null ? plansSummary.getNumberDetail().getNumberForDisplay() : "");
    }

    private void bindActivationPlan(PlansSummary plansSummary) {
        if (activationPlanController == null) {
            activationPlanController = new ActivationPlanController();
            binding.layoutSummaryPlanExpandable.planList.setController(activationPlanController);
        }
        // The listener and summary are pushed on every call, not only on creation, so a new
        // summary replaces what the list showed.
        activationPlanController.setSelectionListener(selectionListener);
        activationPlanController.setPlansSummary(context, plansSummary, businessConfig.getDefaultPlanTypeForCalculatingValidity());
    }

    /**
     * For each user promotion of voice or data plan type, shows the promotion labels and sets the
     * type text. A later match overwrites an earlier one: a voice promotion followed by a data
     * promotion leaves the data text. The labels are only ever shown here, never hidden.
     */
    private void bindPromotions(PlansSummary plansSummary) {
        if (hasPromotions(plansSummary)) {

            for (Promotion promotion : Objects.requireNonNull(plansSummary.getNumbersPlans()).getPromotions()) {
                if (isVoicePromotion(promotion)) {
                    ViewUtils.showAll(
                            binding.layoutPromo.lblPromotion,
                            binding.layoutPromo.labelPromoType
                    );
                    binding.layoutPromo.lblPromotion.setText(R.string.scr_1700_a_promotion_lbl);
                    binding.layoutPromo.labelPromoType.setText(
                            LocaleStrings.getStringFromLokaliseOrResources(
                                    context,
                                    "general_promo_plan_type_voice"));
                } else if (isDataPromotion(promotion)) {
                    ViewUtils.showAll(
                            binding.layoutPromo.lblPromotion,
                            binding.layoutPromo.labelPromoType
                    );
                    binding.layoutPromo.lblPromotion.setText(R.string.scr_1700_a_promotion_lbl);
                    binding.layoutPromo.labelPromoType.setText(
                            LocaleStrings.getStringFromLokaliseOrResources(
                                    context,
                                    "general_promo_plan_type_data"));
                }
            }
        }
    }

    /**
     * The debug logging flag chooses the path. When it is set, the five amounts are passed
     * separately, and a missing outstanding amount is treated as 0.0. Otherwise the view reads the
     * whole summary itself. The plain path expects the original total, total, VAT and discount
     * objects to be non-null.
     */
    private void bindPriceTotal(PlansSummary plansSummary) {
        if (EndpointConfig.isDebugLogging()) {
            Double totalOutstandingAmount = 0.0;
            if (plansSummary.getOutstandingAmount() != null) {
                totalOutstandingAmount = plansSummary.getOutstandingAmount();
            }
            binding.totalSummaryView.setPricesPlain(
                    plansSummary.getTotalOriginalAmountVatIncluded().getTotalPrice(),
                    plansSummary.getTotalAmountVatIncluded().getTotalPrice(),
                    plansSummary.getVatAmount().getTotalPrice(),
                    totalOutstandingAmount,
                    plansSummary.getTotalDiscountAmount().getTotalPrice()
            );
        } else {
            binding.totalSummaryView.setPriceTotalAccordingBackend(plansSummary);

        }
    }

    /**
     * Returns early without touching the views when there is no number detail. A free vanity shows
     * the free labels in the secondary text color. Otherwise the type shows the vanity name joined
     * with the number label, or the localized name when the vanity name is empty. The price is
     * wrapped in the currency format, and the text takes the vanity's own color.
     */
    private void bindVanityNumber(EvveViaDetails details, PlansSummary plansSummary) {
        if (plansSummary.getNumberDetail() == null) {
            return;
        }
        binding.layoutNumberExpandable.numberText.setText(plansSummary.getNumberDetail().getNumberForDisplay());
        binding.layoutYourNumberSummary.numberText.setText(plansSummary.getNumberDetail().getNumberForDisplay());
        binding.layoutYourNumberSummary.numberTitleText.setText(R.string.scr_7_3_lbl_number_title);

        if (details.isVanityFree()) {
            binding.layoutYourNumberSummary.numberTypeText.setText(R.string.scr_7_0_number_type_free);
            binding.layoutYourNumberSummary.numberPriceText.setText(R.string.scr_1700_a_free_number_lbl);
            binding.layoutYourNumberSummary.numberTypeText.setTextColor(ContextCompat.getColor(context, R.color.color_text_secondary));
        } else {
            binding.layoutYourNumberSummary.numberTypeText.setText(TextUtils.isEmpty(details.getVanityName()) ?
                    details.getLokaliseName(context) : context.getString(R.string.general_space, details.getVanityName(), context.getString(R.string.scr_1700_a_number_lbl)));

            binding.layoutYourNumberSummary.numberPriceText.setText(context.getString(R.string.general_currency_formatting, plansSummary.getNumberDetail().getPrice().getPriceFormatted()));
            binding.layoutYourNumberSummary.numberTypeText.setTextColor(details.getColor());
        }
    }

    /**
     * Only user promotions with a present plan type that reports data count; a null promotion
     * gives false.
     */
    public boolean isDataPromotion(Promotion promotion) {
        return promotion != null &&
                promotion.isUserPromo() &&
                promotion.getPromotionPlanType() != null &&
                promotion.getPromotionPlanType().isDataPlanType();
    }

    /**
     * Same checks as isDataPromotion, but for the voice plan type.
     */
    public boolean isVoicePromotion(Promotion promotion) {
        return promotion != null &&
                promotion.isUserPromo() &&
                promotion.getPromotionPlanType() != null &&
                promotion.getPromotionPlanType().isVoicePlanType();
    }

    /**
     * Applies only when the number price and the plans' original price are both present and
     * exactly zero. For example, a number at 0 with plans at 0 shows the SIM block, while plans at
     * 10 leave the views unchanged. The balance text is the configured wallet balance, a space and
     * the currency label.
     */
    protected void bindSimPrice(PlansSummary plansSummary) {
        if (plansSummary.getNumberDetail() != null &&
                plansSummary.getNumberDetail().getPrice().getTotalPrice() == 0 &&
                plansSummary.getNumbersPlans() != null &&
                plansSummary.getNumbersPlans().getOriginalPrice().getTotalPrice() == 0) {
            binding.layoutYourSimSummary.priceContainer.setVisibility(View.VISIBLE);
            binding.layoutSummaryPlanExpandable.planContainer.setVisibility(View.GONE);
            binding.layoutYourSimSummary.priceView.setPrice(FormattingUtils.formatPrice(plansSummary.getNumberDetail().getSimPrice()));
            String simBalance = businessConfig.getJustSimWalletBalance() + " " + context.getText(R.string.general_currency);
            binding.layoutYourSimSummary.balanceText.setText(simBalance);
        }
    }

    void bindPlanSummary(PlansSummary plansSummary) {
        // Begun before any view change so the visibility changes below animate; it runs even when
        // the next check returns early.
        TransitionManager.beginDelayedTransition(binding.rootScrollView);

        // Without a number detail nothing is bound, including plans, totals and extras.
        if (plansSummary.getNumberDetail() == null) {
            return;
        }
        // The MNP flag takes priority; with the flag clear and no vanity details, the number views
        // stay as they were.
        if (SessionNavigator.isFlowStatusFlagSet("IsMnp")) {
            bindNumber(plansSummary);
        } else if (plansSummary.getNumberDetail().getVanityDetails() != null) {
            bindVanityNumber(plansSummary.getNumberDetail().getVanityDetails(), plansSummary);
        }
        ViewUtils.setVisibleOrGone(binding.layoutYourNumberSummary.numberContainer, !plansSummary.isNumberPaid());
        ViewUtils.setVisibleOrGone(binding.layoutSummaryPlanExpandable.planContainer, !plansSummary.isPlanPaid());

        bindActivationPlan(plansSummary);
        // Runs after the plan container is set from its paid flag, so the hiding it does for a
        // free number and plan is what remains.
        bindSimPrice(plansSummary);
        bindPriceTotal(plansSummary);
        bindExtras(plansSummary);
        bindPromotions(plansSummary);

    }

}
