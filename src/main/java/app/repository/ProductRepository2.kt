/*
 * Fetches the current product as an Observable, picking cache only, cache with network fallback,
 * or network only from the DataSource. Both network paths pass the ProductApi call through
 * persistResult.
 */
package app.repository

import app.api.ProductApi
import app.data.base.BaseRepository
import app.network.RetrofitProvider
import io.reactivex.Observable
import sa.dalnevan.vm.model.ProductResponse
import sa.dalnevan.vm.type.DataSource

class ProductRepository2 : BaseRepository() {

    fun fetchProduct(dataSource: DataSource?): Observable<ProductResponse> {


        return when (dataSource) {
            DataSource.CACHE_THEN_API -> {

                // getFromCache is used here instead of getFromCacheAllowEmpty; a null result from
                // it triggers the network call.
                getFromCache(ProductResponse())?.let {
                    Observable.just(it)
                } ?: persistResult(RetrofitProvider.getRetrofit(true)
                    .create(ProductApi::class.java)
                    .getCurrentProduct())

            }

            DataSource.CACHE ->
                Observable.just(getFromCacheAllowEmpty(ProductResponse(), true))

            else ->
                persistResult(RetrofitProvider.getRetrofit(true)
                    .create(ProductApi::class.java)
                    .getCurrentProduct())

        }


    }

    companion object
}
