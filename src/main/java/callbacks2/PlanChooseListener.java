package callbacks2;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

/**
 * Told which item of a list of plans was chosen; null stands for the "not sure" item.
 */
public interface PlanChooseListener {
    void onItemChoose(PlanDetails plan);
}
