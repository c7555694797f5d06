/*
 * Serves as the forEachIndexed callback over the sorted premium promotions. Each call builds one
 * PlanItemModel and adds it to the controller.
 */
package sa.dalnevan.vm.ui.storefront.welcome.controller

import sa.dalnevan.vm.model.PlansSummary
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.ui.summary.controller.PlanItemModel

/**
 * Adds a plan item model for each premium promotion, hiding the divider of the last one.
 */

internal class PremiumPlanAdder(

    private val summary: PlansSummary,
    private val controller: WelcomePlanController,

) : Function2<Int, PlanDetails, Unit> {

    override fun invoke(i: Int, planDetails: PlanDetails) {
        addPremiumPlan(i, planDetails)
    }

    private fun addPremiumPlan(i: Int, planDetails: PlanDetails) {
        // The divider is hidden only when i is the last index of numberPremiumPromotions, so with
        // 3 promotions only i == 2 hides it. The id joins the index and the plan type, which keeps
        // plans of the same type distinct.
        PlanItemModel().setPlanDetails(planDetails)
            .setPlansSummary(summary)
            .setHideDivider(i == summary.numberPremiumPromotions.size - 1)
            .id("$i ${planDetails.planType}")
            .addTo(controller)
    }
}
