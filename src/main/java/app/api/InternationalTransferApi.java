/*
 * Requests an OTP for an international credit transfer, submits the transfer with that OTP, and
 * reads the denominations for a sender number.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.internationaltransfer.DenominationsResponse;

public interface InternationalTransferApi {

    /**
     * localTransferValue is a boxed Double, so a null value drops the field, while
     * destinationAmount is a primitive int and is always sent.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("international_credit_transfer/submit")
    Observable<Response<Void>> submitInternationalTransfer(
            @retrofit2.http.Field("sender_number") String senderNumber,
            @retrofit2.http.Field("destination_number") String destinationNumber,
            @retrofit2.http.Field("destination_amount") int destinationAmount,
            @retrofit2.http.Field("local_transfer_value") Double localTransferValue,
            @retrofit2.http.Field("otp") String otp);

    @retrofit2.http.GET("international_credit_transfer/denominations")
    Observable<DenominationsResponse> getDenominations(@retrofit2.http.Query("number") String senderNumber);

    /**
     * Takes the same four fields that submitInternationalTransfer later posts together with the
     * otp.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("international_credit_transfer/request_otp")
    Observable<Response<Void>> requestTransferOtp(
            @retrofit2.http.Field("sender_number") String senderNumber,
            @retrofit2.http.Field("destination_number") String destinationNumber,
            @retrofit2.http.Field("destination_amount") int destinationAmount,
            @retrofit2.http.Field("local_transfer_value") Double localTransferValue);
}
