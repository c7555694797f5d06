/*
 * Waits deferredFetchDelay milliseconds, then fetches the balance for the given data source and
 * account using the DEFAULT action card type. It passes the response, with viewModel.balanceFlow,
 * to wrapResponseAndFinish.
 */
package app.account.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.type.DataSource

private class PaymentMethodFetchAction(
    private val deferredFetchDelay: Long,
    private val viewModel: PlanViewModel,
    private val dataProfile: DataSource,
    private val accountId: String
) {

    suspend operator fun CoroutineScope.invoke() {
        // delay suspends without blocking the thread. A zero or negative value returns at once,
        // and cancelling the scope during the wait skips the fetch.
        delay(deferredFetchDelay)
        val response = viewModel.balanceRepository.getBalance(dataProfile, accountId, ActionCardType.DEFAULT)
        viewModel.wrapResponseAndFinish(response, viewModel.balanceFlow)
    }

}
