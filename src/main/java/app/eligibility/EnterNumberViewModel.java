/*
 * Holds the country used for phone entry and runs the two network calls behind
 * EnterNumberFragment. checkEligibility posts the returned status to statusLiveData. loadCountries
 * fetches the onboarding flow from the API and posts TRUE to updateLiveData. For both calls,
 * errors go to the base error consumer, and progress shows from subscription until termination.
 */
package app.eligibility;

import app.repository.EligibilityRepository;
import app.repository.OnboardingRepository;

import org.apache.commons.lang3.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.PhoneNumberUtils2;

public class EnterNumberViewModel extends BaseViewModel2 {

    private final OnboardingRepository apiService;
    private final EligibilityRepository repository;
    private final SingleLiveEvent2<EligibleStatus> statusLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> updateLiveData = new SingleLiveEvent2<>();
    private Country country;
    /**
     * Starts false and becomes true only when setCountryByCode finds no match and falls back to
     * the default.
     */
    private boolean countryDefaulted;

    public EnterNumberViewModel(EligibilityRepository repository, OnboardingRepository apiService) {
        this.repository = repository;
        this.apiService = apiService;
        country = PhoneNumberUtils2.getDefaultCountry();
    }

    public Country getCountry() {
        return country;
    }

    public SingleLiveEvent2<EligibleStatus> getStatusLiveData() {
        return statusLiveData;
    }

    public SingleLiveEvent2<Boolean> getUpdateLiveData() {
        return updateLiveData;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public boolean isCountryDefaulted() {
        return countryDefaulted;
    }

    /**
     * Discards the flow info, so subscribers learn only that the fetch succeeded.
     */
    private static ObservableSource<Boolean> acknowledgeFlow(OnBoardingFlowInfo onBoardingFlowInfo) throws Exception {
        return Observable.just(Boolean.TRUE);
    }

    public void checkEligibility(EligibilityInfoBundle info) {
        compositeDisposable.add(repository.checkEligibility(info).doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(statusLiveData::postValue, errorConsumer()));
    }

    /**
     * For a country object, ObjectUtils.isNotEmpty is a null check. A match is used and marked as
     * not defaulted; otherwise the default country is used and marked as defaulted, which enables
     * the picker in the fragment.
     */
    public void setCountryByCode(String nationality) {
        Country eligibleCountry = PhoneNumberUtils2.getCountryByEligibility(nationality);
        if (ObjectUtils.isNotEmpty(eligibleCountry)) {
            countryDefaulted = false;
        } else {
            eligibleCountry = PhoneNumberUtils2.getDefaultCountry();
            countryDefaulted = true;
        }
        setCountry(eligibleCountry);
    }

    public void loadCountries() {
        final DataSource source = DataSource.API;
        compositeDisposable.add(apiService.getOnBoardingFlowByType(source)
                .flatMap(info -> acknowledgeFlow(info))
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(updateLiveData::postValue, errorConsumer()));
    }
}
