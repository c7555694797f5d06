package app.api;

import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.renmelix.RenmeLixHistory;
import sa.dalnevan.vm.model.renmelix.RenmeLixLimit;

public interface RenmeLixApi {
    @f_2("call_me_back/check_limit_reached")
    rn.o_2<Response<RenmeLixLimit>> checkLimitReached();

    @f_2("call_me_back/check_history")
    rn.o_2<Response<RenmeLixHistory>> getRenmeLixHistory();

    /**
     * The field key is spelled "destionation_number". Renaming the Java parameter does not change
     * the key, but editing the key changes what is sent.
     */
    @e_2
    @o_2("call_me_back/submit")
    rn.o_2<Response<Void>> submitRenmeLix(
            @c_2("destionation_number") String destinationNumber);
}
