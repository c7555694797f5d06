/*
 * Holds the eligibility screen's loaded data and chosen phone country, and runs its repository
 * calls. Each load is added to compositeDisposable, shows the base progress indicator on
 * subscribe, hides it on termination and routes failures to the base error consumer; results reach
 * the fragment only through SingleLiveEvent2 fields. ID types and cities are fetched together, and
 * the types are narrowed by the cached business configuration before publishing. Name arrays for
 * choice dialogs are built from the current list values in list order, so a dialog index maps
 * straight back to its list.
 */
package app.eligibility;

import androidx.annotation.Nullable;

import app.repository.BusinessConfigRepository;
import app.repository.EligibilityRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.eligibility.NationalityInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.ViewUtils;

public class EligibilityViewModel extends BaseViewModel2 {

    private final EligibilityRepository eligibilityRepository;
    /**
     * Used only by loadNationalities.
     */
    private final NumberRepository businessRepository;
    private final OnboardingRepository onBoardingRepository;
    /**
     * Holds the type list after filterEligibleTypes has narrowed it.
     */
    private final SingleLiveEvent2<List<EligibilityType>> eligibleTypes = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<CityInfo>> cities = new SingleLiveEvent2<>();
    /**
     * Fed by loadCities, so selecting an ID type refreshes this list and the fragment's
     * nationality observer.
     */
    private final SingleLiveEvent2<List<NationalityInfo>> nationalities = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<EligibleStatus> eligibleStatus = new SingleLiveEvent2<>();
    /**
     * Receives the results of loadNationalities.
     */
    private final SingleLiveEvent2<Response<Void>> errorResponse = new SingleLiveEvent2<>();
    /**
     * Receives the value that loadOnBoardingFlow emits after the flow info arrives.
     */
    private final SingleLiveEvent2<Boolean> progressLoading = new SingleLiveEvent2<>();
    /**
     * Starts as the default country and is replaced by setCountry or setCountryByCode.
     */
    private Country country;
    /**
     * True after setCountryByCode had to fall back to the default country; exposed as
     * isNewCountry.
     */
    private boolean showNationalityOptions;

    public EligibilityViewModel(
            EligibilityRepository eligibilityRepository,
            NumberRepository businessRepository,
            OnboardingRepository onBoardingRepository
    ) {
        this.eligibilityRepository = eligibilityRepository;
        this.businessRepository = businessRepository;
        this.onBoardingRepository = onBoardingRepository;
        country = PhoneNumberUtils2.getDefaultCountry();
    }

    /**
     * Combiner for the zip: publishes cities first, then the filtered types, and returns TRUE only
     * so zip has a value to emit.
     */
    private Boolean onEligibilityLoaded(List<EligibilityType> eligibleTypes, List<CityInfo> cityInfos) throws Exception {
        cities.setValue(cityInfos);
        this.eligibleTypes.setValue(filterEligibleTypes(eligibleTypes));
        return Boolean.TRUE;
    }

    /**
     * Nothing to do here because results were already published inside the combiner.
     */
    private static void onLoadComplete(Boolean aBoolean) throws Exception {
        //complete loading
    }

    void loadEligibilityData() {
        // zip pairs the two sources emission by emission; if either fails, the load ends in the
        // error consumer and neither list is published.
        compositeDisposable.add(
                Observable.zip(
                                eligibilityRepository.getEligibilityTypes(),
                                eligibilityRepository.getEligibilityList(),
                                this::onEligibilityLoaded

                        )
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(EligibilityViewModel::onLoadComplete,
                                errorConsumer())
        );
    }


    List<CityInfo> getCities() {
        return cities.getValue();
    }

    @Nullable
    String[] getCityNames() {
        // Null while cities have not loaded, so the fragment opens no dialog.
        if (cities.getValue() == null) return null;

        List<String> names = new ArrayList<>();
        Stream.of(cities.getValue())
                .forEach(cityInfo -> addCity(names, cityInfo));

        return names.toArray(new String[0]);
    }

    @Nullable
    List<EligibilityType> getEligibleTypes() {
        return eligibleTypes.getValue();
    }

    @Nullable
    String[] getEligibleTypeNames() {
        if (eligibleTypes.getValue() == null) return null;

        List<String> names = new ArrayList<>();
        Stream.of(eligibleTypes.getValue())
                .forEach(type -> addType(names, type));

        return names.toArray(new String[0]);
    }

    List<NationalityInfo> getNationalities() {
        return nationalities.getValue();
    }

    @Nullable
    String[] getNationalityNames() {
        if (nationalities.getValue() == null) return null;

        List<String> names = new ArrayList<>();
        Stream.of(nationalities.getValue())
                .forEach(nationalityInfo -> addNationality(names, nationalityInfo));

        return names.toArray(new String[0]);
    }

