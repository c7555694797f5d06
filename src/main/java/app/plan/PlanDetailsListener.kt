/*
 * Callback interface that receives a PlanDetails value through onPlanDetails.
 */
package app.plan

import sa.dalnevan.vm.model.currentplan.PlanDetails

interface PlanDetailsListener {
    fun onPlanDetails(planDetails: PlanDetails)
}
