/*
 * Requests a plan change for a number to the given profile and product code, and returns the
 * repository's plan change info flow.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.ui.base.ResponseState

suspend inline fun planChangeInfoFetch(
    vm: PlanViewModel,
    number: String,
    profile: String,
    productCode: Int?
): Flow<ResponseState<PlanChangeInfo>> =
    vm.planRepository.changePlan(number, profile, productCode)
