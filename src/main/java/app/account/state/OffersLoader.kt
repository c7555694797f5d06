package app.account.state

import kotlinx.coroutines.flow.collect
import sa.dalnevan.vm.model.number.NumberDetails

/**
 * isEsim5G falls back to false when msisdn or its 5G flag is null.
 */
suspend fun offersLoader(
    outer: PlanViewModel,
    msisdn: NumberDetails?,
    isApp: Boolean
) = outer.offersService.fetchOffers(
    pass = msisdn?.number,
    isEsim5G = msisdn?.isIs5G ?: false,
).collect {
    appliedOfferLoader(
        outer = outer,
        isApp = isApp,
        msisdn = msisdn,
        it = it
    )
}
