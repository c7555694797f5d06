/*
 * Reads a PlanDetails item's value as a double for stream sums; any other item type throws
 * ClassCastException.
 */
package international;

import com.annimon.stream.function.ToDoubleFunction;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public final class PlanValueMapper implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object item) {
        PlanDetails it = (PlanDetails) item;
        return it.getValue();
    }
}
