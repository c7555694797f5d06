package app.api;

import http.f_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.countries.ZoneItemModel;

/**
 * Takes no parameters. A single ZoneItemModel inside Response holds the zones.
 */
public interface CountryZonesApi {

    /**
     * zone countries list
     *
     * @return the zones
     */
    @f_2("countries/zones")
    rn.o_2<Response<ZoneItemModel>> getZones();

}
