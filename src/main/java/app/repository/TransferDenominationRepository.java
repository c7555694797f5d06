/*
 * Singleton for international transfers. It loads the denominations for an MSISDN and sends
 * transfer requests through InternationalTransferApi, creating a fresh Retrofit service for each
 * call. The read and the writes are wrapped differently, as the methods show.
 */
package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.internationaltransfer.DenominationsResponse;

import app.api.InternationalTransferApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class TransferDenominationRepository extends CachedRepository {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile TransferDenominationRepository instance;

    protected TransferDenominationRepository() {
    }

    public static TransferDenominationRepository getInstance() {
        if (instance == null) {
            synchronized (TransferDenominationRepository.class) {
                if (instance == null) {
                    instance = new TransferDenominationRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Wrapped only with applySchedulers, unlike the fromNetwork reads in the other repositories.
     */
    public Observable<DenominationsResponse> getDenominations(String msisdn) {
        return applySchedulers(RetrofitProvider.getRetrofit(true).create(InternationalTransferApi.class).getDenominations(msisdn));
    }

    /**
     * Posts the sender, the recipient, the whole-number amount and the VAT to requestTransferOtp,
     * and validates the response, which has no body.
     */
    public Observable<Response<Void>> submitTransfer(String senderId, String recipientMsisdn, int amount, Double vat) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(InternationalTransferApi.class).requestTransferOtp(senderId, recipientMsisdn, amount, vat));
    }

    /**
     * Takes the same fields plus a note and posts them to submitInternationalTransfer.
     */
    public Observable<Response<Void>> submitTransferWithNote(String senderId, String recipientMsisdn, int amount, Double vat, String note) {
        return validateResponse(RetrofitProvider.getRetrofit(true).create(InternationalTransferApi.class).submitInternationalTransfer(senderId, recipientMsisdn, amount, vat, note));
    }

}
