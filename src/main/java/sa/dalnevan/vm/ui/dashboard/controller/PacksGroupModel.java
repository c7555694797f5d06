/*
 * Builds the packs section of the dashboard as one vertical carousel, and what goes in it depends
 * on showPayg and the pack cache in PlanState. With showPayg false, it shows a header and one card
 * per remaining non-PAYG service pack, grouped by plan type and ordered by plan-type priority.
 * With showPayg true, it shows a single PAYG group. That group's plan types come either from
 * business-config switches or from the PAYG services in the pack cache. Business config is read
 * synchronously from cache on every check, and shouldExpandPayg also writes DashboardController's
 * static PAYG-expansion flags.
 */
package sa.dalnevan.vm.ui.dashboard.controller;

import android.os.Parcel;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;

import dashboard.state.PlanState;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.plans.list.DashboardPackHeaderModel;
import app.plans.list.DashboardPackModel;
import app.plans.list.PaygPacksGroupModel;

import app.repository.BusinessConfigRepository;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

public class PacksGroupModel extends EpoxyModelGroup {

    public PacksGroupModel(final PlanState planState, final boolean showPayg) {
        super(R.layout.epoxy_packs_group,buildPacksModels(planState, showPayg));
    }

    /**
     * Trace of the branches. No pack and showPayg true gives the config-driven PAYG group, or
     * nothing if config wants API-driven PAYG. A pack whose balance is exhausted with showPayg
     * true gives the API or config PAYG group. Any state with showPayg false gives the header plus
     * cards only if some pack survives the filters. Otherwise the PAYG group is chosen as before.
     */
    private static EpoxyModel<?> buildPacksModels(final PlanState planState, final boolean showPayg) {
        final List<EpoxyModel<?>> packModels = new ArrayList<>();

        // addPaygModelFromApi reads planState.getPack(), so with no pack only the config-driven
        // group can be built here.
        if (planState.getPack() == null && showPayg) {
            if (!getBusinessConfig().getShowPaygFromApi()) {
                addBasicPaygModel(planState, packModels);
            }
        } else if (shouldExpandPayg(planState.getPack()) && showPayg) {
            if (getBusinessConfig().getShowPaygFromApi()) {
                addPaygModelFromApi(planState, packModels);
            } else {
                addBasicPaygModel(planState, packModels);
            }

        } else if (!showPayg) {
            // A null pack also reaches this branch when showPayg is false, and hasVisiblePacks
            // then returns false, leaving the carousel empty.
            if (hasVisiblePacks(planState)) {
                addPackHeader(planState, packModels);
                addPackServices(planState, packModels);
            }
        } else {
            // Reached when showPayg is true and the pack still has limited balance left or an
            // unlimited pack. The outcome is the same as the exhausted case.
            if (getBusinessConfig().getShowPaygFromApi()) {
                addPaygModelFromApi(planState, packModels);
            } else {
                addBasicPaygModel(planState, packModels);
            }
        }
        // showPayg is appended to the id, so a PAYG carousel and a packs carousel on the same
        // screen get different ids.
        return new VerticalCarouselModel().setModels(packModels)
                .setPaddingDp(0)
                .id("carousel_packs" + showPayg);
    }

    /**
     * Mirrors addPackServices but builds no cards. It only records whether at least one entry
     * would be shown, including the RepurchaseBonus check applied per group.
     */
    private static boolean hasVisiblePacks(final PlanState planState) {
        final AtomicBoolean hasValidation = new AtomicBoolean(false);
        List<EpoxyModel<?>> packModels = new ArrayList<>();
        if (planState.getPack() == null) {
            return hasValidation.get();
        }

        // This filter chain and the one in addPackServices must stay in step. Otherwise the header
        // can be added with no cards under it, or cards can be dropped without a header.
        Stream.of(planState.getPack().getPackServices())
                .filter(pairData -> matchesSelectedGauge(pairData))
                .filter(pairData -> hasRemainingOrUnlimited(pairData))
                .filter(pairData -> hasNoWalletTopup(pairData))
                .filter(pairData -> isNotPaygPack(pairData))
                .filter(pairData -> isNotHiddenOnNetVoice(planState, pairData))
                .groupBy(pairData -> getPackPlanType(pairData))
                .sortBy(map -> getPlanTypeId(map))
                .forEach(pairList -> markVisibleEntries(planState, hasValidation, pairList));

        return hasValidation.get();
    }

