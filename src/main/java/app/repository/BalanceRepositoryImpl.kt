/*
 * Builds a cold Flow that loads a Balance from the network, from the cache or from both, depending
 * on DataSource, and runs all of it on the IO dispatcher. Nothing is fetched until the Flow is
 * collected.
 */
package app.repository

import app.api.BalanceApi
import app.data.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.Days
import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

class BalanceRepositoryImpl : BaseRepository(), BalanceRepository3 {

    override suspend fun getBalance(
        dataSource: DataSource,
        subscriberId: String?,
        actionCardType: ActionCardType?
    ): Flow<ResponseState<Balance>> {
        return flow {
            when (dataSource) {
                DataSource.API -> {
                    val api = getService(BalanceApi::class.java)
                    // A null actionCardType sends a null value to the API rather than skipping the
                    // call.
                    val response = api.fetchBalance(subscriberId, actionCardType?.value)
                    emit(ResponseState.success(handleResponse(response) as Balance))
                }

                // Collectors can get two emissions here: first the cached one, if
                // getFreshFromCache returns non-null within the three-day window, then the network
                // one.
                DataSource.CACHE_THEN_API -> {
                    // Emit a still-fresh cached balance first, then refresh from the network
                    getFreshFromCache(
                        Balance(),
                        Days.THREE.toStandardDuration()
                    )?.let {
                        emit(ResponseState.success(it))
                    }
                    val api = getService(BalanceApi::class.java)
                    val response = api.fetchBalance(subscriberId, actionCardType?.value)
                    emit(ResponseState.success(handleResponse(response) as Balance))
                }

                DataSource.CACHE -> {
                    // Reads the cache only, and no network call is made in this branch.
                    emit(ResponseState.success(getFromCache(Balance())))
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
