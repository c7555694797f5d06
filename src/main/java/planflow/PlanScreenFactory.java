package planflow;

import app.changeplan.ChangePlanFragment;
import app.changeplan.ChangePlanSummaryFragment;
import app.payment.ui.BaseFragment;
import app.plan2.PlanAction;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.type.plan.SimType;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;

/**
 * Picks the screen that ChangePlanActivity opens once a plan has been chosen: renewing goes to the
 * change-plan screen (update now or at the next renewal), adding a plan to the summary that
 * confirms and submits it. The helper carries the SIM type and the number (the plan list sets
 * both before it hands the helper back), so the two screens read them from it.
 */
public final class PlanScreenFactory {

    private PlanScreenFactory() {
    }

    public static BaseFragment createPlanScreen(SimType planType, ChangePlanParametersHelper helper,
                                                PlanAction action, NumberDetails customerNumber) {
        if (action == PlanAction.ADD_PLAN) {
            return ChangePlanSummaryFragment.newInstance(helper);
        }
        return ChangePlanFragment.newInstance(helper);
    }
}
