package app.api;

import java.util.List;
import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;

public interface MnpApi {

     /**
      * Same path as AuthApi.requestOtp, but here the reply body is discarded as Void.
      */
     @vq.e_2
     @vq.o_2("otp/request_otp")
     o_2<Response<Void>> requestMnpOtp(@vq.c_2("number") String msisdn,
                                       @vq.c_2("flow_type") String flowType);

     /**
      * Uses contact_number and mnp_number, while the other port calls send a single number key.
      */
     @vq.e_2
     @vq.o_2("mnp/submit_request")
     o_2<Response<Void>> submitPortRequest(@vq.c_2("contact_number") String contactNumber,
                                           @vq.c_2("mnp_number") String mnpNumber,
                                           @vq.c_2("operator_id") int operatorId,
                                           @vq.c_2("otp") String otp,
                                           @vq.c_2("process") String process,
                                           @vq.c_2("email") String email);

     /**
      * Resubmission sends no operator or OTP, only the number, email and process.
      */
     @vq.e_2
     @vq.o_2("mnp/resubmit_request")
     o_2<Response<Void>> resubmitPortRequest(@vq.c_2("number") String number,
                                             @vq.c_2("email") String email,
                                             @vq.c_2("process") String process
     );

     @vq.e_2
     @vq.o_2("mnp/acknowledge_request_status")
     o_2<Response<Void>> acknowledgeRequestStatus(@vq.c_2("number") String number);

     @vq.f_2("mnp/check_status")
     o_2<Response<MNPStatus>> getPortStatus(@vq.t_2("number") String number);

     @vq.f_2("mnp/available_operators")
     o_2<Response<List<MnpOperatorRef>>> getAvailableOperators();

     /**
      * Returns one MnpOperatorFee for a number, not a list of MnpOperatorRef like
      * getAvailableOperators.
      */
     @vq.f_2("mnp/number_details")
     o_2<Response<MnpOperatorFee>> getNumberDetails(@vq.t_2("number") String number);

     @vq.e_2
     @vq.o_2("mnp/cancel")
     o_2<Response<MnpCancelResponse>> cancelPortRequest(@vq.c_2("number") String number);
}
