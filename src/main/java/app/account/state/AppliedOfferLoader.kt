/*
 * Starts the plan request that matches the app flag and writes its result into one of two view
 * model state holders. It then returns a flow built from the given offers response. With isApp
 * false, available plans for the number and product code go to availablePlansFlow.
 */
package app.account.state

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * With isApp true, the promotion ids of applied offers are joined with commas, so ids 7 and 9
 * become "7,9", and the bundles go to predefinedBundleFlow. Missing offer data sends null instead.
 */
suspend fun appliedOfferLoader(
    outer: PlanViewModel,
    isApp: Boolean,
    msisdn: NumberDetails?,
    it: ResponseState<OffersResponse>
): Flow<ResponseState<List<OfferItem>>> {
    with(outer) {
        if (isApp) {
            outer.planRepository.getPredefinedBundles(
                msisdn?.number,
                it.data?.offersList?.filter { offer -> offer.isApplied }
                    ?.map { offer -> offer.promotionId }?.toList()?.let { TextUtils.join(",", it) },
                msisdn?.productCode
            ).wrapResponse(
                mutableState = outer.predefinedBundleFlow
            )
        } else {
            outer.planRepository.getAvailablePlans(
                msisdn?.number,
                msisdn?.productCode
            ).wrapResponse(
                mutableState = outer.availablePlansFlow
            )
        }
    }
    return appliedOffersFlowEmitter(it)
}
