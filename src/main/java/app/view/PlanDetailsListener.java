/*
 * Receives a PlanDetails object once it has been loaded.
 */
package app.view;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public interface PlanDetailsListener {
    void onPlanDetailsLoaded(PlanDetails planDetails);
}
