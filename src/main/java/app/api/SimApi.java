/*
 * Declares the Retrofit HTTP calls for the SIM resource. Each method returns an RxJava Observable
 * of a Retrofit Response, so callers can read the status code as well as any body. The Void calls
 * report only status and headers. The form-encoded POST and PUT calls send their arguments as form
 * fields. The interface keeps no state and does not enforce any call order.
 */
package app.api;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import app.validation.CityValidation;
import sa.dalnevan.vm.model.evdara.EvdaraModel;
import sa.dalnevan.vm.model.simcode.SimDetails;
import sa.dalnevan.vm.model.simdeliveryoption.RalraTixOptionItemsModel;

/**
 * The SIM of the sign-up: its code, activation, delivery options and the national-ID check.
 */
public interface SimApi {

    /**
     * DELETE, GET and PUT share the relative path "sim" and differ only by HTTP method.
     */
    @DELETE("sim")
    Observable<Response<Void>> deleteSimCard();

    /**
     * The city to city validation status of the SIM.
     */
    @GET("sim/status")
    Observable<Response<CityValidation>> getSimStatus();

    @GET("sim/evdara_details")
    Observable<Response<EvdaraModel>> getEvdaraDetails();

    @GET("sim")
    Observable<Response<SimDetails>> getSimCode();

    @GET("sim/delivery_options")
    Observable<Response<RalraTixOptionItemsModel>> getRalraTixOptions();

    @FormUrlEncoded
    @POST("sim/submit")
    Observable<Response<Void>> submitSim(@Field("number") String number);

    @FormUrlEncoded
    @POST("sim/activate")
    Observable<Response<Void>> activateSim(@Field("code") String code);

    @FormUrlEncoded
    @PUT("sim")
    Observable<Response<Void>> updateSim(@Field("code") String code);

    /**
     * Both values travel in one form body, under the keys code and emirate_code.
     */
    @FormUrlEncoded
    @POST("sim/link")
    Observable<Response<Void>> linkSim(@Field("code") String code, @Field("emirate_code") String emirateCode);

    @FormUrlEncoded
    @POST("sim/cancel")
    Observable<Response<Void>> cancelSim(@Field("code") String code);

    /**
     * Retrofit sends the int quantity as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("sim/quantity")
    Observable<Response<Void>> setSimQuantity(@Field("sim_type") String simType, @Field("quantity") int quantity);
}
