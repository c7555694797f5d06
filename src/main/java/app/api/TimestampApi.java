/*
 * Fetches the server's current timestamp, wrapped in Response so the status can be checked.
 */
package app.api;

import app.time.DateTimeHolder;
import retrofit2.Response;
import io.reactivex.Observable;

public interface TimestampApi {

    @retrofit2.http.GET("me/current_timestamp")
    Observable<Response<DateTimeHolder>> getCurrentTimestamp();
}
