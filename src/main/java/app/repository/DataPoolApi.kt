/*
 * Declares one suspending lookup that yields a Flow of ResponseState wrapping DataPoolStatus for a
 * msisdn and offer id.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.data_pool.DataPoolStatus
import sa.dalnevan.vm.ui.base.ResponseState

interface DataPoolApi {
    suspend fun fetchDataPoolStatus(msisdn: String?, offerId: String?): Flow<ResponseState<out DataPoolStatus>>
}
