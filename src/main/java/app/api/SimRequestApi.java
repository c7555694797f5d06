package app.api;

import retrofit2.Response;
import rn.o_2;

public interface SimRequestApi {

    /**
     * No OTP or token is sent; only these four fields identify the requester.
     */
    @vq.e_2
    @vq.o_2("me/submit_sim_request")
    o_2<Response<Void>> submitSimRequest(@vq.c_2("fullname") String fullName,
                                         @vq.c_2("email") String email,
                                         @vq.c_2("address") String address,
                                         @vq.c_2("number") String number);
}