    /**
     * Sums the remaining amount of limited packs (value other than -1) that have no wallet top-up
     * trigger. It also looks for any unlimited pack (value -1) without a trigger. Two limited
     * packs at 0 and 0 with no unlimited pack give true. One pack with 2.5 left, or one unlimited
     * pack, gives false. An empty service list sums to 0 and has no unlimited pack, so it also
     * gives true.
     */
    private static boolean shouldExpandPayg(final StandalonePackCache standalonePackCache) {
        if (standalonePackCache == null) {
            return false;
        }
        final List<ServicePack> servicePacks = standalonePackCache.getAllServices();

        double remaining = Stream.of(servicePacks).filter(servicePack -> isLimitedValue(servicePack))
                .filter(servicePack -> hasNoWalletTopupForPack(servicePack))
                .mapToDouble(ServicePack::getRemaining).sum();

        Optional<ServicePack> hasUnlimitedPackage = Stream.of(servicePacks)
                .filter(servicePack -> isUnlimited(servicePack))
                .filter(servicePack -> hasNoWalletTopupTrigger(servicePack))
                .findFirst();

        if (remaining == 0 && !hasUnlimitedPackage.isPresent()) {
            // One-shot: the first exhausted check forces the PAYG section open and clears the
            // initial-state flag. Later checks still return true but leave expandedPacksPAYG
            // alone.
            if (DashboardController.EXPAND_PAYG_INITIAL_STATE) {
                DashboardController.expandedPacksPAYG = true;
                DashboardController.EXPAND_PAYG_INITIAL_STATE = false;
            }
            return true;
        }
        return false;
    }

    private static boolean matchesSelectedGauge(Pair2<StandalonePack, ServicePack> pairData) {
        // A null selectedGauge disables gauge filtering. Otherwise the service's base plan type
        // must equal the selected gauge.
        return DashboardController.selectedGauge == null || PlanDescriptionHelper.toBasePlanType(pairData.getSecond().getPlanType()) == DashboardController.selectedGauge;
    }

    private static boolean hasRemainingOrUnlimited(Pair2<StandalonePack, ServicePack> pairData) {
        // A value of -1 marks an unlimited pack throughout this class. A limited pack with nothing
        // left (remaining 0) is filtered out.
        return pairData.getSecond().getRemaining() > 0 || pairData.getSecond().getValue() == -1;
    }

    private static boolean hasNoWalletTopup(Pair2<StandalonePack, ServicePack> pairData) {
        // Packs that carry a wallet top-up trigger are left out of the cards and of the expand
        // check.
        return pairData.getSecond().getWalletTopupTriggerValue() == null;
    }

    private static boolean isNotPaygPack(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getChargingType() != BundleType.PAYG;
    }

    private static boolean isNotHiddenOnNetVoice(final PlanState planState, Pair2<StandalonePack, ServicePack> pairData) {
        // Drops only unlimited on-net voice packs on prepaid lines. VOICE_ON_NET with value -1 is
        // hidden when prepaid and kept when not prepaid.
        return pairData.getSecond().getPlanType() != PlanType.VOICE_ON_NET ||
                pairData.getSecond().getValue() != -1 ||
                !planState.isPrepaid();
    }

    private static PlanType getPackPlanType(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getPlanType();
    }

    private static Integer getPlanTypeId(Map.Entry<PlanType, List<Pair2<StandalonePack, ServicePack>>> map) {
        // Groups are ordered by PlanDescriptionHelper's plan-type priority, not by the order in
        // which services arrived.
        return PlanDescriptionHelper.getPlanTypePriority(map.getKey());
    }

    private static boolean isRepurchaseVisible(final PlanState planState, Pair2<StandalonePack, ServicePack> pairData) {
        // RepurchaseBonus packs count as visible only on hotspot plans, and every other charging
        // type always passes.
        return pairData.getSecond().getChargingType() != BundleType.RepurchaseBonus || planState.isHotspot();
    }

    /**
     * The index and the pack are ignored, so any single surviving entry sets the flag to true.
     */
    private static void markAnyVisible(AtomicBoolean hasValidation, int count, Pair2<StandalonePack, ServicePack> pairData) {
        hasValidation.set(true);
    }

    private static void markVisibleEntries(PlanState planState, AtomicBoolean hasValidation, Map.Entry<PlanType, List<Pair2<StandalonePack, ServicePack>>> pairList) {
        // The repurchase filter runs inside each plan-type group, after grouping and sorting.
        Stream.of(pairList.getValue())
                .filter(pairData -> isRepurchaseVisible(planState, pairData))
                .forEachIndexed((i, pairData) -> markAnyVisible(hasValidation, i, pairData));
    }

    private static boolean isLimitedValue(ServicePack servicePack) {
        return servicePack.getValue() != -1;
    }

    private static boolean hasNoWalletTopupForPack(ServicePack servicePack) {
        return servicePack.getWalletTopupTriggerValue() == null;
    }

    private static boolean isUnlimited(ServicePack servicePack) {
        return servicePack.getValue() == -1;
    }

    private static boolean hasNoWalletTopupTrigger(ServicePack servicePack) {
        return servicePack.getWalletTopupTriggerValue() == null;
    }

