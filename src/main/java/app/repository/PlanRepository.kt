/*
 * Declares the coroutine API for plan and payment operations: changing, pausing, resuming and
 * cancelling plans, listing available plans and bundles, and working out payment breakdowns. Each
 * call returns a Flow of ResponseState, and calls typed Void carry no payload beyond success or
 * failure.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * Repository interface for Plan-related and Payment-related operations.
 */
interface PlanRepository {

    suspend fun changePlan(
        lob: String?,
        number: String?,
        offerId: Int?
    ): Flow<ResponseState<PlanChangeInfo>>

    /**
     * Implementations inherit the null default for offerId and cannot declare a default of their
     * own, because Kotlin forbids defaults on overriding functions.
     */
    suspend fun cancelPlanPause(
        lob: String?,
        offerId: Long? = null
    ): Flow<ResponseState<Void>>

    /**
     * offerId defaults to an empty string rather than null, so a caller that omits it still passes
     * a non-null value.
     */
    suspend fun resumePlan(
        key: String?,
        lob: String?,
        offerId: String = ""
    ): Flow<ResponseState<Void>>

    /**
     * number and cardToken are non-null here, unlike the nullable number in previewPlanChange and
     * getPaymentBreakdownForChange.
     */
    suspend fun getPaymentBreakdown(
        number: String,
        cardToken: String
    ): Flow<ResponseState<PaymentBreakdown>>

    suspend fun previewPlanChange(
        lob: String?,
        number: String?,
        cardToken: String,
        offerId: Int?
    ): Flow<ResponseState<PaymentBreakdown>>

    suspend fun getAvailablePlans(
        subscriberNo: String?,
        offerId: Int?
    ): Flow<ResponseState<AvailablePlansWithPackagesPricing>>

    suspend fun getAvailablePlansByPlan(
        subscriberNo: String?,
        offerId: Int?,
        planId: String
    ): Flow<ResponseState<AvailablePlansWithPackagesPricing>>

    suspend fun getPredefinedBundles(
        subscriberNo: String?,
        appUserId: String?,
        offerId: Int?
    ): Flow<ResponseState<PredefinedBundleList>>

    suspend fun pausePlan(
        apiKey: String?,
        lob: String?,
        number: String,
        offerId: Int?
    ): Flow<ResponseState<Void>>

    suspend fun getPaymentBreakdownForChange(
        lob: String?,
        number: String?,
        cardToken: String,
        offerId: Int?
    ): Flow<ResponseState<PaymentBreakdown>>

    /**
     * The defaulted dataSource comes before lob, so a caller that omits it must pass lob by name,
     * as in fetchCurrentPlanInfo(lob = x).
     */
    suspend fun fetchCurrentPlanInfo(
        dataSource: DataSource = DataSource.API,
        lob: String?
    ): Flow<ResponseState<CurrentPlanInfoBundle>>

    suspend fun updatePlanSettings(
        subscriberId: String?,
        settingName: String?,
        settingValue: String?
    ): Flow<ResponseState<Void>>

    suspend fun cancelPlanChange(
        lob: String?,
        number: String?
    ): Flow<ResponseState<Void>>
}
