/*
 * Defines two plan-change notifications with a nullable plan, its type, category, loading flag,
 * position and service availability. The second one also carries the manage data model, the
 * selected service and the final price.
 */
package app.talnorio;

import androidx.annotation.Nullable;

import plans.PlanCategory;

import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;

public interface PlanChangeListener {
    void onPlanChange(@Nullable PlanDetails planDetails, PlanType planType, PlanCategory planCategory, boolean loading, int position,
                      boolean isServiceAvailable);

    void onPlanChangeWithServices(@Nullable PlanDetails planDetails, PlanType planType, PlanCategory planCategory, boolean loading, int position,
                                  boolean isServiceAvailable,
                                  ManageGarviToDataModel manageGarviToDataModel, Service selectedService, Price finalPrice);
}
