/*
 * Declares the customer eligibility calls: lookup lists of ID types, nationalities for an ID type
 * and cities, plus the eligibility check itself, either read by GET or submitted by POST to the
 * same path.
 */
package app.api;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.eligibility.NationalityInfo;

public interface EligibilityApi {
    // Customer Eligibility APIs
    @GET("eligibility/check_eligibility")
    Observable<Response<EligibleStatus>> checkEligibility();
    
    @GET("eligibility/type")
    Observable<Response<List<EligibilityType>>> getEligibilityTypes();
    
    @GET("eligibility/available_nationalities")
    Observable<Response<List<NationalityInfo>>> getAvailableNationalities(@Query("id_type") String idType);
    
    @GET("eligibility/available_saudi_cities")
    Observable<Response<List<CityInfo>>> getAvailableSaudiCities();
    
    /**
     * Uses the same path as checkEligibility, but as a POST with a form body. Retrofit omits any
     * null field, so absent values are left out rather than sent as empty strings.
     */
    @FormUrlEncoded
    @POST("eligibility/check_eligibility")
    Observable<Response<EligibleStatus>> submitEligibilityCheck(
            @Field("id_type") String idType,
            @Field("id_number") String idNumber,
            @Field("nationality_id") String nationalityId,
            @Field("city_id") String cityId,
            @Field("contact_number") String contactNumber);
    
    /**
     * Uses a separate path from checkEligibility, takes no parameters and returns the same
     * EligibleStatus model.
     */
    @GET("user_identy/check_eligability")
    Observable<Response<EligibleStatus>> checkUserEligibility();
}
