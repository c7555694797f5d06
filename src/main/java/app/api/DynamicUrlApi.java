package app.api;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rn.o_2;
import retrofit2.Response;
import yp.e0_2;

public interface DynamicUrlApi {

    /**
     * An absolute url replaces the base URL, and a relative one is resolved against it.
     */
    @GET
    o_2<Response<e0_2>> fetchUrl(@Url String url);
}
