package app.api;

import http.c_2;
import http.e_2;
import http.o_2;
import retrofit2.Response;

public interface CreditTransferApi {
    @e_2
    @o_2("credit_transfer/request")
    rn.o_2<Response<Void>> requestTransfer(
            @c_2("amount") double amount,
            @c_2("transfer_to") String transferTo,
            @c_2("transfer_from") String transferFrom);

    /**
     * Sends the same amount, transfer_to and transfer_from fields as requestTransfer, plus code.
     * amount is a double, so no fixed decimal format is applied here.
     */
    @e_2
    @o_2("credit_transfer/confirm")
    rn.o_2<Response<Void>> confirmTransfer(
            @c_2("amount") double amount,
            @c_2("transfer_to") String transferTo,
            @c_2("transfer_from") String transferFrom,
            @c_2("code") String code);
}
