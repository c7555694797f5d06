/*
 * Gets the storefront model flow for a number through the view model's storefront API, always from
 * the API data source.
 */
package app.account.state

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.storefront.StorefrontModel
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

suspend inline fun storefrontFetch(
    vm: PlanViewModel,
    number: String
): Flow<ResponseState<out StorefrontModel>> =
    vm.storefrontApi.fetchStorefront(number, DataSource.API)
