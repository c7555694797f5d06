/*
 * Gets a number's balance flow from the view model's balance repository, always from the API
 * source with the default action card type.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

suspend inline fun balanceFetch(
    vm: PlanViewModel,
    number: String
): Flow<ResponseState<Balance>> =
    vm.balanceRepository.getBalance(DataSource.API, number, ActionCardType.DEFAULT)
