/*
 * Declares one suspending storefront fetch that takes a nullable string and a DataSource and
 * returns a Flow of ResponseState.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sa.dalnevan.vm.model.storefront.StorefrontModel
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ResponseState

interface StorefrontApi {

    suspend fun fetchStorefront(arg: String?, by: DataSource): Flow<ResponseState<out StorefrontModel>>
}
