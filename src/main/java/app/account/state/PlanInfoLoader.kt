/*
 * Starts a current plan info request whose result goes into currentPlanFlow, then returns a flow
 * that re-emits the given result.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.ui.base.ResponseState

suspend fun planInfoLoader(
    outer: PlanViewModel,
    sub: String?,
    msisdn: String?,
    productCode: Int?,
    it: ResponseState<CurrentPlanInfoBundle>
): Flow<ResponseState<CurrentPlanInfoBundle>> {
    with(outer) {
        outer.planRepository.fetchCurrentPlanInfo(
            lob = msisdn,
        ).wrapResponse(mutableState = outer.currentPlanFlow)
    }
    // The flow is cold, so the result is emitted only when a caller collects it.
    return flow { planInfoCollector(this, it) }
}
