/*
 * Holds state and server calls for the barring screens: it loads subscription status, subscribed
 * plan and balance together, turns the result into parsed numbers, matched countries and plan
 * summaries, and runs block, unblock, resume and cancel requests. Results are published through
 * LiveData fields: the SingleLiveEvent2 fields carry request outcomes, while the MutableLiveData
 * fields keep the latest lists, plans and editing flag. setNumberDetails must be called before any
 * request, since each call passes the stored number. loadCountries fills blockedCountries with all
 * known countries, which loadDetails and reloadCountries then match against ISO3 codes from the
 * plan.
 */
package app.norvitro;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import app.repository.BalanceRepository2;
import app.repository.SubscriptionRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.Country;
import sa.dalnevan.vm.model.ServiceInfo;
import sa.dalnevan.vm.model.PhoneNumber;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.CardErrorType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.CountryUtils;
import sa.dalnevan.vm.util.EnumUtils;

public class NorviTroViewModel extends BaseViewModel2 {
    private final SingleLiveEvent2<Response<Void>> voidResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ServiceInfo> cachedPlans = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ServiceInfo> servicesResult = new SingleLiveEvent2<>();
    private final MutableLiveData<PlanSummary> nonRenewableDetails = new MutableLiveData<>();
    private final MutableLiveData<PlanSummary> standaloneDetails = new MutableLiveData<>();
    private final SingleLiveEvent2<Boolean> blockResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> unblockResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Country>> countries = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<BlockRequest> addResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<BlockRequest> removeResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final MutableLiveData<List<PhoneNumber>> numbers = new MutableLiveData<>();
    private final MutableLiveData<List<Country>> countryList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editing = new MutableLiveData<>();
    /**
     * Starts empty; loadCountries replaces it with all countries, markCountriesBlocked with the
     * list it marks, and lookups by code search it.
     */
    private List<Country> blockedCountries = new ArrayList<>();
    /**
     * Survives view rebuilds because NorviTroFragment obtains this view model with the activity as
     * owner.
     */
    private int selectedTab = 0;
    /**
     * Set only by setNumberDetails and null before that; every repository call passes it.
     */
    private String number;
    private NumberDetails numberDetails;
    private final SubscriptionRepository api;
    private Country selectedCountry;
    private final BalanceRepository2 repository;



    public NorviTroViewModel(SubscriptionRepository api, BalanceRepository2 balanceRepo) {
        this.api = api;
        repository = balanceRepo;
        // Editing starts false so observers and onBackPressed see a value before any toggle.
        editing.setValue(false);
    }

    /**
     * Reads from the API directly, unlike loadPlanAndBalance, which lets a cached balance come
     * first.
     */
    public void loadBalance() {
        addDisposableDefault(
            repository.getBalance(DataSource.API, number, ActionCardType.DEFAULT),
            balance::postValue);
    }

    public MutableLiveData<List<Country>> getCountryList() {
        return countryList;
    }

    public MutableLiveData<List<PhoneNumber>> getNumbers() {
        return numbers;
    }

    public SingleLiveEvent2<List<Country>> getCountries() {
        return countries;
    }

    /**
     * Runs at the end of the zip chain: posts the parsed numbers, then a summary for each
     * call-barring service of the status response, then the countries matched from the plan
     * response. The single true it emits only completes the chain.
     */
    private Observable<Boolean> loadDetails(ServiceInfo mService, ServiceInfo cached) {
        final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<PhoneNumber> toLoad = new ArrayList<>();
        Stream.of(cached.getNumbers())
            .forEach(s -> addFormattedNumber(util, toLoad, s));
        numbers.postValue(toLoad);

        List<Country> loadedCountries = new ArrayList<>();
        Stream.of(cached.getCountries())
            .forEach(countryCode -> addMatchingCountry(loadedCountries, countryCode));

        Stream.of(mService.getServices())
            .filter(NorviTroViewModel::isNorviTroPlan)
            .forEach(planDetails -> publishPlan(cached, planDetails));

        countryList.postValue(loadedCountries);
        return Observable.just(true);
    }

    /**
     * Prefers the first plan in the subscribed-plan response whose charging type matches, and
     * serviceMatched records whether one was found. A non-renewable plan goes to
     * nonRenewableDetails; a standalone renewable one goes to standaloneDetails along with that
     * response's numbers and country codes, which the fragment renders. Other charging types are
     * skipped.
     */
    private void publishPlan(ServiceInfo cached, PlanDetails planDetails) {
        Optional<PlanDetails> cachedPlan = Stream.of(cached.getServices())
            .filter(cachedPlanDetails -> isSameChargingType(planDetails, cachedPlanDetails))
            .findFirst();

        if (planDetails.getChargingType() == BundleType.NonRenewableBundle) {
            nonRenewableDetails.postValue(PlanSummary.builder()
                .setPlan(cachedPlan.isPresent() ? cachedPlan.get() : planDetails)
                .setServiceMatched(cachedPlan.isPresent()).build());
        }
        if (planDetails.getChargingType() == BundleType.StandaloneRenewable) {
            standaloneDetails.postValue(PlanSummary.builder()
                .setPlan(cachedPlan.isPresent() ? cachedPlan.get() : planDetails)
                .setServiceMatched(cachedPlan.isPresent())
                .setNumbers(cached.getNumbers())
                .setCountries(cached.getCountries()).build());
        }
    }

