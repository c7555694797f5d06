/*
 * Fetches offers for a number and passes each emitted result to the applied-offer loading step.
 */
package app.account.state

import kotlinx.coroutines.flow.collect
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * A missing 5G flag or missing details is sent as false.
 */
suspend fun offersLoader(
    outer: PlanViewModel,
    msisdn: NumberDetails?,
    isApp: Boolean
) = outer.offersService.fetchOffers(
    msisdn?.number,
    msisdn?.isIs5G ?: false,
).collect {
    // Each emission is copied into a new ResponseState with the same status, data and error.
    appliedOfferLoader(
        outer = outer,
        isApp = isApp,
        msisdn = msisdn,
        it = ResponseState<OffersResponse>(it.status, it.data, it.error)
    )
}
