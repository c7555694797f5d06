/*
 * Holds the home dashboard's state. It asks the repositories for numbers, login, balance, promos,
 * family, carbon footprint and customer-service data, and posts each answer to its own LiveData or
 * SingleLiveEvent2 for the screen to observe. The loads are reactive chains whose subscriptions go
 * to the base class's disposable helpers or its compositeDisposable. Most write actions (rename,
 * make primary, family flag, SIM link, IoT activation) follow the server call with a fresh API
 * load of the activated numbers and post that into activatedNumbers. The synchronous getters read
 * back the last posted values, so their answers depend on which loads have already delivered.
 * Promo UI models come from joining promos with the cached theme's promotion media and the
 * business config's event mapper.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.analytics.UserPreferences;
import app.feature.FeatureGate;
import app.repository.BalanceRepository2;
import app.repository.CarbonFootprintRepository;
import app.repository.ConfigRepository;
import app.repository.CustomerServiceRepository;
import app.repository.DeviceRepository;
import app.repository.FamilyRepository;
import app.repository.LoginRepository;
import app.repository.EvtaLiaRepository;
import app.repository.NumberRepository;
import app.repository.OnboardingRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.PromotionRepository;
import app.repository.RechargeRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.PasswordStatus;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.PromotionEventMapperModel;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.offers.OffersResponse;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.model.service_management.CustomerServiceInfo;
import sa.dalnevan.vm.model.service_management.ServiceStatus;
import sa.dalnevan.vm.model.theme.MediaFileDetail;
import sa.dalnevan.vm.model.theme.Theme;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.promo.launch_promo.PromoEventUiModel;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.UserSessionHelper;

public class HomeViewModel extends BaseViewModel2 {

    private final NumberRepository numberRepository;
    private final FamilyRepository familyRepository;
    private final ProductRepository productRepository;
    private final OnboardingRepository onboardingRepository;
    private final LoginRepository loginRepository;
    private final DeviceRepository deviceRepository;
    private final BalanceRepository2 balanceRepository;
    private final RechargeRepository rechargeRepository;
    private final EvtaLiaRepository evtaLiaRepository;
    private final PromotionRepository promotionRepository;
    private final CarbonFootprintRepository carbonFootprintRepository;
    private final CustomerServiceRepository customerServiceRepository;
    public boolean shouldRefresh;
    private final PlanRepository3 planRepository;
    /**
     * Main store of the account's numbers. It is written by the plain load, the combined product
     * load and each number-changing action, and it is read back by the has...Numbers checks,
     * getGroupedActivatedNumbers and getNoPrimaryLiveData.
     */
    private final MutableLiveData<GroupedActivatedNumbers> activatedNumbers = new MutableLiveData<>();
    /**
     * Filled only by loadPrimaryNumbers. Because it is a separate LiveData, its observers are not
     * triggered by the many writes to activatedNumbers.
     */
    private final MutableLiveData<GroupedActivatedNumbers> primaryNumbers = new MutableLiveData<>();
    /**
     * Written through setSelectedNumber, which also persists the value. getSelectedNumber treats a
     * value without a number as no selection.
     */
    private final MutableLiveData<NumberDetails> selectedNumber = new MutableLiveData<>();
    private final MutableLiveData<ProductResponse> productResponse = new MutableLiveData<>();
    private final SingleLiveEvent2<PasswordStatus> passwordStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<LoginResponse> loginResponse = new SingleLiveEvent2<>();
    /**
     * Posted by loadPendingSims with the repository's answer to the pending-SIM query for the
     * FAMILY category.
     */
    private final SingleLiveEvent2<Pair2<CategoryType, List<PendingSIM>>> pendingSims = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<LoginResponse> refreshedLoginResponse = new SingleLiveEvent2<>();
    /**
     * getFlag reads an unset value as false.
     */
    private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    /**
     * Posted by the auto-recharge chain, including balances that are still loading. getBalance,
     * canUseAdvanceCredit and isRenmeLixAllowed read the last posted value.
     */
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeDetails = new SingleLiveEvent2<>();
    /**
     * Receives true for each non-loading balance the auto-recharge chain delivers. Loading
     * balances post nothing here.
     */
    private final SingleLiveEvent2<Boolean> rechargeUpdated = new SingleLiveEvent2<>();
    private final MutableLiveData<Boolean> busy = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
    private final SingleLiveEvent2<Integer> badgeCount = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ArrayList<Promos>> promos = new SingleLiveEvent2<>();
    /**
     * Only promo load failures arrive here; other failures go to errorConsumer.
     */
    private final SingleLiveEvent2<Throwable> errorLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> bannerVisible = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<OfferItem>> offers = new SingleLiveEvent2<>();
    /**
     * Posted as a side step of loadPendingSims before the pending-SIM query runs.
     * familyFlowLiveData on the next line is fed separately by loadFamilyFlow.
     */
    private final SingleLiveEvent2<FamilyFlowInfo> familyFlow = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<FamilyFlowInfo> familyFlowLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CarbonFootprintDetails> carbonFootprint = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> hideProgressEvent = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CustomerServiceInfo> customerServiceInfo = new SingleLiveEvent2<>();
    /**
     * Carries the service type and the value the setting should return to after a failed update,
     * which is the opposite of the requested status.
     */
    private final SingleLiveEvent2<Pair<String, Boolean>> retryEvent = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ArrayList<LaunchPromo>> launchPromos = new SingleLiveEvent2<>();
    /**
     * Extended-validity account model. It is posted by loadAccountModel and set during
     * loadProductAndNumbers through checkExtendedValidity.
     */
    private final SingleLiveEvent2<EligibilityStatus> eligibility = new SingleLiveEvent2<>();
    public boolean initialLoad = false;
    public boolean refreshing = false;
    public boolean pendingRetry = false;
    /**
     * Posted by cancelPromo with the promo list fetched after the cancellation.
     */
    private SingleLiveEvent2<List<Promos>> promoList = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> voidResponse = new SingleLiveEvent2<>();
    /**
     * Requests that HomeActivity records on this view model so they outlive the screen: the
     * wallet breakdown and advance credit were asked for, and a plan suspension waits for the plan
     * info to load.
     */
    public boolean walletBreakdownRequested;
    public boolean advanceCreditRequested;
    public boolean pendingPlanSuspension;
    /**
     * Whether the numbers section of the home header is expanded; posted by HomeSectionController
     * when its expand or collapse transition ends.
     */
    private final MutableLiveData<Boolean> numbersExpanded = new MutableLiveData<>();

    public MutableLiveData<Boolean> getNumbersExpandedLiveData() {
        return numbersExpanded;
    }

    /**
     * Only stores the repositories. Nothing is requested until a load method is called.
     */
    public HomeViewModel(NumberRepository numberRepository, FamilyRepository familyRepository, ProductRepository productRepository, OnboardingRepository onboardingRepository, LoginRepository loginRepository, DeviceRepository deviceRepository, BalanceRepository2 balanceRepository, RechargeRepository rechargeRepository, EvtaLiaRepository evtaLiaRepository, PromotionRepository promotionRepository, CarbonFootprintRepository carbonFootprintRepository, CustomerServiceRepository customerServiceRepository, PlanRepository3 planRepository) {
        this.numberRepository = numberRepository;
        this.familyRepository = familyRepository;
        this.productRepository = productRepository;
        this.onboardingRepository = onboardingRepository;
        this.loginRepository = loginRepository;
        this.deviceRepository = deviceRepository;
        this.balanceRepository = balanceRepository;
        this.rechargeRepository = rechargeRepository;
        this.evtaLiaRepository = evtaLiaRepository;
        this.promotionRepository = promotionRepository;
        this.carbonFootprintRepository = carbonFootprintRepository;
        this.customerServiceRepository = customerServiceRepository;
        this.planRepository = planRepository;
    }

    public SingleLiveEvent2<List<Promos>> getPromoList() {
        return promoList;
    }

    public void loadActivatedNumbers(DataSource dataSource) {
        // The caller chooses cache or API. The result replaces whatever activatedNumbers held.
        addDisposableDefault(numberRepository.getActivatedNumbers(dataSource), activatedNumbers::postValue);
    }

    public MutableLiveData<GroupedActivatedNumbers> getActivatedNumbers() {
        return activatedNumbers;
    }

    public SingleLiveEvent2<LoginResponse> getLoginResponseLiveData() {
        return loginResponse;
    }

    public void loadLoginResponseLive() {
        // Always goes to the API, not the cache. Failures go to errorConsumer and nothing is
        // posted.
        addDisposable(loginRepository.getLoginWithSource(DataSource.API).subscribe(loginResponse::postValue, errorConsumer()));
    }

    public void loadPrimaryNumbers() {
        // Reads with CACHE_THEN_API and posts into primaryNumbers, not activatedNumbers.
        addDisposableDefault(numberRepository.getActivatedNumbers(DataSource.CACHE_THEN_API), primaryNumbers::postValue);
    }

    public MutableLiveData<GroupedActivatedNumbers> getPrimaryNumbers() {
        return primaryNumbers;
    }

    /**
     * True while the loaded numbers have no primary number (the dashboard then shows its
     * no-primary panel).
     */
    public LiveData<Boolean> getNoPrimaryLiveData() {
        // Transformations.map returns a new LiveData on every call, so each caller gets its own
        // derived stream. A posted null counts as having no primary, and so does a loaded group
        // whose getPrimaryNumber is null.
        return Transformations.map(activatedNumbers, numbers -> numbers == null || numbers.getPrimaryNumber() == null);
    }

    public void loadPendingSims() {
        // With ADD_NEW_SIM unavailable nothing is requested, and pendingSims keeps its earlier
        // value. Otherwise the chain runs family flow, then posts the flow, then queries pending
        // SIMs for FAMILY.
        if (isFeatureAvailable(FeatureFlag.ADD_NEW_SIM)) {
            addDisposable(familyRepository.getFamilyFlow()
                    .flatMap(familyFlowInfo -> loadFamilyPendingSims(familyFlowInfo))
                    .subscribe(pendingSims::postValue, errorConsumer()));
        }
    }

    private ObservableSource<Pair2<CategoryType, List<PendingSIM>>> loadFamilyPendingSims(FamilyFlowInfo familyFlowInfo) throws Exception {
        // The flow info is posted first so getFamilyFlow can return it. The flow itself is not
        // part of the result, which comes only from the pending-SIM query.
        familyFlow.postValue(familyFlowInfo);
        return familyRepository.getPendingSimsByPlan(CategoryType.FAMILY);
    }

    public SingleLiveEvent2<Pair2<CategoryType, List<PendingSIM>>> getPendingSimsLiveData() {
        return pendingSims;
    }

    public Pair2<CategoryType, List<PendingSIM>> getPendingSims() {
        // Last posted pair, or null before any pending-SIM load has delivered.
        return pendingSims.getValue();
    }

    public void clearFamilyFlowState() {
        // The raw empty-bodied response is posted to voidResponse once the clear call succeeds.
        addDisposableDefault(familyRepository.clearFamilyFlow(), voidResponse::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getVoidResponse() {
        return voidResponse;
    }

    /**
     * What the services list needs of its number: the account model (the validity eligibility it observes) and
     * the balance (call me back's check), also where no dashboard has loaded them.
     */
    public void loadForNumber(String msisdn) {
        loadAccountModel(msisdn);
        loadAutoRecharge(msisdn);
    }

    public void loadAccountModel(String msisdn) {
        // The flag is resolved with false as the fallback. When it resolves to false, no request
        // is made and eligibility keeps its previous value.
        if (FeatureGate.resolveEnabled(FeatureFlag.EXTENDED_VALIDITY, false)) {
            addDisposableDefault(planRepository.getAccountModel(msisdn), eligibility::postValue);
        }
    }

    public SingleLiveEvent2<Pair<String, Boolean>> getRetryEvent() {
        return retryEvent;
    }

    public void loadLoginResponseSilently() {
        // The API login is written to the session store through persistLoginResponse instead of
        // being posted to any LiveData.
        addDisposableNoSubscribes(loginRepository.getLoginWithSource(DataSource.API), this::persistLoginResponse);
    }

    private void persistLoginResponse(LoginResponse loginResponse) throws Exception {
        UserSessionHelper.saveLoginResponse(loginResponse);
    }

    public SingleLiveEvent2<LoginResponse> getRefreshedLoginResponse() {
        return refreshedLoginResponse;
    }

    public void refreshLoginResponse() {
        // Cache-then-API read posted to refreshedLoginResponse. This keeps its observers apart
        // from those of the API-only loginResponse.
        addDisposableDefault(loginRepository.getLoginWithSource(DataSource.CACHE_THEN_API), refreshedLoginResponse::postValue);
    }

    public boolean getFlag() {
        // Handles an unset value here because unboxing a null Boolean would throw a
        // NullPointerException.
        return flagLiveData.getValue() == null ? false : flagLiveData.getValue();
    }

    public MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }

    public MutableLiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public SingleLiveEvent2<Balance> getBalanceLiveData() {
        return balance;
    }

    public MutableLiveData<ProductResponse> getProductResponseLiveData() {
        return productResponse;
    }

    public SingleLiveEvent2<PasswordStatus> getPasswordStatusLiveData() {
        return passwordStatus;
    }

    public boolean isPasswordSet() {
        // False when no profile is stored in the session.
        return UserSessionHelper.getUserProfile() != null && UserSessionHelper.getUserProfile().isPasswordSet();
    }

    /**
     * After the password screen answers OK, the session's login (and with it the user profile that
     * isPasswordSet reads) is fetched again.
     */
    public void onPasswordSet() {
        loadLoginResponseSilently();
    }

    public void loadPasswordStatus() {
        // doOnTerminate fires on both completion and error, so the progress started on subscribe
        // is ended either way.
        compositeDisposable.add(onboardingRepository.getPasswordStatus()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(passwordStatus::postValue, errorConsumer()));
    }

    public SingleLiveEvent2<ArrayList<Promos>> getPromos() {
        return promos;
    }

    public void loadPromos(String actionSource, String source) {
        // A null or empty source is replaced by a default source name. actionSource is passed
        // through unchanged.
        if (TextUtils.isEmpty(source)) {
            source = "OpenDashboard";
        }
        // Unlike most loads here, failures are posted to errorLiveData.
        addDisposableNoSubscribes(promotionRepository.getPromos(actionSource, source), promos::postValue, errorLiveData::postValue);
    }

    public void loadAutoRecharge(String msisdn) {
        // Chain: auto-recharge details from the API, then those details are posted, then the
        // balance is fetched from the API and posted, then true is emitted to rechargeUpdated for
        // each finished balance.
        addDisposableNoSubscribes(rechargeRepository
                .getAutoRechargeDetails(DataSource.API, msisdn)
                .flatMap(autoRechargeDetails -> handleAutoRecharge(msisdn, autoRechargeDetails)), rechargeUpdated::postValue);
    }

    private ObservableSource<Boolean> handleAutoRecharge(String msisdn, AutoRechargeDetails autoRechargeDetails) throws Exception {
        // Posted before the balance request, so observers get the auto-recharge details even if
        // the balance call later fails.
        this.autoRechargeDetails.postValue(autoRechargeDetails);
        return balanceRepository.getBalance(DataSource.API,
                        msisdn, ActionCardType.DEFAULT)
                .flatMap(balance -> handleBalance(balance));
    }

    private ObservableSource<Boolean> handleBalance(Balance balance) throws Exception {
        this.balance.postValue(balance);
        // A loading balance is still posted but produces no true. If the balance stream emits a
        // loading value and then a loaded one, balance is posted twice and rechargeUpdated once.
        if (balance.isLoading())
            return Observable.empty();
        return Observable.just(true);
    }

    void loadFamilyFlow(DataSource dataSource) {
        // The caller picks the data source. The result goes to familyFlowLiveData, not to the
        // familyFlow that getFamilyFlow reads.
        addDisposable(familyRepository.getFamilyFlowByCache(dataSource).subscribe(familyFlowLiveData::postValue, errorConsumer()));
    }

    public SingleLiveEvent2<FamilyFlowInfo> getFamilyFlowLiveData() {
        return familyFlowLiveData;
    }

    public void loadEsimOffers(String msisdn) {
        // Runs only with DASHBOARD_ESIM_BANNER available. The offers list is narrowed to eSIM
        // double-data offers before posting, so an empty list is posted when none match.
        if (isFeatureAvailable(FeatureFlag.DASHBOARD_ESIM_BANNER)) {
            addDisposableDefault(promotionRepository.getOffer(msisdn)
                    .map(OffersResponse::getOffersList)
                    .map(HomeViewModel::filterEsimDoubleData), offers::postValue);
        }
    }

    private static List filterEsimDoubleData(List<OfferItem> items) throws Exception {
        // Keeps the original order. For example, three offers of which only the second has type
        // ESIM_DOUBLE_DATA give a one-item list.
        return Stream.of(items).filter(HomeViewModel::isEsimDoubleData).toList();
    }

    private static boolean isEsimDoubleData(OfferItem item) {
        return item.getOfferType() == OfferType.ESIM_DOUBLE_DATA;
    }

    public SingleLiveEvent2<Boolean> getBannerVisible() {
        return bannerVisible;
    }

    public AutoRechargeDetails getAutoRechargeDetailsValue() {
        // Last posted details, or null before the auto-recharge chain has delivered.
        return autoRechargeDetails.getValue();
    }

    public SingleLiveEvent2<AutoRechargeDetails> getAutoRechargeDetailsLiveData() {
        return autoRechargeDetails;
    }

    public Balance getBalance() {
        // May be a balance that is still loading, since loading balances are posted too.
        return balance.getValue();
    }

    public void loadCarbonFootprint(String msisdn) {
        // Cache then API. Failures go to errorConsumer.
        addDisposableNoSubscribes(carbonFootprintRepository.getCarbonFootprint(DataSource.CACHE_THEN_API, msisdn), carbonFootprint::postValue, errorConsumer());
    }

    public SingleLiveEvent2<CarbonFootprintDetails> getCarbonFootprintLiveData() {
        return carbonFootprint;
    }

    public void setFamilyFlag(String secondaryMsisdn, String primaryMsisdn, boolean enabled) {
        // Order: update the flag, reload the numbers from the API, reload them again through
        // fetchApiNumbersFor, then post the last load. The loading dialog is placed after the
        // first flatMap but still opens at subscription time, because subscription travels up
        // through every operator.
        compositeDisposable.add(familyRepository.updateFamilyFlag(secondaryMsisdn, primaryMsisdn, enabled)
                .flatMap(this::fetchApiNumbers)
                .doOnSubscribe(loadingDialogConsumer(sa.friendimobile.vm.R.string.loading_loading, sa.friendimobile.vm.R.string.loading_please_wait))
                .flatMap(this::fetchApiNumbersFor)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    private ObservableSource<GroupedActivatedNumbers> fetchApiNumbersFor(GroupedActivatedNumbers response) throws Exception {
        // Ignores its input and returns a fresh API load of the numbers.
        return numberRepository.getActivatedNumbers(DataSource.API);
    }

    private ObservableSource<GroupedActivatedNumbers> fetchApiNumbers(Response response) throws Exception {
        // Ignores the write response. Any successful write leads to a fresh API load of the
        // activated numbers. requestNumberUpdate, makePrimary and takeSimBack share this step.
        return numberRepository.getActivatedNumbers(DataSource.API);
    }

    public void activateIotSim(NumberDetails numberDetail) {
        // The number is sent formatted as E.164 without the plus sign. After activation the
        // numbers are reloaded from the API and posted.
        compositeDisposable.add(familyRepository.activateIotSim(PhoneNumberUtils2.formatE164WithoutPlus(numberDetail.getNumber()))
                .doOnSubscribe(loadingDialogConsumer(sa.friendimobile.vm.R.string.loading_loading, sa.friendimobile.vm.R.string.loading_please_wait))
                .flatMap(this::loadActivatedNumbersForNumber)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    private ObservableSource<GroupedActivatedNumbers> loadActivatedNumbersForNumber(Response response) throws Exception {
        return numberRepository.getActivatedNumbers(DataSource.API);
    }

    public void linkSimCard(String simNumber, String simSerial, String selectedAgeItem) {
        // Removes every plus sign, so "+123" becomes "123". A null simNumber throws here before
        // any request is made.
        simNumber = simNumber.replaceAll("[+]", "");
        compositeDisposable.add(familyRepository.linkSimCard(simNumber, simSerial, selectedAgeItem)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(this::loadLinkedSimNumbers)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    private ObservableSource<GroupedActivatedNumbers> loadLinkedSimNumbers(Response response) throws Exception {
        return numberRepository.getActivatedNumbers(DataSource.API);
    }

    /**
     * The number gets the new name; the numbers are then reloaded from the API and posted, which
     * is what the edit-name dialog waits for.
     */
    public void requestNumberUpdate(String msisdn, String email, String name) {
        compositeDisposable.add(numberRepository.updateNumberName(msisdn, email, name)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .flatMap(this::fetchApiNumbers)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    /**
     * The number becomes the account's primary one; the numbers are then reloaded from the API.
     */
    public void makePrimary(NumberDetails numberDetail) {
        compositeDisposable.add(numberRepository.setPrimaryNumber(numberDetail.getNumber())
                .doOnSubscribe(loadingDialogConsumer(sa.friendimobile.vm.R.string.loading_loading, sa.friendimobile.vm.R.string.loading_please_wait))
                .flatMap(this::fetchApiNumbers)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    /**
     * The number goes back to the user with the given email (the account's own when taking a SIM
     * back from the user it was assigned to); the numbers are then reloaded from the API.
     */
    public void takeSimBack(String email, String msisdn, boolean ownEmail) {
        // Uses the same repository call as setFamilyFlag: email goes in the secondary slot, msisdn
        // in the primary slot, and ownEmail as the flag.
        compositeDisposable.add(familyRepository.updateFamilyFlag(email, msisdn, ownEmail)
                .doOnSubscribe(loadingDialogConsumer(sa.friendimobile.vm.R.string.loading_loading, sa.friendimobile.vm.R.string.loading_please_wait))
                .flatMap(this::fetchApiNumbers)
                .doOnTerminate(terminateProgress())
                .subscribe(activatedNumbers::postValue, errorConsumer()));
    }

    /**
     * Sends a new verification link to the email; only failures are reported.
     */
    public void sendVerificationEmail(String email) {
        // The success response is discarded by ignoreResponse.
        addDisposable(loginRepository.sendVerificationEmail(email)
                .subscribe(HomeViewModel::ignoreResponse, errorConsumer()));
    }

    public NumberDetails getSelectedNumber() {
        // Null when nothing is selected, and also when the selected details have a null number. A
        // non-null result therefore always carries a number.
        return selectedNumber.getValue() == null ? null : selectedNumber.getValue().getNumber() == null ? null : selectedNumber.getValue();
    }

    public MutableLiveData<NumberDetails> getSelectedNumberLiveData() {
        return selectedNumber;
    }

    public void setSelectedNumber(NumberDetails numberDetail) {
        // Persisted to preferences and the session store first, so the selection is kept outside
        // this view model. postValue delivers to observers later, on the main thread.
        UserPreferences.setHomeSelectedNumber(numberDetail);
        UserSessionHelper.saveNumberDetails(numberDetail);
        selectedNumber.postValue(numberDetail);
    }

    public void saveCustomerNumber(NumberDetails numberDetail) {
        // Direct repository write with no stream; no LiveData is updated.
        numberRepository.saveCustomerNumber(numberDetail);
    }

    public void updateCustomerServiceSetting(String type, boolean status) {
        // Success is ignored. On failure, onErrorFor reports the error and posts a retry with the
        // inverse status: turning a service on and failing posts (type, false).
        addDisposableDefault(customerServiceRepository.updateCustomerService(type, status), response -> {
        }, onErrorFor(type, !status));
    }

    public void loadCustomerServiceInfo() {
        addDisposableDefault(customerServiceRepository.getCustomerServiceInfo(), customerServiceInfo::postValue);
    }

    public SingleLiveEvent2<CustomerServiceInfo> getCustomerServiceInfoLiveData() {
        return customerServiceInfo;
    }

    private io.reactivex.functions.Consumer<Throwable> onErrorFor(String serviceName, boolean status) {
        // Reports through the base errorConsumer first, then posts the retry pair.
        return throwable -> {
            errorConsumer(throwable);
            retryEvent.postValue(new Pair<>(serviceName, status));
        };
    }

    @Override
    public BusinessConfig getBusinessConfig() {
        // Delegates to the base class unchanged.
        return super.getBusinessConfig();
    }

    public boolean hasServiceStatus(String serviceType) {
        // False when no info is loaded, the list is empty, or no entry has a matching type.
        // Otherwise it returns the activate flag of the first match.
        if (customerServiceInfo.getValue() == null) {
            return false;
        }
        List<ServiceStatus> list = customerServiceInfo.getValue().getServiceStatusesList();
        if (list.isEmpty()) {
            return false;
        }
        // The match ignores case. For example, statuses [sms inactive, data active] queried with
        // "DATA" give true.
        return Stream.of(list)
                .findIndexed((index, value) -> matchesServiceType(serviceType, index, value))
                .map(entry -> isServiceActive(entry))
                .orElse(false);
    }

    private static Boolean isServiceActive(com.annimon.stream.IntPair entry) {
        // The IntPair's second element is the matched list item, so it is cast back to
        // ServiceStatus.
        ServiceStatus status = (ServiceStatus) entry.getSecond();
        if (status == null) {
            return false;
        }
        return status.getActivate();
    }

    private static boolean matchesServiceType(String serviceType, int index, ServiceStatus it) {
        return it.getServiceType().equalsIgnoreCase(serviceType);
    }

    public void checkPrimaryNumber(NumberDetails details) {
        // A number that is not a unique primary needs no lookup; true is posted at once.
        if (!details.isUniqePrimaryNumber()) {
            hideProgressEvent.postValue(true);
            return;
        }
        // Otherwise the cached numbers decide: true when there is a single number, or when some
        // other number has CUSTOMER access.
        addDisposableDefault(numberRepository.getActivatedNumbers(DataSource.CACHE)
                .flatMap(response -> isUniqueCustomerNumber(details, response)), hideProgressEvent::postValue);
    }

    private static ObservableSource<Boolean> isUniqueCustomerNumber(NumberDetails details, GroupedActivatedNumbers response) throws Exception {
        // A single-number account gives true whichever number it holds.
        if (response.getAllActivatedNumbers().size() == 1)
            return Observable.just(true);
        // Example: with this number A and another number B of CUSTOMER access the result is true;
        // with A and a non-customer C it is false.
        return Observable.just(Stream.of(response.getAllActivatedNumbers())
                .filter(number -> isDifferentNumber(details, number))
                .filter(number -> isCustomerAccount(number))
                .findFirst()
                .isPresent());
    }

    private static boolean isDifferentNumber(NumberDetails details, NumberDetails number) {
        return !number.getNumber().equalsIgnoreCase(details.getNumber());
    }

    private static boolean isCustomerAccount(NumberDetails number) {
        // Decided by EnumUtils.containsEnum applied to the number's access type name and CUSTOMER.
        return EnumUtils.containsEnum(number.getAccessTypeName(), AccessType.CUSTOMER);
    }

    public SingleLiveEvent2<Boolean> getHideProgressEvent() {
        return hideProgressEvent;
    }

    public SingleLiveEvent2<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public EligibilityStatus getEligibility() {
        return eligibility.getValue();
    }

    public FamilyFlowInfo getFamilyFlow() {
        // Equivalent to returning the value as is: null until loadPendingSims has posted a flow.
        if (familyFlow.getValue() != null)
            return familyFlow.getValue();
        return null;
    }

    public ArrayList<PromoEventUiModel> getPromoEventUiModels(ArrayList<Promos> promo, String notificationMsisdn) {
        // Joins the promos with the cached theme's promotion media and the business config's event
        // mapper.
        return buildPromoEvents(promo, notificationMsisdn, getPromotionEvents(), getBusinessConfig().getPromotionEventMapper());
    }

    public ArrayList<PromoEventUiModel> buildPromoEvents(ArrayList<Promos> promo, String notificationMsisdn, HashMap<String, MediaFileDetail> promotionEvents, ArrayList<PromotionEventMapperModel> promotionEventMapper) {
        // Any null input gives an empty list rather than an error.
        if (promo == null || promotionEvents == null || promotionEventMapper == null)
            return new ArrayList<>();
        ArrayList<PromoEventUiModel> promos = new ArrayList<>();
        // Each promo yields one model per mapper entry with the same code whose media exists.
        // Duplicate mapper entries therefore produce duplicate models.
        Stream.of(promo)
                .forEach(item -> forEachPromoModel(promotionEventMapper, promotionEvents, notificationMsisdn, promos, item));
        // Ascending by mapper order. Collections.sort is stable, so equal orders keep the
        // promo-then-mapper order.
        Collections.sort(promos, (promoEventUiModel, promoEventUiModel1) -> compareByOrder(promoEventUiModel, promoEventUiModel1));
        return promos;
    }

    private static void forEachPromoModel(ArrayList<PromotionEventMapperModel> promotionEventMapper, HashMap<String, MediaFileDetail> promotionEvents, String notificationMsisdn, ArrayList<PromoEventUiModel> promos, Promos promo) {
        Stream.of(promotionEventMapper)
                .filter(promotionEvent -> matchesPromoCode(promo, promotionEvent))
                .forEach(promotionEvent -> addPromoEvent(promotionEvents, promo, notificationMsisdn, promos, promotionEvent));
    }

    private static void addPromoEvent(HashMap<String, MediaFileDetail> promotionEvents, Promos item, String notificationMsisdn, ArrayList<PromoEventUiModel> promos, PromotionEventMapperModel promotionEvent) {
        // Looks up the number-specific media first, then the code alone. Code "P1" with msisdn
        // "ABC" tries "P1_abc" and then "P1". notificationMsisdn must be non-null.
        MediaFileDetail mediaFileDetail = promotionEvents.get(item.getCode() + "_" + notificationMsisdn.toLowerCase());
        if (mediaFileDetail == null) {
            mediaFileDetail = promotionEvents.get(item.getCode());
        }
        if (mediaFileDetail != null) {
            // Promos without media under either key add nothing.
            promos.add(new PromoEventUiModel(item, promotionEvent.getMediaType(), mediaFileDetail, promotionEvent));
        }
    }

    private static boolean matchesPromoCode(Promos item, PromotionEventMapperModel promotionEvent) {
        return item.getCode().equalsIgnoreCase(promotionEvent.getPromoCode());
    }

    private static int compareByOrder(PromoEventUiModel promoEventUiModel, PromoEventUiModel promoEventUiModel1) {
        // Returns 1, -1 or 0 by comparing the two orders. Orders 3 and 1 give 1, so the order-1
        // model sorts first.
        return promoEventUiModel.getEventMapper().getOrder() > promoEventUiModel1.getEventMapper().getOrder() ? 1
                : promoEventUiModel.getEventMapper().getOrder() < promoEventUiModel1.getEventMapper().getOrder() ? -1 : 0;
    }

    public GroupedActivatedNumbers getGroupedActivatedNumbers() {
        // The same value held by activatedNumbers, or null before any load.
        return getActivatedNumbers().getValue();
    }

    public boolean hasSingleActivatedNumber() {
        GroupedActivatedNumbers activatedNumbers = getGroupedActivatedNumbers();
        // False when nothing is loaded or the list is null. Otherwise true only for exactly one
        // number.
        if (activatedNumbers == null)
            return false;
        if (getGroupedActivatedNumbers().getAllActivatedNumbers() == null)
            return false;
        return getGroupedActivatedNumbers().getAllActivatedNumbers().size() == 1;
    }

    /**
     * True when more than one activated number is loaded; false while nothing has been loaded.
     */
    public boolean hasMultipleNumbers() {
        GroupedActivatedNumbers activatedNumbers = getGroupedActivatedNumbers();
        return activatedNumbers != null && activatedNumbers.getAllActivatedNumbers() != null
                && activatedNumbers.getAllActivatedNumbers().size() > 1;
    }

    /**
     * Saves the name of the number, then reloads the activated numbers from the API and posts
     * them, so the screens observing the numbers see the new name.
     */
    public void updateProfileName(String msisdn, String email, String name) {
        // Same reload as requestNumberUpdate but without the progress consumer and terminate step,
        // going through the base helper.
        addDisposableDefault(numberRepository.updateNumberName(msisdn, email, name)
                .flatMap(response -> numberRepository.getActivatedNumbers(DataSource.API)), activatedNumbers::postValue);
    }

    /**
     * False while nothing has been loaded or the loaded list is empty.
     */
    public boolean hasActivatedNumbers() {
        GroupedActivatedNumbers activatedNumbers = getGroupedActivatedNumbers();
        return activatedNumbers != null && ListUtils.isNotEmpty(activatedNumbers.getAllActivatedNumbers());
    }

    public SingleLiveEvent2<Boolean> getRechargeUpdated() {
        return rechargeUpdated;
    }

    public boolean canUseAdvanceCredit() {
        // False whenever ADVANCE_CREDIT is unavailable.
        if (!isFeatureAvailable(FeatureFlag.ADVANCE_CREDIT))
            return false;
        // With no balance yet, a balance load is started for the selected number and false is
        // returned. A later call can answer once the balance has been posted. With no selected
        // number, false is returned and nothing is started.
        if (getBalance() == null) {
            if (getSelectedNumber() == null)
                return false;
            loadAutoRecharge(getSelectedNumber().getNumber());
            return false;
        }
        // True only when the advance credit is nonzero and the balance allows advances.
        return getBalance() != null && getBalance().getAdvanceCredit() != 0 && getBalance().isShouldAllowAdvance();
    }

    public boolean isRenmeLixAllowed() {
        Balance balance = getBalance();
        // No balance loaded gives false.
        if (balance == null)
            return false;
        // Inclusive: with a threshold of 10, a remaining balance of 10 passes.
        return getBalance().getRemainingBalance() >= getBusinessConfig().getRenmeLixThreshold();
    }

    public SingleLiveEvent2<EligibilityStatus> getEligibilityLiveData() {
        return eligibility;
    }

    private ObservableSource<GroupedActivatedNumbers> checkExtendedValidity(GroupedActivatedNumbers numbers) throws Exception {
        // With the gate on, the group must have a primary number, because its number is
        // dereferenced for the account-model request.
        if (FeatureGate.resolveEnabled(FeatureFlag.EXTENDED_VALIDITY, false)) {
            return planRepository.getAccountModel(numbers.getPrimaryNumber().getNumber())
                    .flatMap(status -> setEligibilityAndNumbers(numbers, status));
        }
        return Observable.just(numbers);
    }

    private ObservableSource<GroupedActivatedNumbers> setEligibilityAndNumbers(GroupedActivatedNumbers numbers, EligibilityStatus status) throws Exception {
        // Records the status as the eligibility, then passes the numbers on unchanged.
        eligibility.setValue(status);
        return Observable.just(numbers);
    }

    private GroupedActivatedNumbers attachProductFeature(ProductResponse productResponse, GroupedActivatedNumbers activatedNumbers) throws Exception {
        NumberDetails number = activatedNumbers.getPrimaryNumber();
        // Without a primary number or a product, the numbers pass through unchanged.
        if (number == null || productResponse.getProduct() == null) {
            return activatedNumbers;
        }
        // Mutates the primary number inside the group that is returned and saves it through the
        // repository, so the posted group and the stored number both carry the feature.
        number.setAllowedProductFeature(productResponse.getProduct().getAllowedProductFeature());
        numberRepository.saveCustomerNumber(number);
        return activatedNumbers;
    }

    public void loadProductAndNumbers(DataSource source) {
        // zip pairs the nth emission of each stream, and both must emit before anything is posted;
        // an error in either fails the whole load. If the numbers stream emits twice while the
        // product stream emits once, only the first numbers emission is combined and posted. The
        // product is always read from the API, while the numbers use the given source.
        compositeDisposable.add(Observable.zip(
                productRepository.getProductResponseByType(DataSource.API),
                numberRepository.getActivatedNumbers(source).flatMap(this::checkExtendedValidity),
                this::attachProductFeature
        ).subscribe(activatedNumbers::postValue,
                errorConsumer()
        ));
    }

    public void registerDevice(String deviceId) {
        // The response is discarded; only failures are reported.
        addDisposable(deviceRepository.registerDevice(deviceId)
                .subscribe(HomeViewModel::ignoreResponse, errorConsumer()));
    }

    /**
     * No-op success consumer for calls whose response body is not needed.
     */
    private static void ignoreResponse(Response it) throws Exception {
    }

    public void cancelPromo(String promoCode, String msisdn) {
        // Cancels the code, then fetches the msisdn's promo list for that code with a fixed source
        // name and posts it to promoList.
        compositeDisposable.add(promotionRepository.cancelPromo(promoCode)
                .flatMap(baseResponse -> updatePromoCode(msisdn, promoCode, baseResponse))
                .doOnTerminate(terminateProgress())
                .subscribe(promoList::postValue, errorConsumer()));
    }

    private ObservableSource<List<Promos>> updatePromoCode(String msisdn, String promocode, Response baseResponse) throws Exception {
        return promotionRepository.getPromoList(msisdn, promocode, "Warbapromotion");
    }

    public HashMap<String, MediaFileDetail> getPromotionEvents() {
        // blockingSingle blocks the calling thread until the cached theme stream finishes. It
        // throws if the stream emits no item or more than one.
        Theme theme = ConfigRepository.getInstance().getTheme(DataSource.CACHE).blockingSingle();
        HashMap<String, MediaFileDetail> promotionEvents = theme.getPromotionEvents();
        // Returns the theme's map only when the theme is non-empty and the map has entries.
        // Otherwise a new empty map is returned, so buildPromoEvents gets a non-null map from here
        // and then builds an empty list.
        if (theme.isNotEmptyObject() && !ListUtils.isNullOrEmpty(promotionEvents)) {
            return promotionEvents;
        }
        return new HashMap<>();
    }

}
