/*
 * Fetches the navigation route definition and the theme, choosing per call between the network and
 * BaseRepository's cache by a DataSource value. Both methods follow one pattern: API and any
 * unlisted value go straight to NavigationApi, CACHE reads the cache with the flag true, and
 * CACHE_THEN_API reads the cache with the flag false and calls the network only when that read
 * returns null. No state is kept between calls, and each network call builds a fresh
 * NavigationApi.
 */
package app.repository

import app.api.NavigationApi
import app.data.base.BaseRepository
import app.network.RetrofitProvider
import io.reactivex.Observable
import sa.dalnevan.vm.model.NavigationRouteDefinitionModel
import sa.dalnevan.vm.model.theme.Theme
import sa.dalnevan.vm.type.DataSource

/**
 * Wrapper for NavigationApi
 */
class NavigationThemeRepository : BaseRepository() {

    /**
     * A null dataSource matches no listed constant and so takes the else branch, behaving exactly
     * like API.
     */
    fun getNavigationRoute(
        dataSource: DataSource?,
        deferredLink: String?
    ): Observable<NavigationRouteDefinitionModel?> {
        when (dataSource) {
            // Every network branch creates a NavigationApi from RetrofitProvider.getRetrofit(true)
            // and passes the call through persistResult.
            DataSource.API -> return persistResult(
                RetrofitProvider.getRetrofit(true)
                    .create<NavigationApi>(NavigationApi::class.java)
                    .fetchNavigationRoute(deferredLink)
            )

            // CACHE builds its lookup model from deferredLink, whereas CACHE_THEN_API below builds
            // one with no argument and passes false instead of true.
            DataSource.CACHE -> return Observable.just(
                getFromCacheAllowEmpty(
                    NavigationRouteDefinitionModel(
                        deferredLink
                    ), true
                )
            )

            DataSource.CACHE_THEN_API -> {
                val cachedRoute = getFromCacheAllowEmpty(NavigationRouteDefinitionModel(), false)
                // A non-null cached route is emitted once with no network call; a null read falls
                // through to a fetch whose result goes through persistResult.
                return if (cachedRoute != null) Observable.just<NavigationRouteDefinitionModel?>(cachedRoute) else persistResult(
                    RetrofitProvider.getRetrofit(true)
                        .create<NavigationApi>(NavigationApi::class.java)
                        .fetchNavigationRoute(deferredLink)
                )
            }

            else -> return persistResult(
                RetrofitProvider.getRetrofit(true)
                    .create<NavigationApi>(NavigationApi::class.java)
                    .fetchNavigationRoute(deferredLink)
            )
        }
    }

    fun getTheme(dataSource: DataSource): Observable<Theme?> {
        when (dataSource) {
            DataSource.API -> return persistResult(
                RetrofitProvider.getRetrofit(true)
                    .create<NavigationApi>(NavigationApi::class.java)
                    .fetchTheme()
            )

            // Unlike getNavigationRoute, this takes a non-null DataSource, so the else branch only
            // covers constants not listed here.
            DataSource.CACHE -> return Observable.just(getFromCacheAllowEmpty(Theme(), true))
            DataSource.CACHE_THEN_API -> {
                val cachedTheme = getFromCacheAllowEmpty(Theme(), false)
                // Same fallback as the route: the cached theme wins when non-null, otherwise the
                // theme is fetched and persisted.
                return if (cachedTheme != null) Observable.just(cachedTheme) else persistResult(
                    RetrofitProvider.getRetrofit(true)
                        .create<NavigationApi>(NavigationApi::class.java)
                        .fetchTheme()
                )
            }

            else -> return persistResult(
                RetrofitProvider.getRetrofit(true)
                    .create<NavigationApi>(NavigationApi::class.java)
                    .fetchTheme()
            )
        }
    }

    companion object
}
