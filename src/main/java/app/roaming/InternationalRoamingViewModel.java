/*
 * Loads country rates, roaming and international bundles, and balance through repositories as
 * RxJava chains registered with base-class helpers, and publishes results through single-event
 * live data that screens observe. Bundle responses become a list of InternationalBundle: packs are
 * grouped by validity days, groups run in ascending validity, and packs inside a group are sorted
 * by comparePacks. The international load zips the bundles with a per-country rates response and
 * posts both the bundles and a combined model, while the roaming load posts only the bundles. The
 * zone-aware rate load pairs the countries list with rates and posts each half to its own live
 * data.
 */
package app.roaming;

import android.util.Pair;

import androidx.annotation.Nullable;

import app.repository.CountriesRepository;
import app.repository.CountryRateRepository;
import app.repository.BalanceRepository2;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import roamingtype.RoamingCategory;

import sa.dalnevan.vm.model.countries.ZoneItemModel;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.roaming.RoamingInternationalBundle;
import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalBundle;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model.InternationalRoamingModel;
import sa.dalnevan.vm.util.ListUtils;

import ui.countrypicker.RoamingCountryPickerDialogFragment;

public class InternationalRoamingViewModel extends BaseViewModel2 {

    private final CountryRateRepository api;
    /**
     * Posted both by loadRoamingBundles and by postRoamingModel, so an international load reaches
     * bundle observers as well as roaming-model observers.
     */
    private final SingleLiveEvent2<ArrayList<InternationalBundle>> bundles = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<CountryRate>> countryRates = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> response = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ZoneItemModel> type = new SingleLiveEvent2<>();
    private final BalanceRepository2 repository;
    private final SingleLiveEvent2<Response<CountryRateList>> countryRateList = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<InternationalRoamingModel> roamingModel = new SingleLiveEvent2<>();
    private final CountriesRepository config;
    /**
     * Only stored and returned here; nothing in this class reads it for loading.
     */
    private int zone;

    public InternationalRoamingViewModel(CountryRateRepository api, BalanceRepository2 repository, CountriesRepository config) {
        this.api = api;
        this.repository = repository;
        this.config = config;
    }

    /**
     * An empty plan list gives 0, so such a pack is compared as if its first plan value were 0.
     */
    private float firstPlanValue(List<PlanDetails> planDetailsList) {
        if (ListUtils.isEmpty(planDetailsList)) {
            return 0f;
        } else {
            return planDetailsList.get(0).getValue();
        }
    }

    /**
     * Fetches the balance from the API source with the default action card type; flatMap in
     * scheduleBalanceLoad calls it once per timer tick.
     */
    private ObservableSource loadBalance(String numberProductCode, Long asLong) throws Exception {
        return repository.getBalance(DataSource.API, numberProductCode, ActionCardType.DEFAULT);
    }

    private static ObservableSource toRatesSingle(CountryRateList r) throws Exception {
        return Observable.just(r.getCountryRateList());
    }

    private static ObservableSource toZoneRatesSingle(CountryRateList r) throws Exception {
        return Observable.just(r.getCountryRateList());
    }

    private static Pair pairTypeAndRates(ZoneItemModel z, List<CountryRate> c) throws Exception {
        return new Pair(z, c);
    }

    /**
     * Posts the zone model before the rate list, so type observers are notified first.
     */
    private void postPairValues(Pair pair) throws Exception {
        type.postValue((ZoneItemModel) pair.first);
        countryRates.postValue((List<CountryRate>) pair.second);
    }
    private static ObservableSource toRatesSingleList(CountryRateList r) throws Exception {
        return Observable.just(r.getCountryRateList());
    }

    /**
     * Acts as the zip combiner for loadInternationalBundles. It posts the bundle list alone and
     * then a model holding both the list and the raw rates response. The returned true only
     * satisfies the combiner's result type.
     */
    private Boolean postRoamingModel(ArrayList<InternationalBundle> bundleList,
                                     Response<CountryRateList> response) throws Exception {
        bundles.postValue(bundleList);
        InternationalRoamingModel  roamingModel= new InternationalRoamingModel();
        roamingModel.setBundles(bundleList);
        roamingModel.setCountryRates(response);
        this.roamingModel.postValue(roamingModel);
        return true;
    }

    // Packs with a first plan value of -1 are ordered last
    private int comparePacks(RoamingInternationalPack p1, RoamingInternationalPack p2) {
        // Equal first values fall back to total price. Example: both 5, totals 30 and 20, gives a
        // positive result, so the second pack comes first. With values 10 and -1, the -1 pack goes
        // after. Packs with no plans (value 0) come before any pack with a positive value.
        float p1PriceValue = firstPlanValue(p1.getPlanDetailsList());
        float p2PriceValue = firstPlanValue(p2.getPlanDetailsList());
        if (p1PriceValue == p2PriceValue) {
            return Double.compare(p1.getPrice().getTotalPrice(), p2.getPrice().getTotalPrice());
        } else if (p1PriceValue == -1) {
            return  1;
        } else if (p2PriceValue == -1) {
            return -1;
        } else {
            return Float.compare(p1PriceValue, p2PriceValue);
        }
    }

