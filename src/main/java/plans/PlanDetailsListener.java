/*
 * Receives upgrade, renewal and cancellation events for a plan, plus clicks on the manage action.
 */
package plans;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public interface PlanDetailsListener {
    void onPlanUpgraded(PlanDetails plan);
    void onPlanRenewed(PlanDetails plan);
    void onPlanCancelled(PlanDetails plan);
    void onManageClicked();
}
