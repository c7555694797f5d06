/*
 * Backs the dashboard screen. Each load method starts an RxJava request on one of fourteen
 * injected repositories and posts the result, or a true/false flag, into a live-data holder that
 * the screen reads through the matching getter. refreshDashboard is the main entry point: it drops
 * earlier subscriptions, reloads home notifications and then calls loadAll. loadAll chooses a
 * pack-based path or a current-plan path by feature flag, then adds optional loads for data
 * sharing, message counts and profile updates. On the pack-based path, populatePackLists reshapes
 * the fetched StandalonePackCache in place before it is posted. Most errors go to the base
 * errorConsumer; getErrorHandler and errorHandler instead add the errorOccurred flag or an
 * ApiException2.
 */
package app.dashboard;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.feature.FeatureGate;
import app.network.ApiException2;
import app.repository.AdsRepository;
import app.repository.CountryRateRepository;
import app.repository.DataPoolRepository;
import app.repository.HomeNotificationRepository;
import app.repository.InfoRepository;
import app.repository.LoginRepository;
import app.repository.EvtaLiaRepository;
import app.repository.NotificationRepository;
import app.repository.NumberRepository;
import app.repository.PaciRepository;
import app.repository.PacksRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.PromotionRepository;
import app.time.DateTimeHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.ads.AdsDetailsList;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.model.homenotification.HomeNotificationRequest;
import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.packs.PackageType;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.packs.SocialPlatform;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ListUtils;

import plans.PlanItem;

import io.reactivex.functions.Consumer;

public class DashboardViewModel extends BaseViewModel2 {

    /**
     * Holds the PlanRepository3. It serves the current plan, account models, PAYG info, line
     * validity and every plan change call below.
     */
    private final PlanRepository3 accountService;
    private final HomeNotificationRepository messageService;
    /**
     * Holds the CountryRateRepository, which only loadCountryRateList uses.
     */
    private final CountryRateRepository dataPoolService;
    /**
     * Holds the AdsRepository, used by loadAds and loadCancelResult.
     */
    private final AdsRepository profileService;
    /**
     * Holds the PacksRepository: pack details for the pack-based dashboard, plus the single pack,
     * renew and unsubscribe calls.
     */
    private final PacksRepository planService;
    private final InfoRepository settingsService;
    /**
     * numberService holds the NumberRepository and dataService the DataPoolRepository; together
     * they feed the data-pool sharing summary.
     */
    private final NumberRepository numberService;
    private final DataPoolRepository dataService;
    private final EvtaLiaRepository evtaLiaService;
    /**
     * Holds the NotificationRepository, which only loadAddResult calls.
     */
    private final NotificationRepository promoService;
    private final ProductRepository extraService;
    /**
     * Holds the PromotionRepository, used for launch promos and loadChangeResult.
     */
    private final PromotionRepository plansService;
    private final PaciRepository profileUpdateService;
    private final LoginRepository loginService;
    public boolean pendingFirstLaunch = false;
    /**
     * Set to false when populatePackLists starts, and to true only when selectStandalonePack runs
     * on a cache that is not loading. A loading cache therefore leaves it false.
     */
    public boolean packsLoaded;
    /**
     * The pack chosen by the most recent selectStandalonePack. When no pack passes the filters,
     * the earlier choice is kept rather than cleared.
     */
    public StandalonePack selectedPack;

    private final SingleLiveEvent2<Response<Void>> actionResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PAYGDataInfo> paygDataInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AdsDetailsList> adsDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CountryRateList> countryRates = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> errorOccurred = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentBreakdown> paymentBreakdown = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlanChangeInfo> planChangeInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> subscriptionResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CurrentPlanInfoBundle> currentPlanBundle = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<StandalonePackCache> dashboardData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> notifyResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlanItem> extraDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DateTimeHolder> extraInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DataPoolShareSummary> dataPoolSummary = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ConsumerInfo> consumerInfo = new SingleLiveEvent2<>();
    /**
     * Declared as MutableLiveData but built as a SingleLiveEvent2; only loadSelectedPack posts
     * into it.
     */
    private final MutableLiveData<StandalonePack> selectedPackLive = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> refreshResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> changeResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ArrayList<LaunchPromo>> launchPromos = new SingleLiveEvent2<>();
    /**
     * Receives getAccountModel results: from onPlanLoaded on the pack path, and from
     * onExtendedPlanLoaded on the plan path when extended validity is on.
     */
    private final SingleLiveEvent2<EligibilityStatus> planInfo = new SingleLiveEvent2<>();
    /**
     * Receives getAccountModelByKey results, either through the zip in loadAll or directly from
     * loadSecondaryPlanInfo.
     */
    private final SingleLiveEvent2<EligibilityStatus> secondaryPlanInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> renewFlag = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> subscribeResult = new SingleLiveEvent2<>();
    /**
     * A plain MutableLiveData, because removeNotification reads the current list back from it and
     * edits it.
     */
    private final MutableLiveData<HomeNotificationRequest> homeNotifications = new MutableLiveData<>();
    /**
     * Filled only through setPlanDetails; no load in this class writes it.
     */
    private PlanDetails planDetails = null;
    private final SingleLiveEvent2<Response<Void>> dataPackResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CurrentPlanInfoBundle> previousPlanBundle = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> updateSuccess = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> validityUpdated = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Integer> unreadCount = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<LineValidityStatus> lineValidity = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<UpdateIdData> updateIdData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> addResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> secondaryResult = new SingleLiveEvent2<>();
    /**
     * Written only by onError, which is reached through errorHandler; removeDataPack is the only
     * caller of errorHandler.
     */
    private final SingleLiveEvent2<ApiException2> errorState = new SingleLiveEvent2<>();

