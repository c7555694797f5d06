/*
 * Requests the balance for the number in the given details, using the API source when none is
 * given and sending null when there are no details.
 */
package app.account.state

import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.type.DataSource

suspend fun balanceLoader(
    outer: PlanViewModel,
    isOnline: DataSource?,
    msisdn: NumberDetails?
) = outer.balanceRepository.getBalance(
    isOnline ?: DataSource.API,
    msisdn?.number,
    ActionCardType.DEFAULT
)
