/*
 * Loads order history and the user's numbers as RxJava Observables, reading the cache, the
 * network, or the cache with a network fallback depending on the DataSource. The fallback path
 * calls the network only when the cache lookup returns null. For numbers, the request carries a
 * comma-separated status filter built per call.
 */
package app.repository

import app.api.NumberApi
import app.data.base.CachedRepository
import app.network.RetrofitProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource
import sa.dalnevan.vm.model.MyNumbers
import sa.dalnevan.vm.model.VanityDetailsList
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.OrderStatus

class OrderHistoryRepository : CachedRepository() {

    /**
     * Comma-separated order status values used to filter the numbers request.
     */
    private fun buildStatusFilter(activeOnly: Boolean): String {
        val bStr = StringBuffer()

        // With activeOnly the filter is INITIAL,COMMITTED; otherwise AUTO_CANCELED and CANCELED
        // are appended too, giving four values joined by commas with no trailing comma.
        if (activeOnly) {
             bStr.append(OrderStatus.INITIAL.value.toString())
                 .append(",")
                 .append(OrderStatus.COMMITTED.value.toString())

        }

        else {
            bStr.append(OrderStatus.INITIAL.value.toString())
                .append(",")
                .append(OrderStatus.COMMITTED.value.toString())
                .append(",")
                .append(OrderStatus.AUTO_CANCELED.value.toString())
                .append(",")

                .append(OrderStatus.CANCELED.value.toString())
        }

        return bStr.toString()


    }

    /**
     * A non-null cache result is wrapped in Observable.just; only a null lookup falls through to
     * NumberApi.getVanityDetails via fromNetwork.
     */
    private fun fetchVanityDetailsOrCache(): ObservableSource<VanityDetailsList> {
        return getFromCacheAllowEmpty(VanityDetailsList(), false)?.let {
            Observable.just(it)
        } ?: fromNetwork(getCachedService(NumberApi::class.java).getVanityDetails())
    }




    fun fetchOrderHistory(dataSource: DataSource?): Observable<VanityDetailsList> {

        // A null dataSource, or any value other than the two listed, goes to the else branch and
        // always hits the network.
        return when (dataSource) {
             DataSource.CACHE->
                 Observable.just(getFromCacheAllowEmpty(VanityDetailsList(), true))

            DataSource.CACHE_THEN_API -> {

                // defer postpones the cache check until subscription, so each subscriber sees the
                // cache as it is then, not as it was when this method was called.
                Observable.defer {
                    fetchVanityDetailsOrCache()
                }

            }

             else ->
                 fromNetwork(getCachedService(NumberApi::class.java).getVanityDetails())
         }

    }


    /**
     * Only CACHE reads the cache; every other value, including null, calls getMyNumbers with the
     * status filter through a Retrofit instance created here instead of getCachedService.
     */
    fun fetchNumbers(dataSource: DataSource?,  activeOnly:Boolean): Observable<MyNumbers> =
        when (dataSource) {

            DataSource.CACHE->
                Observable.just(getFromCacheAllowEmpty(MyNumbers(), true))
             else ->
                 fromNetwork( RetrofitProvider.getRetrofit(true)
                 .create(NumberApi::class.java) .getMyNumbers(
                     buildStatusFilter(activeOnly)
                 ))
        }

    companion object {

        private val PAGE_SIZE = 50

    }
}
