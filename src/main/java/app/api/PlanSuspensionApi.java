package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;

public interface PlanSuspensionApi {
    /**
     * Uses the same path as suspend. Only the annotation and how number is attached tell the two
     * calls apart.
     */
    @b_2("plan_suspenssion/suspend")
    rn.o_2<Response<Void>> cancelSuspension(
            @t_2("number") String number);

    @e_2
    @o_2("plan_suspenssion/suspend")
    rn.o_2<Response<Void>> suspend(
            @c_2("number") String number);

    @e_2
    @o_2("plan_suspenssion/extension")
    rn.o_2<Response<Void>> extendSuspension(
            @c_2("number") String number);
}
