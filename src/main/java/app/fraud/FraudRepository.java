/*
 * Wraps the FraudApi calls for the fraud screens behind a lazily created singleton, passing each
 * observable through the inherited persistResult.
 */
package app.fraud;

import java.util.ArrayList;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelDataModel;

import app.data.base.CachedRepository;

public class FraudRepository extends CachedRepository {

    private static volatile FraudRepository instance;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock keep
     * two threads from creating two instances.
     */
    public static FraudRepository getInstance() {
        if (instance == null) {
            synchronized (FraudRepository.class) {
                if (instance == null) {
                    instance = new FraudRepository();
                }
            }
        }

        return instance;
    }

    public Observable<ArrayList<ProtectionChannelDataModel>> getFraudTypes() {
        return persistResult(getCachedService(FraudApi.class).fetchFraudTypes());
    }

    /**
     * The OTP field is always sent as an empty string.
     */
    public Observable<Response<Void>> reportFraud(String ReportingMSISDN, String ReportedMSISDN, String UserName,
                                           int FraudRequestTypeID, String Notes) {
        return persistResult(getCachedService(FraudApi.class).reportFraud(ReportingMSISDN, ReportedMSISDN, UserName, FraudRequestTypeID, Notes, ""));
    }
}
