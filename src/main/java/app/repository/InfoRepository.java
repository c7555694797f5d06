/*
 * Fetches the server's current timestamp from TimestampApi through a fresh Retrofit service. On a
 * network error the stream emits a new, default DateTimeHolder instead of failing.
 */
package app.repository;

import app.time.DateTimeHolder;

import app.api.TimestampApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class InfoRepository extends CachedRepository {

    private static InfoRepository instance;

    public static InfoRepository getInstance() {
        if (instance == null)
            instance = new InfoRepository();
        return instance;
    }

    public Observable<DateTimeHolder> fetchData() {
        // onErrorReturn replaces a failure with one default-constructed DateTimeHolder, so
        // subscribers receive a value instead of an error and must tell a default holder from a
        // real time themselves.
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(TimestampApi.class).getCurrentTimestamp())
                .onErrorReturn(throwable -> new DateTimeHolder());
    }

    /**
     * The server's current time; as fetchData.
     */
    public Observable<DateTimeHolder> getServerTime() {
        return fetchData();
    }
}
