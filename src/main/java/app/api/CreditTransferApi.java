/*
 * Credit transfer between numbers: a request with amount, target and source, and a confirm call
 * that sends the same three values plus a code.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface CreditTransferApi {
    @FormUrlEncoded
    @POST("credit_transfer/request")
    io.reactivex.Observable<Response<Void>> requestTransfer(
            @Field("amount") double amount,
            @Field("transfer_to") String transferTo,
            @Field("transfer_from") String transferFrom);

    /**
     * Amount is a double encoded with String.valueOf, so a transfer of 5 goes out as "5.0".
     */
    @FormUrlEncoded
    @POST("credit_transfer/confirm")
    io.reactivex.Observable<Response<Void>> confirmTransfer(
            @Field("amount") double amount,
            @Field("transfer_to") String transferTo,
            @Field("transfer_from") String transferFrom,
            @Field("code") String code);
}
