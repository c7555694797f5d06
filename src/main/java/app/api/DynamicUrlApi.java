/*
 * Fetches any URL given at call time and returns the raw body, which the caller must close.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Url;
import io.reactivex.Observable;
import retrofit2.Response;
import okhttp3.ResponseBody;

public interface DynamicUrlApi {

    @GET
    Observable<Response<ResponseBody>> fetchUrl(@Url String url);
}
