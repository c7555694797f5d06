/*
 * Wraps the plan endpoints of PlanApi2 as cold Kotlin flows for callers of the PlanRepository
 * interface. Each method builds a flow that, once collected, gets the API service through
 * getService, passes the call result through handleResponse and emits it wrapped in
 * ResponseState.success. The work runs on the dispatcher from AppDispatchers.io() because every
 * flow ends with flowOn. No exception is caught here, so failures, including the deliberate
 * empty-plan exception, reach the collector. fetchCurrentPlanInfo is the one method that can also
 * read a cache and may emit twice.
 */
package app.repository

import android.text.TextUtils
import app.api.PlanApi2
import app.coroutines.AppDispatchers
import app.data.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.joda.time.Days
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * Holds no fields of its own, and each call creates a new flow, so nothing runs until a collector
 * subscribes and every collection repeats the request.
 */
class PlanRepository2 : BaseRepository(), PlanRepository {

    /**
     * Forwards all three arguments unchanged to getPlanChangeInfo, nulls included.
     */
    override suspend fun changePlan(
        accountId: String?,
        planId: String?,
        changeType: Int?
    ): Flow<ResponseState<PlanChangeInfo>> {
        return flow {
            // handleResponse runs inside the flow block, so its work happens only on collection
            // and on the flowOn dispatcher, not when changePlan is called.
            emit(ResponseState.success(handleResponse(getService(PlanApi2::class.java).getPlanChangeInfo(accountId, planId, changeType))))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * planId is a Long here, unlike the String ids of the other methods, and it is passed to
     * cancelPlanPause as it is.
     */
    override suspend fun cancelPlanPause(
        accountId: String?,
        planId: Long?
    ): Flow<ResponseState<Void>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(
                            PlanApi2::class.java
                        ).cancelPlanPause(accountId, planId)
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Sends id, pin and value to confirmRenewNow, and value is the only parameter that cannot be
     * null.
     */
    override suspend fun resumePlan(id: String?, pin: String?, value: String): Flow<ResponseState<Void>> {
        return flow {
            emit(ResponseState.success(handleResponse(getService(PlanApi2::class.java).confirmRenewNow(id, pin, value))))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Both ids are non-null types, so this call never sends null ids to getPaymentBreakdown.
     */
    override suspend fun getPaymentBreakdown(
        accountId: String,
        planId: String
    ): Flow<ResponseState<PaymentBreakdown>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(
                            PlanApi2::class.java
                        ).getPaymentBreakdown(accountId, planId)
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    /**
     * The argument order changes: updatePlan receives type before id, so the parameter order here
     * differs from the API call.
     */
    override suspend fun previewPlanChange(
        subscriberId: String?,
        accountId: String?,
        id: String,
        type:Int?
    ): Flow<ResponseState<PaymentBreakdown>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(PlanApi2::class.java).updatePlan(
                            subscriberId,
                            accountId,
                            type,
                            id
                        )
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    override suspend fun getAvailablePlans(
        subscriberId: String?,
        planType: Int?
    ): Flow<ResponseState<AvailablePlansWithPackagesPricing>> {
        return flow {
            // The four PlanType values are joined into one comma-separated string, so four values
            // give three commas and the server gets the filter in a single parameter.
            // planType?.toString() keeps null as null instead of the text "null".
            val response = handleResponse(
                getService(
                    PlanApi2::class.java
                ).getAvailablePlans(
                    subscriberId,
                    planType?.toString(),
                    TextUtils.join(
                        ",", arrayOf(
                            PlanType.DATA.value, PlanType.VOICE_LOCAL.value,
                            PlanType.VOICE_INTERNATIONAL.value,
                            PlanType.DATA_SOCIAL.value
                        )
                    ), false
                )
            )?.also {
                // Only a non-null, empty list throws. A null list makes the comparison false and
                // passes, and a null response skips also entirely and emits success(null).
                if (it.availablePlans?.isEmpty() == true) {
                    throw Exception("Available plans are empty")
                }
            }
            emit(ResponseState.success(response))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Works like getAvailablePlans, except that the caller supplies the comma-separated filter
     * string in filterIds, and the same empty-list check follows.
     */
    override suspend fun getAvailablePlansByPlan(
        subscriberId: String?,
        planType: Int?,
        filterIds: String
    ): Flow<ResponseState<AvailablePlansWithPackagesPricing>> {
        return flow {
            val response = handleResponse(
                getService(
                    PlanApi2::class.java
                ).getAvailablePlans(
                    subscriberId,
                    planType?.toString(),
                    filterIds,
                    false
                )
            )?.also {
                if (it.availablePlans?.isEmpty() == true) {
                    throw Exception("Available plans are empty")
                }
            }
            emit(ResponseState.success(response))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * bundleTypes is converted to text and passed first, ahead of subscriberId, to match
     * getPredefinedBundles.
     */
    override suspend fun getPredefinedBundles(
        subscriberId: String?,
        fromPlanSummnaryId: String?,
        bundleTypes: Int?
    ): Flow<ResponseState<PredefinedBundleList>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(PlanApi2::class.java).getPredefinedBundles(
                            bundleTypes?.toString(),
                            subscriberId,
                            fromPlanSummnaryId
                        )
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Calls changePlanNow with subscriberId, accountId, refId and type, in that order.
     */
    override suspend fun pausePlan(
        subscriberId: String?,
        accountId: String?,
        refId: String,
        type: Int?
    ): Flow<ResponseState<Void>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(PlanApi2::class.java).changePlanNow(
                            subscriberId,
                            accountId,
                            refId,
                            type
                        )
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    /**
     * As in previewPlanChange, type moves ahead of refId in the call to updatePlanFromBreakdown.
     */
    override suspend fun getPaymentBreakdownForChange(
        subscriberId: String?,
        planId: String?,
        refId: String,
        type: Int?
    ): Flow<ResponseState<PaymentBreakdown>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(PlanApi2::class.java).updatePlanFromBreakdown(
                            subscriberId,
                            planId,
                            type,
                            refId
                        )
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }

    override suspend fun fetchCurrentPlanInfo(
        dataSource: DataSource,
        accountId: String?
    ): Flow<ResponseState<CurrentPlanInfoBundle>> {
        return flow {
            // The when picks the source, and its value becomes response, which is emitted once at
            // the end.
            val response = when (dataSource) {
                DataSource.API -> {
                    handleResponse(
                        getService(PlanApi2::class.java).getCurrentPlan(
                            accountId
                        )
                    )
                }
                // Days.THREE.toStandardDuration() is 72 hours, the maximum age passed to
                // getFreshFromCache. A collector can thus receive two success states: the cached
                // bundle, if any, then the API result. If the API call throws, the cached state
                // has already been delivered.
                DataSource.CACHE_THEN_API -> {
                    // Emit the cached bundle while it is still fresh, then refresh it from the API
                    getFreshFromCache(
                        CurrentPlanInfoBundle(), Days.THREE.toStandardDuration()
                    )?.let {
                        emit(ResponseState.success(it))
                    }
                    handleResponse(
                        getService(PlanApi2::class.java).getCurrentPlan(accountId)
                    )
                }
                // CACHE reads without any network call. Any other DataSource value leaves the flow
                // through return@flow, so the collector completes with no emission.
                DataSource.CACHE -> getFromCache(CurrentPlanInfoBundle())
                else -> return@flow
            }

            emit(ResponseState.success(response))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Calls resumePlan on the API with accountId, planId and serviceId.
     */
    override suspend fun updatePlanSettings(
        accountId: String?,
        planId: String?,
        serviceId: String?
    ): Flow<ResponseState<Void>> {
        return flow {
            val response = handleResponse(
                getService(PlanApi2::class.java).resumePlan(
                    accountId,
                    planId, serviceId
                )
            )
            emit(ResponseState.success(response))
        }.flowOn(AppDispatchers.io())
    }

    /**
     * Passes accountId and refSubsId to renewNow and emits its handled result.
     */
    override suspend fun cancelPlanChange(
        accountId: String?,
        refSubsId: String?,
    ): Flow<ResponseState<Void>> {
        return flow {
            emit(
                ResponseState.success(
                    handleResponse(
                        getService(PlanApi2::class.java).renewNow(accountId,refSubsId)
                    )
                )
            )
        }.flowOn(AppDispatchers.io())
    }
}
