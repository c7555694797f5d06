/*
 * Supplies the business configuration either from the inherited cache or from BusinessConfigApi,
 * chosen by a DataSource value. getBusinessConfigByType only forwards to getBusinessConfig, which
 * holds the switch. The singleton is created lazily with double-checked locking on the class.
 */
package app.repository;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.type.DataSource;

import app.api.BusinessConfigApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

@Deprecated
public class BusinessConfigRepository extends CachedRepository {

    private static volatile BusinessConfigRepository instance;

    protected BusinessConfigRepository() {
    }

    public static BusinessConfigRepository getInstance() {
        BusinessConfigRepository result = instance;
        if (result == null) {
            synchronized (BusinessConfigRepository.class) {
                // The second read inside the lock catches a repository that another thread created
                // between the first null check and taking the lock. The volatile field makes that
                // write visible here.
                result = instance;
                if (result == null) {
                    instance = result = new BusinessConfigRepository();
                }
            }
        }
        return result;
    }

    /**
     * Get business configuration.
     */
    public Observable<BusinessConfig> getBusinessConfigByType(@NonNull DataSource dataSource) {
        return getBusinessConfig(dataSource);
    }

    public Observable<BusinessConfig> getBusinessConfig(
            @NonNull DataSource dataSource) {
        // CACHE makes no request: it wraps the stored copy (an empty config when none is stored).
        switch (dataSource) {
            case CACHE:
                return Observable.just(
                        getFromCacheAllowEmpty(
                                new BusinessConfig(),
                                true));
            // CACHE_THEN_API falls back to a network fetch when nothing is cached.
            case CACHE_THEN_API:
                BusinessConfig cache = getFromCacheAllowEmpty(
                        new BusinessConfig(),
                        false);
                // A non-null cached config is emitted at once with no request. Only null reaches
                // the persistResult fetch below, and the false flag here differs from the true
                // passed in the CACHE branch.
                if (cache != null) {
                    return Observable.just(cache);
                }
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(BusinessConfigApi.class)
                                .getBusinessConfig());
            // API and any other value fetch from the network.
            default:
                // This builds the same request as the CACHE_THEN_API fallback, only without
                // looking in the cache first.
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(BusinessConfigApi.class)
                                .getBusinessConfig());
        }
    }
}
