/*
 * Builds the add-on content services screen, but only once service availability has arrived.
 * updateServiceAvailability writes each plan item's enabled state and price into the slot of the
 * bundle that matches its plan type. It then marks the data as fetched and rebuilds. buildModels
 * passes the bundle's service list, access type, service types and plan info to
 * AddonServicesController.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.settings2.ClientSettings;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import plans.PlanItem;

import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.ui.dashboard.content_services.model.GarviToData;
import sa.dalnevan.vm.util.ListUtils;

import com.annimon.stream.Stream;

public class GarviToController extends AsyncEpoxyController {
    /**
     * Set to true once and never reset; until then builds add nothing, even if the bundle or plan
     * info change.
     */
    private boolean isAllGarviToFetched;
    private DateTime renewalDate = null;
    private GarviToBundle garviToBundle;
    private DateTime timeServer = null;
    private ClientSettings garviToControllerParams;
    /**
     * Set only by setPlanInfo, so it is null in builds that run before that call.
     */
    private CurrentPlanInfoBundle currentPlanInfo;

    public GarviToController(ClientSettings garviToControllerParams, GarviToBundle garviToBundle) {
        this.garviToControllerParams = garviToControllerParams;
        this.garviToBundle = garviToBundle;
        requestModelBuild();
    }

    @Nullable
    private ArrayList<CurrentPlanDetails> getGarviTo() {
        if (garviToBundle != null && garviToBundle.getCurrentPlanInfo() != null) {
            return garviToBundle.getCurrentPlanInfo().getGarviTo();
        }
        return null;
    }

    @Override
    protected void buildModels() {
        // Both the bundle and a finished availability update are needed before any model is added.
        if (garviToBundle != null && isAllGarviToFetched) {
            if (garviToBundle.getCurrentPlanInfo() != null && garviToBundle.getCurrentPlanInfo().getLocal() != null) {
                if (garviToBundle.getCurrentPlanInfo().getLocal().getNextRenewalDate() != null)
                    renewalDate = new DateTime(garviToBundle.getCurrentPlanInfo().getLocal().getNextRenewalDate());
            }

            AddonServicesController addonServicesController = new AddonServicesController(getGarviTo(), garviToControllerParams,
                    garviToBundle, garviToBundle.getAccessType(), garviToBundle.getServiceTypes(), currentPlanInfo);
            addonServicesController
                    .addTo(this);
        }
    }

    public void setPlanInfo(CurrentPlanInfoBundle currentPlanInfo) {
        this.currentPlanInfo = currentPlanInfo;
        requestModelBuild();
    }

    public void updateContentServiceBundle(GarviToBundle garviToBundle) {
        this.garviToBundle = garviToBundle;
        requestModelBuild();
    }

    public void updateServiceAvailability(List<PlanItem> garviTo) {
        // A null or empty list returns before the fetched flag is set, so the screen stays empty.
        if (ListUtils.isEmpty(garviTo)) return;

        // The bundle is changed in place rather than replaced, so anyone holding the same bundle
        // sees the new values.
        Stream.of(garviTo).filter(Objects::nonNull).forEachIndexed((index, planItem) -> {
            GarviToData garviToData = GarviToData.builder()
                    .setEnabled(planItem.isActive())
                    .setPrice(planItem.getPrice())
                    .build();
            // Plan types not listed here are skipped. Types that share a slot overwrite each
            // other, so the one that comes later in the list wins.
            switch (planItem.getPlanType()) {
                case BLUTV_CONTENT_SERVICE:
                    garviToBundle.setPremiumContent(garviToData);
                    break;
                case CRICKET_SERVICE:
                    garviToBundle.setFallbackContent(garviToData);
                    break;
                case STARZPLAY_CONTENT_SERVICE:
                case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                    garviToBundle.setBackupContent(garviToData);
                    break;
                case ANGHAMI_CONTENT_SERVICE:
                    garviToBundle.setMainContent(garviToData);
                    break;
                case DISCOVERY_CONTENT_SERVICE:
                    garviToBundle.setExtraContent(garviToData);
                    break;
                case STC_CONTENT_SERVICE:
                case STC_FM_CONTENT_SERVICE:
                    garviToBundle.setTrialContent(garviToData);
                    break;
                case UFC_CONTENT_SERVICE:
                    garviToBundle.setPromoContent(garviToData);
                    break;
                case OSN_CONTENT_SERVICE:
                    garviToBundle.setTertiaryContent(garviToData);
                    break;
            }
        });
        // The rebuild after the flag is what first makes the add-on models appear.
        isAllGarviToFetched = true;
        requestModelBuild();
    }
}
