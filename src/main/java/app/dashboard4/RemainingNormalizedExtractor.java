/*
 * Casts the object to PlanDetails and returns its remaining normalized value as a double for
 * Stream operations.
 */
package app.dashboard4;

import com.annimon.stream.function.ToDoubleFunction;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public final class RemainingNormalizedExtractor implements ToDoubleFunction {
    @Override
    public final double applyAsDouble(Object object) {
        return ((PlanDetails) object).getRemainingNormalized();
    }
}
