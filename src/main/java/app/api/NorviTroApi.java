package app.api;

import http.b_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.ServiceInfo;

/**
 * Call barring calls keyed by the service number. Subscribe, patch and delete also take the
 * numeric id of the barring service they act on.
 */
public interface NorviTroApi {
    @e_2
    @o_2("call_barring/subscription")
    rn.o_2<Response<Void>> subscribe(
            @c_2("number") String number,
            @c_2("service_id") long serviceId);

    @f_2("call_barring/current")
    rn.o_2<Response<ServiceInfo>> getCurrentNorviTro(
            @t_2("number") String number);

    @f_2("call_barring/services")
    rn.o_2<Response<ServiceInfo>> getNorviTroServices(
            @t_2("number") String number);

    /**
     * The numbers and countries fields are single Strings, so the caller must join any list into
     * one value before sending.
     */
    @e_2
    @o_2("call_barring/patch")
    rn.o_2<Response<Void>> patchNorviTro(
            @c_2("number") String number,
            @c_2("action") String action,
            @c_2("service_id") long serviceId,
            @c_2("numbers") String numbers,
            @c_2("countries") String countries);

    @b_2("call_barring")
    rn.o_2<Response<Void>> deleteNorviTro(
            @t_2("number") String number,
            @t_2("service_id") long serviceId);
}
