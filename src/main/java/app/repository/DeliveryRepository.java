/*
 * Wraps the delivery and SIM-tracking endpoints of DeliveryApi as Observables behind a lazily
 * created singleton. Cancellation goes through validateResponse, while the lookups, booking and
 * tracking go through persistResult. trackSim turns a single tracking request into a repeating
 * poll. Each call creates its DeliveryApi from RetrofitProvider.getRetrofit(true).
 */
package app.repository;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import sa.dalnevan.vm.model.Delivery;
import sa.dalnevan.vm.model.DeliveryBookingId;
import sa.dalnevan.vm.model.delivery.SimTracking;

import app.api.DeliveryApi;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class DeliveryRepository extends CachedRepository {

    private static volatile DeliveryRepository instance;

    protected DeliveryRepository() {
    }

    public static DeliveryRepository getInstance() {
        DeliveryRepository result = instance;
        if (result == null) {
            instance = result = new DeliveryRepository();
        }
        return result;
    }

    /**
     * Helper for SIM tracking polling.
     */
    private static ObservableSource<SimTracking> pollSimTracking(
            String msisdn, Long tick) throws Exception {
        // The tick number plays no part here; every tick issues the same tracking request for
        // msisdn.
        return RetrofitProvider.getRetrofit(true).create(DeliveryApi.class).getDeliveryTracking(msisdn);
    }

    /**
     * Cancel delivery.
     */
    public Observable<Response<Void>> cancelDelivery(String bearerToken) {
        return validateResponse(
                RetrofitProvider.getRetrofit(true).create(DeliveryApi.class).cancelDelivery(bearerToken));
    }

    /**
     * Get delivery details.
     */
    public Observable<Delivery> getDelivery(String bearerToken) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(DeliveryApi.class).getDelivery(bearerToken));
    }

    /**
     * Get SIM tracking details.
     */
    public Observable<SimTracking> getSimTracking(String msisdn) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(DeliveryApi.class).getDeliveryTracking(msisdn));
    }

    /**
     * Track SIM card. Polls every 30 seconds for updates.
     */
    public Observable<SimTracking> trackSim(String msisdn) {
        // interval emits its first tick at once and then one every 30 seconds, so ticks 0, 1 and 2
        // come at 0 s, 30 s and 60 s. flatMap starts one request per tick without cancelling
        // earlier ones, so a slow reply can arrive after a newer one. The stream never completes
        // by itself; it stops only when disposed or when a request errors.
        return persistResult(
                Observable.interval(0L, 30L, TimeUnit.SECONDS)
                        .flatMap(
                                tick -> pollSimTracking(
                                        msisdn, tick)));
    }

    /**
     * Book a delivery.
     */
    public Observable<DeliveryBookingId> bookDelivery(
            Map<String, Object> deliveryData) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(DeliveryApi.class)
                        .bookDelivery(deliveryData));
    }
}
