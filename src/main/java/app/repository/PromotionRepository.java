/*
 * A deprecated class that exposes the promo-code and offer operations of PromoApi as Observables.
 * Data reads go through fromNetwork, while the redeem, apply, cancel and link calls return
 * Response<Void> through validateResponse. The public method names do not match the PromoApi
 * methods they call, so check the mapping before changing one.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import promo2.PromoCodeResponse;

import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.promo.Promos;

import app.api.PromoApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

@Deprecated
public class PromotionRepository extends CachedRepository {

    private static volatile PromotionRepository instance;

    /**
     * Double-checked locking with the volatile field yields one instance even when first calls
     * race.
     */
    public static PromotionRepository getInstance() {
        if (null == instance) {
            synchronized (PromotionRepository.class) {
                if (null == instance) {
                    instance = new PromotionRepository();
                }
            }
        }
        return instance;
    }


    public Observable<Response<Void>> applyPromo(String msisdn, String promoCode, String offerUid) {
        return validateResponse(getCachedService(PromoApi.class).postEventPromo(msisdn, promoCode, offerUid));
    }

    /**
     * msisdn may be null, as the annotation allows, and is passed unchanged to deleteOffer;
     * promoCode must not be null.
     */
    public Observable<Response<Void>> redeemPromo(@Nullable String msisdn, @NonNull String promoCode) {
        return validateResponse(getCachedService(PromoApi.class).deleteOffer(msisdn, promoCode));
    }

    public Observable<Response<Void>> cancelPromo(String msisdn) {
        // cancelPromo sends the msisdn alone to submitPromoCode.
        return validateResponse(getCachedService(PromoApi.class).submitPromoCode(msisdn));
    }

    public Observable<Response<Void>> updatePromo(String msisdn, String promoCode) {
        return validateResponse(getCachedService(PromoApi.class).applyPromoCode(msisdn, promoCode));
    }

    public Observable<Response<Void>> activatePromo(@Nullable String msisdn, @NonNull String promoCode) {
        return validateResponse(getCachedService(PromoApi.class).applyOffer(msisdn, promoCode));
    }

    public Observable<List<Promotion>> getPromotions(String promoCode, boolean applied) {
        // Makes the same checkPromo request as getFilteredPromotions with msisdn fixed to null.
        // For example, getPromotions(code, true) is equal to getFilteredPromotions(null, code,
        // true).
        return fromNetwork(getCachedService(PromoApi.class).checkPromo(null, promoCode, applied));
    }

    public Observable<List<Promotion>> getFilteredPromotions(String msisdn, String promoCode, boolean applied) {
        return fromNetwork(getCachedService(PromoApi.class).checkPromo(msisdn, promoCode, applied));
    }

    /**
     * getLaunchPromos and getPromos call different event endpoints and return ArrayList.
     * getPromoList returns a List and adds an itemCode argument.
     */
    public Observable<ArrayList<LaunchPromo>> getLaunchPromos(String msisdn, String promoCode) {
        return fromNetwork(getCachedService(PromoApi.class).getAvailableEvents(msisdn, promoCode));
    }

    public Observable<ArrayList<Promos>> getPromos(String msisdn, String promoCode) {
        return fromNetwork(getCachedService(PromoApi.class).getEventsPromos(msisdn, promoCode));
    }

    public Observable<List<Promos>> getPromoList(String msisdn, String itemCode, String promoCode) {
        return fromNetwork(getCachedService(PromoApi.class).getEventsPromoList(msisdn, itemCode, promoCode));
    }

    public Observable<PromoCodeResponse> getPromoDetails(String promoCode) {
        return fromNetwork(getCachedService(PromoApi.class).getPromoCodeDetails(promoCode));
    }

    public Observable<OffersResponse> getOffer(String msisdn) {
        // A shortcut with eligible fixed to false: getOffer(m) is the same as getOfferDetails(m,
        // false).
        return getOfferDetails(msisdn, false);
    }

    public Observable<OffersResponse> getOfferDetails(String msisdn, boolean eligible) {
        return fromNetwork(getCachedService(PromoApi.class).getOffersList(msisdn, eligible));
    }

    public Observable<Response<Void>> linkPromo(String msisdn, String promoCode) {
        // linkPromo maps to redeemPromo and unlinkPromo maps to redeemCvmOffer; the second takes
        // an offer code rather than a promo code.
        return validateResponse(getCachedService(PromoApi.class).redeemPromo(msisdn, promoCode));
    }

    public Observable<Response<Void>> unlinkPromo(String msisdn, String offerCode) {
        return validateResponse(getCachedService(PromoApi.class).redeemCvmOffer(msisdn, offerCode));
    }
}
