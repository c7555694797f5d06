/*
 * Declares the Retrofit endpoints used to submit one fraud report and to fetch the available fraud
 * type groups.
 */
package app.fraud;

import java.util.ArrayList;

import retrofit2.Response;

import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelDataModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FraudApi {

    /**
     * Every parameter is sent as a form field; with a Void body, callers judge the outcome by the
     * status code alone.
     */
    @FormUrlEncoded
    @POST("fraud/report_fraud")
    io.reactivex.Observable<Response<Void>> reportFraud(@Field("ReportingMSISDN") String ReportingMSISDN, @Field("ReportedMSISDN") String ReportedMSISDN, @Field("UserName") String UserName,
                                       @Field("FraudRequestTypeID") int FraudRequestTypeID, @Field("Notes") String Notes, @Field("OTP") String OTP);

    @GET("fraud/types")
    io.reactivex.Observable<ArrayList<ProtectionChannelDataModel>> fetchFraudTypes();
}
