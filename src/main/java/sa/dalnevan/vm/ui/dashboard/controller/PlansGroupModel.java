/*
 * Builds the plans section of the dashboard as one vertical carousel: an optional vanity card, a
 * header, a grid carousel of per-service plan cards, and a footer. When plan info reports no base
 * plan, the grid holds a PAYG card for each service with a PAYG plan. It then adds standalone
 * cards for local-voice or data services that have a plan which is neither PAYG nor Renewable.
 * Otherwise, each service gets a current-month, paused or next-month card, depending on pending
 * and pause state. Everything is read from CurrentPlanState, and the models are rebuilt on every
 * construction.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;

import dashboard.state.CurrentPlanState;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dashboard.callbacks.DashboardListener;

import app.dashboard4.DashboardPaygModel;
import app.dashboard4.DashboardPlanHeaderModel;
import app.dashboard4.DashboardPlanItemModel;
import app.dashboard4.DashboardStandaloneModel;
import app.dashboard4.PlanFooterModel;
import app.dashboard4.VanityModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.GridCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

public class PlansGroupModel extends EpoxyModelGroup {

    public PlansGroupModel(final CurrentPlanState currentPlanState) {
        super(R.layout.epoxy_plan_vertical_group,buildPlanModels(currentPlanState));
    }

    /**
     * ORs into the flag rather than overwriting it. The flag is set when this plan is neither PAYG
     * nor Renewable, and is never cleared.
     */
    private static void updateNonPaygFlag(AtomicBoolean hasValidation, final PlanDetails current) {
        if (current.getChargingType() != BundleType.PAYG && current.getChargingType() != BundleType.Renewable) {
            hasValidation.set(true);
        }
    }

    /**
     * If the callback never runs, the flag keeps its initial false. Because updateNonPaygFlag
     * only sets it, the result is true when any plan is neither PAYG nor Renewable.
     */
    private static boolean hasNonPaygPlan(final CurrentPlanDetails item) {
        final AtomicBoolean hasValidation = new AtomicBoolean(false);
        Stream.of(item.getCurrentPlans()).forEach(plan -> updateNonPaygFlag(hasValidation, plan));
        return hasValidation.get();
    }

    private static void addStandalonePlan(List<EpoxyModel<?>> models, final CurrentPlanDetails item) {
        models.add(new DashboardStandaloneModel().id("Standalone" + item.getServiceType())
                .currentPlanDetails(item));
    }

    private static boolean isNotInternationalPayg(final PlanDetails item) {
        // False only for an international voice plan charged as PAYG or Renewable.
        // VOICE_INTERNATIONAL with PAYG gives false, VOICE_INTERNATIONAL with any other charging
        // type gives true, and DATA with PAYG gives true.
        return !EnumUtils.containsEnum(item.getPlanType(), PlanType.VOICE_INTERNATIONAL) || EnumUtils.notContainsEnum(item.getChargingType(), BundleType.PAYG, BundleType.Renewable);
    }

    private static boolean isDataOrLocalVoicePlan(final PlanDetails item) {
        return EnumUtils.containsEnum(item.getPlanType(), PlanType.DATA, PlanType.VOICE_LOCAL, PlanType.DATA_SOCIAL);
    }

    private static void addPlanCarouselItem(final CurrentPlanState currentPlanState,
                                            List<EpoxyModel<?>> models,
                                            long currentSize,
                                            long nextSize,
                                            int i,
                                            final CurrentPlanDetails current) {
        // Pending is checked before pause. So in the paused branch isPending() is false, and
        // addMonthPlan receives false as its current-month flag.
        if (currentPlanState.isPending()) {
            // Only the presence of a matching plan matters, and the found plan itself is not
            // passed on.
            final Optional<PlanDetails> firstElement = Stream.of(current.getCurrentPlans()).filter(plan -> isNotInternationalPayg(plan)).findFirst();
            if (firstElement.isPresent()) {
                addCurrentMonthPlan(models, currentPlanState.getCurrentPlansInfo(), current, currentPlanState.getPaygDataInfo(), currentPlanState.isEligible(), currentPlanState.getUsageInfo(), shouldShowPlan(i, (int) currentSize), currentPlanState.getPlanDetailsView());
            }
        } else if (isPlanPaused(currentPlanState.getCurrentPlansInfo())) {
            // A paused service gets a card only if it has a data, local-voice or social-data plan.
            final Optional<PlanDetails> firstElement = Stream.of(current.getCurrentPlans()).filter(plan -> isDataOrLocalVoicePlan(plan)).findFirst();
            if (firstElement.isPresent()) {
                addMonthPlan(models, currentPlanState.getCurrentPlansInfo(), current, currentPlanState.getPaygDataInfo(), currentPlanState.isEligible(), currentPlanState.getUsageInfo(), currentPlanState.getPlanDetailsView(), currentPlanState.isPending());
            }
        } else {
            // addNextMonthPlan adds nothing when the service has no next-renew plans, so a service
            // can end up with no card at all.
            addNextMonthPlan(models, currentPlanState.getCurrentPlansInfo(), current, currentPlanState.getPaygDataInfo(), currentPlanState.isEligible(), currentPlanState.getUsageInfo(), shouldShowPlan(i, (int) nextSize), currentPlanState.getPlanDetailsView());
        }
    }

    private static void addCurrentMonthPlan(List<EpoxyModel<?>> models, CurrentPlansInfo currentPlansInfo, CurrentPlanDetails item, PAYGDataInfo paygDataInfo, boolean isEligible, DashboardListener dashboardListener, boolean showPlan, BoosterDetailsListener boosterDetailsListener) {
        // Tests the current plans, while addNextMonthPlan tests the next-renew plans. Each kind of
        // card appears only when its own list has entries.
        if (ListUtils.isNotEmpty(item.getCurrentPlans())) {
            models.add(new DashboardPlanItemModel().setCurrentMonth(true)
                    .setPaygDataInfo(paygDataInfo)
                    .setLoading(isEligible)
                    .setCurrentPlansInfo(currentPlansInfo)
                    .setCurrentPlanDetails(item)
                    .setDashboardListener(dashboardListener)
                    .setBigSize(showPlan)
                    .setBoosterDetailsListener(boosterDetailsListener)
                    .id("MonthCurrent" + item.getServiceType()));
        }

    }
    private static void addNextMonthPlan(List<EpoxyModel<?>> models, CurrentPlansInfo currentPlansInfo, CurrentPlanDetails item, PAYGDataInfo paygDataInfo, boolean isEligible, DashboardListener dashboardListener, boolean showPlan, BoosterDetailsListener boosterDetailsListener) {
        if (ListUtils.isNotEmpty(item.getNextRenewPlans())) {
            models.add(new DashboardPlanItemModel().setCurrentMonth(false)
                    .setCurrentPlansInfo(currentPlansInfo)
                    .setLoading(isEligible)
                    .setPaygDataInfo(paygDataInfo)
                    .setCurrentPlanDetails(item)
                    .setDashboardListener(dashboardListener)
                    .setBigSize(showPlan)
                    .setBoosterDetailsListener(boosterDetailsListener)
                    .id("Month Next" + item.getServiceType()));
        }
    }

    private static void addMonthPlan(List<EpoxyModel<?>> models, CurrentPlansInfo currentPlansInfo, CurrentPlanDetails item, PAYGDataInfo paygDataInfo, boolean isEligible, DashboardListener dashboardListener, BoosterDetailsListener boosterDetailsListener, boolean isCurrentMonth) {
        // Adds a card unconditionally. Callers check first that a matching plan exists.
        models.add(new DashboardPaygModel().setCurrentMonth(isCurrentMonth)
                .setPaygDataInfo(paygDataInfo)
                .setLoading(isEligible)
                .setBoosterListener(boosterDetailsListener)
                .setCurrentPlansInfo(currentPlansInfo)
                .setCurrentPlanDetails(item)
                .setDashboardListener(dashboardListener)
                .id("Month" + item.getServiceType()));
    }

    private static void addPlanSections(final CurrentPlanState currentPlanState, List<EpoxyModel<?>> models, List<EpoxyModel<?>> plansModels) {
        // A null CurrentPlansInfo skips both branches, so no grid carousel is added.
        if (currentPlanState.getCurrentPlansInfo() != null && !currentPlanState.getCurrentPlansInfo().isHasBasePlan()) {
            // PAYG cards are added first, for every service in order. Standalone cards follow
            // after them in the same grid.
            Stream.of(currentPlanState.getCurrentPlansInfo().getCurrentPlansDetails()).forEach(item -> addPaygPlanIfPresent(models, currentPlanState, item));
            // Keeps local-voice or data services with at least one plan that is neither PAYG nor
            // Renewable.
            final List<CurrentPlanDetails> currentPlanDetailsList = Stream.of(currentPlanState.getCurrentPlansInfo().getCurrentPlansDetails()).filter(item -> isLocalVoiceOrDataService(item)).filter(item -> hasNonPaygPlan(item)).toList();
            if (ListUtils.isNotEmpty(currentPlanDetailsList)) {
                Stream.of(currentPlanDetailsList).forEach(item -> addStandalonePlan(models, item));
            }
            plansModels.add(new GridCarouselModel()
                    .setCount(models.size())
                    .setModels(models)
                    .setPaddingDp(0)
                    .id("horizontal_carousel_payg"));

        } else if (currentPlanState.getCurrentPlansInfo() != null && ListUtils.isNotEmpty(currentPlanState.getCurrentPlansInfo().getCurrentPlansDetails())) {
            final List<CurrentPlanDetails> currentPlanDetails = Stream.of(currentPlanState.getCurrentPlansInfo().getCurrentPlansDetails()).toList();
            final List<CurrentPlanDetails> nextPlanDetails = Stream.of(currentPlanState.getCurrentPlansInfo().getCurrentPlansDetails()).toList();
            // Both lists are built from the same details list, so currentSize and nextSize are
            // always equal.
            long currentSize = currentPlanDetails.size();
            long nextSize = nextPlanDetails.size();
            Stream.of(currentPlanDetails).forEachIndexed((i, current) -> addPlanCarouselItem(currentPlanState, models, currentSize, nextSize, i, current));
            plansModels.add(new GridCarouselModel()
                    .setCount(models.size())
                    .setModels(models)
                    .setPaddingDp(0)
                    .id("horizontal_carousel_plans" + currentPlanState.isPending())
            );
        }
    }

    private static EpoxyModel<?> buildPlanModels(final CurrentPlanState currentPlanState) {
        final List<EpoxyModel<?>> models = new ArrayList<>();
        final List<EpoxyModel<?>> plansModels = new ArrayList<>();

        // The vanity card is skipped when the identifier is "level0", compared case-insensitively.
        if(currentPlanState.getVanityDetails() != null && !currentPlanState.getVanityDetails().getIdentifierName().equalsIgnoreCase("level0")){
            models.add(new VanityModel().id("vanity_plan").setVanityDetails(currentPlanState.getVanityDetails()));
        }
        models.add(new DashboardPlanHeaderModel().id("header_plan").setLoading(currentPlanState.isEligible())
                .setDashboardPlanControllerListener(currentPlanState.getUsageSummary()).setPlanActions(currentPlanState.getUsageInfo())
                .setCurrentMonth(currentPlanState.isPending())
                .setCurrentPlansInfo(currentPlanState.getCurrentPlansInfo())
                .setPaygDataInfo(currentPlanState.getPaygDataInfo())
                .setCurrentPlanInfoBundle(currentPlanState.getPlanInfoBundle())
                .setGarviToArray(currentPlanState.getCurrentPlans())
                .setLineStatus(currentPlanState.getLineStatus()).setCheckStatusListener(currentPlanState.getBalanceInfo()));

        // The arguments are crossed with the parameter names. Cards collect in plansModels, and
        // the grid carousel lands in models between the header and the footer.
        addPlanSections(currentPlanState, plansModels, models);
        models.add(new PlanFooterModel().id("footer_plan").setLoading(currentPlanState.isEligible())
                .setPlanChangeInfo(currentPlanState.getPlanChangeInfo())
                .setDashboardListener(currentPlanState.getUsageInfo())
                .setPlanInfoBundle(currentPlanState.getPlanInfoBundle())
                .setCurrentMonth(currentPlanState.isPending())
                .setHasEligiblePlanForUpdate(currentPlanState.isLoaded())
                .setHasEligibleExtendValidity(currentPlanState.isRefreshing())
                .setExpiryDate(currentPlanState.getLastUpdated()));

        return new VerticalCarouselModel().setModels(models)
                .setPaddingDp(0)
                .id("carousel_plans");
    }

    /**
     * Traced: count 3 returns true at the first test. For any other count the inner test needs
     * count == 3 and is false, so the negation is true. Every input therefore yields true.
     */
    public static boolean shouldShowPlan(int itemCount, int count) {
        if (count == 3) {
            return true;
        } else return !(count == 3 && (itemCount == 0 || itemCount == 2));
    }

    public static boolean isPlanPaused(CurrentPlansInfo plansInfo) {
        // Counts as paused when either the next plan or the current plan is paused.
        return EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(plansInfo), PauseState.NEXT_PLAN_PAUSED, PauseState.CURRENT_PLAN_PAUSED);
    }

    private static boolean isPaygPlan(final PlanDetails itemPlan) {
        return itemPlan.getChargingType() == BundleType.PAYG;
    }

    private static void addPaygPlanIfPresent(final List<EpoxyModel<?>> models, final CurrentPlanState currentPlanState, final CurrentPlanDetails item) {
        // Only services with at least one PAYG plan get a PAYG card, and that card is marked as
        // current month.
        final Optional<PlanDetails> firstElement = Stream.of(item.getCurrentPlans()).filter(plan -> isPaygPlan(plan)).findFirst();
        if (firstElement.isPresent()) {
            addMonthPlan(models, currentPlanState.getCurrentPlansInfo(), item, currentPlanState.getPaygDataInfo(), currentPlanState.isEligible(), currentPlanState.getUsageInfo(), currentPlanState.getPlanDetailsView(), true);
        }
    }

    private static boolean isLocalVoiceOrDataService(CurrentPlanDetails item) {
        // Matches on the service's own type, not on the types of its plans.
        return EnumUtils.containsEnum(item.getServiceType(), PlanType.VOICE_LOCAL, PlanType.DATA);
    }
}
