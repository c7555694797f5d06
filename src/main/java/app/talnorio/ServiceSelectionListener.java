/*
 * Single callback that reports a chosen service with its plan details, type, category, section
 * loading flag and position.
 */
package app.talnorio;

import plans.PlanCategory;

import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

public interface ServiceSelectionListener {
    void onServiceSelected(PlanDetails planDetails, PlanType planType, PlanCategory planCategory, boolean sectionLoading, int position, Service selectedService);
}
