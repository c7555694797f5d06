/*
 * Manages a subscriber's NorviTro services by msisdn. The two reads return ServiceInfo through
 * fromNetwork, and the three changes return a validated Response<Void>. Several public names
 * differ from the NorviTroApi calls they make.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.ServiceInfo;

import app.api.NorviTroApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;
import app.norvitro.BarringAction;

/**
 * Every method here forwards to NorviTroApi.
 */
public class SubscriptionRepository extends CachedRepository {

    private static volatile SubscriptionRepository instance;

    /**
     * Double-checked locking with a volatile field yields one shared instance.
     */
    public static SubscriptionRepository getInstance() {
        if (null == instance) {
            synchronized (SubscriptionRepository.class) {
                if (null == instance) {
                    instance = new SubscriptionRepository();
                }
            }
        }
        return instance;
    }

    /**
     * updateSubscription maps to deleteNorviTro and cancelSubscription maps to subscribe; both
     * send the msisdn and the long ban.
     */
    public Observable<Response<Void>> updateSubscription(String msisdn, long ban) {
        return validateResponse(getCachedService(NorviTroApi.class).deleteNorviTro(msisdn, ban));
    }

    public Observable<ServiceInfo> getSubscriptionStatus(String msisdn) {
        return fromNetwork(getCachedService(NorviTroApi.class).getNorviTroServices(msisdn));
    }

    public Observable<ServiceInfo> getSubscriptionPlan(String msisdn) {
        return fromNetwork(getCachedService(NorviTroApi.class).getCurrentNorviTro(msisdn));
    }

    public Observable<Response<Void>> changeSubscription(String msisdn, BarringAction action, long ban, String norviTroClass, String norviTroType) {
        // The action is sent as its enum constant name via name(), so renaming a BarringAction
        // constant changes the value sent to the service.
        return validateResponse(getCachedService(NorviTroApi.class).patchNorviTro(msisdn, action.name(), ban, norviTroClass, norviTroType));
    }

    public Observable<Response<Void>> cancelSubscription(String msisdn, long ban) {
        return validateResponse(getCachedService(NorviTroApi.class).subscribe(msisdn, ban));
    }

}
