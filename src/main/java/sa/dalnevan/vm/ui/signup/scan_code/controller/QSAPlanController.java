/*
 * Builds the QSA plan list from a PlansSummary: one voice card, one data card, and one card per
 * promotion plan. setSavedPlans stores the summary and requests an asynchronous rebuild, which
 * buildModels then reads. Before each build the helper replaces the voice and data models with
 * fresh ones that have fixed ids.
 */
package sa.dalnevan.vm.ui.signup.scan_code.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import app.plan.epoxy2.SimWithPlanModel;

import com.annimon.stream.Stream;

import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PromotionPlanUtils;

public class QSAPlanController extends AsyncEpoxyController {

    /**
     * This stays null until setSavedPlans is called, and while it is null no models are built, so
     * the list is empty.
     */
    PlansSummary savedPlans;

    public enum SimWithPlanType {
        Payg,
        PaygWithPromo,
        HasPlan,
        Promotion
    }


    /**
     * These are package-private so the helper can swap them before each build, with voice always
     * using id -2 and data id -1.
     */
    SimWithPlanModel voice;
    SimWithPlanModel data;

    @Override
    protected void buildModels() {
        if (savedPlans == null) return;
        final float dataBonus = PromotionPlanUtils
                .sumSummaryPromotionValues(savedPlans, sa.dalnevan.vm.type.plan.PlanType.DATA);
        final float voiceBonus = PromotionPlanUtils
                .sumSummaryPromotionValues(savedPlans, sa.dalnevan.vm.type.plan.PlanType.VOICE_LOCAL);
        SimWithPlanType simPlanType = null;

        // Order matters: any saved plan wins, then premium promotions. For example, if hasPlans is
        // false and the premium promotion list has one entry, the type is PaygWithPromo; with an
        // empty list it is Payg.
        if (savedPlans.hasPlans())
            simPlanType = SimWithPlanType.HasPlan;
        else if (ListUtils.isNotEmpty(savedPlans.getNumberPremiumPromotions()))
            simPlanType = SimWithPlanType.PaygWithPromo;
        else
            simPlanType = SimWithPlanType.Payg;

        // Renewable plans are used only when numbers plans exist and have a non-empty plan list;
        // otherwise null is passed to findFirstPlanOfType.
        var plans = savedPlans.getNumbersPlans() != null && ListUtils.isNotEmpty(savedPlans.getNumbersPlans().getPlans()) ? savedPlans.getNumbersPlans().getRenawablePlans() : null;

        // Both cards carry both bonus totals, and only the plan type and plan details differ
        // between them.
        voice.setSimWithPlanType(simPlanType)
                .setBonusLocal(voiceBonus)
                .setPlanDetails(PlanDescriptionHelper.findFirstPlanOfType(plans, sa.dalnevan.vm.type.plan.PlanType.VOICE_LOCAL))
                .setBonusData(dataBonus)
                .setPlanType(sa.dalnevan.vm.type.plan.PlanType.VOICE_LOCAL)
                .addTo(QSAPlanController.this);

        data.setSimWithPlanType(simPlanType)
                .setBonusLocal(voiceBonus)
                .setPlanDetails(PlanDescriptionHelper.findFirstPlanOfType(plans, sa.dalnevan.vm.type.plan.PlanType.DATA))
                .setBonusData(dataBonus)
                .setPlanType(sa.dalnevan.vm.type.plan.PlanType.DATA)
                .addTo(QSAPlanController.this);

        // Without numbers plans the two fixed cards are still added, but no promotion cards are.
        if (savedPlans.getNumbersPlans() == null) return;
        final var promotion = PromotionPlanUtils.getAllPromotionPlans(savedPlans.getNumbersPlans().getPromotions());
        if (ListUtils.isNotEmpty(promotion)) {
            // Each promotion card's id is built from its list index and the plan's id.
            Stream.of(promotion).forEachIndexed((i, details) -> new SimWithPlanModel().setPlanDetails(details).setSimWithPlanType(SimWithPlanType.Promotion).id(i + details.getId()).addTo(QSAPlanController.this));
        }
    }

    public void setSavedPlans(PlansSummary savedPlans) {
        this.savedPlans = savedPlans;
        // Each new summary, including null, triggers a rebuild.
        requestModelBuild();
    }
}
