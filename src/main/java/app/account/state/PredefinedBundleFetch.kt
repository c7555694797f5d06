/*
 * Gets predefined bundles for a number with no promotion ids, unlike the applied-offers path,
 * which passes a joined id list.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.ui.base.ResponseState

suspend inline fun predefinedBundleFetch(
    vm: PlanViewModel,
    number: String,
    productCode: Int?
): Flow<ResponseState<PredefinedBundleList>> =
    vm.planRepository.getPredefinedBundles(number, null, productCode)
