/*
 * Requests predefined bundles for one plan id from the view model's repository, returning its
 * response-state flow.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.ui.base.ResponseState

class PredefinedBundlesFetch(
    private val planViewModel: PlanViewModel,
    private val planId: String,
    private val count: Int?,
) {
    suspend operator fun invoke(): Flow<ResponseState<PredefinedBundleList>> {
        val repository = planViewModel.planRepository
        // The second argument is always passed as null.
        return repository.getPredefinedBundles(planId, null, count)
    }
}
