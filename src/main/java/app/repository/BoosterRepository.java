/*
 * Wraps three booster endpoints as RxJava Observables behind a lazily created singleton. A
 * purchase goes straight to the API, and each response is checked before it is emitted. The two
 * lookups hand their network observable to the inherited persistResult. Every call builds a fresh
 * BoosterApi from RetrofitProvider.getRetrofit(true), so no service object is kept between calls.
 */
package app.repository;

import java.util.ArrayList;

import app.model.BoosterInfo;

import retrofit2.Response;

import sa.dalnevan.vm.model.BoosterDetails;

import app.api.BoosterApi;

import app.data.base.CachedRepository;
import app.network.ApiException2;
import app.network.RetrofitProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class BoosterRepository extends CachedRepository {

    private static volatile BoosterRepository instance;

    protected BoosterRepository() {
    }

    public static BoosterRepository getInstance() {
        BoosterRepository result = instance;
        if (result == null) {
            // The volatile field is read once into a local, which is filled on the first call
            // while it is null and then returned, so the caller never reads the field a second
            // time.
            instance = result = new BoosterRepository();
        }
        return result;
    }

    /**
     * Checks the response before passing it on.
     */
    private static ObservableSource<Response<Void>> awaitBoosterResult(
            Response<Void> boosterResponse) throws Exception {
        // If checkResponse throws, the exception leaves the flatMap function and RxJava delivers
        // it as onError, so the purchase stream emits no response.
        ApiException2.checkResponse(boosterResponse);
        return Observable.just(boosterResponse);
    }

    /**
     * Purchase a booster pack.
     */
    public Observable<Response<Void>> purchaseBooster(
            String boosterType, Integer productId) {
        return RetrofitProvider.getRetrofit(true).create(BoosterApi.class)
                .addBooster(boosterType, productId)
                .flatMap(
                        BoosterRepository::awaitBoosterResult);
    }

    /**
     * Get available boosters.
     */
    public Observable<ArrayList<BoosterDetails>> getBoosters(
            String msisdn, String offerId) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(BoosterApi.class)
                        .getBoosters(msisdn, offerId));
    }

    /**
     * Get booster history.
     */
    public Observable<BoosterInfo> getBoosterHistory(
            String msisdn) {
        return persistResult(
                RetrofitProvider.getRetrofit(true).create(BoosterApi.class)
                        .getBoosterExpiryDate(msisdn));
    }
}
