package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.ui.dashboard.models.advertisement.CustomerPreferenceDataModel;

public interface CustomerPreferenceApi {

    /**
     * Writes one consent type at a time. getConsents reads them back for the same number.
     */
    @vq.e_2
    @vq.o_2("customer_preference/consents")
    o_2<Response<Void>> setConsent(@vq.c_2("number") String number,
                                   @vq.c_2("consent_type") String consentType,
                                   @vq.c_2("status") boolean status);

    @vq.f_2("customer_preference/consents")
    o_2<CustomerPreferenceDataModel> getConsents(@vq.t_2("number") String number);
}