    /**
     * Sorts one validity group's packs with comparePacks and appends a single bundle keyed by that
     * group's validity days.
     */
    private void addBundle(ArrayList<InternationalBundle> internationalBundleList, Map.Entry<Float, List<RoamingInternationalPack>> p) {
        List<RoamingInternationalPack> roamingList = Stream.of(p.getValue())
                .sorted(this::comparePacks)
                .toList();

        internationalBundleList.add(InternationalBundle.builder()
                .validityDays(p.getKey())
                .packs(roamingList)
                .build());
    }

    /**
     * An empty pack list yields an empty list, which the fragment turns into its default rates
     * screen.
     */
    private Observable<ArrayList<InternationalBundle>> mapBundles(RoamingInternationalBundle bundle) {
        if (ListUtils.isEmpty(bundle.getRoamingInternationalPackList())) {
            return Observable.just(new ArrayList<>());
        }

        // Example: packs with validity 30, 7, 7 give two bundles, first 7 days with two sorted
        // packs, then 30 days with one.
        List<RoamingInternationalPack> packList = bundle.getRoamingInternationalPackList();
        ArrayList<InternationalBundle> internationalBundleList = new ArrayList<>();
        // One bundle per validity period, ordered by validity
        Stream.of(packList)
                .groupBy(RoamingInternationalPack::getValidityDays)
                .sortBy(Map.Entry::getKey)
                .forEach(p -> addBundle(internationalBundleList, p));

        return Observable.just(internationalBundleList);
    }

    /**
     * Waits delay seconds, then requests the balance once and posts it; a delay of 0 requests it
     * at once.
     */
    public void scheduleBalanceLoad(String productCode, int delay) {
        addDisposableDefault(Observable.timer(delay, TimeUnit.SECONDS)
                .flatMap((timer) -> loadBalance(productCode, timer)), balance::postValue);
    }

    /**
     * REGULAR posts only the rate list, with an explicit error consumer. WITH_ZONE waits for both
     * the countries and rates sources and posts them as a pair through postPairValues. Other types
     * start nothing.
     */
    public void loadCountryRates(RoamingCountryPickerDialogFragment.RoamingCountryType type) {
        switch (type) {
            case REGULAR:
                addDisposableDefault(api.getCountryRates()
                                .flatMap(InternationalRoamingViewModel::toRatesSingle),
                        countryRates::postValue, errorConsumer());
                break;
            case WITH_ZONE:
                addDisposableNoSubscribes(Observable.zip(config.getCountries(),
                        api.getCountryRates().flatMap(InternationalRoamingViewModel::toZoneRatesSingle), InternationalRoamingViewModel::pairTypeAndRates),
                        this::postPairValues);
                break;
            default:
                break;
        }
    }

    /**
     * Same chain as the REGULAR case, but registered without the explicit error consumer.
     */
    public void loadAllCountryRates() {
        addDisposableDefault(api.getCountryRates()
                        .flatMap(InternationalRoamingViewModel::toRatesSingleList),
                countryRates::postValue);
    }

    /**
     * zip posts only after both the mapped bundles and the rates response for the country arrive.
     * If either source fails, nothing is posted by postRoamingModel.
     */
    public void loadInternationalBundles(String productCode, String countryCode) {
        Observable<ArrayList<InternationalBundle>> bundlesObservable =
                api.getRoamingInternationalBundle(RoamingCategory.INTERNATIONAL.value, productCode, countryCode)
                        .flatMap(this::mapBundles)
                        .flatMap(Observable::just);
        Observable<Response<CountryRateList>> countryRateListObservable = api.getCountryRatesByKey(countryCode);
        addDisposableDefault(Observable.zip(bundlesObservable, countryRateListObservable,
                this::postRoamingModel));
    }

    /**
     * Posts only the mapped bundle list; no combined model is built for roaming.
     */
    public void loadRoamingBundles(String productCode, String countryCode) {
        addDisposableDefault(api.getRoamingInternationalBundle(RoamingCategory.ROAMING.value, productCode, countryCode)
                        .flatMap(this::mapBundles),
                bundles::postValue);
    }

    /**
     * Last balance posted by scheduleBalanceLoad, or null before one arrives.
     */
    @Nullable
    Balance getBalanceValue() {
        return balance.getValue();
    }

    public SingleLiveEvent2<Balance> getBalance() {
        return balance;
    }

    public SingleLiveEvent2<List<CountryRate>> getCountryRates() {
        return countryRates;
    }

    @Nullable
    public List<CountryRate> getCountryRatesValue() {
        return countryRates.getValue();
    }

    public SingleLiveEvent2<InternationalRoamingModel> getRoamingModel() {
        return roamingModel;
    }

    public SingleLiveEvent2<ArrayList<InternationalBundle>> getBundles() {
        return bundles;
    }

    public int getZone() {
        return zone;
    }

    public SingleLiveEvent2<Response<Void>> getResponse() {
        return response;
    }

    public SingleLiveEvent2<ZoneItemModel> getType() {
        return type;
    }

    @Nullable
    public ZoneItemModel getTypeValue() {
        return this.type.getValue();
    }

    /**
     * Posts the raw response, without checking its status, for observers of getResponse.
     */
    public void submitResult(String productCode, String productType, String productTypeDetails) {
        addDisposableDefault(api.submitResult(productCode, productType, productTypeDetails),
                response::postValue);
    }

    public void setZone(int zone) {
        this.zone = zone;
    }
}
