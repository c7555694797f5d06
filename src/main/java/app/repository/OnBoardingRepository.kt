/*
 * Loads OnBoardingFlowInfo from the network or BaseRepository's cache by a DataSource value,
 * returning an RxJava Observable. Network reads go through fromNetwork on a service from
 * getCachedService. For API and unlisted values the returned flowStatusFlags are tested with
 * ListUtils.checkFlags, and a failed test triggers one more request. CACHE_THEN_API reaches the
 * network only when the cache returns null.
 */
package app.repository

import app.api.OnboardingApi
import app.data.base.BaseRepository
import io.reactivex.Observable
import sa.dalnevan.vm.model.OnBoardingFlowInfo
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.util.ListUtils

open class OnBoardingRepository : BaseRepository() {

    fun getOnBoardingFlow(dataSource: DataSource): Observable<OnBoardingFlowInfo> {
        return when (dataSource) {
            DataSource.API -> fromNetwork(getCachedService(OnboardingApi::class.java).onBoardingFlow)
                .flatMap { info ->
                    if (ListUtils.checkFlags(info.flowStatusFlags)) {
                        Observable.just(info)
                    } else {
                        // The second request's result is emitted as is, even if its flags would
                        // still fail the check; there is no further retry.
                        fromNetwork(getCachedService(OnboardingApi::class.java).onBoardingFlow)
                    }
                }
            DataSource.CACHE -> Observable.just(getFromCache(OnBoardingFlowInfo()))
            DataSource.CACHE_THEN_API -> {
                val cachedInfo = getFromCache(OnBoardingFlowInfo())
                if (cachedInfo == null) {
                    fromNetwork(getCachedService(OnboardingApi::class.java).onBoardingFlow)
                } else {
                    Observable.just(cachedInfo)
                }
            }

            else -> fromNetwork(getCachedService(OnboardingApi::class.java).onBoardingFlow)
                .flatMap { info ->
                    if (ListUtils.checkFlags(info.flowStatusFlags)) {
                        Observable.just(info)
                    } else {
                        fromNetwork(getCachedService(OnboardingApi::class.java).onBoardingFlow)
                    }
                }
        }
    }

    companion object
}
