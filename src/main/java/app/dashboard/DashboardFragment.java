/*
 * Drives the home dashboard screen by wiring an activity-scoped home view model and dashboard view
 * model to a presenter and its controller. It also turns callbacks from the dashboard,
 * notification, country, booster, line-status and promo-dialog interfaces into view-model
 * requests, dialogs or activity launches. Data arrives through LiveData observers registered in
 * onViewCreated. Several requests, such as a subscription, an ad dismissal, a promotion redemption
 * or a renewal action, answer through Response emissions whose observers reload either through
 * reloadAll or directly through the dashboard view model's loadAll. Plan changes pass a balance
 * check that can send the user to a top-up and later resume through the awaitingTopUpResult,
 * awaitingBalance and pendingChangePlan fields, while activity results are routed by request code
 * in onActivityResult.
 */
package app.dashboard;

import app.plan.epoxy.PlanEntryPoint;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.FragmentDashboardBinding;

import app.promo.ui.PromoOfferDialog;
import app.promo.ui.PromoStatusDialog;

import com.google.android.material.snackbar.Snackbar;

import app.payment.ui.VirginFragment2;

import app.dashboard.callbacks.DashboardListener;
import app.dashboard.callbacks.LineStatusCallback;

import app.repository.BusinessConfigRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import dialogs.Orientation;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.EligibilityStatus;
import sa.dalnevan.vm.model.LineValidityStatus;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.StreamingService;
import sa.dalnevan.vm.model.UserProfile;
import sa.dalnevan.vm.model.ads.AdsDetails;
import sa.dalnevan.vm.model.ads.AdsDetailsList;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.NextRenewalInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.homenotification.HomeNotification;
import sa.dalnevan.vm.model.homenotification.HomeNotificationRequest;
import sa.dalnevan.vm.model.homenotification.NotificationButton;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.advance_credit.AdvanceCreditServiceActivity;
import sa.dalnevan.vm.ui.boosters.BoosterActivity;
import sa.dalnevan.vm.ui.carbon_footprint.CarbonFootprintActivity;
import sa.dalnevan.vm.ui.dashboard.UpdateIdData;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.controller.DashboardController;
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.ui.dashboard.home.HomeViewModel;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer.TransferCreditActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVMainActivity;
import sa.dalnevan.vm.ui.dashboard.suspend_plan.SuspendPlanActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.DPSActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.accept_invitation.DPSAcceptInvitationActivity;
import sa.dalnevan.vm.ui.pack_buy.PackBuySummaryActivity;
import sa.dalnevan.vm.ui.pack_details.PackDetailsActivity;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.ui.rewards.RewardsActivity;
import sa.dalnevan.vm.ui.scanner.UpdateCITRAIdActivity;
import sa.dalnevan.vm.ui.spinewheel.SpinTheWheelActivity;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.NotificationButtonHelper;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.view.countries.CountriesController;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsDialog;
import sa.dalnevan.vm.view.plandetailsview.BoosterDetailsListener;

import plans2.PlanCallbacks;

import app.sim.replacement2.SimFlowType;

import ads.AdsBottomSheet;
import app.countries.CountrySelectDialog;
import app.social.SocialChannelSearchDialog;
import app.wallet.WalletBreakdownFragment;
import app.network.ApiException2;
import app.analytics.FlowState;
import app.analytics.UserPreferences;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.suspend.model.RenewalType;
import app.ui.lineverify.LineValidityViewModel;
import dashboard.state.DashboardState;
import offers.listeners.ResultListener;
import okhttp.tracing.Trace;
import quaravel.PlanRatesDialog;
import roamingtype.RoamingCategory;
import roamingtype.RoamingMode;
import actions.ActionType;

/**
 * Implements every listener interface the presenter, its controllers, the booster and promo
 * dialogs and the line-status view call back; most callbacks open a screen or a dialog for the
 * number currently selected on the home view model.
 */
public class DashboardFragment extends VirginFragment2 implements DashboardListener, SwipeRefreshLayout.OnRefreshListener, DashboardController.NotificationListener, CountriesController.CountryClickListener, BoosterDetailsListener, ResultListener , LineStatusCallback {

    /**
     * Log tag passed to LogUtils by logError and by the no-number branch of showNextRenewal.
     */
    public static final String TAG = "z0";
    /**
     * Host callbacks, set in onAttach only when the context is a HomeActivity; used to report the
     * loaded plan bundle and packs and to switch the host to its plans item.
     */
    private PlanCallbacks homeHost;

    /**
     * View model obtained through getFragmentHostViewModel; the logout button starts its profile
     * request, and each emission of its send result restarts the app at the splash screen.
     */
    private LineValidityViewModel pageViewModel;

    /**
     * View binding created lazily in bindView and dropped in unBindView; code that runs after a
     * delay checks it for null because the view may be gone by then.
     */
    private FragmentDashboardBinding binding;

    /**
     * Presenter built in setupHomeView; its controller receives most of the dashboard data the
     * observers deliver, and its binding holds the swipe-refresh layout and the two buttons bound
     * in setupListeners.
     */
    private DashboardPresenter dashboardView;
    private DashboardViewModel dashboardViewModel;
    private HomeViewModel homeViewModel;
    /**
     * Last balance delivered to showBalance, kept for the wallet breakdown dialog in clearPacks
     * and for the advance credit launch in showNoNetwork.
     */
    private Balance balance;
    /**
     * Resume flags for a plan change interrupted by a top-up: a successful request-code-2 result
     * sets awaitingTopUpResult, the next loaded number turns it into awaitingBalance, and the next
     * balance that is no longer loading clears both and retries pendingChangePlan.
     */
    private boolean awaitingBalance = false;
    private boolean awaitingTopUpResult = false;
    /**
     * Bundle from the last non-null plan emission, used for plan-screen bundles, plan suspension,
     * booster lists and renewal offers; it is null until onBundleLoaded has run once.
     */
    private CurrentPlanInfoBundle planBundle;
    /**
     * Line validity expiry set by updateLineValidity and shown formatted in the line status
     * dialog.
     */
    private DateTime expiryDate;
    /**
     * Builder from the latest showChangePlanParameters call, kept so the same change can be
     * retried once a top-up has refreshed the balance.
     */
    private ChangePlanParametersHelper.Builder pendingChangePlan;
    /**
     * Promotion event name taken from a CVM deep link in onBundleLoaded and matched in
     * handleLaunchPromos; it keeps its initial value unless that link arrives.
     */
    String promoName="";

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new dashboard fragment.
     * @return A new instance of DashboardFragment.
     */
    public static DashboardFragment newInstance(boolean isUserLoggedIn, boolean isAppRestarted) {
        // Both flags are read back in setupHomeView, which treats a missing key as false.
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        args.putBoolean("arg_user_logged_in", isUserLoggedIn);
        args.putBoolean("arg_app_restarted", isAppRestarted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: observeViewModels creates dashboardViewModel, which setupHomeView
        // hands to the presenter, and setupListeners reads the presenter's binding. LiveData
        // delivers values only once the view lifecycle is started, so the presenter exists before
        // any observer below runs.
        observeViewModels();

        setupHomeView(view);
        setupListeners();

        // The loaded rates come back through observeCountryRates and end up in the controller.
        dashboardViewModel.loadCountryRateList();
        ( (HomeActivity) getHostActivity()).showDashboard();
    }

    @Override
    protected View bindView() {
        // Reuses an existing binding, so repeated calls before unBindView return the same root
        // view.
        if (null == binding)
            binding = FragmentDashboardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // Dropping the binding lets delayed work such as scrollAdsToTop see that the view is gone.
        binding = null;
    }

    /**
     * Registers each observer against the view lifecycle owner, so every observer stops with the
     * view and a new set is added for the next view created.
     */
    private void observeViewModels() {

        // Activity-scoped, so the selected number, balance and auto-recharge data are shared with
        // the host activity.
        homeViewModel = getViewModel(getHostActivity(), HomeViewModel.class);
        homeViewModel.getSelectedNumberLiveData().observe(getViewLifecycleOwner(), observeNumber());
        homeViewModel.getNoPrimaryLiveData().observe(getViewLifecycleOwner(), observeLoggedIn());
        homeViewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), observeBalance());
        homeViewModel.getAutoRechargeDetailsLiveData().observe(getViewLifecycleOwner(), observeAutoRecharge());
        homeViewModel.getRechargeUpdated().observe(getViewLifecycleOwner(), observeDashboardRefresh());

