package app.repository

import app.api.QuickTopupApi
import app.data.base.BaseRepository
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.quickTopup.datamodel.NumberValidationModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel
import sa.dalnevan.vm.util.LogUtils

class QuickTopUpServiceImpl : BaseRepository(), QuickTopUpService {

    /**
     * The API call runs only when the returned flow is collected, and flowOn moves that work to
     * the IO dispatcher.
     */
    override suspend fun getPlanSummary(number: String) = flow {
        val quickTopupApi = getService(QuickTopupApi::class.java)
        val response = quickTopupApi.getPlanSummary(number)
        val responseBody = handleResponse(response)
        LogUtils.logVerboseWithTag("Quick Top Up", "Summary API call")
        // A non-null summary with an empty NumberList is thrown as an error instead of emitted; a
        // null body or a null NumberList still emits success.
        if (responseBody!=null && responseBody.NumberList?.isEmpty() == true) throw Exception("There is no Details Available for selected Numbers")
        emit(ResponseState.success<PlanSummaryModel>(responseBody))

    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

    override suspend fun validateNumber(number: String) = flow {
        val quickTopupApi = getService(QuickTopupApi::class.java)
        val response = quickTopupApi.checkNumberEligibility(number)
        // Unlike getPlanSummary, the handled body is wrapped in a success state without any
        // content check.
        val validationModel = handleResponse(response)
        emit(ResponseState.success<NumberValidationModel>(validationModel))
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

}
