package app.api;

import retrofit2.http.GET;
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
    @GET("countries/zones")
    io.reactivex.Observable<Response<ZoneItemModel>> getZones();

}
