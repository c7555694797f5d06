/*
 * Converts any thrown error into an API error and publishes it as an error state on the plan view
 * model's data pool flow.
 */
package app.account.state

import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiException2
import sa.dalnevan.vm.ui.base.ResponseState

class ErrorHandler(
    private val planViewModel: PlanViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ResponseState<Void>>, error: Throwable) {
        val apiError = ApiException2.fromThrowable(error)
        planViewModel.dataPoolFlow.value = ResponseState.error(apiError)
    }
}
