/*
 * Declares the data-transfer calls: listing denominations for a number, checking a destination
 * number, and submitting a transfer from a source to a destination with a denomination id.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.datatransfer.DataDenominationsResponse;
import sa.dalnevan.vm.model.datatransfer.TransferValidationResponse;

public interface DataTransferApi {
    /**
     * Returns the bare body type, so a non-2xx reply reaches the subscriber as a stream error,
     * unlike submitTransfer, whose Response wrapper hands the status back as a value.
     */
    @GET("data_transfer/denominations")
    Observable<DataDenominationsResponse> getDenominations(@Query("number") String number);

    @FormUrlEncoded
    @POST("data_transfer/submit")
    Observable<Response<Void>> submitTransfer(@Field("number") String sourceNumber,
                                       @Field("destination_number") String destinationNumber,
                                       @Field("transfer_denomination_id") int denominationId);

    @FormUrlEncoded
    @POST("data_transfer/validate_destination")
    Observable<TransferValidationResponse> validateDestination(@Field("number") String number);

}
