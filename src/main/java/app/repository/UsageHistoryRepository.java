/*
 * Wraps HistoryApi endpoints for usage, spending, rewards and payment data behind a lazily created
 * singleton. Most calls forward one request through persistResult or fromNetwork. getUsageSummary
 * and getUsageDetails add a cache lookup, keyed by a string built from their arguments, and use it
 * only for CACHE_THEN_API. getUsageAlerts checks the raw response itself before emitting it. Every
 * request comes either from getCachedService or from a new HistoryApi made by
 * RetrofitProvider.getRetrofit(true).
 */
package app.repository;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;

import retrofit2.Response;

import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.type.DataSource;

import rewards.RewardSummary;

import app.network.ApiException2;
import app.network.RetrofitProvider;
import app.data.base.CachedRepository;
import app.usage3.UsageSummaryResponse;
import app.spending.SpendingSummary;

import sa.dalnevan.vm.model.usagesummary.UsageSummaryModel;

import okhttp3.ResponseBody;

import app.api.HistoryApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Repository for usage history data.
 * Handles payments and usage summary.
 */
public class UsageHistoryRepository extends CachedRepository {
    
    private static volatile UsageHistoryRepository instance;
    
    protected UsageHistoryRepository() {
    }
    
    public static UsageHistoryRepository getInstance() {
        if (instance == null) {
            instance = new UsageHistoryRepository();
        }
        return instance;
    }
    
    private static ObservableSource<Response<Void>> awaitResult(
            Response<Void> response) throws Exception {
        // A throw from checkResponse becomes onError of the outer stream through flatMap, so a
        // rejected response is never emitted.
        ApiException2.checkResponse(response);
        return Observable.just(response);
    }
    
    /**
     * Get payment details for a period.
     */
    public Observable<Response<ResponseBody>> getPaymentDetails(
            String period) {
        return persistResult(
            RetrofitProvider.getRetrofit(true)
                .create(HistoryApi.class)
                .downloadUsageSummary(period));
    }
    
    /**
     * Get payment summary.
     */
    public Observable<RewardSummary> getPaymentSummary(String billPeriod) {
        return persistResult(
            getCachedService(HistoryApi.class)
                .getRewards(billPeriod));
    }
    
    /**
     * Get payment plan.
     */
    public Observable<SpendingSummary> getPaymentPlan(
            String offerId,
            String startDate,
            String endDate) {
        return persistResult(
            RetrofitProvider.getRetrofit(true)
                .create(HistoryApi.class)
                .getSpendingSummary(offerId, startDate, endDate));
    }
    
    /**
     * Get payment history for the 30 days up to the given date,
     * sent as epoch seconds.
     */
    public Observable<PaymentTransaction> getPaymentHistory(
            String startDate,
            DateTime dateTime) {
        // minusDays moves back 30 calendar days in the DateTime's zone, and dividing by 1000
        // truncates to whole seconds. For 1,700,000,000,500 ms this gives 1,697,408,000 when no
        // clock change falls within the span.
        long minusDays = dateTime.minusDays(30)
            .getMillis() / 1000;
        // Despite its name, millis holds epoch seconds: 1,700,000,000,500 ms becomes
        // 1,700,000,000, sent as the end of the range that starts at minusDays.
        long millis = dateTime.getMillis() / 1000;
            
        return fromNetwork(
            getCachedService(HistoryApi.class)
                .getPaymentHistory(startDate, String.valueOf(minusDays), 
                  String.valueOf(millis)));
    }
    
    /**
     * Get usage summary for an account and MSISDN.
     * Uses cache-aside with identifier.
     */
    public Observable<UsageSummaryModel>
    getUsageSummary(
            @NonNull DataSource dataSource,
            String msisdn,
            String accountId,
            String bearerToken) {
        switch (dataSource) {
            case CACHE_THEN_API:
                // The key is the three strings joined in this order with no separator. For
                // example, msisdn 966, token t and account 7 give 966t7, and a null part is added
                // as the text null.
                String identifier = msisdn + bearerToken + accountId;
                UsageSummaryModel cache =
                    getCachedByIdentifier(
                        new UsageSummaryModel(),
                        identifier);
                if (cache != null) {
                    return Observable.just(cache);
                }
                // On a miss, the request goes to fromNetworkWithIdentifier with the same key the
                // lookup used.
                return fromNetworkWithIdentifier(
                    RetrofitProvider.getRetrofit(true)
                        .create(HistoryApi.class)
                        .getUsageDaily(accountId, msisdn, bearerToken),
                    identifier);
            case API:
            default:
                // API and every other source skip the cache and pass no identifier.
                return fromNetwork(
                    RetrofitProvider.getRetrofit(true)
                        .create(HistoryApi.class)
                        .getUsageDaily(accountId, msisdn, bearerToken));
        }
    }
    
    /**
     * Get usage details for a quota type.
     * Uses cache-aside with identifier.
     */
    public Observable<DetailUsage>
    getUsageDetails(
            @NonNull DataSource dataSource,
            String quota,
            String offerId,
            String bearerToken) {
        switch (dataSource) {
            case CACHE_THEN_API:
                // Here the order is quota, then offer, then token, unlike getUsageSummary. For
                // example, quota data, offer 5 and token t give data5t.
                String identifier = quota + offerId + bearerToken;
                DetailUsage cache =
                    getCachedByIdentifier(
                        new DetailUsage(),
                        identifier);
                if (cache != null) {
                    return Observable.just(cache);
                }
                return fromNetworkWithIdentifier(
                    RetrofitProvider.getRetrofit(true)
                        .create(HistoryApi.class)
                        .getUsageDetails(quota, offerId, bearerToken),
                    identifier);
            case API:
            default:
                // As in getUsageSummary, any source but CACHE_THEN_API goes to the network without
                // a key.
                return fromNetwork(
                    RetrofitProvider.getRetrofit(true)
                        .create(HistoryApi.class)
                        .getUsageDetails(quota, offerId, bearerToken));
        }
    }
    
    /**
     * Get SIM status.
     */
    public Observable<UsageSummaryResponse>
    getSimStatus(String bearerToken) {
        return persistResult(
            getCachedService(HistoryApi.class)
                .getUsageSummary(bearerToken));
    }
    
    /**
     * Get usage alerts.
     */
    public Observable<Response<Void>>
    getUsageAlerts(
            String dataDenomination,
            String smsDenomination,
            String voiceDenomination) {
        // Unlike the other methods, this one uses neither persistResult nor validateResponse; it
        // flatMaps the raw response through awaitResult.
        return RetrofitProvider.getRetrofit(true)
            .create(HistoryApi.class)
            .downloadPaymentPdf(dataDenomination, smsDenomination, voiceDenomination)
            .flatMap(
                UsageHistoryRepository::awaitResult);
    }
}
