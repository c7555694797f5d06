/*
 * Maps a PlanDetails, passed in as an Object, to its remaining amount so that streams can sum it.
 */
package app.dashboard.epoxy;

import com.annimon.stream.function.ToDoubleFunction;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public final class RemainingPlanFunction implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object obj) {
        return ((PlanDetails) obj).getRemaining();
    }
}
