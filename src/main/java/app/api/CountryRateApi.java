package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.roaming.RoamingInternationalBundle;

/**
 * Call rates by country, the preferred roaming operator and the roaming bundle of a country.
 */
public interface CountryRateApi {

    /**
     * A null key is left out of the query.
     */
    @GET("countries/rates")
    Observable<Response<CountryRateList>> getCountryRatesByKey(@Query("key") String key);

    @FormUrlEncoded
    @POST("countries/rates/preferred_operator")
    Observable<Response<Void>> updateCountryRate(@Field("number") String msisdn, @Field("operator") String operator, @Field("notify") String notifyFlag);

    @GET("countries/roaming_bundle")
    Observable<Response<RoamingInternationalBundle>> getRoamingBundle(@Query("number") String msisdn, @Query("country_code") String countryCode, @Query("token") String token);

    /**
     * category "roaming" lists the packs for roaming in the country, "international" those for
     * calling it from home.
     */
    @GET("countries/roaming_bundle")
    Observable<Response<RoamingInternationalBundle>> getRoamingInternationalBundle(@Query("category") String category, @Query("product_code") String productCode, @Query("country_code") String countryCode);

    @FormUrlEncoded
    @POST("countries/roaming_bundle/subscribe")
    Observable<Response<Void>> subscribeRoamingPack(@Field("pack_code") String packCode, @Field("country_code") String countryCode, @Field("number") String msisdn);
}
