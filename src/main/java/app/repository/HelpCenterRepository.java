/*
 * Serves help-centre content from HelpCenterApi, with a DataSource value choosing between the
 * inherited cache and the network for categories, search and topics. In CACHE mode, categories
 * defer a cache lookup until subscription and fall back to the API branch of the same method when
 * nothing is stored. Search in CACHE mode, and topics in either mode, make the same request as the
 * API branch. Article and suggestion calls take no source at all. Network results pass through
 * persistResult, and the singleton uses double-checked locking.
 */
package app.repository;

import androidx.annotation.NonNull;

import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.LocaleStrings;

import app.api.HelpCenterApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class HelpCenterRepository extends CachedRepository {

    private static volatile HelpCenterRepository instance;

    protected HelpCenterRepository() {
    }

    public static HelpCenterRepository getInstance() {
        HelpCenterRepository result = instance;
        if (result == null) {
            synchronized (HelpCenterRepository.class) {
                result = instance;
                if (result == null) {
                    instance = result = new HelpCenterRepository();
                }
            }
        }
        return result;
    }

    /**
     * Cached loader for getHelpCenter - returns from cache if available.
     */
    private ObservableSource<HelpCenterResponse> loadHelpCenterCached(
            int page, String version) throws Exception {
        // The cache lookup takes no page or version, so one stored response answers every page and
        // version. Only a null result triggers getHelpCenter with API and the same arguments.
        HelpCenterResponse cache = getFromCacheAllowEmpty(
                new HelpCenterResponse(),
                false);
        if (cache != null) {
            return Observable.just(cache);
        }
        return getHelpCenter(DataSource.API, page, version);
    }

    /**
     * Cached loader for searchHelpCenter - returns from cache if available.
     */
    private ObservableSource<HelpCenterResponse> loadHelpCenterSearchCached(
            String searchText) throws Exception {
        // As in the categories loader, the stored response is not matched against searchText. A
        // null result calls searchHelpCenter with API.
        HelpCenterResponse cache = getFromCacheAllowEmpty(
                new HelpCenterResponse(),
                false);
        if (cache != null) {
            return Observable.just(cache);
        }
        return searchHelpCenter(DataSource.API, searchText);
    }

    /**
     * Get help center categories.
     */
    @NonNull
    public Observable<HelpCenterResponse> getHelpCenter(
            DataSource dataSource, int page, String version) {
        switch (dataSource) {
            case CACHE:
                // defer postpones the cache read until subscription, so each subscriber sees the
                // cache as it stands then. An exception thrown by the loader arrives as onError.
                return Observable.defer(
                        () -> loadHelpCenterCached(page, version));
            case API:
            default:
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                                .getFaqTopic(page, version));
        }
    }

    /**
     * Search help center.
     */
    public Observable<HelpCenterResponse> searchHelpCenter(
            DataSource dataSource, String value) {
        switch (dataSource) {
            case CACHE:
                // The cache is not keyed by search text, so a search always goes to the network.
                return searchHelpCenter(DataSource.API, value);
            case API:
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                                .searchFaqs(LocaleStrings.resolveLanguage("friendi_saudi_"), value));
            default:
                // Any source other than CACHE or API, such as CACHE_THEN_API, returns null instead
                // of an Observable, so callers must pass one of those two.
                return null;
        }
    }

    /**
     * Get help center by topic.
     */
    @NonNull
    public Observable<HelpCenterResponse> getHelpCenterByTopic(
            DataSource dataSource, String topic) {
        // The cache is not keyed by topic, so CACHE makes the same request the API branch makes.
        switch (dataSource) {
            case CACHE:
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                                .getFaqTopics(topic));
            case API:
            default:
                return persistResult(
                        RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                                .getFaqTopics(topic));
        }
    }

    /**
     * Get help center article.
     */
    public Observable<HelpCenterResponse> getHelpCenterArticle(
            String version, String articleId) {
        // articleId is sent first and version second, the reverse of this method's parameter
        // order.
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                        .getFaqBySlug(articleId, version));
    }

    /**
     * Get suggested help content.
     */
    public Observable<HelpCenterSuggestedResponse> getSuggestedHelp(
            String query) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(HelpCenterApi.class)
                        .getSuggestedFaqs(query));
    }
}
