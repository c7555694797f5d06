/*
 * Returns the business config as an RxJava Observable, taking it from the cache, from the network,
 * or from the cache with a network fallback, according to DataSource.
 */
package app.repository

import app.api.BusinessConfigApi
import app.data.base.BaseRepository
import io.reactivex.Observable
import app.network.RetrofitProvider
import sa.dalnevan.vm.model.BusinessConfig
import sa.dalnevan.vm.type.DataSource

class ConfigRepository2 : BaseRepository() {

    fun getBusinessConfig(mode: DataSource): Observable<BusinessConfig> {
        return when (mode) {
            DataSource.CACHE_THEN_API -> {
                // The cache is read as soon as getBusinessConfig is called, not when the
                // Observable is subscribed, so a later subscriber sees this snapshot.
                val cachedData = getFromCacheAllowEmpty(BusinessConfig(), false)
                if(cachedData != null) {
                    Observable.just(cachedData)
                } else {
                    // Otherwise, fetch from network
                    persistResult(RetrofitProvider.getRetrofit(true).create(BusinessConfigApi::class.java).businessConfig)
                }
            }
            DataSource.CACHE -> {
                return Observable.just(getFromCacheAllowEmpty(BusinessConfig(), true))
            }
            else -> {
                // API and any other DataSource value go straight to the network.
                persistResult(RetrofitProvider.getRetrofit(true).create(BusinessConfigApi::class.java).businessConfig)
            }
        }
    }

    companion object
}
