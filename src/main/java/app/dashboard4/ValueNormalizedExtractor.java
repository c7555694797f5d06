package app.dashboard4;

import util.function.DoubleMapper;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public final class ValueNormalizedExtractor implements DoubleMapper {
    @Override
    public final double applyAsDouble(Object object) {
        // Throws ClassCastException unless the argument is a PlanDetails.
        return ((PlanDetails) object).getValueNormalized();
    }
}
