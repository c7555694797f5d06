/*
 * Maps plan details to their id, rendered as a string.
 */
package app.account.state

import sa.dalnevan.vm.model.currentplan.PlanDetails

object PlanIdMapper : Function1<PlanDetails, String> {
    override fun invoke(plan: PlanDetails): String = plan.id.toString()
}