    public DashboardViewModel(
            PlanRepository3 planRepository,
            HomeNotificationRepository messageRepository,
            CountryRateRepository dataPoolRepository,
            AdsRepository adsRepository,
            PacksRepository packsRepository,
            InfoRepository infoRepository,
            DataPoolRepository dataRepository,
            NumberRepository numberRepository,
            EvtaLiaRepository evtaLiaRepository,
            NotificationRepository notificationRepository,
            ProductRepository productRepository,
            PromotionRepository promotionRepository,
            PaciRepository paciRepository,
            LoginRepository loginRepository
    ) {
        this.accountService = planRepository;
        this.messageService = messageRepository;
        this.profileService = adsRepository;
        this.dataPoolService = dataPoolRepository;
        this.planService = packsRepository;
        this.settingsService = infoRepository;
        this.numberService = numberRepository;
        this.dataService = dataRepository;
        this.evtaLiaService = evtaLiaRepository;
        this.promoService = notificationRepository;
        this.extraService = productRepository;
        this.plansService = promotionRepository;
        this.profileUpdateService = paciRepository;
        this.loginService = loginRepository;
    }

    public SingleLiveEvent2<EligibilityStatus> getPlanInfo() {
        return planInfo;
    }

    public SingleLiveEvent2<EligibilityStatus> getSecondaryPlanInfo() {
        return secondaryPlanInfo;
    }

    public SingleLiveEvent2<Integer> getUnreadCount() {
        return unreadCount;
    }

    public MutableLiveData<HomeNotificationRequest> getHomeNotifications() {
        return homeNotifications;
    }

    /**
     * Posts the fetched pack into selectedPackLive; the selectedPack field is not touched here.
     */
    public void loadSelectedPack(String msisdn, String appId) {
        addDisposable(planService.getPack(msisdn, appId)
                .subscribe(selectedPackLive::postValue, errorConsumer()));
    }

    public MutableLiveData<StandalonePack> getSelectedPackLive() {
        return selectedPackLive;
    }

    public SingleLiveEvent2<StandalonePackCache> getDashboardData() {
        return dashboardData;
    }

    public SingleLiveEvent2<Response<Void>> getNotifyResult() {
        return notifyResult;
    }

    public SingleLiveEvent2<PAYGDataInfo> getPaygDataInfo() {
        return paygDataInfo;
    }

    /**
     * Returns the last plan change info posted by the current-plan path of loadAll, or null if
     * none has arrived yet.
     */
    @Nullable
    public PlanChangeInfo getPlanChangeInfo() {
        return planChangeInfo.getValue();
    }

    public SingleLiveEvent2<Response<Void>> getSubscriptionResult() {
        return subscriptionResult;
    }

    public SingleLiveEvent2<PlanChangeInfo> getPlanChangeLiveData() {
        return planChangeInfo;
    }

    /**
     * Walks bundle, then local plans info, then next renewal info, then payment date, and returns
     * null as soon as any link in that chain is null.
     */
    public Date getPaymentDate(CurrentPlanInfoBundle bundle) {
        if (bundle != null && bundle.getLocal() != null && bundle.getLocal().getNextRenewalInfo() != null && bundle.getLocal().getNextRenewalInfo().getPaymentDate() != null)
            return bundle.getLocal().getNextRenewalInfo().getPaymentDate();
        return null;
    }

    public SingleLiveEvent2<ArrayList<LaunchPromo>> getLaunchPromos() {
        return launchPromos;
    }

    /**
     * Calls unsubscribePack and posts the raw response into notifyResult.
     */
    public void loadNotifyResult(String msisdn) {
        addDisposableDefault(planService.unsubscribePack(msisdn), notifyResult::postValue);
    }

    public SingleLiveEvent2<Response<Void>> getAddResult() {
        return addResult;
    }

    public SingleLiveEvent2<Response<Void>> getChangeResult() {
        return changeResult;
    }

    /**
     * Posts the raw response of addNotification into addResult.
     */
    public void loadAddResult(String msisdn) {
        addDisposableDefault(promoService.addNotification(msisdn), addResult::postValue);
    }

    public SingleLiveEvent2<ApiException2> getErrorState() {
        return errorState;
    }

    public void loadChangeResult(String msisdn, String pack) {
        // Kept out of the loads that refreshDashboard clears: the RedeemPromotion link sends it while the dashboard loads.
        plansService.unlinkPromo(msisdn, pack).subscribe(changeResult::postValue, errorConsumer());
    }