    private static boolean isPaygVoiceLocal(ServicePack servicePack) {
        // A pack counts here only when its plan type matches and its charging type is PAYG.
        return EnumUtils.containsEnum(servicePack.getPlanType(), PlanType.VOICE_LOCAL) && servicePack.getChargingType() == BundleType.PAYG;
    }

    private static boolean isPaygData(ServicePack servicePack) {
        // Both DATA and DATA_ROAMING count as PAYG data.
        return EnumUtils.containsEnum(servicePack.getPlanType(), PlanType.DATA, PlanType.DATA_ROAMING) && servicePack.getChargingType() == BundleType.PAYG;
    }

    private static boolean isPaygSms(ServicePack servicePack) {
        return EnumUtils.containsEnum(servicePack.getPlanType(), PlanType.SMS_LOCAL, PlanType.SMS_INTERNATIONAL, PlanType.SMS_ROAMING) && servicePack.getChargingType() == BundleType.PAYG;
    }

    /**
     * Blocks the calling thread until the cached config stream emits its first item, and each call
     * repeats the lookup. RxJava's blockingFirst throws if the stream completes without emitting.
     */
    public static BusinessConfig getBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst();
    }

    private static boolean isPaygVoiceInternational(ServicePack servicePack) {
        return EnumUtils.containsEnum(servicePack.getPlanType(), PlanType.VOICE_INTERNATIONAL) && servicePack.getChargingType() == BundleType.PAYG;
    }

    /**
     * Same test as matchesSelectedGauge. This second set of predicates serves addPackServices, and
     * the first set serves hasVisiblePacks.
     */
    private static boolean isMatchingGauge(Pair2<StandalonePack, ServicePack> pairData) {
        return DashboardController.selectedGauge == null || PlanDescriptionHelper.toBasePlanType(pairData.getSecond().getPlanType()) == DashboardController.selectedGauge;
    }

    private static boolean hasRemainingEntry(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getRemaining() > 0 || pairData.getSecond().getValue() == -1;
    }

    private static boolean hasNoWalletTopupEntry(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getWalletTopupTriggerValue() == null;
    }

    private static boolean isNotPaygEntry(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getChargingType() != BundleType.PAYG;
    }

    /**
     * Same rule as isNotHiddenOnNetVoice: only unlimited on-net voice on a prepaid line is
     * dropped.
     */
    private static boolean isNotHiddenOnNetEntry(final PlanState planState, Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getPlanType() != PlanType.VOICE_ON_NET ||
                pairData.getSecond().getValue() != -1 ||
                !planState.isPrepaid();
    }

    private static PlanType getEntryPlanType(Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getPlanType();
    }

    private static Integer getEntryPlanTypeId(Map.Entry<PlanType, List<Pair2<StandalonePack, ServicePack>>> map) {
        return PlanDescriptionHelper.getPlanTypePriority(map.getKey());
    }

    private static boolean isRepurchaseEntryVisible(final PlanState planState, Pair2<StandalonePack, ServicePack> pairData) {
        return pairData.getSecond().getChargingType() != BundleType.RepurchaseBonus || planState.isHotspot();
    }

    /**
     * The id joins the index, the plan type and the service id. The index restarts at 0 in every
     * plan-type group, so the plan type and service id are what keep ids apart across groups.
     */
    private static void addPackModel(List<EpoxyModel<?>> packModels, PlanState planState, int count, Pair2<StandalonePack, ServicePack> pairData) {
        packModels.add(new DashboardPackModel()
                .isLoading(planState.isRoaming())
                .servicePack(pairData.getSecond())
                .countryRates(planState.getCountryRates())
                .standalonePack(pairData.getFirst())
                .dashboardListener(planState.getUsageInfo())
                .id(count + "" + pairData.getSecond().getPlanType() + pairData.getSecond().getId()));
    }

    private static void addPackEntries(final PlanState planState, List<EpoxyModel<?>> packModels, Map.Entry<PlanType, List<Pair2<StandalonePack, ServicePack>>> pairList) {
        // The index is counted after the repurchase filter, so it is the card's position among the
        // cards actually shown in its group.
        Stream.of(pairList.getValue())
                .filter(pairData -> isRepurchaseEntryVisible(planState, pairData))
                .forEachIndexed((i, pairData) -> addPackModel(packModels, planState, i, pairData));
    }

    private static void addPackHeader(final PlanState planState, List<EpoxyModel<?>> packModels) {
        // The header uses a fixed id, so only one header can be in the list.
        packModels.add(new DashboardPackHeaderModel()
                .setStandalonePacks(planState.getPack())
                .setSelectedGauge(planState.getPlan())
                .setDashboardPlanControllerListener(planState.getUsageSummary())
                .setFreePromotionViewAllowed(planState.isPrepaid())
                .setLoading(planState.isRoaming())
                .id("pack_header"));
    }

    /**
     * Enables PAYG types from four config switches in a fixed order: DATA, SMS_LOCAL, VOICE_LOCAL,
     * VOICE_INTERNATIONAL. It mutates planState by replacing its PAYG data info and plan list
     * before the PaygPacksGroupModel reads them.
     */
    private static void addBasicPaygModel(final PlanState planState, List<EpoxyModel<?>> packModels) {
        final List<PlanType> enabledPlans = new ArrayList<>();
        final PAYGDataInfo paygDataInfo = new PAYGDataInfo(Parcel.obtain());

        if (getBusinessConfig().getShowDataPayg()) {
            enabledPlans.add(PlanType.DATA);
            // Keeps the existing active state when there is one, and defaults to inactive
            // otherwise. The new object then replaces planState's info.
            if (planState.getPaygDataInfo() != null) {
                paygDataInfo.setPaygDataActive(planState.getPaygDataInfo().isPaygDataActive());
            } else {
                paygDataInfo.setPaygDataActive(false);
            }
            planState.setPaygDataInfo(paygDataInfo);
        }
        if (getBusinessConfig().getShowSmsPayg()) {
            enabledPlans.add(PlanType.SMS_LOCAL);
        }
        if (getBusinessConfig().getShowCallPayg()) {
            enabledPlans.add(PlanType.VOICE_LOCAL);
        }
        if (getBusinessConfig().getShowInternationalPayg()) {
            enabledPlans.add(PlanType.VOICE_INTERNATIONAL);
        }

        // With every switch off, no PAYG group is added and planState's plan list is left
        // unchanged.
        if (!enabledPlans.isEmpty()) {
            planState.setPlans(enabledPlans);
            packModels.add(new PaygPacksGroupModel(planState).id("id_PackModelGroupPAYGModel"));
        }
    }

    /**
     * Requires planState.getPack() to be non-null. Callers only reach this method on branches
     * where a pack exists.
     */
    private static void addPaygModelFromApi(final PlanState planState, List<EpoxyModel<?>> packModels) {
        final List<ServicePack> servicePacks = planState.getPack().getAllServices();

        final Optional<ServicePack> hasPAYGVoiceLocal = Stream.of(servicePacks).filter(servicePack -> isPaygVoiceLocal(servicePack)).findFirst();
        final Optional<ServicePack> hasPAYGData = Stream.of(servicePacks).filter(servicePack -> isPaygData(servicePack)).findFirst();
        final Optional<ServicePack> hasPAYGSms = Stream.of(servicePacks).filter(servicePack -> isPaygSms(servicePack)).findFirst();
        final Optional<ServicePack> hasPAYGVoiceInternational = Stream.of(servicePacks).filter(servicePack -> isPaygVoiceInternational(servicePack)).findFirst();

        // The order of types is always DATA, SMS_LOCAL, VOICE_LOCAL, VOICE_INTERNATIONAL, whatever
        // order the services arrive in.
        final List<PlanType> enabledPlans = new ArrayList<>();
        if (hasPAYGData.isPresent()) {
            enabledPlans.add(PlanType.DATA);
        }
        if (hasPAYGSms.isPresent()) {
            enabledPlans.add(PlanType.SMS_LOCAL);
        }
        if (hasPAYGVoiceLocal.isPresent()) {
            enabledPlans.add(PlanType.VOICE_LOCAL);
        }
        if (hasPAYGVoiceInternational.isPresent()) {
            enabledPlans.add(PlanType.VOICE_INTERNATIONAL);
        }
        // With no PAYG services found, the method returns before touching planState's plan list.
        if (ListUtils.isEmpty(enabledPlans)) {
            return;
        }
        planState.setPlans(enabledPlans);
        packModels.add(new PaygPacksGroupModel(planState).id("id_PackModelGroupPAYGModel"));
    }

    private static void addPackServices(final PlanState planState, List<EpoxyModel<?>> packModels) {
        // Also guards the chain below, which reads getPackServices from the pack.
        if (planState.getPack() == null) {
            return;
        }
        Stream.of(planState.getPack().getPackServices())
                .filter(pairData -> isMatchingGauge(pairData))
                .filter(pairData -> hasRemainingEntry(pairData))
                .filter(pairData -> hasNoWalletTopupEntry(pairData))
                .filter(pairData -> isNotPaygEntry(pairData))
                .filter(pairData -> isNotHiddenOnNetEntry(planState, pairData))
                .groupBy(pairData -> getEntryPlanType(pairData))
                .sortBy(map -> getEntryPlanTypeId(map))
                .forEach(pairList -> addPackEntries(planState, packModels, pairList));
    }
}
