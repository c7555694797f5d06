/*
 * When dataClearing is true, cancels any plan pause first. It then fetches the payment breakdown
 * for changing to the resolved plan and passes it, with viewModel.paymentFlow, to
 * wrapResponseAndFinish.
 */
package app.account.state

import kotlinx.coroutines.CoroutineScope

private class OffersFetchAction(
    private val dataClearing: Boolean?,
    private val viewModel: PlanViewModel,
    private val accountId: String,
    private val planCode: String,
    private val planCodes: List<String>?,
    private val offerType: String,
    private val microOfferType: Int?
) {

    suspend fun CoroutineScope.invoke() {
        // dataClearing is nullable, so null counts as false here and the cancel runs only on an
        // explicit true. Its flow is collected to completion before the fetch starts.
        if (true == dataClearing) {
            viewModel.planRepository.cancelPlanPause(accountId).collect { }
        }
        val prepType = viewModel.planIdOf(planCode, planCodes)
        // A null plan id is sent as an empty string.
        val response =
            viewModel.planRepository.getPaymentBreakdownForChange(accountId, offerType, prepType ?: "", microOfferType)
        viewModel.wrapResponseAndFinish(response, viewModel.paymentFlow)
    }
}
