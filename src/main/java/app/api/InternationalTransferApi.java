package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.internationaltransfer.DenominationsResponse;

public interface InternationalTransferApi {

    /**
     * Carries the same four transfer fields as requestTransferOtp, plus the otp.
     */
    @vq.e_2
    @vq.o_2("international_credit_transfer/submit")
    o_2<Response<Void>> submitInternationalTransfer(
            @vq.c_2("sender_number") String senderNumber,
            @vq.c_2("destination_number") String destinationNumber,
            @vq.c_2("destination_amount") int destinationAmount,
            @vq.c_2("local_transfer_value") Double localTransferValue,
            @vq.c_2("otp") String otp);

    /**
     * The sender goes out under the number key here, not under sender_number.
     */
    @vq.f_2("international_credit_transfer/denominations")
    o_2<DenominationsResponse> getDenominations(@vq.t_2("number") String senderNumber);

    /**
     * localTransferValue is a boxed Double and can be null, while destinationAmount is a plain
     * int.
     */
    @vq.e_2
    @vq.o_2("international_credit_transfer/request_otp")
    o_2<Response<Void>> requestTransferOtp(
            @vq.c_2("sender_number") String senderNumber,
            @vq.c_2("destination_number") String destinationNumber,
            @vq.c_2("destination_amount") int destinationAmount,
            @vq.c_2("local_transfer_value") Double localTransferValue);
}
