/*
 * Builds the dashboard section that lists content services the user currently holds, as one Epoxy
 * group whose single child is a VerticalCarouselModel. Starting from the current plan details, it
 * keeps the entries whose service type is one of the content service types. For each plan inside
 * those entries it adds a ContentServiceModel that shows the plan, whether its GarviToBundle slot
 * is active, and the next renewal payment date. Cards follow the order of the plan details, then
 * the order of each entry's plans.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.controller;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;

import app.talnorio.PlanChangeListener;
import app.plans.card.ContentServiceModel;
import app.settings2.ClientSettings;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import plans.PlanCategory;
import plans.PlanDetailsListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;

public class PlanServicesController extends EpoxyModelGroup {
    /**
     * The renewal date is looked up once and shared by every card. When currentPlanDetails is
     * empty, the carousel is built with no cards.
     */
    private static EpoxyModel<?> buildServiceModels(ArrayList<CurrentPlanDetails> currentPlanDetails, ClientSettings session, GarviToBundle bundle, int numberOfEmptyCardsAreReserved, PlanCategory planCategory, List<PlanType> currentServices, CurrentPlanInfoBundle currentPlanInfoBundle) {
        List models = new ArrayList();
        Date dateRenew = getRenewalDate(currentPlanInfoBundle);
        if (ListUtils.isNotEmpty(currentPlanDetails)) {
            Stream.of(currentPlanDetails).filter(currentPlanDetail -> matchesServiceType(currentPlanDetail)).forEach(currentPlanDetail -> addPlanServices(models, bundle, session, dateRenew, currentPlanDetail));
        }
        return new VerticalCarouselModel().id("Service Content list").setPaddingDp(0).setModels(models);
    }

    private static ContentServiceModel createContentServiceModel(PlanDetails planDetails, boolean activeService, PlanChangeListener contentServiceClickListener, PlanDetailsListener contentServiceListener, Date datePayment, int index) {
        // Renewable charging maps to RENEWABLE and any other charging type to PAID_PROMO. The id
        // joins the plan type, the fixed text "content service", the plan id and the index, so the
        // same plan at index 0 and at index 1 gets two different ids.
        return new ContentServiceModel().isUpgradePlan(activeService).serviceCase(planDetails.getChargingType() == BundleType.Renewable ? PlanCategory.RENEWABLE : PlanCategory.PAID_PROMO).contentServiceItemListener(contentServiceClickListener).contentServiceListener(contentServiceListener).serviceType(planDetails.getPlanType()).currentService(planDetails).planPaymentDate(datePayment).id(planDetails.getPlanType() + "content service" + planDetails.getId() + index);
    }

    private static Date getRenewalDate(CurrentPlanInfoBundle currentPlanInfoBundle) {
        // Returns null when the bundle or any link in the local next-renewal chain is missing, so
        // cards get a null payment date instead of throwing.
        return (currentPlanInfoBundle == null || currentPlanInfoBundle.getLocal() == null || currentPlanInfoBundle.getLocal().getNextRenewalInfo() == null || currentPlanInfoBundle.getLocal().getNextRenewalInfo().getPaymentDate() == null) ? null : currentPlanInfoBundle.getLocal().getNextRenewalInfo().getPaymentDate();
    }

    /**
     * Maps each type to the bundle slot that holds its state, and both Starzplay variants share
     * the backup slot. Types with no case here, such as STC_FM_CONTENT_SERVICE and
     * CRICKET_SERVICE, report inactive, as do a null type and a missing slot.
     */
    private static boolean isServiceActive(PlanType serviceType, GarviToBundle bundle) {
        if (serviceType == null) {
            return false;
        }
        switch (serviceType) {
            case ANGHAMI_CONTENT_SERVICE:
                if (bundle.getMainContent() == null) {
                    return false;
                }
                return bundle.getMainContent().isActive();
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                if (bundle.getBackupContent() == null) {
                    return false;
                }
                return bundle.getBackupContent().isActive();
            case OSN_CONTENT_SERVICE:
                if (bundle.getTrialContent() == null) {
                    return false;
                }
                return bundle.getTrialContent().isActive();
            case UFC_CONTENT_SERVICE:
                if (bundle.getPromoContent() == null) {
                    return false;
                }
                return bundle.getPromoContent().isActive();
            case DISCOVERY_CONTENT_SERVICE:
                if (bundle.getExtraContent() == null) {
                    return false;
                }
                return bundle.getExtraContent().isActive();
            case BLUTV_CONTENT_SERVICE:
                if (bundle.getPremiumContent() == null) {
                    return false;
                }
                return bundle.getPremiumContent().isActive();
            case STC_CONTENT_SERVICE:
                if (bundle.getTertiaryContent() == null) {
                    return false;
                }
                return bundle.getTertiaryContent().isActive();
            default:
                return false;
        }
    }

    private static boolean matchesServiceType(CurrentPlanDetails currentPlanDetail) {
        // Keeps only the plan details whose service type appears in the set returned by
        // PlanDescriptionHelper.getContentServiceTypes().
        return EnumUtils.containsEnum(currentPlanDetail.getServiceType(), PlanDescriptionHelper.getContentServiceTypes());
    }

    private static void addPlanServiceModel(List models, GarviToBundle bundle, ClientSettings clientSettings, Date datePayment, int cardIndex, PlanDetails planDetail) {
        models.add(createContentServiceModel(planDetail, isServiceActive(planDetail.getPlanType(), bundle), clientSettings.getNetwork(), clientSettings.getSession(), datePayment, cardIndex));
    }

    private static void addPlanServices(List models, GarviToBundle bundle, ClientSettings clientSettings, Date datePayment, CurrentPlanDetails currentPlanDetail) {
        // The index restarts at 0 for each plan detail, so it is distinct only within one entry;
        // the plan type and plan id also go into each model id.
        Stream.of(currentPlanDetail.getCurrentPlans()).forEachIndexed((cardIndex, planDetail) -> addPlanServiceModel(models, bundle, clientSettings, datePayment, cardIndex, planDetail));
    }

    public PlanServicesController(ArrayList<CurrentPlanDetails> currentPlanDetails, ClientSettings session, GarviToBundle bundle, int numberOfEmptyCardsAreReserved, PlanCategory planCategory, List<PlanType> currentServices, CurrentPlanInfoBundle currentPlanInfoBundle) {
        // The cards are computed once here and stay fixed for the life of the group.
        super(R.layout.epoxy_services_group, buildServiceModels(currentPlanDetails, session, bundle, numberOfEmptyCardsAreReserved, planCategory, currentServices, currentPlanInfoBundle));
    }
}
