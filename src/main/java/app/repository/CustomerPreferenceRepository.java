/*
 * Singleton that reads and updates a line's consent preferences through CustomerPreferenceApi,
 * sending both the read and the write through persistResult.
 */
package app.repository;

import app.data.base.CachedRepository;

import app.api.CustomerPreferenceApi;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.ui.dashboard.models.advertisement.CustomerPreferenceDataModel;

public class CustomerPreferenceRepository extends CachedRepository {

    private static volatile CustomerPreferenceRepository instance;

    /**
     * Double-checked locking on the class object creates the shared instance once; the volatile
     * field ensures other threads see it fully constructed.
     */
    public static CustomerPreferenceRepository getInstance() {
        if (instance == null) {
            synchronized (CustomerPreferenceRepository.class) {
                if (instance == null) {
                    instance = new CustomerPreferenceRepository();
                }
            }
        }
        return instance;
    }

    public Observable<CustomerPreferenceDataModel> getCustomerPreference(String msisdn) {
        return this.persistResult(
                this.<CustomerPreferenceApi>getCachedService(CustomerPreferenceApi.class)
                        .getConsents(msisdn)
        );
    }

    /**
     * isEmail is passed straight to setConsent along with the consent type. The empty Response
     * still goes through persistResult, as the read does.
     */
    public Observable<Response<Void>> updateCustomerPreference(String msisdn, String consentType, boolean isEmail) {
        return this.persistResult(
                this.<CustomerPreferenceApi>getCachedService(CustomerPreferenceApi.class)
                        .setConsent(msisdn, consentType, isEmail)
        );
    }

}
