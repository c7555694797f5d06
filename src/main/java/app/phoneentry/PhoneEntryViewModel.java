/*
 * Holds the country chosen on the phone entry screen, starting from PhoneNumberUtils2's default.
 * It also exposes a single-event live data that the fragment observes for the step's result.
 */
package app.phoneentry;

import app.repository.ActivationRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.PhoneNumberUtils2;

public class PhoneEntryViewModel extends BaseViewModel2 {

    private final ActivationRepository repository;
    private final SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();

    /**
     * The fragment reads this at each validation and at submit, so replacing it through setCountry
     * changes both.
     */
    private Country country;

    public PhoneEntryViewModel(ActivationRepository repository) {
        this.repository = repository;
        this.country = PhoneNumberUtils2.getDefaultCountry();
    }

    public Country getCountry() {
        return country;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

    public void setCountry(Country country) {
       this.country = country;
    }
}