    public SingleLiveEvent2<List<NationalityInfo>> getNationalitiesLiveData() {
        return nationalities;
    }

    public SingleLiveEvent2<Response<Void>> getErrorResponseLiveData() {
        return errorResponse;
    }

    public SingleLiveEvent2<EligibleStatus> getEligibleStatusLiveData() {
        return eligibleStatus;
    }

    public SingleLiveEvent2<List<EligibilityType>> getEligibleTypesLiveData() {
        return eligibleTypes;
    }

    public boolean isNewCountry() {
        return showNationalityOptions;
    }


    /**
     * Fetches the eligibility status and posts it to the same event submitEligibility uses, so
     * both feed one fragment handler.
     */
    public void loadBusinessConfig() {
        compositeDisposable.add(
                eligibilityRepository.getEligibilityStatus()
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(eligibleStatus::postValue,
                                errorConsumer()
                        )
        );
    }

    void submitEligibility(EligibilityInfoBundle eligibilityInfoBundle) {
        compositeDisposable.add(
                eligibilityRepository.checkEligibility(eligibilityInfoBundle)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(eligibleStatus::postValue,
                                errorConsumer()
                        )
        );
    }

    /**
     * A code that is empty per ViewUtils.isNotEmpty changes nothing. A known code sets that
     * country and clears the flag; an unknown code sets the default country and raises the flag,
     * which shows the picker arrow.
     */
    public void setCountryByCode(String countryCode) {
        Country country;
        if (ViewUtils.isNotEmpty(countryCode)) {
            country = CountryUtils.getCountryByCode(countryCode);
            if (ObjectUtils.isNotEmpty(country))
                showNationalityOptions = false;
            else {
                country = PhoneNumberUtils2.getDefaultCountry();
                showNationalityOptions = true;
            }
            setCountry(country);
        }
    }

    public void loadOnBoardingFlow() {
        compositeDisposable.add(onBoardingRepository.getOnBoardingFlowByType(DataSource.API)
                .flatMap(info -> onFlowInfoLoaded(info))
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(progressLoading::postValue,
                        errorConsumer()));
    }

    /**
     * Ignores the flow info and emits TRUE once.
     */
    private static ObservableSource<Boolean> onFlowInfoLoaded(OnBoardingFlowInfo flowInfo) throws Exception {
        return Observable.just(Boolean.TRUE);
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void loadNationalities(String countryCode) {
        compositeDisposable.add(businessRepository.changeNumber(countryCode)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(errorResponse::postValue,
                        errorConsumer()));
    }

    /**
     * Posts the items for the ID type to nationalities, not cities.
     */
    void loadCities(String idTypeId) {
        compositeDisposable.add(
                eligibilityRepository.getEligibilityItems(idTypeId)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress())
                        .subscribe(nationalities::postValue,
                                errorConsumer()
                        )
        );
    }

    private static void addCity(List<String> names, CityInfo cityInfo) {
        names.add(cityInfo.getCity());
    }

    private static void addType(List<String> names, EligibilityType type) {
        names.add(type.getType());
    }

    private static void addNationality(List<String> names, NationalityInfo nationalityInfo) {
        names.add(nationalityInfo.getNationality());
    }

    /**
     * Blocks the calling thread on the cached business config; blockingSingle throws unless that
     * source emits exactly one item.
     */
    private static List<EligibilityType> filterEligibleTypes(List<EligibilityType> allTypes) {
        BusinessConfig config = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        String[] allowedTypeIds = config.getEligibilityIdType();

        // A missing or empty allow-list keeps every type unchanged.
        if (ListUtils.isNullOrEmpty(allowedTypeIds)) {
            return allTypes;
        }

        List<EligibilityType> filteredTypes = new ArrayList<>();
        // Allowed ids drive the outer loop, so the result follows allow-list order and repeated
        // ids add repeated entries. Example: allowed ids B, a and types A, B, C give B then A; C
        // is dropped.
        Stream.of(allowedTypeIds)
                .forEach(id -> collectMatchingTypes(allTypes, filteredTypes, id));

        return filteredTypes;
    }

    private static void collectMatchingTypes(List<EligibilityType> allTypes, List<EligibilityType> filteredTypes, String allowedId) {
        Stream.of(allTypes)
                .forEach(type -> addIfIdMatches(allowedId, filteredTypes, type));
    }

    private static void addIfIdMatches(String allowedId, List<EligibilityType> filteredTypes, EligibilityType type) {
        // Ids match without regard to case.
        if (allowedId.equalsIgnoreCase(type.getId())) {
            filteredTypes.add(type);
        }
    }
}
