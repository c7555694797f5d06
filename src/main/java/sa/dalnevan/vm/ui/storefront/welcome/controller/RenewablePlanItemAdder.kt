/*
 * Serves as the forEachIndexed callback over the type-sorted renewable plans in the controller's
 * non-debug path. Each call adds one PlanItemModel to the controller.
 */
package sa.dalnevan.vm.ui.storefront.welcome.controller

import sa.dalnevan.vm.model.PlansSummary
import sa.dalnevan.vm.model.SavedNumbersPlans
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.ui.summary.controller.PlanItemModel

/**
 * Adds a plan item model for each renewable plan, hiding the divider of the last one.
 */

internal class RenewablePlanItemAdder(

    private val plans: SavedNumbersPlans,
    private val summary: PlansSummary,
    private val controller: WelcomePlanController,

) : Function2<Int, PlanDetails, Unit> {

    override fun invoke(i: Int, planDetails: PlanDetails) {
        addRenewablePlan(i, planDetails)
    }

    private fun addRenewablePlan(i: Int, planDetails: PlanDetails) {
        // The divider is hidden when i equals plans.renawablePlans.size - 1, so with 4 renewable
        // plans only i == 3 hides it. Prefixing the id with the index keeps equal plan types
        // distinct.
        PlanItemModel().setPlanDetails(planDetails)
            .setHideDivider(i == plans.renawablePlans.size - 1)
            .setPlansSummary(summary)
            .id("$i ${planDetails.planType}")
            .addTo(controller)
    }
}
