/*
 * Loads the current LoginResponse through RxJava, choosing cache, network or cache-then-network by
 * DataSource. getLoginResponse asks the currentUser endpoint through fromNetwork, while
 * getLoginResponseWithCache calls loginByDeviceId through persistResult and accepts a cached value
 * only if it is not empty.
 */
package app.repository

import app.api.AuthApi
import app.data.base.BaseRepository
import io.reactivex.Observable
import app.network.RetrofitProvider
import sa.dalnevan.vm.model.LoginResponse
import sa.dalnevan.vm.type.DataSource

open class LoginRepository2 : BaseRepository() {

    /**
     * A null mode falls to the else branch and goes to the network.
     */
    fun getLoginResponse(mode: DataSource?): Observable<LoginResponse> = when (mode) {
            DataSource.CACHE_THEN_API -> {
                // defer moves the cache check to subscription time, so each subscriber reads the
                // cache again.
                Observable.defer {
                    // Try cache first
                    val file = getFromCache(LoginResponse())
                    if (file != null) {
                        Observable.just(file)
                    } else {
                        // Otherwise, fetch from network
                        fromNetwork(
                            RetrofitProvider.getRetrofit(true).create(AuthApi::class.java).currentUser
                        )
                    }
                }
            }
            DataSource.CACHE -> {
                Observable.just(getFromCache<LoginResponse>(LoginResponse()))
            }
            else -> fromNetwork(RetrofitProvider.getRetrofit(true).create(AuthApi::class.java).currentUser)
        }


    fun getLoginResponseWithCache(mode: DataSource): Observable<LoginResponse> {

        return when(mode) {

            DataSource.CACHE_THEN_API -> {

                // The cache is read as soon as the method is called, unlike the deferred read in
                // getLoginResponse.
                val loginResponse = getFromCache<LoginResponse>(LoginResponse())

                if (loginResponse != null && loginResponse.isNotEmptyObject) {
                    Observable.just(loginResponse)
                } else {
                    persistResult(RetrofitProvider.getRetrofit(true).create(AuthApi::class.java).loginByDeviceId())
                }
            }

            else -> {
                // Any mode other than CACHE_THEN_API, CACHE included, calls the network.
                persistResult(RetrofitProvider.getRetrofit(true).create(AuthApi::class.java).loginByDeviceId())
            }
        }
    }

    companion object
}
