/*
 * Defines the callbacks for a GarviTo bundle flow: dismiss, cancel, selection, clearing and update
 * of a bundle, plus a plan-services change.
 */
package app.talnorio;

import androidx.annotation.Nullable;

import plans.PlanCategory;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;

public interface GarviToCallback {
    void onDismiss();

    void onGarviToUpdated(GarviToBundle garviToBundle);

    void onCancel();

    /**
     * planDetails may be null. The call also carries the service data, whether a service is being
     * added and the final price.
     */
    void onPlanServicesChanged(@Nullable PlanDetails planDetails, PlanType planType, PlanCategory planCategory, boolean loading, int position,
                               boolean isServiceAvailable,
                               ManageGarviToDataModel manageGarviToDataModel, Service selectedService, boolean isAddingService, Price finalPrice);

    void onGarviToSelected(GarviToBundle garviToBundle);

    void onGarviToCleared();
}
