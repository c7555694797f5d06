/*
 * Builds the active content services screen from a GarviToBundle, plan info and the server time.
 * Setters store new values and ask for a rebuild. buildModels reads the bundle once and hands its
 * service list, the days left until the next renewal and the plan info to PlanServicesController,
 * which adds the models.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.ArrayList;

import app.settings2.ClientSettings;

import app.time.DateTimeHolder;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.util.DateTimeUtils3;

public class ActiveGarviToController extends AsyncEpoxyController {

    /**
     * These fields are volatile because AsyncEpoxyController runs buildModels on a background
     * thread while the setters run on the caller's thread.
     */
    private volatile GarviToBundle garviToBundle;
    private ClientSettings garviToControllerParams;
    private DateTime renewalDate = null;
    private volatile DateTime timeServer = null;
    private volatile CurrentPlanInfoBundle currentPlanInfo;

    public ActiveGarviToController(ClientSettings garviToControllerParams, GarviToBundle bundle) {
        this.garviToControllerParams = garviToControllerParams;
        this.garviToBundle = bundle;
        // Plan info is copied from the bundle only here; updateContentServiceBundle does not
        // refresh it, so only setPlanInfo changes it after that.
        this.currentPlanInfo = bundle.getCurrentPlanInfo();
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
        // A single read of the field, so one build sees one bundle even if
        // updateContentServiceBundle runs during it.
        GarviToBundle garviToBundle = this.garviToBundle;
        if (garviToBundle != null) {
            // renewalDate changes only when a next renewal date exists. Otherwise it keeps the
            // value from an earlier build, or stays null.
            if (garviToBundle.getCurrentPlanInfo() != null && garviToBundle.getCurrentPlanInfo().getLocal() != null) {
                if (garviToBundle.getCurrentPlanInfo().getLocal().getNextRenewalDate() != null)
                    renewalDate = new DateTime(garviToBundle.getCurrentPlanInfo().getLocal().getNextRenewalDate());
            }
            // timeServer stays null until updateServerTime is called, so builds before that pass a
            // null start time to daysUntil.
            new PlanServicesController(garviToBundle.getCurrentPlanInfo() != null
                    ? garviToBundle.getCurrentPlanInfo().getGarviTo() : null, garviToControllerParams,
                    garviToBundle, DateTimeUtils3.daysUntil(timeServer, renewalDate), garviToBundle.getAccessType(),
                    garviToBundle.getServiceTypes(), currentPlanInfo).addTo(this);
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

    public void updateServerTime(DateTimeHolder dateTimeHolder) {
        timeServer = dateTimeHolder.getUtcDateTime();
        requestModelBuild();
    }
}