    private static void addFormattedNumber(PhoneNumberUtil util, List<PhoneNumber> toLoad, String s) {
        try {
            // Numbers are held without a plus sign, so one is added to parse them as
            // international; with no default region it is the plus that lets parsing work.
            // Example: a value starting 44 yields country code 44 and region GB.
            final Phonenumber.PhoneNumber phoneNumber = util.parse("+" + s, "");
            String regionCode = util.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
            toLoad.add(new PhoneNumber(s, phoneNumber.getCountryCode(), regionCode));
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
    }

    private static boolean isCountryCode(String countryCode, Country country1) {
        // Case-insensitive match on the three-letter ISO code.
        return country1.getCodeISO3().equalsIgnoreCase(countryCode);
    }

    private void addMatchingCountry(List<Country> loadedCountries, String countryCode) {
        final Optional<Country> first =
            Stream.of(blockedCountries)
                .filter(country1 -> isCountryCode(countryCode, country1))
                .findFirst();
        if (first.isPresent()) {
            loadedCountries.add(first.get());
        }
    }

    private static boolean isNorviTroPlan(PlanDetails planDetails) {
        return EnumUtils.containsEnum(
            planDetails.getPlanType(), PlanType.CALL_BARRING);
    }

    private static boolean isSameChargingType(PlanDetails planDetails, PlanDetails cachedPlanDetails) {
        return EnumUtils.containsEnum(cachedPlanDetails.getChargingType(), planDetails.getChargingType());
    }

    /**
     * zip waits for all three sources to emit, so an error from any of them ends the load before
     * anything is posted. storeResults posts the raw responses first, then loadDetails derives
     * lists and summaries; the final Boolean is discarded.
     */
    public void loadPlanAndBalance() {
        addDisposableDefault(
            Observable.zip(
                api.getSubscriptionStatus(number),
                api.getSubscriptionPlan(number),
                repository.getBalance(DataSource.CACHE_THEN_API, number, ActionCardType.DEFAULT),
                this::storeResults)
                .flatMap(this::loadAfterCache),
            NorviTroViewModel::ignoreResult);
    }

    /**
     * Balance is posted here, so getBalanceAmount reflects it once the main thread handles the
     * post. The Pair carries both responses on to loadAfterCache.
     */
    private Pair storeResults(ServiceInfo mServiceInfo, ServiceInfo cached, Balance balanceRx) throws Exception {
        cachedPlans.postValue(cached);
        servicesResult.postValue(mServiceInfo);
        balance.postValue(balanceRx);
        return new Pair<>(mServiceInfo, cached);
    }

    /**
     * Unpacks in the order storeResults built it: first the status response, then the
     * subscribed-plan response.
     */
    private ObservableSource loadAfterCache(Pair pair) throws Exception {
        return loadDetails((ServiceInfo) pair.first, (ServiceInfo) pair.second);
    }

    public MutableLiveData<PlanSummary> getNonRenewableDetails() {
        return nonRenewableDetails;
    }

    public MutableLiveData<PlanSummary> getStandaloneDetails() {
        return standaloneDetails;
    }

    public SingleLiveEvent2<BlockRequest> getAddResult() {
        return addResult;
    }

    public SingleLiveEvent2<BlockRequest> getRemoveResult() {
        return removeResult;
    }

    /**
     * End of the load chain; its results reach callers through the LiveData fields instead.
     */
    private static void ignoreResult(Boolean o) throws Exception {
        // ignore
    }

    public SingleLiveEvent2<Boolean> getBlockResult() {
        return blockResult;
    }

    public SingleLiveEvent2<Boolean> getUnblockResult() {
        return unblockResult;
    }

    @NonNull
    public List<Country> getBlockedCountries() {
        // Returns the marked list once reloadCountries has posted it, otherwise the unmarked
        // blockedCountries list.
        if (countries.getValue() == null) {
            return blockedCountries;
        }
        return countries.getValue();
    }

    public void reloadCountries() {
        // Without a standalone plan there are no blocked codes to mark, so nothing is posted.
        if (getStandalonePlan() == null) {
            return;
        }
        final List<String> blockedCodes = getStandalonePlan().getCountries();
        addDisposableDefault(Observable.just(blockedCountries)
            .map(list -> markCountriesBlocked(blockedCodes, list)), countries::postValue);
    }

    private static void markBlocked(List<String> blockedCodes, List<Country> result,
                                    Country c) {
        // The flag is set on the Country objects themselves, so the same objects in
        // blockedCountries change too, and unlike isCountryCode this comparison is case-sensitive.
        // Example: codes FRA alone mark France blocked and every other country unblocked.
        c.setBlocked(blockedCodes.contains(c.getCodeISO3()));
        result.add(c);
    }

    private List<Country> markCountriesBlocked(List<String> blockedCodes, List<Country> list) throws Exception {
        // Stored back so later lookups and getBlockedCountries use the same objects.
        blockedCountries = list;
        List<Country> result = new ArrayList<>();
        Stream.of(list).forEach(c -> markBlocked(blockedCodes, result, c));
        return result;
    }

    public MutableLiveData<Boolean> getEditing() {
        return editing;
    }

    @Nullable
    public PlanSummary getNonRenewablePlan() {
        return nonRenewableDetails.getValue() != null ? nonRenewableDetails.getValue() : null;
    }

    public NumberDetails getNumberDetails() {
        return numberDetails;
    }

    @Nullable
    public PlanSummary getStandalonePlan() {
        return standaloneDetails.getValue() != null ? standaloneDetails.getValue() : null;
    }

    public double getBalanceAmount() {
        // 0 until a balance has been posted, so before the first load any positive price counts as
        // a shortfall.
        return balance.getValue() != null ? balance.getValue().getRemainingBalance() : 0d;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public Country getCountry() {
        return selectedCountry;
    }

    /**
     * Joins the numbers with commas into the fourth argument of changeSubscription and leaves the
     * third null, the reverse of unblockNumbers. Example: 111 and 222 are sent as 111,222. The
     * outcome on addResult echoes action, country and numbers.
     */
    public void blockNumbers(BarringAction action, long id, List<String> numbers, @Nullable Country country) {
        addDisposableDefault(api.changeSubscription(this.number, action, id, null, StringUtils.join(numbers, ','))
            .map(response -> buildAddResult(action, country, numbers, response)), addResult::postValue);
    }

    /**
     * Builds the outcome from the request: action as target, the country, and the numbers.
     */
    private static BlockRequest buildAddResult(BarringAction action, Country country, List<String> numbers,
                                               Response<Void> response) throws Exception {
        return BlockRequest.builder()
            .setTarget(action)
            .setCountry(country)
            .setNumbers(numbers)
            .build();
    }

    public void setCountry(Country country) {
        this.selectedCountry = country;
    }

    /**
     * Numbers go in the third argument this time; the outcome on removeResult carries them as
     * labels rather than as numbers.
     */
    public void unblockNumbers(BarringAction action, long id, List<String> numbers, @Nullable Country country) {
        addDisposableDefault(api.changeSubscription(this.number, action, id, StringUtils.join(numbers, ','), null)
            .map(response1 -> buildRemoveResult(action, country, numbers, response1)), removeResult::postValue);
    }

    private static BlockRequest buildRemoveResult(BarringAction action, Country country, List<String> numbers,
                                                  Response<Void> response1) throws Exception {
        return BlockRequest.builder()
            .setTarget(action)
            .setCountry(country)
            .setLabels(numbers)
            .build();
    }

    /**
     * Reads all countries through CountryUtils and stores them as blockedCountries, the lookup
     * table for loadDetails and reloadCountries, so it must run before those for any country to
     * match.
     */
    public void loadCountries(Context context) {
        addDisposableCallable(() -> loadCountriesFrom(context), this::storeCountries);
    }

    private static List<Country> loadCountriesFrom(Context context) throws Exception {
        return CountryUtils.getAllCountries(context);
    }

    private void storeCountries(List<Country> countries1) throws Exception {
        this.blockedCountries = countries1;
    }

    public void setNumberDetails(NumberDetails numberDetails) {
        this.numberDetails = numberDetails;
        // number is taken from the details here, so each later request uses this account's number.
        this.number = numberDetails.getNumber();
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Calls api.cancelSubscription for the plan and on success posts isContinue to blockResult,
     * whose observer in NorviTroFragment reloads plan and balance; errors first reach
     * errorConsumer with CARD_ERROR_TYPE.
     */
    public void resumeService(long planId, boolean isContinue) {
        addDisposableDefault(
            api.cancelSubscription(number, planId)
            .doOnError(errorConsumer(CardErrorType.CARD_ERROR_TYPE))
            .map(o-> passThrough(isContinue, o)),
            blockResult::postValue);
    }

    private static Boolean passThrough(boolean isContinue, Response<Void> o1) throws Exception {
        return isContinue;
    }

    private static Boolean alwaysTrue(Response<Void> voidResponse) throws Exception {
        return true;
    }

    /**
     * Calls api.updateSubscription and on success posts true to unblockResult, which makes
     * NorviTroFragment reload plan and balance; errors go to errorConsumer as in resumeService.
     */
    public void cancelService(long planId) {
        addDisposableDefault(
            api.updateSubscription(number, planId)
            .doOnError(errorConsumer(CardErrorType.CARD_ERROR_TYPE))
            .map(o->alwaysTrue(o)),
            unblockResult::postValue);
    }
}
