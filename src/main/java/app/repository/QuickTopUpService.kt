package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.quickTopup.datamodel.NumberValidationModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.PlanSummaryModel

/**
 * Service for handling all the functionality related to the quick top up flow screen
 */
interface QuickTopUpService {

    /**
     * Get plan details of the given [number]
     */
     suspend fun getPlanSummary(number: String) : Flow<ResponseState<PlanSummaryModel>>

    /**
     * Send a request to validate the given [number]
     */
     suspend fun validateNumber(number: String)  :  Flow<ResponseState<NumberValidationModel>>

}
