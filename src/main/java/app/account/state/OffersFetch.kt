/*
 * Fetches offers for one plan id and flag through the plan view model's offers service, returning
 * that service's response-state flow.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

class OffersFetch(
    private val planViewModel: PlanViewModel,
    private val planId: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke(): Flow<ResponseState<OffersResponse?>> {
        val available = planViewModel.offersService
        return available.fetchOffers(planId, flag)
    }
}
