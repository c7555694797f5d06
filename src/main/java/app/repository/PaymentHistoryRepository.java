/*
 * Singleton that loads payment transactions from HistoryApi for a date range, optionally serving a
 * cached PaymentTransaction first. CACHE_THEN_API looks the result up under a key built from
 * startDate and username and, on a miss, fetches through fromNetworkWithIdentifier with that same
 * key.
 */
package app.repository;

import androidx.annotation.NonNull;

import app.api.HistoryApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.type.DataSource;

/**
 * Payment History repository worker
 */
public class PaymentHistoryRepository extends CachedRepository {
    private static volatile PaymentHistoryRepository instance;

    protected PaymentHistoryRepository() {
    }

    public static PaymentHistoryRepository getInstance() {
        if (instance == null) {
            instance = new PaymentHistoryRepository();
        }
        return instance;
    }

    public Observable<PaymentTransaction> getPaymentTransactions(@NonNull DataSource dataSource,
                                                          String startDate,
                                                          String endDate,
                                                          String identifier,
                                                          String username) {

        switch (dataSource) {
            case CACHE_THEN_API:
                // The key depends only on startDate and username: startDate "S1" with username
                // "u9" gives "S1u9", whatever endDate and identifier are.
                String cacheIdentifier = startDate + username;
                PaymentTransaction cachedTransaction = getCachedByIdentifier(new PaymentTransaction(), cacheIdentifier);
                if (cachedTransaction != null) {
                    return Observable.just(cachedTransaction);
                }
                return fromNetworkWithIdentifier(
                        RetrofitProvider.getRetrofit(true).create(HistoryApi.class)
                                .getPaymentHistory(startDate, endDate, identifier),
                        cacheIdentifier
                );
            default:// use API
                // Every other DataSource skips the cache and builds a new HistoryApi from
                // RetrofitProvider.getRetrofit(true), as the cache-miss path also does.
                return fromNetwork(
                        RetrofitProvider
                                .getRetrofit(true)
                                .create(HistoryApi.class)
                                .getPaymentHistory(startDate, endDate, identifier)
                );
        }


    }
}
