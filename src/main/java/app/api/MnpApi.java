/*
 * Handles number-porting requests: an OTP request, submission with the number, operator and OTP,
 * resubmission, status checks, acknowledgement, closing and cancelling, plus lookups of available
 * operators and per-number details. Every call returns a Response wrapper, so callers read the
 * HTTP status before the body.
 */
package app.api;

import java.util.List;
import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;

public interface MnpApi {

     /**
      * Uses the same otp/request_otp path and fields as the OTP calls in AuthApi, but discards the
      * body.
      */
     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("otp/request_otp")
     Observable<Response<Void>> requestMnpOtp(@retrofit2.http.Field("number") String msisdn,
                                       @retrofit2.http.Field("flow_type") String flowType);

     /**
      * operatorId is a primitive int, so it is always posted, while a null email or process is
      * omitted from the form.
      */
     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("mnp/submit_request")
     Observable<Response<Void>> submitPortRequest(@retrofit2.http.Field("contact_number") String contactNumber,
                                           @retrofit2.http.Field("mnp_number") String mnpNumber,
                                           @retrofit2.http.Field("operator_id") int operatorId,
                                           @retrofit2.http.Field("otp") String otp,
                                           @retrofit2.http.Field("process") String process,
                                           @retrofit2.http.Field("email") String email);

     /**
      * Resubmission sends only number, email and process; no operator or OTP is posted again.
      */
     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("mnp/resubmit_request")
     Observable<Response<Void>> resubmitPortRequest(@retrofit2.http.Field("number") String number,
                                             @retrofit2.http.Field("email") String email,
                                             @retrofit2.http.Field("process") String process
     );

     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("mnp/acknowledge_request_status")
     Observable<Response<Void>> acknowledgeRequestStatus(@retrofit2.http.Field("number") String number);

     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("mnp/close_request")
     Observable<Response<Void>> closeRequest(@retrofit2.http.Field("number") String number);

     /**
      * The status is queried by number and parsed into MNPStatus.
      */
     @retrofit2.http.GET("mnp/check_status")
     Observable<Response<MNPStatus>> getPortStatus(@retrofit2.http.Query("number") String number);

     /**
      * Takes no parameters; the body is parsed into a list of operator references.
      */
     @retrofit2.http.GET("mnp/available_operators")
     Observable<Response<List<MnpOperatorRef>>> getAvailableOperators();

     @retrofit2.http.GET("mnp/number_details")
     Observable<Response<MnpOperatorFee>> getNumberDetails(@retrofit2.http.Query("number") String number);

     /**
      * Unlike close_request and acknowledge_request_status, cancel parses a body,
      * MnpCancelResponse.
      */
     @retrofit2.http.FormUrlEncoded
     @retrofit2.http.POST("mnp/cancel")
     Observable<Response<MnpCancelResponse>> cancelPortRequest(@retrofit2.http.Field("number") String number);
}
