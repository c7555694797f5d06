/*
 * When dataClearing is set, cancels any plan pause first. It then requests a plan pause for the
 * resolved plan id and passes the response, together with viewModel.cancelFlow, to
 * wrapResponseAndFinish. The repository, the plan lookup and the flows all come from the
 * PlanViewModel.
 */
package app.account.state

import kotlinx.coroutines.CoroutineScope

private class AlternateOffersFetchAction(
    private val dataClearing: Boolean,
    private val viewModel: PlanViewModel,
    private val accountId: String,
    private val planCode: String,
    private val planCodes: List<String>?,
    private val offerType: String,
    private val microOfferType: Int?
) {

    suspend fun CoroutineScope.invoke() {
        // The cancel flow is collected to completion and its items are dropped, so the pause
        // request starts only after it finishes.
        if (dataClearing) viewModel.planRepository.cancelPlanPause(accountId).collect { }
        val prepType = viewModel.planIdOf(planCode, planCodes)
        // A null result from planIdOf is sent as an empty string.
        val response = viewModel.planRepository.pausePlan(
            accountId,
            offerType,
            prepType ?: "",
            microOfferType
        )
        viewModel.wrapResponseAndFinish(response, viewModel.cancelFlow)
    }
}
