/*
 * Builds the vertical carousel of roaming or international plan cards shown on the dashboard.
 * buildCarousel picks the subscribed pack for the requested category from the current plan bundle.
 * When that pack has subscribed packs, each one that has at least one allowed plan becomes one
 * card through addPackModels and addPlanModel. Otherwise a single placeholder card is added, but
 * only if the category's feature flag is on. Every model id starts with the category value, so
 * roaming and international carousels on the same screen get distinct ids.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import com.annimon.stream.Stream;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.epoxy.AbstractRoamingInternationalDashboardModel;
import app.dashboard.epoxy.RoamingInternationalDashboardModel;
import app.dashboard.epoxy.RoamingInternationalDashboardPlaceholderModel;
import app.feature.FeatureGate;
import com.airbnb.epoxy.EpoxyModel;
import dashboard.state.DashboardState;
import roamingtype.RoamingCategory;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.currentplan.SubscribedPack;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

public class PlanCarouselController {

    /**
     * Only one placeholder can appear per carousel, so the id is the category value plus a fixed
     * suffix rather than an index.
     */
    private AbstractRoamingInternationalDashboardModel createPlaceholderModel(RoamingCategory roamingCategory,
                                                                              DashboardListener dashboardListener, boolean loading) {
        return new RoamingInternationalDashboardPlaceholderModel()
                .id(roamingCategory.value + "placeholder")
                .roamingInternationalType(roamingCategory)
                .isLoading(loading)
                .dashboardListener(dashboardListener);
    }

    /**
     * For INTERNATIONAL, a plan whose charging type is Booster, PAYG or Renewable is rejected; for
     * ROAMING, or any other category, every plan passes.
     */
    private static boolean isPlanAllowed(RoamingCategory roamingCategory, PlanDetails planDetails) {
        if (roamingCategory == RoamingCategory.INTERNATIONAL)
            return EnumUtils.notContainsEnum(planDetails.getChargingType(), BundleType.Booster, BundleType.PAYG, BundleType.Renewable);
        else
            return true;
    }

    /**
     * The card id uses only packIndex, so packs at indices 0 and 2 give ids ending in "Model0" and
     * "Model2". The card receives the whole pack, the country rates and the loading flag. The
     * state's usage info is passed as its listener.
     */
    private static void addPlanModel(
            List<EpoxyModel<?>> models,
            DashboardState state,
            List<CountryRate> countryRateList,
            RoamingCategory roamingCategory,
            RoamingInternationalPack internationalPack,
            boolean loading,
            int packIndex,
            int planIndex,
            PlanDetails planDetails) {

        models.add(new RoamingInternationalDashboardModel()
                .dashboardListener(state.getUsageInfo())
                .countriesRate(countryRateList)
                .roamingInternationalType(roamingCategory)
                .roamingInternationalPack(internationalPack)
                .isLoading(loading)
                .id(roamingCategory.value + "Model" + packIndex));
    }

    /**
     * findFirst gives at most one card per pack, even when several plans pass. A pack with no
     * allowed plan adds nothing, so ids can skip an index: if pack 1 is filtered out, the ids are
     * Model0 and Model2, and each card keeps the id tied to its position in the subscribed list.
     */
    private static void addPackModels(
            RoamingCategory roamingCategory,
            List<EpoxyModel<?>> models,
            DashboardState state,
            List<CountryRate> countryRateList,
            boolean loading,
            int packIndex,
            RoamingInternationalPack internationalPack) {

        // The card shows the whole pack, so one card is added per pack that has an allowed plan.
        Stream.of(internationalPack.getPlanDetailsList())
                .filter(planDetails -> isPlanAllowed(roamingCategory, planDetails))
                .findFirst()
                .ifPresent(planDetails ->
                        addPlanModel(models, state, countryRateList, roamingCategory, internationalPack, loading, packIndex, 0, planDetails));
    }

    /**
     * Always returns a carousel model. It may hold no cards, for example when no pack is
     * subscribed and the category's flag is off. The bundles argument is the country rate list
     * handed to every card.
     */
    public EpoxyModel<?> buildCarousel(
            RoamingCategory roamingCategory,
            CurrentPlanInfoBundle currentPlanInfoBundle,
            List<CountryRate> bundles,
            DashboardState state,
            boolean isLoading) {

        List<EpoxyModel<?>> models = new ArrayList<>();

        // A null bundle leaves pack null, which sends the build down the placeholder branch.
        SubscribedPack pack = currentPlanInfoBundle != null ?
                roamingCategory == RoamingCategory.INTERNATIONAL ? currentPlanInfoBundle.getInternational() : currentPlanInfoBundle.getRoaming()
                : null;

        // An empty subscribed list is treated like a missing pack and also falls through to the
        // placeholder branch.
        if (pack != null && !ListUtils.isEmpty(pack.getSubscribedPackList())) {
            Stream.of(pack.getSubscribedPackList()).forEachIndexed((packIndex, subscribedPack) ->
                    addPackModels(roamingCategory, models, state, bundles, isLoading, packIndex, subscribedPack));
        } else {
            switch (roamingCategory) {
                case ROAMING:
                    // resolveEnabled is given false as the fallback, so the placeholder is added
                    // only when the flag actively resolves to enabled.
                    if (FeatureGate.resolveEnabled(FeatureFlag.ADD_ROAMING_PLANS, false)) {
                        models.add(createPlaceholderModel(roamingCategory, state.getUsageInfo(), isLoading));
                    }
                    break;

                case INTERNATIONAL:
                    if (FeatureGate.resolveEnabled(FeatureFlag.ADD_INTERNATIONAL_PLANS, false)) {
                        models.add(createPlaceholderModel(roamingCategory, state.getUsageInfo(), isLoading));
                    }
                    break;
            }
        }

        // The carousel id is the category value plus a fixed text, so each category has exactly
        // one carousel id.
        return new VerticalCarouselModel()
                .id(roamingCategory.value + "carousel plans")
                .setPaddingDp(0)
                .setModels(models);
    }
}
