/*
 * Implements StorefrontApi by emitting one success state built from ChangePlanStorefrontApi's
 * change-plan cards, with the call run on the IO dispatcher.
 */
package app.repository

import app.api.ChangePlanStorefrontApi
import app.data.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import sa.dalnevan.vm.model.storefront.StorefrontModel
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

class StorefrontRepository : BaseRepository(), StorefrontApi {

    override suspend fun fetchStorefront(
        msisdn: String?,
        dataSource: DataSource
    ): Flow<ResponseState<out StorefrontModel>> {

        return flow {
            val api = getService(ChangePlanStorefrontApi::class.java)

            // dataSource is never read, so every call hits the network; a null msisdn throws
            // NullPointerException when the flow is collected, not when fetchStorefront is called.
            val resp = handleResponse(api.getChangePlanCards(msisdn!!))

            emit(ResponseState.success(resp))
        }.flowOn(Dispatchers.IO)
    }

}
