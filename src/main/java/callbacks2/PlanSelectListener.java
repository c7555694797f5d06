package callbacks2;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

/**
 * Told which plan the user picked.
 */
public interface PlanSelectListener {
    void onPlanSelected(PlanDetails plan);
}
