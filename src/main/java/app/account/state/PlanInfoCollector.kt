/*
 * Emits one plan info result to the given collector, suspending until the collector accepts it.
 */
package app.account.state

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.ui.base.ResponseState

suspend fun planInfoCollector(
    it: FlowCollector<ResponseState<CurrentPlanInfoBundle>>,
    e: ResponseState<CurrentPlanInfoBundle>
) = it.emit(e)