    public SingleLiveEvent2<Boolean> getValidityUpdated() {
        return validityUpdated;
    }

    /**
     * clearDisposable runs before any new load is registered, so it cannot drop the loads this
     * call starts. Line validity is checked only when the business config asks for it.
     */
    public void refreshDashboard(String msisdn) {
        clearDisposable();
        refreshHomeNotifications();
        loadAll(msisdn);

        if (getBusinessConfig().getCheckLineValidity())
            checkLineValidity(msisdn);
    }

    public SingleLiveEvent2<Response<Void>> getActionResult() {
        return actionResult;
    }

    /**
     * Sends a plan change with the two middle options left null and the given quantity, and posts
     * the raw response into subscriptionResult.
     */
    public void submitSubscription(String msisdn, String pack, int qty) {
        addDisposableDefault(accountService.changePlanWithOptions(msisdn, pack, null, null, qty), subscriptionResult::postValue);
    }

    public SingleLiveEvent2<Boolean> getUpdateSuccess() {
        return updateSuccess;
    }


    /**
     * Forwards every UpdateIdData emitted by the profile update repository into updateIdData
     * through onUpdateIdData.
     */
    public void watchUpdateId() {
        compositeDisposable.add(profileUpdateService.getUpdateIdData()
                .subscribe(this::onUpdateIdData, errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getSecondaryResult() {
        return secondaryResult;
    }

    /**
     * After clearNotifications answers, onHomeRefresh reloads the notification list, so the screen
     * shows the list as the server holds it after the clear.
     */
    public void watchHomeNotifications() {
        compositeDisposable.add(messageService.clearNotifications()
                .subscribe(this::onHomeRefresh, errorConsumer()));
    }

    public SingleLiveEvent2<Response<Void>> getDataPackResult() {
        return dataPackResult;
    }

    /**
     * Marks the notification read on the server first. Only after that succeeds does
     * removeNotification drop it from the local list; on error, the local list is left unchanged.
     */
    public void dismissNotification(HomeNotification notification) {
        compositeDisposable.add(messageService.markNotificationRead(notification.getNorificationID())
                .subscribe(response -> removeNotification(notification, response), errorConsumer()));
    }

    public SingleLiveEvent2<Boolean> getRenewSuccess() {
        return renewFlag;
    }

    /**
     * On the pack path, pack details flow through loadPackBasedPlans, which waits for login and
     * reshapes the cache before it is posted to dashboardData. On the plan path, the current plan
     * flows through loadCurrentPlanBundle, which posts the bundle itself and returns the plan
     * change info that lands in planChangeInfo.
     */
    public void loadAll(String msisdn) {
        if (isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD)) {
            addDisposableNoSubscribes(planService.getPackDetails(DataSource.API, msisdn)
                    .flatMap(f -> loadPackBasedPlans(msisdn, f)), dashboardData::postValue, errorConsumer());
        } else {
            addDisposable(accountService.getCurrentPlan(DataSource.API, msisdn)
                    .flatMap(bundle -> loadCurrentPlanBundle(msisdn, bundle))
                    .subscribe(planChangeInfo::postValue, errorConsumer()));

            // These sources are only combined in the zip below. zip pairs the nth item of each
            // source, so it emits nothing until every source has emitted.
            Observable<EligibilityStatus> planStatus = accountService.getAccountModelByKey(msisdn);
            Observable<EligibilityStatus> secondaryInfo = accountService.getAccountModel(msisdn);
            Observable<LoginResponse> login = loginService.getLoginWithSource(DataSource.API);

            // With extended validity on, the extra getAccountModel result goes to planInfo inside
            // onExtendedPlanLoaded, while the getAccountModelByKey result still reaches
            // secondaryPlanInfo.
            if (FeatureGate.resolveEnabled(FeatureFlag.EXTENDED_VALIDITY, false)) {
                addDisposable(Observable.zip(planStatus, secondaryInfo, login, this::onExtendedPlanLoaded)
                        .subscribe(secondaryPlanInfo::postValue, errorConsumer()));
            } else {
                addDisposable(Observable.zip(planStatus, login, DashboardViewModel::passPlanInfo)
                        .subscribe(secondaryPlanInfo::postValue, errorConsumer()));
            }
        }

        if (isFeatureAvailable(FeatureFlag.DATA_SHARE_POOL))
            loadDataPoolShare(msisdn);

        if (isFeatureAvailable(FeatureFlag.MESSAGE_CENTRE))
            loadEvtaLia();

        if (isFeatureAvailable(FeatureFlag.PROFILE_UPDATE_ID))
            watchUpdateId();

        // PAYG info is loaded on both dashboard paths, whatever the feature flags say.
        addDisposableNoSubscribes(accountService.getPaygDataInfo(), paygDataInfo::postValue, errorConsumer());
    }

    public PlanDetails getPlanDetails() {
        return planDetails;
    }

    /**
     * Replaces homeNotifications with the freshly fetched list; refreshDashboard and onHomeRefresh
     * both call this.
     */
    public void refreshHomeNotifications() {
        addDisposableNoSubscribes(messageService.getNotifications(), homeNotifications::postValue, errorConsumer());
    }

    public SingleLiveEvent2<UpdateIdData> getUpdateIdData() {
        return updateIdData;
    }

    /**
     * Calls setPlanExpiry with the id and posts the raw response into dataPackResult.
     */
    public void loadDataPackAddon(String msisdn, long id) {
        addDisposableDefault(accountService.setPlanExpiry(msisdn, id), dataPackResult::postValue);
    }

    /**
     * verifyAccount adds a plan option and confirmPlanUpdate removes one. Both, like
     * removeDataPack, end by posting true to updateSuccess, so that holder alone does not tell
     * which call finished.
     */
    public void verifyAccount(String msisdn, String name) {
        addDisposableDefault(accountService.addPlanOption(msisdn, name), this::onDataUpdated);
    }

    public void confirmPlanUpdate(String msisdn, String name) {
        addDisposableDefault(accountService.removePlanOption(msisdn, name), this::onPlanUpdated);
    }

    /**
     * Sets the plan quantity; on success onValidityUpdated posts true to validityUpdated.
     */
    public void sendVerification(String msisdn, int qty) {
        addDisposableDefault(accountService.setPlanQuantity(msisdn, qty), this::onValidityUpdated);
    }

    public SingleLiveEvent2<LineValidityStatus> getLineValidity() {
        return lineValidity;
    }

    /**
     * This method and loadActionResultById both post into actionResult, so an observer cannot tell
     * which request answered.
     */
    public void loadActionResult(String msisdn) {
        addDisposableDefault(accountService.resetPlan(msisdn), actionResult::postValue);
    }

    /**
     * subscribeResult receives the flag passed in, not anything read from the response. For
     * example, a call with false posts false even when the renewal succeeds.
     */
    public void submitRenewal(String msisdn, String pack, boolean flag) {
        addDisposableDefault(planService.renewPack(msisdn, pack, flag), response -> onSubscribeResult(flag, response));
    }

    /**
     * Posts straight to secondaryPlanInfo without waiting for login, unlike the zipped load in
     * loadAll.
     */
    public void loadSecondaryPlanInfo(String msisdn) {
        addDisposable(accountService.getAccountModelByKey(msisdn)
                .subscribe(secondaryPlanInfo::postValue, errorConsumer()));
    }

    public void loadActionResultById(String msisdn, long id) {
        addDisposableDefault(accountService.updatePlanWithLong(msisdn, id), actionResult::postValue);
    }

    /**
     * Uses getErrorHandler, so a failed ads load also sets errorOccurred to true.
     */
    public void loadAds(String msisdn) {
        addDisposable(profileService.getAdsDetails(msisdn)
                .subscribe(adsDetails::postValue, getErrorHandler()));
    }

    /**
     * After auto-renew is set, fetchCurrentPlan ignores the response and refetches PAYG info,
     * which then replaces paygDataInfo.
     */
    public void updateAutoRenew(boolean flag) {
        addDisposableNoSubscribes(accountService.setAutoRenew(flag)
                .flatMap(this::fetchCurrentPlan), paygDataInfo::postValue);
    }

    public void loadCancelResult(String msisdn, String addonId) {
        addDisposableDefault(profileService.postAdEvent(msisdn, addonId), cancelResult::postValue);
    }

    /**
     * Failures here go through errorHandler into errorState as an ApiException2, not through the
     * default error consumer.
     */
    public void removeDataPack(String msisdn, long id) {
        addDisposableDefault(accountService.updateBundleExpiry(msisdn, id), this::onSwitchUpdated, errorHandler());
    }

    /**
     * Errors are posted as the raw Throwable into lastError instead of going to errorConsumer.
     */
    public void loadPromos(String msisdn, String planId) {
        addDisposableNoSubscribes(plansService.getLaunchPromos(msisdn, planId), launchPromos::postValue, lastError::postValue);
    }

    public void loadConsumerInfo(String msisdn, String serviceId) {
        addDisposableDefault(dataService.getConsumerInfo(msisdn, serviceId), consumerInfo::postValue);
    }

    public void setPlanDetails(PlanDetails details) {
        planDetails = details;
    }

    /**
     * Posts the country rate list into countryRates; failures go to the default error consumer.
     */
    public void loadCountryRateList() {
        addDisposableNoSubscribes(dataPoolService.getCountryRates(), countryRates::postValue, errorConsumer());
    }

    /**
     * Each emission of the activated numbers source triggers its own summary fetch through
     * flatMap. If that source emits more than once, dataPoolSummary can receive more than one
     * value.
     */
    public void loadDataPoolShare(String msisdn) {
        addDisposable(numberService.getActivatedNumbers(DataSource.CACHE_THEN_API)
                .flatMap(payload -> loadDataPoolSummary(msisdn, payload))
                .subscribe(dataPoolSummary::postValue, errorConsumer()));
    }

    /**
     * On success onRenewalSuccess posts true to renewFlag, which getRenewSuccess exposes.
     */
    public void submitDataPackChange(String msisdn, int qty, int limit, String id) {
        addDisposableDefault(accountService.updatePlanAmount(msisdn, qty, limit, id), this::onRenewalSuccess);
    }

    /**
     * Asks for message summaries with the arguments 1 and 1 and keeps only the unread count; a
     * null response counts as 0.
     */
    public void loadEvtaLia() {
        addDisposable(evtaLiaService.getMessageSummaries(1, 1)
                .map(DashboardViewModel::unreadCountOf)
                .subscribe(unreadCount::postValue, errorConsumer()));
    }

    /**
     * Fetches the same current plan as loadAll, but posts it unchanged: no six-month adjustment
     * and no plan change request.
     */
    public void loadPreviousPlanBundle(String msisdn) {
        addDisposableDefault(accountService.getCurrentPlan(DataSource.API, msisdn), previousPlanBundle::postValue);
    }

    public SingleLiveEvent2<Boolean> getErrorOccurred() {
        return errorOccurred;
    }

    // Flags the error state when an error arrives, then passes it on to the default consumer.
    public Consumer<? super Throwable> getErrorHandler() {
        // The default consumer is fetched once, when the handler is built, and reused for every
        // error the returned handler receives.
        Consumer<? super Throwable> fallback = errorConsumer();
        return t -> {
            errorOccurred.postValue(true);
            fallback.accept(t);
        };
    }

    public SingleLiveEvent2<AdsDetailsList> getAdsDetails() {
        return adsDetails;
    }

    public SingleLiveEvent2<Boolean> getSubscribeResult() {
        return subscribeResult;
    }

    public SingleLiveEvent2<PaymentBreakdown> getPaymentBreakdown() {
        return paymentBreakdown;
    }

    public SingleLiveEvent2<Response<Void>> getCancelResult() {
        return cancelResult;
    }

    public SingleLiveEvent2<ConsumerInfo> getConsumerInfo() {
        return consumerInfo;
    }

    /**
     * Reads from dashboardData on the pack path and from currentPlanBundle otherwise. It returns
     * null until the load for the active path has posted a value.
     */
    public ArrayList<CurrentPlanDetails> getGarviTo() {
        if (isFeatureAvailable(FeatureFlag.PACK_BASED_DASHBOARD)) {
            return getDashboardPack() != null ? getDashboardPack().getGarviTo() : null;
        } else {
            return getCurrentPlanInfoBundle() != null ? getCurrentPlanInfoBundle().getGarviTo() : null;
        }
    }


    public SingleLiveEvent2<CountryRateList> getCountryRates() {
        return countryRates;
    }

    @Nullable
    public CurrentPlanInfoBundle getCurrentPlanInfoBundle() {
        return (currentPlanBundle.getValue() == null) ? null : currentPlanBundle.getValue();
    }

    @Nullable
    public CurrentPlansInfo getCurrentPlansInfo() {
        // Returns only the local plans part of the latest current-plan bundle, or null when no
        // bundle has been posted.
        if (currentPlanBundle.getValue() != null && currentPlanBundle.getValue() != null) {
            return (currentPlanBundle.getValue().getLocal());
        }
        return null;
    }

    public SingleLiveEvent2<CurrentPlanInfoBundle> getPreviousPlanBundle() {
        return previousPlanBundle;
    }

    public SingleLiveEvent2<CurrentPlanInfoBundle> getCurrentPlanBundleLiveData() {
        return currentPlanBundle;
    }

    public SingleLiveEvent2<DataPoolShareSummary> getDataPoolSummary() {
        return dataPoolSummary;
    }

    /**
     * The response of the auto-renew call is ignored; this only supplies a fresh PAYG info
     * request.
     */
    private ObservableSource<PAYGDataInfo> fetchCurrentPlan(Response response) throws Exception {
        return this.accountService.getPaygDataInfo();

    }


    private void onSwitchUpdated(Response<Void> response) throws Exception {
        updateSuccess.postValue(true);
    }

    /**
     * A service pack counts as bonus-eligible here only when it carries a wallet top-up trigger
     * value.
     */
    private static boolean hasWalletTopup(ServicePack p) {
        return p.getWalletTopupTriggerValue() != null;
    }


    private static boolean isWhatsApp(SocialChannel c) {
        return c.getCode() == SocialPlatform.WHATSAPP;
    }

    /**
     * True for any pack whose plan type includes VOICE_ON_NET. Otherwise it needs a DATA_SOCIAL
     * type plus at least one social channel that passes isWhatsApp; a DATA_SOCIAL pack with no
     * channels fails.
     */
    private static boolean isVoiceOrSocialPack(ServicePack p) {
        return EnumUtils.containsEnum(p.getPlanType(), PlanType.VOICE_ON_NET) ||
                (EnumUtils.containsEnum(p.getPlanType(), PlanType.DATA_SOCIAL) && ListUtils.isNotEmpty(p.getSocialChannels()) && Stream.of(p.getSocialChannels()).filter(DashboardViewModel::isWhatsApp).findFirst().isPresent());
    }

    private static void addWrappedPack(List<Pair2<StandalonePack, ServicePack>> dest, StandalonePack parent, ServicePack service) {
        dest.add(new Pair2<>(parent, service));
    }

    @Nullable
    private StandalonePackCache getDashboardPack() {
        return (dashboardData.getValue() == null) ? null : dashboardData.getValue();
    }

    /**
     * Adds the qualifying services of one pack in plan-type order. It then sets the pack's daily
     * data from PlanDescriptionHelper, even when no service qualified.
     */
    private static void collectBonusPacks(List<Pair2<StandalonePack, ServicePack>> bonusServices, StandalonePack p) {
        Stream.of(p.getServicePacks())
                .filter(DashboardViewModel::hasWalletTopup)
                .filter(DashboardViewModel::isVoiceOrSocialPack)
                .sortBy(ServicePack::getPlanType)
                .forEach(s -> addWrappedPack(bonusServices, p, s));
        p.setDailyData(PlanDescriptionHelper.getQuotaInfos(p));
    }


    private static void addAllServicePacks(List<ServicePack> dest, StandalonePack pack) {
        dest.addAll(pack.getServicePacks());
    }

    /**
     * Once the cache's active-plan flag is true, later services no longer recompute it. Because &&
     * binds tighter than ||, a service makes it true when it is non-PAYG with remaining above 0,
     * or when its value is -1. For example, a PAYG service with 500 remaining does not set it.
     */
    private static void addPackService(
            StandalonePackCache planService,
            StandalonePack pack,
            List<Pair2<StandalonePack, ServicePack>> serviceList,
            ServicePack service
    ) {

        if (!planService.isActivePlan()) {
            planService.setActivePlan(service.getChargingType() != BundleType.PAYG && service.getRemaining() > 0 || service.getValue() == -1);
        }

        // A service counts as a free call only when it has value -1 and type VOICE_ON_NET. A later
        // match overwrites an earlier one.
        if (service.getValue() == -1 && service.getPlanType() == PlanType.VOICE_ON_NET) {
            planService.setFreeCall(new Pair2<>(pack, service));
        }

        serviceList.add(new Pair2<>(pack, service));
    }

    /**
     * Runs addPackService for every service in one pack, so the active-plan and free-call state of
     * the cache is updated as a side effect.
     */
    private static void collectPackServices(
            StandalonePackCache parent,
            List<Pair2<StandalonePack, ServicePack>> dest,
            StandalonePack pack
    ) {
        Stream.of(pack.getServicePacks())
                .forEach(service -> addPackService(parent, pack, dest, service));
    }

    /**
     * Bonus services are collected only from packs whose service status includes Active.
     */
    private static boolean isActiveStandalone(StandalonePack pack) {
        return EnumUtils.containsEnum(pack.getServiceStatus(), PlanStatus.Active);
    }

    /**
     * The config flag is read on every comparison. With ordinals 3 and 1, ascending order gives 1,
     * 3 and the descending setting gives 3, 1.
     */
    private int compareByOrdinal(Pair2<StandalonePack, ServicePack> a, Pair2<StandalonePack, ServicePack> b) {
        if (getBusinessConfig().getSortDashboardPlanDescOrdinal())
            return Long.compare(b.getSecond().getOrdinal(), a.getSecond().getOrdinal());
        else
            return Long.compare(a.getSecond().getOrdinal(), b.getSecond().getOrdinal());
    }

    /**
     * Both branches reshape the cache only after login has emitted; the login value itself is
     * unused. The extended branch also waits for getAccountModel and hands that result to
     * onPlanLoaded.
     */
    private ObservableSource<StandalonePackCache> loadPackBasedPlans(
            String msisdn,
            StandalonePackCache plan
    ) throws Exception {
        if (FeatureGate.resolveEnabled(FeatureFlag.EXTENDED_VALIDITY, false)) {
            return Observable.zip(
                    accountService.getAccountModel(msisdn),
                    loginService.getLoginWithSource(DataSource.API),
                    (sec, ignored) -> onPlanLoaded(plan, sec, ignored)
            );
        } else {
            return loginService.getLoginWithSource(DataSource.API)
                    .flatMap(data -> onLoginResponse(plan, data));
        }
    }

    private void onRenewalSuccess(Response<Void> response) throws Exception {
        renewFlag.postValue(true);
    }

    private Consumer<Throwable> errorHandler() {
        return this::onError;
    }

    /**
     * Packs are sorted by ascending subscription id, filtered, and then findLast takes the match
     * with the highest id. For example, qualifying ids 5, 9 and 2 sort to 2, 5, 9, and pack 9 is
     * chosen. A loading cache returns early.
     */
    private void selectStandalonePack(StandalonePackCache plan) {
        if (plan.isLoading()) {
            return;
        }

        Optional<StandalonePack> selected = Stream.of(plan)
                .sorted(DashboardViewModel::compareBySubscriptionId)
                .filter(DashboardViewModel::hasPackageType)
                .filter(DashboardViewModel::isAutoRenewPaused)
                .findLast();

        if (selected.isPresent()) {
            selectedPack = selected.get();
        }
        packsLoaded = true;
    }


    /**
     * Posts the line validity status into lineValidity. refreshDashboard calls this only when the
     * business config enables the check.
     */
    private void checkLineValidity(String msisdn) {
        compositeDisposable.add(accountService.getLineValidity(msisdn)
                .subscribe(lineValidity::postValue, errorConsumer()));
    }

    private void onDataUpdated(Response<Void> response) throws Exception {
        updateSuccess.postValue(true);
    }

    private void onValidityUpdated(Response<Void> response) throws Exception {
        validityUpdated.postValue(true);
    }

    /**
     * The response is unused; only the caller's flag is posted.
     */
    private void onSubscribeResult(boolean flag, PackSubscribeResponse response) throws Exception {
        subscribeResult.postValue(flag);
    }

    /**
     * Order matters: the pack is selected first, then the flat list of all services is built. Pack
     * services must be set on the cache before sortPackServices reads them back. Bonus services
     * come last and are taken only from active packs.
     */
    private void populatePackLists(StandalonePackCache plan) {
        packsLoaded = false;
        selectStandalonePack(plan);

        List<ServicePack> all = new ArrayList<>();
        Stream.of(plan)
                .forEach(p -> addAllServicePacks(all, p));
        plan.setAllServices(all);

        List<Pair2<StandalonePack, ServicePack>> packSvcs = new ArrayList<>();
        Stream.of(plan)
                .forEach(p -> collectPackServices(plan, packSvcs, p));
        plan.setPackServices(packSvcs);

        sortPackServices(plan);

        List<Pair2<StandalonePack, ServicePack>> bonus = new ArrayList<>();
        Stream.of(plan)
                .filter(DashboardViewModel::isActiveStandalone)
                .forEach(p -> collectBonusPacks(bonus, p));
        plan.setBonusServices(bonus);
    }

    private ObservableSource<DataPoolShareSummary> buildDataPoolSummary(
            GroupedActivatedNumbers numbers,
            DataPoolShareSummary summary
    ) throws Exception {
        return applySharings(numbers, summary);
    }


    /**
     * Fetches the sharing summary for the DATA plan type, then enriches it with the activated
     * numbers through applySharings.
     */
    private ObservableSource<DataPoolShareSummary> loadDataPoolSummary(
            String msisdn,
            GroupedActivatedNumbers numbers
    ) throws Exception {
        return dataService.getDataPoolShareSummary(msisdn, PlanType.DATA.toString())
                .flatMap(a -> this.buildDataPoolSummary(numbers, a));
    }

    /**
     * Sorts the cache's list in place with compareByOrdinal, then sets the same list back.
     */
    private void sortPackServices(StandalonePackCache pack) {
        List<Pair2<StandalonePack, ServicePack>> list = pack.getPackServices();
        Collections.sort(list, this::compareByOrdinal);
        pack.setPackServices(list);
    }

    private static Integer unreadCountOf(EvtaLiaSummaryResponse r) throws Exception {
        return r != null ? r.getUnreadCount() : 0;
    }

    /**
     * For an active sharing, copies the summary's unit, enables the switch, sets the picked limit
     * to the current limit, attaches the matching SIM number details and marks it active.
     */
    private static void applyActiveSharing(
            DataPoolShareSummary summary,
            List numbers,
            SharingData s
    ) {
        s.setUnit(summary.getUnit());
        s.setSwitchStateEnabled(true);
        s.setPickedLimit(s.getLimit());
        s.setNumberDetails(NumberFilter.findNumberDetails(numbers, s.getNumber()));
        s.setActive(true);
    }

    /**
     * The three sharing lists are enriched in place only when SIM numbers are present. Otherwise
     * the summary passes through unchanged, and both branches wrap the same object.
     */
    private Observable<DataPoolShareSummary> applySharings(GroupedActivatedNumbers payload, DataPoolShareSummary ds) {
        if (payload != null && !ListUtils.isEmpty(payload.getSimNumbers())) {
            List detailList = payload.getSimNumbers();
            Stream.of(ds.getActiveSharings())
                    .forEach(s -> applyActiveSharing(ds, detailList, s));
            Stream.of(ds.getInactiveSharings())
                    .forEach(s -> applyInactiveSharing(detailList, s));
            Stream.of(ds.getRemovedSharings())
                    .forEach(s -> applyRemovedSharing(ds, detailList, s));
            return Observable.just(ds);
        } else {
            return Observable.just(ds);
        }
    }

    /**
     * Inactive sharings get only their number details and an inactive mark; unit, switch and limit
     * stay as received.
     */
    private static void applyInactiveSharing(List numbers, SharingData s) {
        s.setNumberDetails(NumberFilter.findNumberDetails(numbers, s.getNumber()));
        s.setActive(false);
    }

    /**
     * Removed sharings get the same fields as active ones plus the removed mark, and they are
     * still marked active.
     */
    private static void applyRemovedSharing(
            DataPoolShareSummary summary,
            List numbers,
            SharingData s
    ) {
        s.setUnit(summary.getUnit());
        s.setSwitchStateEnabled(true);
        s.setRemoved(true);
        s.setPickedLimit(s.getLimit());
        s.setNumberDetails(NumberFilter.findNumberDetails(numbers, s.getNumber()));
        s.setActive(true);
    }

    /**
     * Converts any throwable into an ApiException2 before storing it in errorState.
     */
    private void onError(Throwable t) throws Exception {
        ApiException2 outcome = ApiException2.fromThrowable(t);
        errorState.setValue(outcome);
    }

    /**
     * Returns 1 when a's subscription id is greater and -1 otherwise, which gives ascending id
     * order for the sort in selectStandalonePack.
     */
    private static int compareBySubscriptionId(StandalonePack a, StandalonePack b) {
        return b.getSubscriptionId() < a.getSubscriptionId() ? 1 : -1;
    }

    /**
     * Rejects packs with no package type, and packs whose type is one of the two excluded package
     * types.
     */
    private static boolean hasPackageType(StandalonePack p) {
        return p.getPackageType() != null && !EnumUtils.containsEnum(p.getPackageType(), PackageType.CRICKET_SERVICE, PackageType.STARZPLAY_CONTENT_SERVICE_FRIENDI);
    }

    /**
     * A pack passes only when it is eligible for auto-renew, its renewal is paused, and it is
     * neither a weekly nor a daily plan.
     */
    private static boolean isAutoRenewPaused(StandalonePack p) {
        return p.getEligibleToAutoRenew() && p.isPausedRenewal() && !p.isWeeklyPlan() && !p.isDailyPlan();
    }

    private void onUpdateIdData(UpdateIdData d) throws Exception {
        updateIdData.postValue(d);
    }

    private void onHomeRefresh(Response<Void> response) throws Exception {
        refreshHomeNotifications();
    }

    /**
     * Does nothing if no list has loaded yet. Otherwise it removes the target from the current
     * list object and reposts that same object.
     */
    private void removeNotification(HomeNotification target, Response<Void> ignored) throws Exception {
        if (homeNotifications.getValue() == null) {
            return;
        }
        HomeNotificationRequest row = homeNotifications.getValue();
        row.remove(target);
        homeNotifications.postValue(row);
    }

    /**
     * Posts the eligibility status to planInfo before reshaping, so it is published even though
     * the returned cache reaches dashboardData later.
     */
    private StandalonePackCache onPlanLoaded(StandalonePackCache plan, EligibilityStatus sec, LoginResponse ignored) throws Exception {
        planInfo.postValue(sec);
        populatePackLists(plan);
        return plan;
    }

    /**
     * Reshapes the cache and re-emits it; used when extended validity is off.
     */
    private ObservableSource<StandalonePackCache> onLoginResponse(StandalonePackCache plan, LoginResponse ignored) throws Exception {
        populatePackLists(plan);
        return Observable.just(plan);
    }

    /**
     * When the product code equals the six-month duration, the commitment duration is set before
     * the bundle is posted. With no next renewal plan IDs, the empty observable completes and
     * planChangeInfo keeps its earlier value.
     */
    private ObservableSource<PlanChangeInfo> loadCurrentPlanBundle(String msisdn, CurrentPlanInfoBundle bundle) throws Exception {
        if (bundle.getLocal() != null
                && PlanDuration.SIX_MONTH.getDuration().intValue() == bundle.getLocal().getProductCode()) {
            bundle.getLocal().setCommitmentDuration(PlanDuration.SIX_MONTH.getDuration());
        }
        currentPlanBundle.postValue(bundle);
        CurrentPlansInfo p = bundle.getLocal();
        if (p != null) {
            if (!TextUtils.isEmpty(p.getNextRenewalPlanIDs()))
                return accountService.getPlanChangeInfo(msisdn, p.getNextRenewalPlanIDs(), p.getProductCode());
        }
        return Observable.empty();
    }

    /**
     * Only loadPromos posts errors here.
     */
    private final SingleLiveEvent2<Throwable> lastError = new SingleLiveEvent2<>();

    public SingleLiveEvent2<Throwable> getLastError() {
        return lastError;
    }

    /**
     * The extended status goes to planInfo and the primary status is returned, so
     * secondaryPlanInfo receives the primary status.
     */
    private EligibilityStatus onExtendedPlanLoaded(EligibilityStatus primary, EligibilityStatus extended, LoginResponse ignored) throws Exception {
        planInfo.setValue(extended);
        return primary;
    }

    /**
     * Drops the login value so that the zip yields only the eligibility status.
     */
    private static EligibilityStatus passPlanInfo(EligibilityStatus plan, LoginResponse ignored) throws Exception {
        return plan;
    }

    /**
     * Shares updateSuccess with onDataUpdated and onSwitchUpdated.
     */
    private void onPlanUpdated(Response<Void> response) throws Exception {
        updateSuccess.postValue(true);
    }
}
