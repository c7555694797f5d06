/*
 * Starts a plans or bundles request chosen by the applied flag and hands its flow to the view
 * model with a target flow. It then returns the offers list from the given response.
 */
package app.account.state

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

suspend fun offersFlowBuilder(
    viewModel: PlanViewModel,
    applied: Boolean,
    details: NumberDetails?,
    responseState: ResponseState<OffersResponse>
): Flow<ResponseState<List<OfferItem>>> {
    // A null details passes null for both the number and the product code.
    if (!applied) {
        val response = viewModel.planRepository.getAvailablePlans(
            details?.number,
            details?.productCode
        )
        viewModel.wrapResponseAndFinish(
            response,
            viewModel.availablePlansFlow
        )
    } else {
        // comma-separated promotion ids of the applied offers
        val ids = responseState.data?.offersList
            ?.filter { it.isApplied }
            ?.map { it.promotionId }
        // Applied offers with promotion ids 7 and 9 give "7,9". The value is null when data or
        // offersList is null.
        val idString = ids?.let { TextUtils.join(",", it) }
        val response = viewModel.planRepository.getPredefinedBundles(
            details?.number,
            idString,
            details?.productCode
        )
        viewModel.wrapResponseAndFinish(
            response,
            viewModel.predefinedBundleFlow
        )
    }
    // Both branches reach this line, and the returned flow depends only on responseState, not on
    // the request just made.
    return offersFlowEmitter(responseState)
}
