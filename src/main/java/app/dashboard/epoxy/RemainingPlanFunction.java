package app.dashboard.epoxy;

import util.function.DoubleMapper;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

/**
 * Maps a PlanDetails to its remaining amount for summing. Any other element type throws
 * ClassCastException.
 */
public final class RemainingPlanFunction implements DoubleMapper {
    @Override
    public final double applyAsDouble(Object obj) {
        return ((PlanDetails) obj).getRemaining();
    }
}
