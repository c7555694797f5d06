package sa.dalnevan.vm.ui.storefront.welcome.controller

import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.type.plan.PlanType

/**
 * Returns the plan type of a plan; used as the sort key of the renewable plans.
 */

internal object RenewablePlanTypeSelector : Function1<PlanDetails, PlanType> {

    /**
     * Enum keys sort by declaration order.
     */
    override fun invoke(obj: PlanDetails): PlanType {
        return obj.planType
    }
}
