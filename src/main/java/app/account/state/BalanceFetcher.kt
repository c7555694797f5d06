/*
 * Requests the balance for a line given as a string, using the API source when none is given.
 */
package app.account.state

import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.type.DataSource

suspend fun balanceFetcher(
    outer: PlanViewModel,
    isOnline: DataSource?,
    sub: String?
) = outer.balanceRepository.getBalance(
    isOnline ?: DataSource.API,
    sub,
    ActionCardType.DEFAULT
)