        // Also activity-scoped; setupHomeView, setupListeners and the action callbacks all use
        // this one instance.
        dashboardViewModel = createActivityViewModel(getHostActivity(), DashboardViewModel.class);
        dashboardViewModel.getCurrentPlanBundleLiveData().observe(getViewLifecycleOwner(), observeBundle());
        dashboardViewModel.getHomeNotifications().observe(getViewLifecycleOwner(), observeNotifications());
        dashboardViewModel.getActionResult().observe(getViewLifecycleOwner(), observeNumberUpdate());
        dashboardViewModel.getPaygDataInfo().observe(getViewLifecycleOwner(), observePaygInfo());
        dashboardViewModel.getCountryRates().observe(getViewLifecycleOwner(), observeCountryRates());
        dashboardViewModel.getAdsDetails().observe(getViewLifecycleOwner(), observeAdsList());
        dashboardViewModel.getPlanChangeLiveData().observe(getViewLifecycleOwner(), observePlanChange());
        dashboardViewModel.getSubscriptionResult().observe(getViewLifecycleOwner(), observeRefresh());
        dashboardViewModel.getSecondaryResult().observe(getViewLifecycleOwner(), observeRefreshEvent());
        dashboardViewModel.getDashboardData().observe(getViewLifecycleOwner(), observePackList());
        dashboardViewModel.getPaymentBreakdown().observe(getViewLifecycleOwner(), observePaymentBreakdown());
        dashboardViewModel.getUnreadCount().observe( getViewLifecycleOwner(), observeBadgeCount());
        dashboardViewModel.getProgressLoadingSpinner().observe( getViewLifecycleOwner(), observerProgressSpinner());
        // Only the send result of this view model is observed here, and it leads to
        // restartToSplash.
        pageViewModel = getFragmentHostViewModel(this, LineValidityViewModel.class);
        pageViewModel.getSendResult().observe(getViewLifecycleOwner(), observeRestart());
        dashboardViewModel.getDataPoolSummary().observe( getViewLifecycleOwner(), observeDataPoolSummary());
        dashboardViewModel.getConsumerInfo().observe( getViewLifecycleOwner(), observeConsumerInfo());
        dashboardViewModel.getSelectedPackLive().observe(getViewLifecycleOwner(), observePackSelection());
        dashboardViewModel.getAddResult().observe(getViewLifecycleOwner(), observeRefreshResult());
        dashboardViewModel.getChangeResult().observe(getViewLifecycleOwner(), observeReloadTrigger());
        dashboardViewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        dashboardViewModel.getErrorOccurred().observe(getViewLifecycleOwner(), observeAdsError());
        dashboardViewModel.getLaunchPromos().observe(getViewLifecycleOwner(), observePromos());
        dashboardViewModel.getLastError().observe(getViewLifecycleOwner(), observeThrowable());
        dashboardViewModel.getSecondaryPlanInfo().observe(getViewLifecycleOwner(), observeUpdateEligibility());
        dashboardViewModel.getCancelResult().observe(getViewLifecycleOwner(), observeReload());
        dashboardViewModel.getNotifyResult().observe(getViewLifecycleOwner(), observeBuyAndEarnOptIn());
        dashboardViewModel.getUpdateIdData().observe(getViewLifecycleOwner(), observeIdUpdate());
        dashboardViewModel.getPlanInfo().observe(getViewLifecycleOwner(), observeExtendEligibility());
        dashboardViewModel.getLineValidity().observe(getViewLifecycleOwner(), observeLineValidity());

    }
    /**
     * Plan change info goes straight to the controller through showPlanChangeInfo.
     */
    private Observer<PlanChangeInfo> observePlanChange() {
        return this::showPlanChangeInfo;
    }

    /**
     * A null or empty list returns early, leaving the controller's previous ads in place.
     * Otherwise the list goes to the controller tagged with the selected number's SIM kind, and
     * the list view is scrolled to the top through a post delayed by 150 ms.
     */
    private void showAds(AdsDetailsList adsDetailsList) {
        if (adsDetailsList == null || adsDetailsList.getAdsDetailsList().size() == 0) {
            return;
        }

        // eSIM numbers get SimType.E_SIM; every other number gets PHYSICAL_SIM.
        SimType simtype = (homeViewModel.getSelectedNumber().iseSim()) ? SimType.E_SIM : SimType.PHYSICAL_SIM;

        dashboardView.dashboardController.setAdsDetailsList(adsDetailsList, simtype);

        // The controller is updated even when the view is gone; only the scroll needs the binding.
        if (binding == null) return;

        binding.detailsPlanList.postDelayed(this::scrollAdsToTop, 150);

    }

    /**
     * Bundle for ManageYourPlanActivity; callers pick the entry point (SELECT_PLAN, RENEW_PLAN or
     * MANAGE_PLAN) and pass planBundle as the current plans.
     */
    private ChangePlanBundle buildChangePlanBundle(NumberDetails numberDetails, PlanEntryPoint entryPoint, CurrentPlanInfoBundle bundle) {
        return new ChangePlanBundle.Builder()
                .setNumberDetails(numberDetails)
                .setRequestType(entryPoint)
                .setCurrentPlansInfo(bundle)
                .build();
    }

    /**
     * Runs 150 ms after showAds posts it, so it checks the binding again in case the view was
     * destroyed in the meantime.
     */
    private void scrollAdsToTop() {
        if (binding == null) return;
        binding.detailsPlanList.scrollToPosition(0);
    }


    /**
     * Builds the presenter's DashboardState from the two launch flags, several business config
     * switches, three stored campaign dates and the host's FAB size. Without arguments it shows
     * error 24905 and returns before the presenter is created.
     */
    private void setupHomeView(View view) {
        setTitle("");
        if (null == getArguments()) {
            showErrorPopup(new ApiException2(24905));
            return;
        }
        // Defaults of false cover arguments that lack either key.
        boolean isPatchInfoReady = getArguments().getBoolean("arg_user_logged_in", false);
        boolean isAppFreshStarted = getArguments().getBoolean("arg_app_restarted", false);

        BusinessConfig config = getBusinessConfig();
        // The fragment is passed as the usage, dashboard-item and country listener. setPageCount
        // reads the cached business config with blockingFirst, which waits on the calling thread
        // until that stream emits its first value.
        DashboardState.Builder builder = DashboardState.newBuilder();
        builder.setUsageInfo(this)
                .setDashboardItem(this)
                .setCountryInfo(this)
                .setVoiceEnabled(isPatchInfoReady)
                .setDataEnabled(isAppFreshStarted)
                .setSmsEnabled(config.isFeatureShowSpinDashboard())
                .setAutoRenewEnabled(config.isRepurchaseBonusEnable())
                .setRoamingEnabled(config.getShowBonusViewOnDashboard())
                .setHotspotEnabled(config.isTapOnRewardSectionEnabled())
                .setTopUpEnabled(config.isBuyAndEarnEnabled())
                .setPageCount(BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingFirst().getDashboardBannerTopPeriod())
                .setStartDate(PreferenceHelper.getDateTime(getContext(), "fmksa_pref_period_campaign_transfer_date"))
                .setEndDate(PreferenceHelper.getDateTime(getContext(), "fmksa_pref_period_campaign_esim_date"))
                .setRenewalDate(PreferenceHelper.getDateTime(getContext(), "fmksa_pref_period_campaign_carbon_footprint"))
                .setRowCount(((HomeActivity) getHostActivity()).getFabSize());


        // Receives the host activity, the created view, the shared dashboard view model, the built
        // state and this fragment, which implements the listener interfaces the presenter calls
        // back.
        dashboardView = new DashboardPresenter(
                getHolderActivity2(),
                view,
                dashboardViewModel,
                this,
                builder.build(),
                this
        );

    }

    /**
     * Binds the add-SIM button to family onboarding and the logout button to the profile request;
     * it runs from onViewCreated and again for every number delivered to onNumberLoaded.
     */
    private void setupListeners() {
        dashboardViewModel.addRxClick(dashboardView.binding.addSimButton, view -> openPriveRia(view));
        dashboardViewModel.addRxClick(dashboardView.binding.logoutButton, view -> openSupportPage(view));
    }

    private void showNotifications(HomeNotificationRequest notifications) {
        dashboardView.dashboardController.setNotificationList(notifications);
    }

    /**
     * Steps in order: store and publish the balance, resume a plan change that waited for a
     * top-up, consume the one-shot advance-credit and wallet requests set on the home view model,
     * then let the host handle pending navigation for the selected number.
     */
    private void showBalance(Balance balance) {

        this.balance = balance;

        dashboardView.dashboardController.setBalance(balance);
        // A balance that is still loading does not resume the change, so the retry checks the
        // refreshed amount.
        if(!balance.isLoading()){
            if (awaitingBalance) {
                awaitingTopUpResult = false;
                awaitingBalance = false;
                // Retries with the builder kept by the first attempt; showChangePlanParameters
                // runs the balance check again and may ask for another top-up.
                showChangePlanParameters(pendingChangePlan);
            }
        }

        // The request flag is cleared before the eligibility check, so a request that fails
        // canUseAdvanceCredit is dropped rather than tried again on the next balance.
        if (homeViewModel.advanceCreditRequested) {
            homeViewModel.advanceCreditRequested = false;

            if (homeViewModel.canUseAdvanceCredit()) {
                startActivity(AdvanceCreditServiceActivity.createIntent(
                        getHostActivity(),
                        homeViewModel.getSelectedNumber(),
                        homeViewModel.getBalance()
                ));
            }
        }
        // The wallet request opens the breakdown dialog through clearPacks, which reads the
        // balance stored at the top of this method.
        if (homeViewModel.walletBreakdownRequested) {

            homeViewModel.walletBreakdownRequested = false;
            clearPacks();
        }

        handlePendingNavigation();
    }

    /**
     * Only a HomeActivity host handles navigation intents; any other host is skipped.
     */
    private void handlePendingNavigation() {
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).handleNavigationIntent(homeViewModel.getSelectedNumber());
        }
    }

    /**
     * Used by addBoosterPlans to keep only boosters whose plan type equals the selected plan's
     * type.
     */
    private static boolean isSamePlanType(PlanDetails planDetails, PlanDetails secondaryPlan) {
        return secondaryPlan.getPlanType() == planDetails.getPlanType();
    }

    // Moves the next renewal plans into the current plans of every plan entry
    private CurrentPlanInfoBundle prepareCurrentPlans() {

        // A null bundle is returned as it is. Otherwise the entries of its local part are changed
        // in place, so any other holder of the same bundle object sees the renewal plans as
        // current.
        CurrentPlanInfoBundle currentPlanInfoBundle = dashboardViewModel.getCurrentPlanInfoBundle();
        if (currentPlanInfoBundle != null) {
            ArrayList<CurrentPlanDetails> plans = currentPlanInfoBundle.getLocal().getCurrentPlansDetails();

            for (int i = 0; i < plans.size(); i++) {
                ArrayList<PlanDetails> renewalPlans = plans.get(i).getNextRenewPlans();
                // Example: an entry whose next-renewal list holds two plans ends with that same
                // list set as its current plans.
                plans.get(i).setCurrentPlans(renewalPlans);
            }

        }

        return currentPlanInfoBundle;
    }

    @Override
    public void showCurrentPlans(CurrentPlansInfo currentPlansInfo) {
        // Entry point from the dashboard listener: the balance check comes first and only a
        // covered price reaches the confirmation popup.
        checkBalanceForPlan(currentPlansInfo);
    }

    /**
     * Looks up voice and data plans twice, once with the last argument false and once true, and
     * needs all four results; any missing one shows error 24915 instead of the popup.
     */
    private void showPlansPopup(CurrentPlansInfo plansInfo) {
        if (dashboardViewModel.getPlanChangeInfo() == null || homeViewModel.getSelectedNumber() == null) {
            showGeneralError();
            return;
        }
        PlanDetails minutes = PlanDescriptionHelper.findPlanByType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL, false);
        PlanDetails data = PlanDescriptionHelper.findPlanByType(plansInfo.getCurrentPlansDetails(), PlanType.DATA, false);
        PlanDetails remainMinutes = PlanDescriptionHelper.findPlanByType(plansInfo.getCurrentPlansDetails(), PlanType.VOICE_LOCAL, true);
        PlanDetails remainData = PlanDescriptionHelper.findPlanByType(plansInfo.getCurrentPlansDetails(), PlanType.DATA, true);

        if(minutes == null || data == null || remainMinutes == null || remainData == null) {
            showErrorPopup(new ApiException2(24915));
        } else {
            // Negative plan values are shown as 0 instead of their formatted text. Confirming
            // submits the subscription, whose result reaches observeRefresh and reloads the
            // dashboard for the selected number.
            DialogBuilder.builder()
                    .setTitle(getString(R.string.popup_13_4_2_m_title))
                    .setMessage(getString(R.string.popup_13_4_2_m_subtitle,
                            minutes.getValue() < 0 ? 0 : minutes.getValueFormatted(), data.getValue() < 0 ? 0 : data.getValueFormatted()
                            , remainMinutes.getValue() < 0 ? 0 : remainMinutes.getRemainingFormatted(), remainData.getValue() < 0 ? 0 : remainData.getRemainingFormatted()
                    ))
                    .setPositiveButton(getString(R.string.popup_13_4_2_m_action_confirm))
                    .setNegativeButton(getString(R.string.popup_13_4_2_m_action_cancel))
                    .setOrientation(Orientation.VERTICAL)
                    .setOnPositiveClick(() -> requestPlanChange(plansInfo))
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Requires the dashboard view model, a current balance value and plan change info; without
     * them only a general error is shown.
     */
    private void checkBalanceForPlan(CurrentPlansInfo plansInfo) {
        if (dashboardViewModel == null ||
                homeViewModel.getBalanceLiveData().getValue() == null ||
                dashboardViewModel.getPlanChangeInfo() == null) {
            showGeneralError();
            return;
        }
        // Ask for a top-up when the balance does not cover the renewal price
        double priceCompare = plansInfo.getNextRenewalPackagePrice().getTotalPrice() != 0
                ? plansInfo.getNextRenewalPackagePrice().getTotalPrice()
                : plansInfo.getDiscountedPrice().getTotalPrice();
        // Example: a next renewal total of 0 with a discounted total of 50 gives priceCompare 50;
        // a remaining balance of 30 then asks for a top-up of 20, while a balance of 50 or more
        // goes to the plans popup.
        if (homeViewModel.getBalanceLiveData().getValue().getRemainingBalance() < priceCompare) {
            double topUpAmount = priceCompare - homeViewModel.getBalanceLiveData().getValue().getRemainingBalance();

            // The amount is formatted and followed by the localised currency label.
            String moneyAmount = FormattingUtils.formatPrice(topUpAmount) + " " + getString(R.string.general_currency);
            DialogBuilder.builder()
                    .setTitle(getString(R.string.scr_13_4_1_c_title))
                    .setMessage(getString(R.string.scr_13_4_1_c_subtitle, moneyAmount))
                    .setPositiveButton(getString(R.string.scr_13_4_1_c_action_topup))
                    .setOnPositiveClick(() -> startTopUpForRenewal(topUpAmount))
                    .setNegativeButton(getString(R.string.scr_13_4_1_c_action_cancel))
                    .setOrientation(Orientation.VERTICAL)
                    .build()
                    .show(getChildFragmentManager());
        } else {
            showPlansPopup(plansInfo);
        }
    }
    /**
     * Starts the voucher screen with the missing amount under request code 111.
     */
    private void startTopUpForRenewal(double amount){
        startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), homeViewModel.getSelectedNumber(), amount), 111);
    }

    /**
     * Any payment breakdown emission triggers a full reload.
     */
    private void reloadAfterPayment(PaymentBreakdown paymentBreakdown) {
        reloadAll();
    }

    /**
     * Sends the selected number with the next renewal plan IDs and the product code of the plans
     * the popup showed.
     */
    private void requestPlanChange(CurrentPlansInfo currentPlansInfo) {
        dashboardViewModel.submitSubscription(homeViewModel.getSelectedNumber().getNumber(), currentPlansInfo.getNextRenewalPlanIDs(), currentPlansInfo.getProductCode());
    }
    private void showAutoRecharge(AutoRechargeDetails details) {
        dashboardView.dashboardController.setAutoRechargeDetails(details);
    }

    /**
     * Hides the buy-and-earn opt-in once the notify request started by showDashboardEmpty answers.
     */
    private void hideBuyAndEarnOptIn(Response<Void> nonce) {
        dashboardView.dashboardController.setHideBuyAndEarnOptIn();
    }

    /**
     * Reached after the action request confirmed in showNextRenewal answers; reloads the dashboard
     * data for the selected number and does nothing when none is selected.
     */
    private void updateDashboardNumber(Response<Void> nonce) {
        if (homeViewModel.getSelectedNumber() != null) {
            dashboardViewModel.loadAll(homeViewModel.getSelectedNumber().getNumber());
        }
    }

    /**
     * Reached after the subscription submitted from the plans popup answers.
     */
    private void refreshNumberOnUpdate(Response<Void> nonce) {
        if (homeViewModel.getSelectedNumber() != null) {
            dashboardViewModel.loadAll(homeViewModel.getSelectedNumber().getNumber());
        }
    }

    /**
     * Restarts only when logout reports success; makeRestartActivityTask makes the splash activity
     * the root of a cleared task, and the host is finished so it does not remain behind.
     */
    private void restartToSplash(Response<Void> nonce) {
        if (UserSessionHelper.logout()) {
            //Restart app SplashActivity
            Intent restartIntent = Intent.makeRestartActivityTask(SplashActivity.intentFactory.createIntent(getHostActivity()).getComponent());
            startActivity(restartIntent);
            if (getHostActivity() != null) getHostActivity().finish();
        }
    }
    /**
     * Reached from the secondary result stream.
     */
    private void reloadDashboard(Response<Void> nonce) {
        reloadAll();
    }

    /**
     * Reached after an ad dismissal request confirmed in showAdsCarousel answers.
     */
    private void reloadAfterResult(Response<Void> nonce) {
        reloadAll();
    }

    /**
     * Reached from the add result stream.
     */
    private void reloadOnResult(Response<Void> nonce) {
        reloadAll();
    }

    /**
     * Appends rather than replaces: onBoosterSelected calls this once per current plan entry, so
     * matching boosters from all entries end up in one list.
     */
    private static void addBoosterPlans(ArrayList<PlanDetails> boosterPlans, PlanDetails planDetails, CurrentPlanDetails cpd) {
        boosterPlans.addAll(
                Stream.of(cpd.getBoosterPlans()).filter(plan -> isSamePlanType(planDetails, plan))
                        .toList()
        );
    }

    @Override
    public void showStatusMessage(boolean isEnable, String requiredStatusValue) {
        // The warning dialog's confirm action passes the same flag on as the new auto-renew state.
        dashboardView.showWarningDialog(isEnable, requiredStatusValue, () -> setBalanceLoading(isEnable));
    }

    /**
     * Forwards the flag to the view model's updateAutoRenew.
     */
    private void setBalanceLoading(boolean loading) {
        dashboardViewModel.updateAutoRenew(loading);
    }

    /**
     * Opens the booster screen for the given plan type under request code 4002; a result carrying
     * the change-plan flag later opens the manage-plan screen.
     */
    @Override
    public void showPlanGauge(PlanType planType) {

        // The intent needs a host activity, so nothing happens without one.
        if (getHostActivity() == null)
            return;

        Intent intent = BoosterActivity.newIntent(getHostActivity(), planType, homeViewModel.getSelectedNumber());

        startActivityForResult(intent, 4002);
    }

    /**
     * The answer comes back through observeNumberUpdate and reloads the dashboard.
     */
    private void sendNumberRequest() {
        dashboardViewModel.loadActionResult(homeViewModel.getSelectedNumber().getNumber());
    }

    /**
     * Bound to the logout button in setupListeners; starts the profile request on the line
     * validity view model.
     */
    private void openSupportPage(View view) throws Exception {
        pageViewModel.loadProfile();
    }

    /**
     * Stops the pull-to-refresh indicator at once and reloads only when a number is selected; the
     * trace section is ended in finally, so the early return still closes it.
     */
    @Override
    public void onRefresh() {

        Trace.begin();
        try {

            dashboardView.binding.swipeRefresh.setRefreshing(false);

            if (homeViewModel.getSelectedNumber() == null)
                return;

            reloadAll();

        } finally {

            Trace.end();
        }
    }

    /**
     * Reloads products and numbers from the API through the home view model; dashboard data follow
     * in onNumberLoaded when the selected-number stream emits.
     */
    private void reloadAll(){
        homeViewModel.loadProductAndNumbers(DataSource.API);
    }

    /**
     * Each non-null selected number refreshes dashboard data, ads, auto-recharge and carbon
     * footprint for that number, hands the number to the controller and binds the buttons again.
     */
    private void onNumberLoaded(NumberDetails details) {
        if (details == null) return;
        dashboardViewModel.refreshDashboard(details.getNumber());
        dashboardViewModel.loadAds(details.getNumber());
        // A finished top-up waits for this reload; the next balance that is no longer loading then
        // resumes the plan change in showBalance.
        if (awaitingTopUpResult) {
            awaitingBalance = true;
        }
        homeViewModel.loadAutoRecharge(details.getNumber());

        homeViewModel.loadCarbonFootprint(details.getNumber());
        dashboardView.dashboardController.setNumberDetails(details);
        setupListeners();
    }

    /**
     * Any recharge update reloads the dashboard for the selected number, whatever the Boolean
     * holds.
     */
    private void onBuyAndEarnChanged(Boolean isBuyAndEarnEnabled) {
        if (homeViewModel.getSelectedNumber() != null) {
            dashboardViewModel.loadAll(homeViewModel.getSelectedNumber().getNumber());
        }
    }

    /**
     * Passes the no-primary flag to the presenter, then starts family onboarding when the stored
     * preference asks for the add-SIM flow; the preference is read before the host check.
     */
    private void onBuyAndEarnStatus(Boolean buyAndEarnAvailable) {
        dashboardView.updateNoPrimaryState(buyAndEarnAvailable);
        if (UserPreferences.consumeNeedStartAddSimNoPrimary() && getHostActivity() != null) {
            ( (HomeActivity) getHostActivity()).startFamilyOnboarding(CategoryType.FAMILY);
        }
    }

    /**
     * Null emissions are ignored, so planBundle keeps its last value. The bundle is shared with
     * the host, which then handles CVM and navigation intents for the selected number before
     * homeHost and the controller get the plan.
     */
    private void onBundleLoaded(CurrentPlanInfoBundle currentPlanInfoBundle) {
        if (currentPlanInfoBundle == null) return;
        planBundle = currentPlanInfoBundle;
        ( (HomeActivity) getHostActivity()).currentPlanInfo = currentPlanInfoBundle;
        // a CVM link names its promotion (the link's event name), by which handleLaunchPromos shows the answer
        if (getHostActivity().getIntent().getSerializableExtra("arg.navigation.destinations") == ActionType.CVMPromotionPlan)
            promoName = String.valueOf(getHostActivity().getIntent().getStringExtra("arg.deeplink.extra_data"));
        ( (HomeActivity) getHostActivity()).handleCvmIntent(homeViewModel.getSelectedNumber());
        ( (HomeActivity) getHostActivity()).handleNavigationIntent(homeViewModel.getSelectedNumber());
        // homeHost is set only when the fragment was attached to a HomeActivity.
        homeHost.onCurrentPlanLoaded(currentPlanInfoBundle);
        dashboardView.dashboardController.setCurrentPlansInfo(currentPlanInfoBundle);
        // pendingFirstLaunch is consumed once; the suspension screen opens after planBundle has
        // been set, which openPlanSuspension reads.
        if(dashboardViewModel.pendingFirstLaunch) {
            dashboardViewModel.pendingFirstLaunch = false;
            openPlanSuspension();
        }

    }

    @Override
    public void showLineStatus(LineStatus status) {
        // This and checkStatus open the same dialog.
        showLineStatusDialog(status);
    }

    /**
     * Uses the expiry stored by updateLineValidity; the dialog is tagged with
     * BoosterDetailsDialog's class name.
     */
    private void showLineStatusDialog(LineStatus status) {
        LineStatusDialog fragment = LineStatusDialog.newInstance(
                homeViewModel.getSelectedNumber(),
                status,
                DateTimeUtils3.formatDotDate(expiryDate));
        fragment.show(getChildFragmentManager(), BoosterDetailsDialog.class.getName());
    }

    /**
     * Opens suspension with the EXTEND renewal type for the given plan entries; reached from the
     * extend button in showSuspendDetails.
     */
    private void openSuspendExtend(SuspendPlan suspendPlan, ArrayList<CurrentPlanDetails> plans) {
        Intent intent = SuspendPlanActivity.createIntent(getContext(), RenewalType.EXTEND, homeViewModel.getSelectedNumber(), suspendPlan, plans);
        startActivity(intent);
    }

    /**
     * Reached from the reactivate button in showSuspendPlan; loads the previous plan bundle and
     * skips the request when no number is selected.
     */
    private void requestReactivation() {
        if (homeViewModel.getSelectedNumber() != null) {
            dashboardViewModel.loadPreviousPlanBundle(homeViewModel.getSelectedNumber().getNumber());
        }
    }

    /**
     * Only the first promo in the list is used; an empty list or a promo without a DTO does
     * nothing.
     */
    private void handleLaunchPromos(ArrayList<LaunchPromo> promos) {
        if (promos.size() > 0) {
            LaunchPromo promo = promos.get(0);
            if (promo.getDto() == null) return;

            // A blank status or NotEligible, compared case-insensitively, shows no dialog; only
            // the content2xvalidity promotion then opens plan selection instead.
            if (TextUtils.isEmpty(promo.getDto().getStatus()) || promo.getDto().getStatus().equalsIgnoreCase("NotEligible")) {
                if(promoName.equalsIgnoreCase("cvmpromotion_content2xvalidity") && null != getHostActivity()){
                    ChangePlanBundle changePlanBundle = buildChangePlanBundle(homeViewModel.getSelectedNumber(),PlanEntryPoint.SELECT_PLAN,planBundle);
                    startActivity( ManageYourPlanActivity.Companion.createIntent(getHostActivity(),changePlanBundle));
                }
                return;
            }

            // Invoke the related dialog
            switch (promoName) {
                // A promotion name matching neither case shows nothing; both dialogs report back
                // through onMessage.
                case "cvmpromotion_content2xvalidity":
                    // The streaming service is read from the host's launch intent and is null when
                    // that extra is absent.
                    StreamingService streamingService = (StreamingService) getHostActivity().getIntent().getSerializableExtra("arg.content_service");
                    PromoStatusDialog statusDialog = PromoStatusDialog.newInstance(null, promo, promoName);
                    statusDialog.setListener(this);
                    statusDialog.setSubscription(streamingService);
                    statusDialog.show(getChildFragmentManager(), DashboardFragment.class.getSimpleName());
                    break;
                case "cvmpromotion_50off380plan":
                    PromoOfferDialog offerDialog = PromoOfferDialog.newInstance(null, promo, promoName);
                    offerDialog.setListener(this);
                    offerDialog.show(getChildFragmentManager(), DashboardFragment.class.getSimpleName());
                    break;
            }
        }
    }

    /**
     * Sends the code as a change request; its answer reaches reloadAndShowToast through
     * observeReloadTrigger. handleAdsAction also calls this with an ad's UID.
     */
    public void redeemPromotion(String code) {
        dashboardViewModel.loadChangeResult(homeViewModel.getSelectedNumber().getNumber(), code);

    }

    /**
     * Reloads first, then shows the success snackbar.
     */
    private void reloadAndShowToast(Response<Void> nonce) {
        reloadAll();
        showOfflineSnackbar();
    }

    /**
     * Anchors the snackbar to the host activity's fragment container and restyles it with a tick
     * icon left of the text, padding between them and a custom background.
     */
    private void showOfflineSnackbar() {

        String messAge = getString(R.string.scr_3100_t_toastTitle);
        Snackbar snackbar = Snackbar.make(this.getHostActivity().findViewById(R.id.container_fragment), messAge,
                Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.color_text_light));
        FrameLayout layout = (FrameLayout) snackbar.getView();
        TextView tv = (TextView) layout.findViewById(org.xms.R.id.snackbar_text);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.success_tick, 0, 0, 0);
        tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.padding_x));
        layout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_snackbar_offline));
        snackbar.show();

    }

    /**
     * Saves the expiry and status into the stored user profile when one exists, then keeps the
     * expiry as a DateTime for the line status dialog and gives it with the status to the
     * controller.
     */
    private void updateLineValidity(LineValidityStatus lineValidityStatus) {
        UserProfile userProfile = UserSessionHelper.getUserProfile();

        if (userProfile != null) {
            userProfile.setLineValidityExpiryDate(lineValidityStatus.getExpiryDate());
            userProfile.setLineValidityStatus(lineValidityStatus.getStatus());
            UserSessionHelper.saveUserProfile(userProfile);
        }

        expiryDate = new DateTime(lineValidityStatus.getExpiryDate());
        dashboardView.dashboardController.setExpiryDateAndLineStatus(expiryDate, lineValidityStatus.getStatus(), this);
    }

    /**
     * Saves the eligibility flag into the stored profile when present, publishes the status on the
     * shared home view model with setValue, which belongs on the main thread where observer
     * callbacks run, and updates the controller.
     */
    private void showExtendEligibility(EligibilityStatus status) {
        UserProfile userProfile = UserSessionHelper.getUserProfile();

        if (userProfile != null) {
            userProfile.setExtendValidityEligible(status.isEligible());
            UserSessionHelper.saveUserProfile(userProfile);
        }

        homeViewModel.getEligibilityLiveData().setValue(status);
        dashboardView.dashboardController.setHasEligibleExtendValidity(status.isEligible());
    }
    private void showUpdateEligibility(EligibilityStatus status) {

        // Only the update-plan eligibility flag is read from the status.
        dashboardView.dashboardController.setEligiblePlanForUpdate(status.isEligiblePlanForUpdate());
    }
    /**
     * Bound to the add-SIM button; opens family onboarding on the host.
     */
    private void openPriveRia(View view) throws Exception {
        ( (HomeActivity) getHostActivity()).startFamilyOnboarding(CategoryType.FAMILY);

    }

    /**
     * Consumer info opens the invitation screen only when it carries shared plan details.
     */
    private void openSharedPlan(ConsumerInfo consumer) {

        if (consumer.getSharedPlanDetails() != null) {
            startActivity(DPSAcceptInvitationActivity.createIntent(getHostActivity(), consumer.getSharedPlanDetails()));
        }
    }

    /**
     * Reached from CreditTransfer ads.
     */
    public void openCreditTransfer() {
        startActivity(TransferCreditActivity.createIntent(getContext(), homeViewModel.getSelectedNumber()));
    }

    /**
     * Reached from eSIM double-data ads when the selected number is not an eSIM.
     */
    public void openEsimSwitch() {
        startActivity(ReplaceSimRouterActivity.createIntent(getContext(), SimFlowType.SWITCH_TO_ESIM, homeViewModel.getSelectedNumber()));
    }

    /**
     * Reached from Sustainability ads.
     */
    public void openCarbonFootprint() {
        startActivity(CarbonFootprintActivity.newIntent(getContext(), homeViewModel.getSelectedNumber()));
    }

    @Override
    public void openPlanDetails(RoamingCategory category) {
        // Roaming and international categories open the same screen in their own mode under
        // request code 13 with no preselected country; any other category does nothing.
        switch (category) {
            case ROAMING:
                startActivityForResult(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.ROAMING, homeViewModel.getSelectedNumber(), null), 13);
                break;
            case INTERNATIONAL:
                startActivityForResult(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.INTERNATIONAL, homeViewModel.getSelectedNumber(), null), 13);
                break;
            default:
                break;
        }
    }

    @Override
    public void showAdsPopup(AdsDetails adsDetails) {
        // Null ad details are ignored; others follow their navigation destination in
        // handleAdsAction.
        if(adsDetails != null) {
            handleAdsAction(adsDetails);
        }
    }

    private void showCountriesRate(CountryRateList countryRateList) {
        // Hands the inner country list to the controller.
        dashboardView.dashboardController.setCountriesRate(countryRateList.getCountryRateList());
    }

    private void showDataPoolSummary(DataPoolShareSummary summary) {
        dashboardView.dashboardController.setDataPoolSummary(summary);
    }

    private void showIdUpdate(UpdateIdData updateIdData) {
        dashboardView.dashboardController.setUpdateIdData(updateIdData);
    }

    private static void logError(Throwable error) {
        // Logs the full stack trace text under TAG.
        LogUtils.logErrorWithTag(TAG, Log.getStackTraceString(error));

    }

    private void updateBadge(Integer badgeCount) {
        // A null count is ignored; otherwise the badge is set on the host activity's presenter.
        if (badgeCount == null) return;
        ((HomeActivity) getHostActivity()).dashboardPresenter.setNotificationCount(badgeCount);
    }

    private void showAdsError(Boolean isError) {
        dashboardView.dashboardController.setAdsError(isError);
    }

    private void onActivityResultReceived(ActivityResult result) {
        // Only RESULT_OK reloads; a cancelled extend-validity flow leaves the dashboard as it was.
        if (result.getResultCode() == Activity.RESULT_OK) {
            reloadAll();
        }
    }
    /**
     * Registered as a field initialiser, so the launcher exists before the fragment is started,
     * which registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> extendValidityLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> onActivityResultReceived(result)
    );




    /**
     * Each factory below adapts one LiveData stream to a handler; every call returns a new
     * observer, so observeViewModels can register a fresh set for each view.
     */
    private Observer<Response<Void>> observeRestart() {
        return nonce -> restartToSplash(nonce);
    }
    private Observer<Response<Void>> observeReload() {
        return this::reloadAfterResult;
    }
    private Observer<Response<Void>> observeRefresh() {
        return nonce -> refreshNumberOnUpdate(nonce);
    }
    private Observer<Response<Void>> observeBuyAndEarnOptIn() {
        return nonce -> hideBuyAndEarnOptIn(nonce);
    }
    /**
     * Fed by the home view model's recharge update stream.
     */
    private Observer<Boolean> observeDashboardRefresh() {
        return aBoolean -> onBuyAndEarnChanged(aBoolean);
    }

    /**
     * Overrides the base class's error observer factory so the view model's error responses go
     * through handleError.
     */
    @Override
    protected Observer<ApiException2> observerError() {
        return throwable -> handleError(throwable);
    }
    /**
     * Fed by the home view model's no-primary stream.
     */
    private Observer<Boolean> observeLoggedIn() {
        return aBoolean -> onBuyAndEarnStatus(aBoolean);
    }
    private Observer<CurrentPlanInfoBundle> observeBundle() {
        return currentPlanInfoBundle -> onBundleLoaded(currentPlanInfoBundle);
    }
    private Observer<Balance> observeBalance() {
        return aBalance -> showBalance(aBalance);
    }
    private Observer<HomeNotificationRequest> observeNotifications() {
        return notifications -> showNotifications(notifications);
    }
    private Observer<Response<Void>> observeNumberUpdate() {
        return nonce -> updateDashboardNumber(nonce);
    }
    /**
     * A selected standalone pack opens the buy summary screen.
     */
    private Observer<StandalonePack> observePackSelection() {
        return this::openPackBuy;
    }

    private Observer<StandalonePackCache> observePackList() {
        return this::showPackList;
    }

    private Observer<PAYGDataInfo> observePaygInfo() {
        return this::showPaygInfo;
    }
    /**
     * Drives onNumberLoaded on every selected-number emission.
     */
    private Observer<NumberDetails> observeNumber() {
        return numberDetails -> onNumberLoaded(numberDetails);
    }
    private Observer<AutoRechargeDetails> observeAutoRecharge() {
        return this::showAutoRecharge;
    }
    /**
     * Fed by the change result of a promotion redemption.
     */
    private Observer<Response<Void>> observeReloadTrigger() {
        return nonce -> reloadAndShowToast(nonce);
    }
    private Observer<LineValidityStatus> observeLineValidity() {
        return this::updateLineValidity;
    }
    /**
     * Fed by the plan info stream and used for extend-validity eligibility.
     */
    private Observer<EligibilityStatus> observeExtendEligibility() {
        return status -> showExtendEligibility(status);
    }
    private Observer<ConsumerInfo> observeConsumerInfo() {
        return this::openSharedPlan;
    }

    private Observer<DataPoolShareSummary> observeDataPoolSummary() {
        return this::showDataPoolSummary;
    }

    private Observer<UpdateIdData> observeIdUpdate() {
        return data -> showIdUpdate(data);
    }
    /**
     * Fed by the secondary result stream.
     */
    private Observer<Response<Void>> observeRefreshEvent() {
        return nonce -> reloadDashboard(nonce);
    }
    private Observer<Response<Void>> observeRefreshResult() {
        return nonce -> reloadOnResult(nonce);
    }

    private Observer<PaymentBreakdown> observePaymentBreakdown() {

        return paymentBreakdown -> reloadAfterPayment(paymentBreakdown);
    }

    private Observer<CountryRateList> observeCountryRates() {
        return this::showCountriesRate;
    }
    /**
     * Throwables from the last-error stream are only logged, not shown.
     */
    private Observer<Throwable> observeThrowable() {
        return e -> logError(e);
    }

    /**
     * Fed by the secondary plan info stream and used for update eligibility.
     */
    private Observer<EligibilityStatus> observeUpdateEligibility() {
        return status -> showUpdateEligibility(status);
    }

    private Observer<Integer> observeBadgeCount() {
        return count -> updateBadge(count);
    }
    private Observer<AdsDetailsList> observeAdsList() {
        return this::showAds;
    }
    private Observer<Boolean> observeAdsError() {
        return this::showAdsError;
    }
    private Observer<ArrayList<LaunchPromo>> observePromos() {
        return this::handleLaunchPromos;
    }

    @Override
    public void onClickExtendValidity() {
        // Uses the registered launcher, so the result is handled by onActivityResultReceived
        // rather than onActivityResult.
        extendValidityLauncher.launch(EVMainActivity.createIntent(requireActivity(), homeViewModel.getSelectedNumber()));
    }

    @Override
    public void showNoPlans() {
        // Opens data pool sharing for the selected number.
        startActivity(DPSActivity.createIntent(getContext(), homeViewModel.getSelectedNumber()));
    }

    @Override
    public void showNoNetwork() {
        // Passes the last stored balance; request code 4321 reloads on return whatever the result
        // code.
        startActivityForResult(AdvanceCreditServiceActivity.createIntent(getContext(), homeViewModel.getSelectedNumber(), balance), 4321);

    }

    @Override
    public void checkStatus(@NonNull LineStatus lineStatus) {
        showLineStatusDialog(lineStatus);
    }

    @Override
    public void showSuspendOptions() {
        // Shows the plan rates dialog.
        PlanRatesDialog planRatesDialog = PlanRatesDialog.newInstance();
        planRatesDialog.show(getChildFragmentManager(), PlanRatesDialog.class.getName());
    }


    @Override
    public void showSuspendPlan(SuspendPlan plan) {
        // Shows the extension days and offers reactivation, which loads the previous plan bundle.
        String info = getString(R.string.popup_9040_u_description, plan.getDifferenceInDaysExtension(getContext()));
        DialogBuilder.builder()
                .setTitle(getString(R.string.popup_9040_u_title))
                .setMessage(info)
                .setAnalyticsScreen(AppScreen.GENERIC_POP_UP)
                .setIcon(R.drawable.iv_info)
                .setOrientation(Orientation.VERTICAL)
                .setPositiveButton(getString(R.string.popup_9040_u_action_reactivate))
                .setNegativeButton(getString(R.string.general_action_cancel))
                .setOnPositiveClick(this::requestReactivation)
                .build()
                .show(getChildFragmentManager());
    }

    @Override
    public void showSuspendDetails(SuspendPlan plan, ArrayList<CurrentPlanDetails> currentPlanDetails) {
        // Returns silently when the plan has no expiry date. With suspensions left, an enabled
        // extension gets an information dialog and a disabled one offers to extend; with none
        // left, the text without extension is shown.
        if (plan.getExpiryDate() == null) return;

        String minutes = plan.getDifferenceInDays(getContext());
        String days = plan.getDifferenceInDaysExtension(getContext());

        // Example: two remaining suspensions with extension disabled lead to the extend offer;
        // zero remaining goes to the last branch whatever the extension flag says.
        if (plan.getRemainingSuspensions() > 0) {
            if (plan.isExtensionEnabled()) {
                DialogBuilder.builder()
                        .setTitle(getString(R.string.popup_9040_t_title))
                        .setMessage(getString(R.string.popup_9040_t_description, days, minutes))
                        .setAnalyticsScreen(AppScreen.GENERIC_POP_UP)
                        .setIcon(R.drawable.iv_info)
                        .setPositiveButton(getString(R.string.popup_3230_title_action_okay))
                        .build()
                        .show(getChildFragmentManager());
            } else {
                DialogBuilder.builder()
                        .setTitle(getString(R.string.popup_9040_s_title))
                        .setMessage(getString(R.string.popup_9040_s_description, days))
                        .setAnalyticsScreen(AppScreen.GENERIC_POP_UP)
                        .setIcon(R.drawable.ic_confirm)
                        .setPositiveButton(getString(R.string.popup_9040_s_action_extend))
                        .setNegativeButton(getString(R.string.scr_5021_action_no))
                        .setOnPositiveClick(() -> openSuspendExtend(plan, currentPlanDetails))
                        .build()
                        .show(getChildFragmentManager());
            }
        } else {
            String info = getString(R.string.popup_9040_t_description_withoutExtension, minutes);
            DialogBuilder.builder()
                    .setTitle(getString(R.string.popup_9040_t_title))
                    .setMessage(info)
                    .setOrientation(Orientation.VERTICAL)
                    .setAnalyticsScreen(AppScreen.GENERIC_POP_UP)
                    .setIcon(R.drawable.iv_info)
                    .setPositiveButton(getString(R.string.popup_3230_title_action_okay))
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public void showSocialChannels(List<SocialChannel> socialChannels) {
        //Show popup where the list of social channels should be listed
        SocialChannelSearchDialog fragment = SocialChannelSearchDialog.newInstance();
        fragment.setChannels(socialChannels);
        fragment.show(getChildFragmentManager(), SocialChannelSearchDialog.class.getName());

    }

    @Override
    public void showOfferNames(List<String> offerNames) {
        // Shows the country selection dialog with the given names as its selection.
        CountrySelectDialog fragment = CountrySelectDialog.newInstance();
        fragment.setSelectedCountries(offerNames);
        fragment.show(getChildFragmentManager(), CountrySelectDialog.class.getSimpleName());
    }

    @Override
    public void showNextRenewal(NextRenewalInfo nextRenewalInfo) {
        // Formatted with the Joda-Time pattern MMMM , dd yyyy: full month name, a spaced comma,
        // two-digit day and the year.
        String nextRenewalDate = new DateTime(nextRenewalInfo.getNextRenewalDate()).toString("MMMM , dd yyyy");
        String title = getString(R.string.popup_9040_r_title);
        String message = getString(R.string.popup_9040_r_description, nextRenewalDate);
        // Without a selected number only an error is logged and no dialog appears; confirming
        // sends the action request for that number.
        if (homeViewModel.getSelectedNumber() != null) {
            DialogBuilder.builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setAnalyticsScreen(AppScreen.GENERIC_POP_UP)
                    .setIcon(R.drawable.ic_confirm)
                    .setPositiveButton(getString(R.string.popup_13_0_c_action_confirm))
                    .setOnPositiveClick(() -> sendNumberRequest())
                    .setNegativeButton(getString(R.string.popup_13_0_c_action_cancel))
                    .build()
                    .show(getChildFragmentManager());
        } else {
            LogUtils.logErrorWithTag(TAG, "Trying to cancel the paused number but cant get the dashboard selected number!");
        }

    }

    @Override
    public void showChangePlanParameters(ChangePlanParametersHelper.Builder builder) {
        // The builder is stored before the balance check so a top-up under request code 2 can
        // retry this call with it later.
        pendingChangePlan = builder.setPlanType(sa.dalnevan.vm.type.plan.SimType.SIM)
                .setNumberDetails(homeViewModel.getSelectedNumber());

        // When the balance covers the price, the manage-plan screen opens in RENEW_PLAN mode with
        // planBundle; the builder serves only the price check and the retry.
        if (canPayChangePlan(builder.build())) {
            startActivity( ManageYourPlanActivity.Companion.createIntent(getHostActivity(), buildChangePlanBundle(homeViewModel.getSelectedNumber(),PlanEntryPoint.RENEW_PLAN,planBundle)));
        }
    }

    private boolean canPayChangePlan(ChangePlanParametersHelper params) {
        // Returns false without a dialog when the view model or the balance value is missing;
        // returns false after a top-up dialog when the balance is short; true otherwise.
        if (dashboardViewModel == null || homeViewModel.getBalanceLiveData().getValue() == null) {
            return false;
        }
        // Example: a deposit of 0 and a monthly price of 100 give priceToCompare 100; a remaining
        // balance of 60 asks for a top-up of 40, with the analytics screen set to top-up-first.
        double priceToCompare = params.getDeposit().getTotalPrice() != 0 ?
                params.getDeposit().getTotalPrice() : params.getMonthlyPrice().getTotalPrice();
        if (homeViewModel.getBalanceLiveData().getValue().getRemainingBalance() < priceToCompare) {
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST);

            double topUpAmount = priceToCompare - homeViewModel.getBalanceLiveData().getValue().getRemainingBalance();
            String moneyAmount = FormattingUtils.formatPrice(topUpAmount) + " " + getString(R.string.general_currency);

            DialogBuilder.builder()
                    .setTitle(getString(R.string.scr_13_4_1_c_title))
                    .setMessage(getString(R.string.scr_13_4_1_c_subtitle, moneyAmount))
                    .setPositiveButton(getString(R.string.scr_13_4_1_c_action_topup))
                    .setOnPositiveClick(() -> startTopUpForChangePlan(topUpAmount))
                    .setNegativeButton(getString(R.string.scr_13_4_1_c_action_cancel))
                    .setOrientation(Orientation.VERTICAL)
                    .build()
                    .show(getChildFragmentManager());
            return false;

        }

        return true;
    }
    private void startTopUpForChangePlan(double amount) {
        // Request code 2 marks a plan-change top-up; onActivityResult2 turns its OK result into
        // awaitingTopUpResult.
        startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), homeViewModel.getSelectedNumber(), amount), 2);
    }

    /**
     * Runs when the GarviTo screen returns OK under request 109. prepareCurrentPlans runs before
     * the parameters are created, the scheduled-update flag and next renewal price come from the
     * prepared bundle, and flow type 3 is passed as it stands.
     */
    private void openRenewalPlan() {
        CurrentPlanInfoBundle currentPlanInfoBundle = prepareCurrentPlans();
        ChangePlanParametersHelper.Builder builder = PlanDescriptionHelper.createChangePlanParameters(dashboardViewModel.getCurrentPlanInfoBundle(), null, null, null, false, null);
        builder.setScheduledUpdate(currentPlanInfoBundle.getLocal().isScheduledUpdate());
        builder.setNextRenewalPackagePrice(currentPlanInfoBundle.getLocal().getNextRenewalPackagePrice());
        builder.setFlowType(3);
        showChangePlanParameters(builder);
    }


    @Override
    public void showAdsCarousel(AdsDetails adsDetails) {
        // Asks for confirmation before dismissing an ad; the dismissal answer reloads through
        // observeReload.
        DialogBuilder.builder()
                .setTitle(getString(R.string.general_confirmation_popup_title))
                .setMessage(getString(R.string.popup_3100_txt_dismiss_banner))
                .setPositiveButton(getString(R.string.popup_3221_yes))
                .setOnPositiveClick(() -> dismissAd(adsDetails))
                .setNegativeButton(getString(R.string.popup_3221_no))
                .build()
                .show(getChildFragmentManager());
    }

    @Override
    public void hideAdsCarousel(AdsDetails adsDetails) {
        // Follows the ad's navigation destination.
        handleAdsAction(adsDetails);
    }

    private void dismissAd(AdsDetails details) {
        dashboardViewModel.loadCancelResult(homeViewModel.getSelectedNumber().getNumber(), details.getUID());
    }

    public void handleAdsAction(AdsDetails adsDetails) {
        // Needs a selected number, ad details and a destination, else it returns. Most
        // destinations go to a new NavigationRouter with the selected number and values from the
        // optional extras.
        if (homeViewModel.getSelectedNumber() == null || adsDetails == null || adsDetails.getNavigationDestination() == null)
            return;

        switch (adsDetails.getNavigationDestination()) {
            case RedeemPromotion:
                // The ad's UID is sent as the promotion code.
                redeemPromotion(adsDetails.getUID());
                break;
            case EsimDoubleData:
                // eSIM numbers go to plan management; other numbers go to switching to an eSIM.
                if (homeViewModel.getSelectedNumber().iseSim()) {
                    openManagePlanForEsim();
                } else {
                    openEsimSwitch();
                }
                break;
            case Sustainability:
                openCarbonFootprint();
                break;
            case CreditTransfer:
                openCreditTransfer();
                break;
            case PlanPause:
                openPlanSuspension();
                break;
            case AutoTop:
            case Topup:
            case QuickTopup:
                // A missing extras object or amount falls back to the amount text 0.
                String amount = adsDetails.getExtrasParams() != null && adsDetails.getExtrasParams().getAmount() != null
                        ? adsDetails.getExtrasParams().getAmount() : "0";
                NavigationRouter topUp = new NavigationRouter();
                topUp.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(), amount));
                break;
            case BuyNewPack:
                String  buyPackCategory = adsDetails.getExtrasParams() != null ? adsDetails.getExtrasParams().getBuyPackCategory() : null;
                NavigationRouter NavRouter = new NavigationRouter();
                NavRouter.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(),buyPackCategory));
                break;
            case PaymentMethodManagement:
                String  type = adsDetails.getExtrasParams() != null ? adsDetails.getExtrasParams().getType() : null;
                NavigationRouter navRouter = new NavigationRouter();
                navRouter.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(),type));
                break;
            case International:
                // Without extras the value passed is -1 and the country code keeps its initial
                // value.
                String countryCode="";
                if(adsDetails.getExtrasParams()!=null)
                    countryCode = adsDetails.getExtrasParams().getCountryCode();
                NavigationRouter routerInt = new NavigationRouter();
                routerInt.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(), countryCode,adsDetails.getExtrasParams()!=null?adsDetails.getExtrasParams().getValue():-1));
                break;
            case BuyCVMPack:
                // Without extras nothing happens; otherwise the host buys the pack named by the
                // extras' plan ID.
                if (adsDetails.getExtrasParams() == null) break;
                ( (HomeActivity) getHostActivity()).buyCvmPack(adsDetails.getExtrasParams().getPlanId());
                break;
            case LATE_RENEWAL:
            case EARLY_RENEWAL:
            case LRD_OFFER:
            case ERP_OFFER:
            case ERD_OFFER:
            case LRP_OFFER:
                // These renewal offers take the extras' country code as the promo code, the
                // extras' value or -1, plus planBundle and the ad's DTO.
                String promoCode = adsDetails.getExtrasParams() != null ? adsDetails.getExtrasParams().getCountryCode() : null;
                NavigationRouter routerRemain = new NavigationRouter();
                routerRemain.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(), promoCode, adsDetails.getExtrasParams()!=null?adsDetails.getExtrasParams().getValue():-1,planBundle,adsDetails.getDto()));
                break;
            // This destination and the content service list pass no selected number.
            case SpinTheWheel:
                NavigationRouter spinWheel = new NavigationRouter();
                spinWheel.navigate(getHostActivity(), new NavigationDetails(ActionType.SpinTheWheel));
                break;
            case ContentServiceList:
                NavigationRouter contentList = new NavigationRouter();
                contentList.navigate(getHostActivity(), new NavigationDetails(ActionType.ContentServiceList));
                break;
            case ContentServiceDetails:
                // The service name comes from the extras, so details need them.
                if (adsDetails.getExtrasParams() == null) break;
                String serviceName = adsDetails.getExtrasParams().getServiceName();
                NavigationRouter contentDetails = new NavigationRouter();
                contentDetails.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(), serviceName));
                break;
            default:
                // Any other destination passes the whole extras object, which may be null.
                NavigationRouter navigation = new NavigationRouter();
                navigation.navigate(getHostActivity(), new NavigationDetails(adsDetails.getNavigationDestination(), homeViewModel.getSelectedNumber(), adsDetails.getExtrasParams()));
                break;
        }

    }

    public void openManagePlanForEsim() {
        // Plan management opens through showLoadingPacks.
        showLoadingPacks();
    }

    private void openPlanSuspension(){
        // Reads planBundle, so a bundle has to be loaded first; reached from PlanPause ads and
        // from the first-launch flag in onBundleLoaded.
        Intent intent = SuspendPlanActivity.createIntent(getContext(), RenewalType.NORMAL, homeViewModel.getSelectedNumber(), planBundle.getLocal().getPlanSuspension(), planBundle.getGarviTo());
        startActivity(intent);
    }

    @Override
    public void onBoosterSelected(PlanDetails planDetails) {
        // Collects same-type boosters from each current plan entry of planBundle and shows them
        // with the selected plan's type.
        ArrayList<PlanDetails> boosterPlans = new ArrayList<>();
        Stream.of(planBundle.getLocal().getCurrentPlansDetails())
                .forEach(cpd -> addBoosterPlans(boosterPlans, planDetails, cpd));

        BoosterDetailsDialog fragment = BoosterDetailsDialog.newInstance(boosterPlans, planDetails.getPlanType());
        fragment.show(getChildFragmentManager(), BoosterDetailsDialog.class.getName());
    }

    @Override
    public void hideProgress() {
        // Opens the rewards screen for the selected number.
        startActivity(RewardsActivity.createIntent(getContext(), homeViewModel.getSelectedNumber()));
    }

    @Override
    public void showRenewal() {
        CurrentPlanInfoBundle currentPlanInfoBundle = new CurrentPlanInfoBundle();
        // With PACK_BASED_DASHBOARD on, the new bundle holds only the controller's GarviTo data;
        // otherwise the view model's bundle is used. Request 109 returning OK then opens the
        // renewal plan flow.
        if (isFeatureEnabled(FeatureFlag.PACK_BASED_DASHBOARD)) {
            currentPlanInfoBundle.setGarviTo(dashboardView.dashboardController.getGarviTo());
        } else {
            currentPlanInfoBundle = dashboardViewModel.getCurrentPlanInfoBundle();
        }
        GarviToBundle garviToBundle = GarviToBundle.builder()
                .setNumberDetails(homeViewModel.getSelectedNumber())
                .setCurrentPlanInfo(currentPlanInfoBundle)
                .setLocked(false).build();
        startActivityForResult(GarviToActivity.newIntent(getContext(), garviToBundle), 109);
    }

    @Override
    public void showPacksEmpty() {
        // Opens the international screen in SHOW_PAYG_INTERNATIONAL mode under request 13.
        startActivityForResult(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.SHOW_PAYG_INTERNATIONAL, homeViewModel.getSelectedNumber(),null), 13);
    }

    @Override
    public void showLoadingPacks() {
        // Opens plan management in MANAGE_PLAN mode under request 4321, which reloads on return;
        // without a host nothing starts.
        if (getHostActivity() != null) {
            Intent intent = ManageYourPlanActivity.createIntent(getHostActivity(), buildChangePlanBundle(homeViewModel.getSelectedNumber(), PlanEntryPoint.MANAGE_PLAN, planBundle));
            startActivityForResult(intent, 4321);
        }
    }

    private void openPackBuy(StandalonePack pack) {

        // Needs both a host and a selected number; the buy summary uses request code 44.
        if (getHostActivity() != null && homeViewModel.getSelectedNumber() != null) {

            Intent intent = PackBuySummaryActivity.createIntent(
                    getHostActivity(),
                    homeViewModel.getSelectedNumber(),
                    pack);

            startActivityForResult(intent, 44);
        }
    }

    private void showPackList(StandalonePackCache packs) {

        // The same pack cache goes to the controller, the presenter and the host callbacks.
        dashboardView.dashboardController.setPackList(packs);

        dashboardView.refreshPacks(packs);

        homeHost.onPacksLoaded(packs);

    }

    private void showPaygInfo(PAYGDataInfo info) {
        dashboardView.dashboardController.setPaygDataInfo(info);
    }

    private void showPlanChangeInfo(PlanChangeInfo planChangeInfo) {
        dashboardView.dashboardController.setPlanChangeInfo(planChangeInfo);
    }

    @Override
    public void clearPacks() {
        //Show wallet popup
        Balance balance = this.balance ;
        // Shows the wallet breakdown for the stored balance, including bonus and advance credit
        // details; before any balance arrives nothing is shown.
        if(balance != null) {
            WalletBreakdownFragment fragment = WalletBreakdownFragment.newInstance(
                    balance.getRemainingBalance(),
                    balance.getBalanceWithoutBonus(), balance.getBonusWallet(),
                    DateTimeUtils3.formatDotDate(new DateTime(balance.getExpiringBonusDate())),
                    (ArrayList) balance.getBonusesHistory(),
                    balance.getAdvanceCredit(),
                    balance.getAdvanceExpiryDate());
            fragment.show(getChildFragmentManager(), WalletBreakdownFragment.class.getName());
        }

    }

    @Override
    public void showAdsInline(AdsDetails adsDetails) {
        // Shows the ad in a bottom sheet that reports back to this fragment as its listener.
        AdsBottomSheet bottomSheet = AdsBottomSheet.newInstance(adsDetails);
        bottomSheet.show(getChildFragmentManager(), AdsBottomSheet.class.getName());
        bottomSheet.setListener(this);
    }

    @Override
    public void onMessage(String promoName) {

        // Called back by the promo dialogs; the parameter hides the promoName field, so the name
        // the dialog passes decides. content2xvalidity opens the GarviTo screen, 50off380plan
        // opens plan selection, other names do nothing.
        switch (promoName) {
            case "cvmpromotion_content2xvalidity":
                GarviToBundle garviToBundle = GarviToBundle.builder()
                        .setNumberDetails(homeViewModel.getSelectedNumber())
                        .setCurrentPlanInfo(dashboardViewModel.getCurrentPlanInfoBundle())
                        .setLocked(false).build();
                startActivity(GarviToActivity.newIntent(getContext(), garviToBundle));
                break;
            case "cvmpromotion_50off380plan":
                if(null != getHostActivity()){
                    startActivity( ManageYourPlanActivity.Companion.createIntent(getHostActivity(),buildChangePlanBundle(homeViewModel.getSelectedNumber(), PlanEntryPoint.SELECT_PLAN,planBundle)));
                }
                break;
        }
    }

    @Override
    public void showDashboardEmpty() {
        // Sends the notify request; its answer hides the buy-and-earn opt-in.
        dashboardViewModel.loadNotifyResult(homeViewModel.getSelectedNumber().getNumber());
    }

    @Override
    public void showUpdateId(UpdateIdData updateIdData) {
        // Opens the ID update scanner screen.
        startActivity(UpdateCITRAIdActivity.createIntent(getContext()));
    }


    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    public void onClickPackDetails(StandalonePack packData, ServicePack subData, Pair<View, String>... viewPairs) {

        // The transition options are built before the number check; without a selected number
        // nothing starts.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getHostActivity(), viewPairs);
        if (homeViewModel.getSelectedNumber() != null)
            startActivity(PackDetailsActivity.newIntent(getHostActivity(), homeViewModel.getSelectedNumber(), packData, subData), options.toBundle());
    }

    @Override
    public void showRetry() {
        // Starts the voucher screen from the host activity with amount 0.0 under request code 112.
        getHostActivity().startActivityForResult(OneOffVoucherActivity.newIntent(getHostActivity(), homeViewModel.getSelectedNumber(), 0.0), 112);
    }

    @Override
    public void showLinkedLines() {
        // Asks the host to switch to its plans item.
        homeHost.onPackSelected(NavigationItem.PLANS, false);
    }
    @Override
    public void onStart() {
        // Marks the dashboard feature and home screen for analytics on each start.
        super.onStart();
        FlowState.setFeature(AppFeature.DASHBOARD);
        FlowState.setScreen(AppScreen.HOME_DASHBOARD);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 4321 reloads whatever the result code, even before a number is selected; other
        // codes reach onActivityResult2 only when a number is selected.
        if (requestCode == 4321) {
            reloadAll();
        } else if (homeViewModel != null && homeViewModel.getSelectedNumber() != null)
            onActivityResult2(requestCode, resultCode, data);
    }

    private void onActivityResult2(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; request codes without a case fall through.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 2:
                // The change plan continues once the refreshed balance arrives
                awaitingTopUpResult = true;
                break;

            // A GarviTo screen closed with OK continues into the renewal plan flow.
            case 109:
                openRenewalPlan();
                break;

            // A returned ad, if present, is handled like a tapped ad.
            case 14:
                if (data == null) break;
                AdsDetails ComIntent = (AdsDetails) data.getParcelableExtra("extra_ads");
                if (ComIntent == null) return;
                handleAdsAction(ComIntent);
                break;

            // The booster screen can ask for the change-plan flow through a Boolean extra.
            case 4002:
                if (data == null) break;

                if (data.getBooleanExtra("result_booster_open_change_plan_flag", false))
                    showLoadingPacks();
                break;
        }
    }


    @Override
    public void onNotificationButtonClick(NotificationButton button) {
        // Navigates by the button's destination with its params. EsimQR buttons use the number the
        // helper finds among grouped activated numbers and do nothing when none matches.
        if (button == null) return;

        NumberDetails details = homeViewModel.getSelectedNumber();
        ActionType destinationType = button.getNavigationDestination();
        if (destinationType == ActionType.EsimQR) {
            details = NotificationButtonHelper.findNumberForButton(button, homeViewModel.getGroupedActivatedNumbers());
            if (details == null) return;

        }

        NavigationRouter navigation = new NavigationRouter();
        navigation.navigate(getHostActivity(), new NavigationDetails(button.getNavigationDestination(), details, button.getActionParams(), button.getActionParamsMap()));
    }

    @Override
    public void onNotificationDismissed(HomeNotification notification) {

        // Passes the dismissed notification to the view model.
        dashboardViewModel.dismissNotification(notification);
    }

    @Override
    public void onNotificationsCleared() {

        // Clearing starts watching home notifications again.
        dashboardViewModel.watchHomeNotifications();
    }

    @Override
    public void onCountrySelected(RoamingCategory category, CountryRate countryRate) {
        // Same routing as openPlanDetails but with the chosen country rate passed on.
        switch (category) {
            case ROAMING:
                startActivityForResult(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.ROAMING, homeViewModel.getSelectedNumber(), countryRate), 13);
                break;
            case INTERNATIONAL:
                startActivityForResult(InternationalRoamingPlanActivity.createRoamingIntent(getHostActivity(), RoamingMode.INTERNATIONAL, homeViewModel.getSelectedNumber(), countryRate), 13);
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading() {
        // Launches spin the wheel for the selected number.
        SpinTheWheelActivity.launch(getContext(), homeViewModel.getSelectedNumber());
    }

    // Errors with code 1000 are not shown to the user
    private void handleError(ApiException2 throwable) {
        // Math.abs also hides code -1000; any other code shows the API error fragment on the host.
        if(Math.abs(throwable.getCode())==1000) return;
        DialogUtils.showApiErrorFragment(getHostActivity(), throwable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // homeHost stays null when the host is not a HomeActivity.
        if (context instanceof HomeActivity)
            homeHost = (HomeActivity) context;
    }

}
