/*
 * Declares the contract for loading a Balance as a Flow of ResponseState, chosen by a DataSource
 * and an optional subscriber and card type.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

interface BalanceRepository3 {
    suspend fun getBalance(
        dataSource: DataSource,
        subscriberId: String?,
        actionCardType: ActionCardType?
    ): Flow<ResponseState<Balance>>
}
