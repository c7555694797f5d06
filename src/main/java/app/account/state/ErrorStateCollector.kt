/*
 * Converts a flow failure into an ApiException2 and writes it as an error ResponseState to the
 * view model's dataPoolFlow, replacing that flow's current value.
 */
package app.account.state

import app.network.ApiException2
import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.ui.base.ResponseState

private class ErrorStateCollector(
    private val viewModel: PlanViewModel
) {

    suspend operator fun invoke(
        collector : FlowCollector<ResponseState<Void>>,
        error : Throwable
    ) {
        val exception = ApiException2.fromThrowable(error)
        viewModel.dataPoolFlow.value = ResponseState.error(exception)
    }

}
