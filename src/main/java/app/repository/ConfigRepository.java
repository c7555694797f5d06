/*
 * Serves navigation-route and theme configuration, choosing between cached copies and network
 * calls by DataSource. Cache reads go through getFromCacheAllowEmpty. Network results go through
 * persistResult, built on a ConfigApi created from RetrofitProvider.getRetrofit(true). Both
 * methods send any source without an explicit case of its own to that network path.
 */
package app.repository;

import androidx.annotation.NonNull;

import app.data.base.CachedRepository;

import app.api.ConfigApi;

import app.network.RetrofitProvider;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.NavigationRouteDefinitionModel;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.DataSource;

@Deprecated
public class ConfigRepository extends CachedRepository {
    /*Singleton*/
    private static volatile ConfigRepository instance;

    protected ConfigRepository() {
    }

    /**
     * Double-checked locking: the first null test lets later calls skip the lock, and the second
     * stops two threads that both saw null from each building an instance. Because the field is
     * volatile, other threads see the instance fully constructed.
     */
    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    ConfigRepository.instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }

    /*API*/
    public Observable<NavigationRouteDefinitionModel> getNavigationRoute(DataSource source, String language) {
        // CACHE_THEN_API has no case here, so it reaches default and always fetches. A null source
        // throws NullPointerException from the switch itself.
        switch (source) {
            case CACHE:
                final NavigationRouteDefinitionModel cachedData = this.getFromCacheAllowEmpty(new NavigationRouteDefinitionModel(language), false);
                // A null from the cache means nothing usable is stored, so this CACHE request
                // fetches and persists rather than completing empty.
                if (cachedData != null) {
                    return Observable.just(cachedData);
                } else {
                    return this.persistResult(
                            RetrofitProvider.getRetrofit(true).create(ConfigApi.class).getNavigationRoute(language)
                    );
                }

            // API always goes to the network and persists the result.
            case API:
                return this.persistResult(
                        RetrofitProvider.getRetrofit(true).create(ConfigApi.class).getNavigationRoute(language)
                );

            default:
                return this.persistResult(
                        RetrofitProvider.getRetrofit(true).create(ConfigApi.class).getNavigationRoute(language)
                );
        }
    }

    /**
     * CACHE answers at once (an empty theme when none is cached), so it may be read on the main thread;
     * CACHE_THEN_API fetches only when nothing is cached; API fetches.
     */
    public Observable<Theme> getTheme(@NonNull DataSource source) {
        switch (source) {
            case CACHE_THEN_API:
                final Theme cachedData = this.getFromCacheAllowEmpty(new Theme(), false);
                if (cachedData != null) {
                    return Observable.just(cachedData);
                } else {
                    return this.persistResult(
                            RetrofitProvider.getRetrofit(true).create(ConfigApi.class).getTheme()
                    );

                }
            // Unlike the other cache reads, this one passes true as the second argument and never
            // falls back to the network.
            case CACHE:
                return Observable.just(
                        this.getFromCacheAllowEmpty(new Theme(), true)
                );

            default:
                return this.persistResult(
                        RetrofitProvider.getRetrofit(true).create(ConfigApi.class).getTheme()
                );
        }
    }
}
