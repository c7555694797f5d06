/*
 * Writes and reads consent flags for a number: setConsent posts one consent type with its status,
 * and getConsents returns the consents model.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.ui.dashboard.models.advertisement.CustomerPreferenceDataModel;

public interface CustomerPreferenceApi {

    /**
     * status is a primitive boolean, so every call sends it.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("customer_preference/consents")
    Observable<Response<Void>> setConsent(@retrofit2.http.Field("number") String number,
                                   @retrofit2.http.Field("consent_type") String consentType,
                                   @retrofit2.http.Field("status") boolean status);

    @retrofit2.http.GET("customer_preference/consents")
    Observable<CustomerPreferenceDataModel> getConsents(@retrofit2.http.Query("number") String number);
}
