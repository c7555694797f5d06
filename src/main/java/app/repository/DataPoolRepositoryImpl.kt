/*
 * Fetches data pool status from the network as a cold Flow on the IO dispatcher and wraps the
 * handled response in a success ResponseState.
 */
package app.repository

import app.api.DataPoolApi
import app.data.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import sa.dalnevan.vm.model.data_pool.DataPoolStatus
import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * Implementation of DataPoolRepository
 */
class DataPoolRepositoryImpl : BaseRepository(), app.repository.DataPoolApi {

    /**
     * The DataPoolApi overridden here is the one in app.repository, while getService is given the
     * imported app.api.DataPoolApi, and the two are separate types.
     */
    override suspend fun fetchDataPoolStatus(
        subscriberId: String?,
        subscriberNo: String?
    ): Flow<ResponseState<DataPoolStatus>> {
        return flow {
            val api = getService(DataPoolApi::class.java)
            val response = api.getDataPoolStatus(subscriberId, subscriberNo)
            val dataPoolStatus = handleResponse(response) as DataPoolStatus
            emit(ResponseState.success(dataPoolStatus))
        }.flowOn(Dispatchers.IO)
    }
}
