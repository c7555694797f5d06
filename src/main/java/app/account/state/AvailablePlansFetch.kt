/*
 * A suspend function and a callable class both get the available plans flow from the view model's
 * plan repository.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.ui.base.ResponseState

suspend inline fun availablePlansFetch(
    vm: PlanViewModel,
    number: String,
    productCode: Int?
): Flow<ResponseState<AvailablePlansWithPackagesPricing>> =
    vm.planRepository.getAvailablePlans(number, productCode)

class AvailablePlansFetch(
    private val planViewModel: PlanViewModel,
    private val planId: String,
    private val count: Int?,
) {
    // Passes planId and count as the first and second repository arguments, the positions that
    // availablePlansFetch fills with number and productCode.
    suspend operator fun invoke(): Flow<ResponseState<AvailablePlansWithPackagesPricing>> {
        val repository = planViewModel.planRepository
        return repository.getAvailablePlans(planId, count)
    }
}
