/*
 * Wraps Retrofit calls and cache access for repository subclasses. Each network helper subscribes
 * on the io scheduler and switches to the main thread. It then unwraps the Response, raising
 * HttpException for a failed status and emitting the body otherwise. Bodies that are
 * ObjectDataModel or BaseCacheList can be stamped with a server time, an instance identifier or a
 * Last-Modified value, and are then saved through the CustomerNumberRepository singleton. Cache
 * reads try memory first and disk second, each only when the item's own flags allow it. The
 * freshness helpers turn the lookup result into a one-item Observable or an empty one.
 */
package app.data.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.DiskCacheHelper;
import app.cache.MemoryCache;

import app.repository.BusinessConfigRepository;
import app.repository.CustomerNumberRepository;

import app.network.ApiException2;
import app.network.RetrofitProvider;

import app.time.DateTimeHolder;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import callbacks2.CacheableItem;

import sa.dalnevan.vm.model.BaseCacheList;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class CachedRepository {

    /**
     * Blocks the calling thread until the cache-sourced Observable finishes. blockingSingle throws
     * if it completes with no item or emits more than one.
     */
    public static BusinessConfig getCachedBusinessConfig() {
        return BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
    }

    /**
     * observeOn comes before flatMap, so processResponse and its cache writes run on the main
     * thread; only the upstream request runs on io.
     */
    protected <T> Observable<T> fromNetwork(Observable<Response<T>> observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(response -> processResponse(response));
    }

    /**
     * Same pipeline as fromNetwork, except that the identifier is stored on the model before the
     * model is cached.
     */
    protected <T> Observable<T> fromNetworkWithIdentifier(Observable<Response<T>> observable, String identifier) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(response -> processResponseWithIdentifier(identifier, response));
    }

    /**
     * The two instanceof checks are independent, so a body of both types is stamped and saved
     * twice. A successful response whose body is null reaches Observable.just(null), which RxJava
     * rejects, so the stream ends with an error instead of an item.
     */
    private ObservableSource processResponse(Response response) throws Exception {
        if (response.isSuccessful()) {
            // Taken once so both branches share it; it is used only when the Server-Time header is
            // present but does not parse as a number.
            DateTime creationDate = new DateTime();
            if (response.body() instanceof ObjectDataModel) {
                ObjectDataModel model = (ObjectDataModel) response.body();
                DateTimeHolder dateTimeHolder = new DateTimeHolder();
                // Set only when the header is present; without it the model keeps whatever server
                // time it already held.
                if (updateServerTime(response, dateTimeHolder, creationDate)) {
                    model.setTimeServer(dateTimeHolder);
                }
                CustomerNumberRepository.getInstance().saveToCache(response.body());
            }
            if (response.body() instanceof BaseCacheList) {
                BaseCacheList model = (BaseCacheList) response.body();
                DateTimeHolder dateTimeHolder = new DateTimeHolder();
                if (updateServerTime(response, dateTimeHolder, creationDate)) {
                    model.setTimeServer(dateTimeHolder);
                }
                CustomerNumberRepository.getInstance().saveToCache(response.body());
            }
            return Observable.just(response.body());
        } else {
            throw new HttpException(response);
        }
    }

    private ObservableSource processResponseWithIdentifier(String identifier, Response response) throws Exception {
        if (response.isSuccessful()) {
            DateTime creationDate = new DateTime();
            if (response.body() instanceof ObjectDataModel) {
                ObjectDataModel model = (ObjectDataModel) response.body();
                // Stamped before saveToCache so the cached copy carries the identifier too.
                model.setInstanceIdentifier(identifier);
                DateTimeHolder dateTimeHolder = new DateTimeHolder();
                if (updateServerTime(response, dateTimeHolder, creationDate)) {
                    model.setTimeServer(dateTimeHolder);
                }
                CustomerNumberRepository.getInstance().saveToCache(response.body());
            }
            if (response.body() instanceof BaseCacheList) {
                BaseCacheList model = (BaseCacheList) response.body();
                model.setInstanceIdentifier(identifier);
                DateTimeHolder dateTimeHolder = new DateTimeHolder();
                if (updateServerTime(response, dateTimeHolder, creationDate)) {
                    model.setTimeServer(dateTimeHolder);
                }
                CustomerNumberRepository.getInstance().saveToCache(response.body());
            }
            return Observable.just(response.body());
        } else {
            throw new HttpException(response);
        }
    }

    /**
     * Only unwraps the Response: nothing is stamped or written to any cache on this path.
     */
    protected <T> Observable<T> fromNetworkSimple(Observable<Response<T>> observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(response -> checkResponse(response));
    }

    private static ObservableSource checkResponse(Response response) throws Exception {
        if (response.isSuccessful()) {
            return Observable.just(response.body());
        } else {
            throw new HttpException(response);
        }
    }

    public void clearMemoryCache() {
        MemoryCache.getInstance().clear();
    }

    @Deprecated
    protected <T> Observable<T> persistResult(Observable<T> observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(dataModelObservable -> cacheObject(dataModelObservable));
    }

    /**
     * Other types, such as plain lists or strings, pass through unchanged and are not saved.
     */
    private static ObservableSource cacheObject(Object dataModelObservable) throws Exception {
        if (dataModelObservable instanceof ObjectDataModel || dataModelObservable instanceof BaseCacheList) {
            CustomerNumberRepository.getInstance().saveToCache(dataModelObservable);
        }
        return Observable.just(dataModelObservable);
    }

    /**
     * Changes only the threads; items are emitted untouched.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    protected <T> Observable<T> fromNetworkWithLastModified(Observable<Response<T>> observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(response -> applyLastModifiedHeader(response));
    }

    private static ObservableSource applyLastModifiedHeader(Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        if (response.body() instanceof ObjectDataModel) {
            ObjectDataModel model = (ObjectDataModel) response.body();
            String header = response.headers().get("Last-Modified");
            // A missing or empty header gives 0. A non-numeric value makes Long.parseLong throw
            // NumberFormatException, and the stream ends with that error.
            long timestamp = ViewUtils.isNotEmpty(header) ? Long.parseLong(header) : 0L;
            model.setLastModified(timestamp);
            CustomerNumberRepository.getInstance().saveToCache(model);
            return Observable.just(response.body());
        } else if (response.body() instanceof BaseCacheList) {
            BaseCacheList model = (BaseCacheList) response.body();
            String header = response.headers().get("Last-Modified");
            long timestamp = ViewUtils.isNotEmpty(header) ? Long.parseLong(header) : 0L;
            model.setLastModified(timestamp);
            CustomerNumberRepository.getInstance().saveToCache(model);
            return Observable.just(response.body());
        } else {
            return Observable.just(response.body());
        }
    }

    /**
     * Any error, whether HTTP, parsing or a null body, is swallowed and replaced by one emission
     * of fallback; the throwable itself is discarded.
     */
    protected <T> Observable<T> fromNetworkWithFallback(Observable<Response<T>> observable, T fallback) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(response -> applyLastModifiedHeaderOrDefault(response))
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource>) throwable -> returnOriginal(fallback, throwable));
    }

    /**
     * Has no status check. A failed Retrofit response has a null body, so it falls to the last
     * branch, where Observable.just(null) throws. That error is what routes a failed call to the
     * fallback in fromNetworkWithFallback.
     */
    private static ObservableSource applyLastModifiedHeaderOrDefault(Response response) throws Exception {
        if (response.body() instanceof ObjectDataModel) {
            ObjectDataModel model = (ObjectDataModel) response.body();
            String header = response.headers().get("Last-Modified");
            long timestamp = ViewUtils.isNotEmpty(header) ? Long.parseLong(header) : 0L;
            model.setLastModified(timestamp);
            CustomerNumberRepository.getInstance().saveToCache(model);
            return Observable.just(response.body());
        } else if (response.body() instanceof BaseCacheList) {
            BaseCacheList model = (BaseCacheList) response.body();
            String header = response.headers().get("Last-Modified");
            long timestamp = ViewUtils.isNotEmpty(header) ? Long.parseLong(header) : 0L;
            model.setLastModified(timestamp);
            CustomerNumberRepository.getInstance().saveToCache(model);
            return Observable.just(response.body());
        } else {
            return Observable.just(response.body());
        }
    }

    /**
     * A null fallback makes Observable.just throw here, so the stream still ends with an error.
     */
    private static ObservableSource returnOriginal(Object fallback, Throwable throwable) throws Exception {
        return Observable.just(fallback);
    }

    /**
     * Waits one second on the timer and then subscribes to the given observable, re-emitting its
     * items. Each new subscriber starts its own one-second wait.
     */
    protected <T> Observable<T> delayedSource(Observable<T> observable) {
        return Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .flatMap(tick -> returnSource(observable, tick))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static ObservableSource returnSource(Observable cached, Long tick) throws Exception {
        return cached;
    }

    /**
     * Removes the item from both caches whatever its cache flags say; a null item is ignored.
     */
    public <T extends CacheableItem> void deleteFromCache(T cacheable) {
        if (cacheable != null) {
            DiskCacheHelper.delete(cacheable);
            MemoryCache.getInstance().remove(cacheable);
        }
    }

    @Nullable
    public <T extends CacheableItem> T getFromCache(T cacheable) {
        // For a non-null request this never returns null. A hit returns the cached copy. A miss
        // returns the request object itself, marked empty through setIsNotEmptyObject(false). Disk
        // is read only after a memory miss or when memory caching is off for the item.
        T t2 = null;
        if (cacheable != null) {
            if (cacheable.shouldMaintainMemoryCache()) {
                t2 = getFromMemoryCache(cacheable);
            }
            if (t2 == null && cacheable.shouldMaintainDiskCache()) {
                t2 = getFromDiskCache(cacheable);
            }
            if (t2 == null) {
                cacheable.setIsNotEmptyObject(false);
            } else {
                cacheable = t2;
            }
            return cacheable;
        }
        return null;
    }

    @Deprecated
    @Nullable
    public <T extends CacheableItem> T getFromCacheAllowEmpty(T cacheable, boolean updateViewWhenEmpty) {
        T t2 = null;
        if (cacheable != null) {
            if (cacheable.shouldMaintainMemoryCache()) {
                t2 = getFromMemoryCache(cacheable);
            }
            if (t2 == null && cacheable.shouldMaintainDiskCache()) {
                t2 = getFromDiskCache(cacheable);
            }
            // Differs from getFromCache only on a miss. With updateViewWhenEmpty true, the request
            // comes back marked empty; with false, t2 is null, so null is returned. On a hit, both
            // methods return the cached copy.
            if (t2 == null && updateViewWhenEmpty) {
                cacheable.setIsNotEmptyObject(false);
            } else {
                cacheable = t2;
            }
            return cacheable;
        }
        return null;
    }

    @Nullable
    protected <T extends CacheableItem> T getFromDiskCache(T cacheable) {
        return DiskCacheHelper.read(cacheable);
    }

    @Nullable
    protected <T extends CacheableItem> T getFromMemoryCache(T cacheable) {
        return MemoryCache.getInstance().get(cacheable);
    }

    @NonNull
    protected <T extends BaseCacheList> Observable<T> getFromCacheIfFresh(T model, Duration duration) {
        T cached = getFromCache(model);
        // getFromCache returns the request itself on a miss, so a placeholder can pass this test
        // as well. It is then emitted without the loading flag, because setIsLoading is only
        // applied to non-empty objects.
        if (cached != null && !DateTimeUtils3.hasExpiredAfter(cached.getCreationDateUTC(), duration)) {
            if (cached.isNotEmptyObject()) {
                cached.setIsLoading(true);
            }
            return Observable.just(cached);
        }
        return Observable.empty();
    }

    @NonNull
    protected <T extends ObjectDataModel> Observable<T> getCachedModel(T model) {
        T cached = getFromCache(model);
        // Reached only for a null model, because getFromCache returns the request on a miss. An
        // empty placeholder is therefore emitted too, flagged as loading, and no freshness check
        // is made.
        if (cached == null) {
            return Observable.empty();
        }
        cached.setIsLoading(true);
        return Observable.just(cached);
    }

    @NonNull
    protected <T extends ObjectDataModel> Observable<T> getCachedModelIfFresh(T model, Duration duration) {
        // Passing false makes a cache miss yield null, so the Observable completes empty instead
        // of emitting a placeholder.
        T cached = getFromCacheAllowEmpty(model, false);
        if (cached == null || DateTimeUtils3.hasExpiredAfter(cached.getCreationDateUTC(), duration)) {
            return Observable.empty();
        }
        if (cached.isNotEmptyObject()) {
            cached.setIsLoading(true);
        }
        return Observable.just(cached);
    }

    /**
     * Treats Server-Time as whole seconds and converts it to milliseconds; for example, "120"
     * becomes 120000 ms after the epoch. Returns true whenever the header is non-empty, even when
     * parsing fails; in that case the stack trace is printed and creationDate is stored instead.
     * Returns false and leaves the holder untouched when the header is absent or empty.
     */
    protected <T> boolean updateServerTime(Response<T> response, DateTimeHolder dateTimeHolder, DateTime creationDate) {
        String storedServerTime = response.headers().get("Server-Time");
        if (ViewUtils.isNotEmpty(storedServerTime)) {
            DateTime dateTime = creationDate;
            try {
                long time = Long.parseLong(storedServerTime) * 1000;
                dateTime = new DateTime(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            dateTimeHolder.updateTime(dateTime);
            return true;
        }
        return false;
    }

    @Nullable
    public <T extends CacheableItem> T getCachedByIdentifier(T request, String instanceIdentifier) {
        if (request != null) {
            if (request instanceof ObjectDataModel) {
                ((ObjectDataModel) request).setInstanceIdentifier(instanceIdentifier);
            }
            if (request instanceof BaseCacheList) {
                ((BaseCacheList) request).setInstanceIdentifier(instanceIdentifier);
            }
            T response = getFromCache(request);
            if (response != null && response.isNotEmptyObject()) {
                if (response instanceof ObjectDataModel) {
                    ObjectDataModel response1 = (ObjectDataModel) response;
                    if (DateTimeUtils3.isStartOfToday(response1.getCreationDateUTC())) {
                        return response;
                    }
                }
                if (response instanceof BaseCacheList) {
                    BaseCacheList response1 = (BaseCacheList) response;
                    if (DateTimeUtils3.isStartOfToday(response1.getCreationDateUTC())) {
                        return response;
                    }
                }
            }
        }
        return null;
    }

    public <T> T getService(final Class<T> service) {
        // Each call builds a new service proxy, here from the session Retrofit instance.
        return RetrofitProvider.getSessionRetrofit().create(service);
    }

    public <T> T getCachedService(final Class<T> service) {
        return RetrofitProvider.getRetrofit(true).create(service);
    }

    /**
     * Writes straight to disk and/or memory according to the item's own flags. Objects that are
     * not CacheableItem are ignored. The network helpers save through CustomerNumberRepository
     * instead of calling this method.
     */
    public void saveToCache(Object data) {
        if (data instanceof CacheableItem) {
            CacheableItem model = (CacheableItem) data;
            if (model.shouldMaintainDiskCache()) {
                DiskCacheHelper.write(model);
            }
            if (model.shouldMaintainMemoryCache()) {
                MemoryCache.getInstance().put(model);
            }
        }
    }

    /**
     * Items must be Retrofit Response objects, because refreshAndCheck casts them; any other type
     * fails with ClassCastException.
     */
    protected <T> Observable<T> refreshCache(Observable<T> observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(model -> refreshAndCheck(model));
    }

    private static ObservableSource refreshAndCheck(Object model) throws Exception {
        // The memory cache is cleared before the check, so it is emptied even when checkResponse
        // throws.
        CustomerNumberRepository.getInstance().clearMemoryCache();
        ApiException2.checkResponse((Response) model);
        return Observable.just(model);
    }

    /**
     * Same Response cast as refreshCache, but no cache is cleared.
     */
    protected <T> Observable<T> validateResponse(Observable<T> observable) {
        return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(model -> checkAndPass(model));
    }

    private static ObservableSource checkAndPass(Object model) throws Exception {
        ApiException2.checkResponse((Response) model);
        return Observable.just(model);
    }
}
