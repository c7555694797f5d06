package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.ui.base.ResponseState

/**
 * Same repository call that offersFlowBuilder makes when offers are not applied.
 */
suspend inline fun availablePlansFetch(
    vm: PlanViewModel,
    number: String,
    productCode: Int?
): Flow<ResponseState<AvailablePlansWithPackagesPricing>> =
    vm.planRepository().fetchAvailablePlans(number, productCode)
