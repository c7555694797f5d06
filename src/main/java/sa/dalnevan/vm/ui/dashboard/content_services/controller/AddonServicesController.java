/*
 * Builds the add-on content-service section of the dashboard as one Epoxy group. The constructor
 * calls buildAddonModels, which walks a fixed list of service types and adds one
 * ContentServiceModel card for each type that passes its checks, then wraps the cards in a
 * VerticalCarouselModel. A type qualifies when its FeatureGate flag is on and it is either already
 * among currentServices or allowed by isServiceAvailable; most types also need their GarviToBundle
 * slot to be non-null. Each card takes its active state and price from that slot and its listeners
 * from the ClientSettings. Once the list is built, the device-info listener from ClientSettings is
 * told whether any card was produced.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.controller;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;

import app.feature.FeatureGate;
import app.plans.card.ContentServiceModel;
import app.settings2.ClientSettings;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import plans.PlanCategory;
import plans.PlanChangeListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

/**
 * The cards are computed once, inside the constructor's super call, so showing a different set of
 * cards means building a new instance with new inputs.
 */
public class AddonServicesController extends EpoxyModelGroup {
    /**
     * Cards come out in the order of the checks below: Anghami, Starzplay, Starzplay Friendi, OSN,
     * UFC, Discovery, BluTV, STC, STC FM, Cricket. Example: with planCategory UPSELLING and
     * currentServices holding only OSN_CONTENT_SERVICE, isServiceAvailable is false for every
     * type. At most the OSN card then appears, and only if ADD_OSN_SERVICE is on and
     * getTrialContent() is non-null.
     */
    private static EpoxyModel<?> buildAddonModels(ArrayList<CurrentPlanDetails> currentPlanDetails, ClientSettings clientSettings, GarviToBundle bundle, PlanCategory planCategory, List<PlanType> currentServices, CurrentPlanInfoBundle currentPlanInfoBundle) {
        ClientSettings cs = clientSettings;
        List models = new ArrayList();
        // Both halves must pass, so a service the user already holds is still hidden when its flag
        // is off.
        if ((containsService(currentServices, PlanType.ANGHAMI_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.ANGHAMI_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_ANGHAMI_SERVICE)) {
            // Anghami needs its main-content slot, and no card is added without it, even when the
            // service is current.
            if (bundle.getMainContent() != null) {
                // isUpgradePlan is true only when the slot is active, and price is the slot's
                // price. The id is the type name plus a fixed suffix, and it stays distinct
                // because each type is added at most once.
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getMainContent() != null && bundle.getMainContent().isActive()).serviceCase(planCategory).price(bundle.getMainContent() != null ? bundle.getMainContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.ANGHAMI_CONTENT_SERVICE).id(PlanType.ANGHAMI_CONTENT_SERVICE + "content service"));
            }
        }
        if ((containsService(currentServices, PlanType.STARZPLAY_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.STARZPLAY_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE)) {
            if (bundle.getBackupContent() != null) {
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getBackupContent() != null && bundle.getBackupContent().isActive()).serviceCase(planCategory).price(bundle.getBackupContent() != null ? bundle.getBackupContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.STARZPLAY_CONTENT_SERVICE).id(PlanType.STARZPLAY_CONTENT_SERVICE + "content service"));
            }
        }
        // Unlike the plain Starzplay card, this one has no slot check. It reads the same backup
        // slot but is added even when that slot is null, in which case isUpgradePlan is false and
        // the price is null.
        if ((containsService(currentServices, PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI) || isServiceAvailable(currentPlanDetails, PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_STARZPLAY_SERVICE_FRIENDI)) {
            models.add(new ContentServiceModel().isUpgradePlan(bundle.getBackupContent() != null && bundle.getBackupContent().isActive()).serviceCase(planCategory).price(bundle.getBackupContent() != null ? bundle.getBackupContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI).id(PlanType.STARZPLAY_CONTENT_SERVICE_FRIENDI + "content service"));
        }
        if ((containsService(currentServices, PlanType.OSN_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.OSN_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_OSN_SERVICE)) {
            if (bundle.getTrialContent() != null) {
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getTrialContent() != null && bundle.getTrialContent().isActive()).serviceCase(planCategory).price(bundle.getTrialContent() != null ? bundle.getTrialContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.OSN_CONTENT_SERVICE).id(PlanType.OSN_CONTENT_SERVICE + "content service"));
            }
        }
        if ((containsService(currentServices, PlanType.UFC_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.UFC_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_UFC_SERVICE)) {
            if (bundle.getPromoContent() != null) {
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getPromoContent() != null && bundle.getPromoContent().isActive()).serviceCase(planCategory).price(bundle.getPromoContent() != null ? bundle.getPromoContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.UFC_CONTENT_SERVICE).id(PlanType.UFC_CONTENT_SERVICE + "content service"));
            }
        }
        if ((containsService(currentServices, PlanType.DISCOVERY_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.DISCOVERY_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_DISCOVERY_SERVICE)) {
            if (bundle.getExtraContent() != null) {
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getExtraContent() != null && bundle.getExtraContent().isActive()).serviceCase(planCategory).price(bundle.getExtraContent() != null ? bundle.getExtraContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.DISCOVERY_CONTENT_SERVICE).id(PlanType.DISCOVERY_CONTENT_SERVICE + "content service"));
            }
        }
        if ((containsService(currentServices, PlanType.BLUTV_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.BLUTV_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_BLUTV_SERVICE)) {
            if (bundle.getPremiumContent() != null) {
                models.add(new ContentServiceModel().isUpgradePlan(bundle.getPremiumContent() != null && bundle.getPremiumContent().isActive()).serviceCase(planCategory).price(bundle.getPremiumContent() != null ? bundle.getPremiumContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.BLUTV_CONTENT_SERVICE).id(PlanType.BLUTV_CONTENT_SERVICE + "content service"));
            }
        }
        // STC and STC FM both read the tertiary slot and, like Cricket, are added without
        // requiring that slot to be non-null.
        if ((containsService(currentServices, PlanType.STC_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.STC_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_STCTV_SERVICE)) {
            models.add(new ContentServiceModel().isUpgradePlan(bundle.getTertiaryContent() != null && bundle.getTertiaryContent().isActive()).serviceCase(planCategory).price(bundle.getTertiaryContent() != null ? bundle.getTertiaryContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.STC_CONTENT_SERVICE).id(PlanType.STC_CONTENT_SERVICE + "content service"));
        }
        if ((containsService(currentServices, PlanType.STC_FM_CONTENT_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.STC_FM_CONTENT_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_STC_SERVICE_FRIENDI)) {
            models.add(new ContentServiceModel().isUpgradePlan(bundle.getTertiaryContent() != null && bundle.getTertiaryContent().isActive()).serviceCase(planCategory).price(bundle.getTertiaryContent() != null ? bundle.getTertiaryContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.STC_FM_CONTENT_SERVICE).id(PlanType.STC_FM_CONTENT_SERVICE + "content service"));
        }
        // Cricket reads the fallback slot, which no other type here uses.
        if ((containsService(currentServices, PlanType.CRICKET_SERVICE) || isServiceAvailable(currentPlanDetails, PlanType.CRICKET_SERVICE, planCategory)) && FeatureGate.isEnabled(FeatureFlag.ADD_CRICKET_SERVICE)) {
            models.add(new ContentServiceModel().isUpgradePlan(bundle.getFallbackContent() != null && bundle.getFallbackContent().isActive()).serviceCase(planCategory).price(bundle.getFallbackContent() != null ? bundle.getFallbackContent().getPrice() : null).contentServiceItemListener(cs.getNetwork()).contentServiceListener(cs.getSession()).serviceType(PlanType.CRICKET_SERVICE).id(PlanType.CRICKET_SERVICE + "content service"));
        }
        // The device-info object is taken as a PlanChangeListener, and when it is null no
        // notification is sent.
        PlanChangeListener network = clientSettings.getDeviceInfo();
        if (network != null) {
            // The flag is true when at least one card was built; the second argument is always an
            // empty string.
            network.onPlanUpdated(!models.isEmpty(), "");
        }
        // The carousel id is a constant and its padding is zero dp.
        return new VerticalCarouselModel().id("Service Content list").setPaddingDp(0).setModels(models);
    }

    // Never offered when upselling; otherwise offered unless a current plan already holds the service.
    private static boolean isServiceAvailable(ArrayList<CurrentPlanDetails> currentPlanDetails, PlanType serviceType, PlanCategory planCategory) {
        // A false result here does not rule a card out, because buildAddonModels also lets a type
        // through via containsService.
        if (EnumUtils.containsEnum(planCategory, PlanCategory.UPSELLING)) {
            return false;
        }
        // With no current plan details nothing can hold the service, so every type counts as
        // available outside upselling.
        if (ListUtils.isEmpty(currentPlanDetails)) {
            return true;
        }
        // The type is available only if no plan detail holds it, either now or in its next-renewal
        // promotion. One match in any entry makes the result false.
        return Stream.of(currentPlanDetails).filter(currentPlanDetail -> hasContentService(serviceType, currentPlanDetail)).findFirst().isEmpty();
    }

    /**
     * An empty list gives false; otherwise the result is true only when the list holds exactly
     * this enum constant.
     */
    private static boolean containsService(List<PlanType> currentServices, PlanType serviceType) {
        if (ListUtils.isEmpty(currentServices)) {
            return false;
        }
        return Stream.of(currentServices).filter(currentPlanDetail -> isSameServiceType(serviceType, currentPlanDetail)).findFirst().isPresent();
    }

    private static boolean hasContentService(PlanType serviceType, CurrentPlanDetails currentPlanDetail) {
        // A service counts as held if either lookup returns a value, so one that is only scheduled
        // for the next renewal blocks the offer just like a current one.
        return currentPlanDetail.getCurrentContentService(serviceType) != null || currentPlanDetail.getNextRenewPromotionContentService(serviceType) != null;
    }

    private static boolean isSameServiceType(PlanType serviceType, PlanType currentPlanDetail) {
        // This is an enum identity check, so related types such as STARZPLAY_CONTENT_SERVICE and
        // STARZPLAY_CONTENT_SERVICE_FRIENDI never match each other.
        return currentPlanDetail == serviceType;
    }

    /**
     * Building the models here also fires the plan-update notification, so each construction sends
     * one notification whenever the listener is present.
     */
    public AddonServicesController(ArrayList<CurrentPlanDetails> currentPlanDetails, ClientSettings session, GarviToBundle bundle, PlanCategory planCategory, List<PlanType> currentServices, CurrentPlanInfoBundle currentPlanInfoBundle) {
        super(R.layout.epoxy_services_group, buildAddonModels(currentPlanDetails, session, bundle, planCategory, currentServices, currentPlanInfoBundle));
    }
}
