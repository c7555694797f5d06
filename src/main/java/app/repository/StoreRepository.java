/*
 * Returns the store list from the cache, from the API, or from the cache with the API as fallback,
 * as chosen by DataSource. API results go through persistResult, and CACHE_THEN_API reads the
 * cached list before deciding.
 */
package app.repository;

import androidx.annotation.NonNull;

import java.util.Objects;

import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.Store;
import sa.dalnevan.vm.type.DataSource;

import app.api.StoreApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class StoreRepository extends CachedRepository {

    public static String defaultSourceA = "A";
    public static String defaultSourceC = "C";

    private static volatile StoreRepository instance;

    protected StoreRepository() {
    }

    public static StoreRepository getInstance() {
        if (null == instance) {
            instance = new StoreRepository();
        }
        return instance;
    }

    public Observable<BaseCacheList<Store>> getStores(@NonNull DataSource mode, boolean cbs) {
        switch (mode) {
            case CACHE:
                // defer postpones the cache read until subscription, and an exception thrown by
                // getCachedStores there reaches the subscriber as onError.
                return Observable.defer(this::getCachedStores);
            case CACHE_THEN_API:
                // Unlike CACHE, this reads the cache as soon as getStores is called. For example,
                // a cached list of 3 stores is emitted with no request, while an empty or null
                // list falls through to API.
                BaseCacheList<Store> storeList = getFromCacheAllowEmpty(new BaseCacheList<Store>(), false);
                if (null != storeList && storeList.size() > 0) {
                    return Observable.just(storeList);
                }
                // Nothing cached: fall through to the API request.
            case API:
            default:
                return persistResult(RetrofitProvider.getRetrofit(true).create(StoreApi.class).getStores((cbs) ? defaultSourceC : defaultSourceA));
        }
    }

    private ObservableSource<BaseCacheList<Store>> getCachedStores() throws Exception {
        BaseCacheList<Store> storeList = getFromCacheAllowEmpty(new BaseCacheList<Store>(), false);
        Objects.requireNonNull(storeList);
        return Observable.just(storeList);
    }

}
