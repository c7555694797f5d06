package international;

import util.function.DoubleMapper;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public final class PlanValueMapper implements DoubleMapper {
    @Override
    public final double applyAsDouble(Object item) {
        // Every item must be a PlanDetails. Any other type throws ClassCastException.
        PlanDetails it = (PlanDetails) item;
        return it.getValue();
    }
}
