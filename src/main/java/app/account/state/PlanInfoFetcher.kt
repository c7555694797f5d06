/*
 * Fetches current plan info for a line and runs the plan info loading step on each result.
 */
package app.account.state

import kotlinx.coroutines.flow.collect
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * The sub value is sent as the lob argument, and each result is passed on with the same
 * identifiers.
 */
suspend fun planInfoFetcher(
    outer: PlanViewModel,
    sub: String?,
    msisdn: String?,
    productCode: Int?
) = outer.planRepository.fetchCurrentPlanInfo(
    lob = sub
).collect { it: ResponseState<CurrentPlanInfoBundle> ->
    planInfoLoader(
        outer = outer,
        msisdn = msisdn,
        sub = sub,
        productCode = productCode,
        it = it
    )
}
