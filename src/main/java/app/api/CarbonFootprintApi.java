package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;

/**
 * Every path here starts with '/' and takes only the service number. Update and delete return
 * Void, so success is read from the status.
 */
public interface CarbonFootprintApi {
    @e_2
    @o_2("/carbon/status")
    rn.o_2<Response<Void>> updateCarbonStatus(
            @c_2("number") String number);

    @f_2("/carbon/details")
    rn.o_2<Response<CarbonFootprintDetails>> getCarbonDetails(
            @t_2("number") String number);

    @b_2("/carbon")
    rn.o_2<Response<Void>> deleteCarbon(
            @t_2("number") String number);
}
