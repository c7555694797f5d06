/*
 * Asks the data pool API for a number's data plan status.
 */
package app.account.state

import sa.dalnevan.vm.type.plan.PlanType

suspend fun dataPoolFetcher(
    outer: PlanViewModel,
    msisdn: String?
) = outer.dataPoolApi.fetchDataPoolStatus(
    msisdn,
    PlanType.DATA.toString(),
)
