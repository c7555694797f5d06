package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.ads.AdsDetailsList;

/**
 * Ads shown in the app, fetched by their tag, and the events the user makes on them.
 */
public interface AdsApi {

    @FormUrlEncoded
    @POST("ads/event")
    Observable<Response<Void>> postAdEvent(@Field("uid") String uid, @Field("repository_id") String repositoryId);

    @GET("ads")
    Observable<AdsDetailsList> getAdsDetails(@Query("tag") String adTag);
}
