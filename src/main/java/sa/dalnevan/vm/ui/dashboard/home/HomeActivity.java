/*
 * Hosts the signed-in home screen: it binds four view models, observes their LiveData, and turns
 * each emission into a fragment swap, a dialog or the launch of another screen. onCreate reads the
 * intent extras, binds the view models, builds HomeSectionController and HomeNavigator, then wires
 * the clicks. A deep-link action stored under "arg.navigation.destinations" is dispatched by
 * handleNavigationIntent only once a customer number is known, either from the selected-number
 * LiveData or, after onNewIntent, from the primary-numbers LiveData. Tab changes go through
 * onPackSelected, which keeps currentTab, the presenter's tab and the bottom-bar selection in
 * step. Results from launched screens return through ActivityResultLaunchers or numbered request
 * codes in onActivityResult, and most of them lead back to the dashboard tab.
 */
package sa.dalnevan.vm.ui.dashboard.home;

import app.plan.epoxy.PlanEntryPoint;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.BidiFormatter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import app.binding.HomeBinding;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import app.payment.ui.VirginFragment2;

import app.dashboard.DashboardViewModel;
import app.dashboard.NavigationItem;
import app.dashboard.DashboardFragment;

import app.ui.lineverify.SettingsFragment;
import app.ui.lineverify.LineValidityViewModel;

import app.rating.RatingPresenter;

import app.transactionhistory.UsageHistoryFragment;

import app.dashboard.more.MoreDashboardFragment;

import dialogs.Orientation;
import dialogs.PromoDialog;
import dialogs.ConfirmDialogFragment;
import dialogs.CancelDialog;
import dialogs.ConfirmDialog;
import dialogs.ActivatedNumberDialog;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.SetPasswordByNumberActivity;
import sa.dalnevan.vm.activity.BaseActivity;
import sa.dalnevan.vm.application.VirginApp;
import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.PasswordStatus;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.builder.RoamingAndInternationalParamBuilder;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.promo.Promos;
import sa.dalnevan.vm.model.StreamingService;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.AccessType;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.plan.ProductType;
import sa.dalnevan.vm.ui.activation.ActivationQRActivity;
import sa.dalnevan.vm.ui.advance_credit.AdvanceCreditServiceActivity;
import sa.dalnevan.vm.ui.boosters.BoosterActivity;
import sa.dalnevan.vm.ui.carbon_footprint.CarbonFootprintActivity;
import sa.dalnevan.vm.ui.dashboard.account.ProfileActivity;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.datatransfer.DataTransferRouterActivity;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.RenmeLixActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer.InternationalCreditTransferActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.credittransfer.TransferCreditActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVMainActivity;
import sa.dalnevan.vm.ui.dashboard.play_win.PlayAndWinActivity;
import sa.dalnevan.vm.ui.dashboard.play_win.PlayAndWinFragment;
import sa.dalnevan.vm.ui.dashboard.suspend_plan.SuspendPlanActivity;
import sa.dalnevan.vm.ui.data_pool_sharing.DPSActivity;
import sa.dalnevan.vm.ui.family_new.router.FamilyNewRouterActivity;
import sa.dalnevan.vm.ui.help.content.complaint.RaiseComplaintActivity;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimAction;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimViewModel;
import sa.dalnevan.vm.ui.managesims.bottomsheet.ManageSimCallbacks;
import sa.dalnevan.vm.ui.managesims.createaccount.ManageSimCreateAccountActivity;
import sa.dalnevan.vm.ui.pack_buy.PackBuySummaryActivity;
import sa.dalnevan.vm.ui.pack_buy.PackBuyFragment;
import sa.dalnevan.vm.ui.pack_buy.type.PackCategory;
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanBundle;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.plan.stopplan.StopPlanActivity;
import sa.dalnevan.vm.ui.promo.PromoInsertActivity;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment;
import sa.dalnevan.vm.ui.refer_a_friend.ReferAFriendActivity;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.ui.rewards.RewardsActivity;
import sa.dalnevan.vm.ui.scanner.UpdateCITRAIdActivity;
import sa.dalnevan.vm.ui.spinewheel.SpinTheWheelActivity;
import sa.dalnevan.vm.ui.storelocator.StoreLocatorActivity;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.dalnevan.vm.ui.topup.autotopup.AutoTopupActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.ui.usagehistorydetails.MoreFragmentLoaderActivity;
import sa.dalnevan.vm.ui.usagehistorysummary.UsageHistorySummaryFragment;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.PopUpLayoutHelper;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.util.ClipboardUtils;
import sa.dalnevan.vm.view.fab_menu.SpeedDialActionItem;

import plans.PlanCategory;
import plans2.PlanCallbacks;
import actions.ActionType;
import app.flow.EntryAction;
import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;
import app.analytics.event.AnalyticsEvent;
import app.plan3.PackageCardType;
import app.services.OptionalNavigation;
import roamingtype.RoamingMode;
import allowance.type.AllowanceType;
import app.payment.ui2.PaymentMethodsFragment;
import payments.PaymentsTabsFragment;
import evtalia.MessageCentreFragment;
import app.loyalty.ui.DashboardLoyaltyFragment;
import optionalservices.OptionalServicesFragment;
import app.mnp.MnpStatusDialog;
import selsatix.WalletBottomSheet;
import app.promo.ui.PromoStatusDialog;
import app.dashboard.callbacks.NumberClickListener;
import offers.listeners.ResultListener;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.feature.FeatureGate;
import app.tutorial.TutorialShowcase;
import app.repository.CustomerNumberRepository;
import app.sim.replacement2.SimFlowType;
import app.suspend.model.RenewalType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeActivity extends BaseActivity implements PlanCallbacks, NumberClickListener, ManageSimCallbacks, PromoDialog.PromoActionListener, ResultListener {
    /**
     * setupView rebuilds this on every call, so the click wiring in setupClicks and anything else
     * holding its views must follow the latest instance.
     */
    public HomeSectionController dashboardPresenter;
    /**
     * Created anew in onNumberClicked for each tapped number. onBalanceChanged, onProductLoaded
     * and showScheduledRecharge call it without a null check, so those emissions expect a popup to
     * exist already.
     */
    public NumberPopupMenu rechargeHelper;
    /**
     * Built once per activity instance because of the viewBound guard, so a second setupView call
     * keeps the same navigator and bottom-bar state.
     */
    public HomeNavigator navigationHelper;
    @Nullable
    private NumberDetails selectedNumber;
    private HomeViewModel viewModel;
    private DashboardViewModel productViewModel;
    private ManageSimViewModel sharedViewModel;
    /**
     * Read from the "extra_promotion_ids" extra; startFamilyOnboarding joins it with commas before
     * passing it to the family router.
     */
    private List<String> promotionIds;
    /**
     * Guards the one-time creation of HomeNavigator in setupView and is reset in onDestroy.
     */
    protected boolean viewBound;
    private LineValidityViewModel pageViewModel;
    private LoginResponse loginResponse;
    /**
     * Set by onCurrentPlanLoaded. onIdsSelected uses it to choose between renew and change, and
     * each NumberPopupMenu receives it.
     */
    public CurrentPlanInfoBundle currentPlanInfo;
    /**
     * Becomes null while a deep-link action is handled. That way onPackSelected's "same tab" early
     * return cannot swallow the first tab request, and onBackPressed treats the state as "not on
     * dashboard".
     */
    private NavigationItem currentTab = NavigationItem.DASHBOARD;
    /**
     * One-shot switch: the first selected-number emission with the promotion-dialog flag on clears
     * it and loads promos. Every later emission takes the updateTabContent path instead.
     */
    protected boolean promoShown = true;
    /**
     * Set from SettingsFragment's result and kept across recreate through onSaveInstanceState.
     * setupView then opens the MORE tab rather than the default dashboard fragment.
     */
    private boolean darkModeChanged = false;
    private boolean languageChanged = false;
    /**
     * Taken from "extra_is_from_login" but forced false when state is restored, so neither the
     * login rating prompt nor the DashboardFragment login flag repeats after recreation.
     */
    private boolean fromLogin = false;
    private boolean promoPopUpAllowed = true;
    /**
     * The manage-SIM action waiting on the login refresh; onReplaceSimLogin reads it to pick the
     * replacement flow.
     */
    private ManageSimAction pendingAction;
    private boolean initialLoad = true;
    /**
     * True until applyDiscountCode has sent the discount code once; flipping it first stops later
     * numbers emissions from sending it again.
     */
    private boolean discountApplied = true;
    HomeBinding binding;
    PromoStatusDialog promoBottomSheet = null;
    /**
     * Empty means no discount code arrived with the intent, so applyDiscountCode does nothing.
     */
    private String discountCode = "";
    /**
     * Passed once to the family router and then cleared, so later onboarding launches in the same
     * session do not count as deep links.
     */
    private boolean fromDeeplink = false;
    /**
     * Set by onNewIntent so the following onResume skips its session-expiry reload; onNewIntent
     * has already asked for the primary numbers.
     */
    private boolean resumedFromNewIntent;

    /**
     * Used by startFamilyOnboarding. Any result, success or cancel, reloads the activated numbers
     * from the API, so numbers changed during onboarding show up.
     */
    ActivityResultLauncher<Intent> refreshLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            viewModel.loadActivatedNumbers(DataSource.API);
        }
    });

    /**
     * Shared by the complaint screen and the line-validity screen; RESULT_OK returns to the
     * dashboard tab through onRechargeResult.
     */
    ActivityResultLauncher<Intent> raiseComplaintLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onRechargeResult(result));

    /**
     * Launches the More-view services host; its RESULT_OK also returns to the dashboard tab.
     */
    ActivityResultLauncher<Intent> moreLoaderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPurchaseResult(result));

    /**
     * The profile screen can hand back an updated number group and a newly selected number, and
     * both are applied here.
     */
    ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                // On RESULT_OK the result intent is read without a null check, so the profile
                // screen must return data along with that code.
                GroupedActivatedNumbers numbers = result.getData().getParcelableExtra("intent_group_activated_number");
                NumberDetails details = result.getData().getParcelableExtra("intent_customer_number");
                // Without a group nothing is rebound and the selection stays as it was, even if a
                // number came back.
                if (numbers == null) return;
                dashboardPresenter.bindActivatedNumbers(numbers);
                if (details != null) {
                    // Changing the selection makes the selected-number LiveData emit, which runs
                    // onNumberDetails again.
                    viewModel.setSelectedNumber(details);
                }
            }
        }
    });

    /**
     * && binds tighter than ||, so the dialog shows when (the flag is on and promos is non-empty)
     * or (the popup layout is enabled and the recharge tour preference is still false). Example:
     * flag off, two promos, popup enabled and tour already seen gives false, so the else branch
     * shows the first promo as a status sheet. The second clause can open the dialog even with an
     * empty list.
     */
    private void showPromotions(ArrayList promos) {
        if (isFeatureEnabled(FeatureFlag.DASHBOARD_ONEVENT_PROMOTION_DIALOG)
                && ListUtils.isNotEmpty(promos)
                || (PopUpLayoutHelper.isEnabled() && !PreferenceHelper.getBoolean2(this, "fmksa_pref_recharge_tour", false))) {
            // Dashboard data from DashboardViewModel goes along with the promos, so the dialog can
            // show packs next to them.
            dashboardPresenter.showPromoDialog(viewModel.getSelectedNumber(), promos, (ArrayList) productViewModel.getDashboardData().getValue());
        } else if (ListUtils.isNotEmpty(promos)) {
            showPromo((Promos) promos.get(0));
        }
    }

    /**
     * Shown by onRenmeLixClick when the balance is at or above the threshold. The lambda given to
     * the dialog helper runs openRenmeLix.
     */
    private void showInsufficientFundsError() {
        FlowState.setScreen(AppScreen.GENERIC_POP_UP);
        DialogUtils.showCancelableConfirmDialog(this, R.string.error_title,
                R.string.src_3600_lbl_error_sufficient_funds,
                R.string.general_action_cancel, () -> openRenmeLix(), false);
    }

    /**
     * The confirm action of the email dialog. With no selected number nothing is sent.
     */
    private void updateEmail() {
        if (viewModel.getSelectedNumber() != null) {
            viewModel.sendVerificationEmail(viewModel.getSelectedNumber().getEmail());
        }
    }

    @Override
    public String getScreenName() {
        return "home";
    }

    /**
     * Uses the deferred tab selection, like the other tab changes in this class, instead of
     * swapping fragments itself.
     */
    public void showDashboard() {
        currentTab = NavigationItem.DASHBOARD;
        navigationHelper.selectTabDeferred(currentTab);
    }

    /**
     * Runs on every selected-number and primary-numbers emission. It replaces the intent with an
     * empty one before dispatching, so the same action is not repeated when those LiveData emit
     * again. The two exceptions are CVMPromotionPlan, which is left for handleCvmIntent, and
     * ContentServiceDetails, which puts the intent back while its data is still missing.
     */
    public void handleNavigationIntent(NumberDetails customerNumber) {
        if (getIntent() != null && getIntent().getSerializableExtra("arg.navigation.destinations") != null) {
            currentTab = null;
            // The original intent is kept here because ContentServiceDetails may need to restore
            // it after the intent has been cleared.
            final Intent intent = getIntent();
            ActionType actionType = (ActionType) getIntent().getSerializableExtra("arg.navigation.destinations");
            StreamingService streamingService = (StreamingService) getIntent().getSerializableExtra("arg.content_service");
            NumberDetails numberDetails = getIntent().getParcelableExtra("arg.data_share_customer_number_detail");
            // A number carried in the intent wins; otherwise the number from the emission that
            // triggered the dispatch is used.
            if (numberDetails == null) numberDetails = customerNumber;
            String stringData = getIntent().getStringExtra("arg.deeplink.extra_data");
            // Extras that are absent come back as null strings or 0; the amount parsers below turn
            // null or bad text into 0.
            int value = getIntent().getIntExtra("arg.default.value", 0);
            String cvmPackId = getIntent().getStringExtra("arg.cvm_pack_id");
            if (actionType != ActionType.CVMPromotionPlan)
                setIntent(new Intent());
            switch (actionType) {
                case ContentService:
                    startActivity(GarviToActivity.newIntent(this, GarviToBundle.builder()
                            .setNumberDetails(viewModel.getSelectedNumber())
                            .setCurrentPlanInfo(productViewModel.getCurrentPlanInfoBundle())
                            .setServiceType(streamingService != null ? streamingService.getPlanFromService() : null)
                            .fromDeepLink(true).build()));
                    break;
                case Settings:
                    // isFromMoreView true adds SettingsFragment over the current screen and leaves
                    // currentTab null.
                    onPackSelected(NavigationItem.SETTINGS, true);
                    break;
                case AddSIM:
                    if (isFeatureEnabled(FeatureFlag.ADD_NEW_SIM)) {
                        startFamilyOnboarding(CategoryType.FAMILY);
                    }
                    break;
                case EvtaLia:
                    onPackSelected(NavigationItem.MESSAGE_CENTRE, true);
                    break;
                case MGM:
                    onPackSelected(NavigationItem.REFER_A_FRIEND, true);
                    break;
                case Services:
                    onPackSelected(NavigationItem.SERVICES, true);
                    break;
                case FAQ:
                    onPackSelected(NavigationItem.HELP, true);
                    break;
                case WalletBreakDown:
                    // Only raises a flag on the view model; no screen opens from this branch.
                    viewModel.walletBreakdownRequested = true;
                    break;
                case UpdateCC:
                    // Does the same as the PAYMENT branch of onPackSelected but skips its
                    // selected-number gate and same-tab check, and it swaps in the payment-methods
                    // fragment instead of the payments tabs.
                    dashboardPresenter.setCurrentTab(NavigationItem.PAYMENT);
                    dashboardPresenter.setSpeedDialEnabled(false);
                    replaceFragment(PaymentMethodsFragment.newInstance(viewModel.getSelectedNumber()), true);
                    navigationHelper.selectTabDeferred(NavigationItem.PAYMENT);
                    break;
                case InternationalCreditTransfer:
                    // Request codes 17, 14 and 18 are answered in onActivityResult: 14 and 17
                    // return to the dashboard on RESULT_OK, and 18 opens the data pack purchase.
                    startActivityForResult(InternationalCreditTransferActivity.createIntent(this, numberDetails), 17);
                    break;
                case CreditTransfer:
                    startActivityForResult(TransferCreditActivity.createIntent(this, numberDetails), 14);
                    break;
                case Sustainability:
                    startActivity(CarbonFootprintActivity.newIntent(this, numberDetails));
                    break;
                case OurYoutubeChannel:
                    // The link comes from the business configuration and opens in whatever app
                    // handles ACTION_VIEW for it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getBusinessConfig().getYoutubeChannelLink())));
                    break;
                case RenmeLix:
                    onRenmeLixClick();
                    break;
                case AdvanceCreditServices:
                    // The flag is set before the eligibility check, so it stays set even when the
                    // screen does not open here.
                    viewModel.advanceCreditRequested = true;
                    if (viewModel.canUseAdvanceCredit()) {
                        startActivity(AdvanceCreditServiceActivity.createIntent(this, numberDetails, viewModel.getBalance()));
                    }
                    break;
                case PlanPause:
                    // When plan info has not loaded yet, the request is parked in
                    // pendingPlanSuspension and a full load starts; onPlanSuspend opens the
                    // suspension screen when the plan-change LiveData next emits. This path reads
                    // the selected number without a null check.
                    if (productViewModel.getCurrentPlanInfoBundle() == null) {
                        viewModel.pendingPlanSuspension = true;
                        productViewModel.loadAll(viewModel.getSelectedNumber().getNumber());
                    } else {
                        startActivity(SuspendPlanActivity.createIntent(this, RenewalType.NORMAL, viewModel.getSelectedNumber(), productViewModel.getCurrentPlanInfoBundle().getLocal().getPlanSuspension(), productViewModel.getCurrentPlanInfoBundle().getGarviTo()));
                    }
                    break;
                case ContentServiceList:
                    openGarviTo();
                    break;
                case ContentServiceDetails:
                    // With no GarviTo list loaded yet, the saved intent is put back so that a
                    // later number emission can try this action again.
                    if (productViewModel.getGarviTo() != null) {
                        try {
                            if (streamingService != null && streamingService.getPlanFromService() != null) {
                                GarviToBundle bundle = GarviToBundle.builder()
                                        .setNumberDetails(this.viewModel.getSelectedNumber())
                                        .setCurrentPlanInfo(productViewModel.getCurrentPlanInfoBundle())
                                        .setServiceType(streamingService.getPlanFromService())
                                        .fromDeepLink(true).build();
                                // Picks the first loaded entry whose service-type name matches the
                                // requested service. If one is found, the bundle is marked
                                // PAID_PROMO and carries that entry's current content service.
                                Optional<CurrentPlanDetails> matching = Stream.of(productViewModel.getGarviTo()).filter(details -> this.isSameService(streamingService, details)).findFirst();
                                if (matching.isPresent() && streamingService.getPlanFromService().getName(this).equals(matching.get().getServiceType().getName(this))) {
                                    bundle.setAccessType(PlanCategory.PAID_PROMO);
                                    bundle.setPlanDetails(matching.get().getCurrentContentService(streamingService.getPlanFromService()));
                                }
                                startActivity(GarviToActivity.newIntent(this, bundle));
                            }
                        } catch (Exception e) {
                            // A failure in any step is logged and swallowed, so no screen opens
                            // and the intent stays cleared.
                            LogUtils.logException(e);
                        }
                    } else {
                        setIntent(intent);
                    }
                    break;
                case DataTransfer:
                    startActivityForResult(DataTransferRouterActivity.createIntent(this, numberDetails), 18);
                    break;
                case ReferFriend:
                    onPackSelected(NavigationItem.REFER_A_FRIEND, true);
                    break;
                case UsageHistory:
                    onPackSelected(NavigationItem.USAGE, true);
                    break;
                case PaymentHistory:
                    // Unlike the PAYMENT tab path, the back stack is not popped first and
                    // currentTab stays null.
                    showFragment(PaymentsTabsFragment.newInstance(viewModel.getSelectedNumber(), true));
                    navigationHelper.selectTabDeferred(NavigationItem.PAYMENT);
                    break;
                case DataShareBrief:
                    if (numberDetails != null) {
                        shareDataBrief(numberDetails.getNumber());
                    }
                    break;
                case AutoTop:
                    // A missing or unparsable amount becomes 0, so the top-up screen opens with no
                    // preset value.
                    startActivity(AutoTopupActivity.createIntentWithAmount(this, numberDetails, ViewUtils.parseDoubleOrZero(stringData)));
                    break;
                case Topup:
                    startActivity(OneOffVoucherActivity.newIntent(this, numberDetails, ViewUtils.parseDoubleOrZero(stringData)));
                    break;
                case QuickTopup:
                    startActivity(QuickTopUpActivity.createIntent(this, ViewUtils.parseDoubleOrZero(stringData)));
                    break;
                case ManageNumber:
                    profileLauncher.launch(ProfileActivity.createIntentWithDestination(this, viewModel.getSelectedNumber(), actionType));
                    break;
                case PaymentMethodManagement:
                    if (stringData != null && !stringData.isEmpty()) {
                        onPackSelected(NavigationItem.PAYMENT, false);
                    } else {
                        onPackSelected(NavigationItem.PAYMENT, false);
                    }
                    break;
                case StoreLocator:
                    // The store locator opens only at the end of a chain: a location-settings
                    // check, then a permission request, then the screen.
                    checkLocationSettings();
                    break;
                case Profile:
                    profileLauncher.launch(ProfileActivity.createIntent(this, viewModel.getSelectedNumber() != null ? viewModel.getSelectedNumber() : customerNumber));
                    break;
                case More:
                    onPackSelected(NavigationItem.MORE, false);
                    break;
                case PromotionalAds:
                    startActivity(ManageYourPlanActivity.createIntent(this,
                            buildChangePlanBundle(viewModel.getSelectedNumber(), PlanEntryPoint.SELECT_PLAN, null, ParseUtils.parseIntList(stringData))));
                    break;
                case ChangePlanPredefined:
                    startActivity(ManageYourPlanActivity.createIntent(this,
                            buildChangePlanBundle(numberDetails, PlanEntryPoint.SELECT_PLAN, stringData, null)));
                    break;
                case BuyNewPack:
                    if (isFeatureEnabled(FeatureFlag.PACK_BASED_DASHBOARD)) {
                        // BuyNewPack does nothing unless the pack-based dashboard flag is on.
                        // stringData is compared without case against each card name, so "Data" or
                        // "DATA" both select PLANS_DATA; null or an unknown name falls to the
                        // default PLANS category.
                        if (PackageCardType.MIX.getPackageCardName().toLowerCase().equalsIgnoreCase(stringData)) {
                            onPackSelected(NavigationItem.PLANS_MIX, false);
                        } else if (PackageCardType.VOICE_LCL.getPackageCardName().toLowerCase().equalsIgnoreCase(stringData)) {
                            onPackSelected(NavigationItem.PLANS_MINUTE, false);
                        } else if (PackageCardType.DATA.getPackageCardName().toLowerCase().equalsIgnoreCase(stringData)) {
                            onPackSelected(NavigationItem.PLANS_DATA, false);
                        } else {
                            onPackSelected(NavigationItem.PLANS, false);
                        }
                    }
                    break;
                case Booster:
                    // stringData is parsed as JSON into a PlanType and value is passed as the id;
                    // malformed JSON throws out of this method.
                    startActivity(BoosterActivity.newIntentWithId(this, numberDetails, new Gson().fromJson(stringData, PlanType.class), value));
                    break;
                case RedeemPromotion:
                    // The plan-change result is loaded for the intent's number, or for the
                    // fallback number, with stringData as the code.
                    productViewModel.loadChangeResult(numberDetails.getNumber(), stringData);
                    break;
                case BuyCVMPack:
                    buyCvmPack(stringData);
                    break;
                case FEATURE_NOT_ENABLED:
                    // When the configuration hides this message, the method returns and no
                    // complaint screen opens; otherwise the dialog is shown and the complaint
                    // launch below runs as well.
                    if (!getBusinessConfig().getShowFeatureNotAllowed()) return;
                    DialogBuilder.builder()
                            .title(getString(R.string.error_title))
                            .message(String.format(getString(R.string.popup_feaure_not_enabled), stringData))
                            .screen(AppScreen.GENERIC_POP_UP).cancelable(true).build().show(getSupportFragmentManager());
                    // falls through
                case RaiseComplaint:
                    raiseComplaintLauncher.launch(RaiseComplaintActivity.startWithDetails(this, getString(R.string.scr_4200_a_complaint), viewModel.getSelectedNumber()));
                    break;
                case LineValidity:
                    // When the line is not eligible for validity extension, the whole activity
                    // finishes instead of staying on home.
                    if (viewModel.getEligibility().isEligible())
                        raiseComplaintLauncher.launch(EVMainActivity.createIntent(this, viewModel.getSelectedNumber()));
                    else finish();
                    break;
                case StopPlan:
                    openStopPlan();
                    break;
                case EsimQR:
                    startActivity(ActivationQRActivity.createIntent(this, ProductType.SHARE_ESIM_QR_CODE, numberDetails.geteSIMUrl(), numberDetails.getNumber()));
                    break;
                case DataSharePool:
                // Both data-share actions open the same data-pool screen.
                case DataShare:
                    startActivity(DPSActivity.createIntent(this, numberDetails));
                    break;
                case RewardsProgram:
                    startActivity(RewardsActivity.createIntent(this, numberDetails));
                    break;
                case SpinTheWheel:
                    startActivity(SpinTheWheelActivity.createIntent(this, numberDetails));
                    break;
                case Loyalty:
                    onPackSelected(NavigationItem.OFFERS, false);
                    break;
                case RewardHistory:
                    startActivity(RewardsActivity.createIntentWithHistory(this, numberDetails, true));
                    break;
                case AddRoaming:
                    // stringData is the country and value the validity; the roaming and
                    // international cases differ only in RoamingMode.
                    startActivity(InternationalRoamingPlanActivity.createIntentFromBuilder(this, new RoamingAndInternationalParamBuilder.Builder()
                            .setCountry(new CountryRate(stringData))
                            .setValidity(value).setIsFromDeepLink(true).setNumber(numberDetails).setType(RoamingMode.ROAMING).build()));
                    break;
                case International:
                    startActivity(InternationalRoamingPlanActivity.createIntentFromBuilder(this, new RoamingAndInternationalParamBuilder.Builder()
                            .setCountry(new CountryRate(stringData))
                            .setValidity(value)
                            .setIsFromDeepLink(true)
                            .setNumber(numberDetails)
                            .setType(RoamingMode.INTERNATIONAL)
                            .build()));
                    break;
                case OneOffAllowance:
                    showOneOffAllowance(AllowanceType.OneOffAllowance, numberDetails, ViewUtils.parseDoubleOrZero(stringData));
                    break;
                // These three actions all open the ID update screen.
                case NorviTro:
                case BlockedCountry:
                case UPDATE_ID:
                    startActivity(UpdateCITRAIdActivity.createIntent(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counterpart of handleNavigationIntent for CVMPromotionPlan, the one action that method
     * leaves in the intent; this one clears the intent whatever the action is.
     */
    public void handleCvmIntent(NumberDetails customerNumber) {
        if (getIntent() != null && getIntent().getSerializableExtra("arg.navigation.destinations") != null) {
            currentTab = null;
            ActionType actionType = (ActionType) getIntent().getSerializableExtra("arg.navigation.destinations");
            StreamingService streamingService = (StreamingService) getIntent().getSerializableExtra("arg.content_service");
            NumberDetails numberDetails = getIntent().getParcelableExtra("arg.data_share_customer_number_detail");
            if (numberDetails == null) numberDetails = customerNumber;
            String stringData = getIntent().getStringExtra("arg.deeplink.extra_data");
            int value = getIntent().getIntExtra("arg.default.value", 0);
            String cvmPackId = getIntent().getStringExtra("arg.cvm_pack_id");
            setIntent(new Intent());
            switch (actionType) {
                case CVMPromotionPlan:
                    if (numberDetails != null) {
                        // The exact code "cvmpromotion_planrenewal" loads promos through
                        // HomeViewModel, the same call onNumberDetails makes. Any other code is
                        // handled as an offer code through DashboardViewModel.
                        if ("cvmpromotion_planrenewal".equals(stringData)) {
                            viewModel.loadPromos(numberDetails.getNumber(), stringData);
                        } else {
                            updateOfferCode(numberDetails.getNumber(), stringData);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Offer codes go to DashboardViewModel, unlike the plan-renewal code, which HomeViewModel
     * handles.
     */
    private void updateOfferCode(String number, String promoCode) {
        productViewModel.loadPromos(number, promoCode);
    }

    /**
     * Runs on each activated-numbers emission but sends the code at most once per activity. The
     * number sent is the selected one when there is a selection, otherwise the primary number.
     */
    private void applyDiscountCode(NumberDetails primaryNumber) {
        if (ViewUtils.isNotEmpty(discountCode) && discountApplied) {
            discountApplied = false;
            String number = primaryNumber.getNumber();
            if (viewModel.getSelectedNumber() != null) {
                number = viewModel.getSelectedNumber().getNumber();
            }
            viewModel.cancelPromo(discountCode, number);
        }
    }

    @Override
    protected View getContainerView() {
        return findViewById(R.id.container_fragment);
    }

    /**
     * Fragment results steer navigation here: a redeemed or saved promotion goes back to the
     * dashboard tab, and a language change rebuilds the activity.
     */
    @Override
    public void onFragmentResult(Fragment fragment, Bundle data) {
        super.onFragmentResult(fragment, data);
        if (fragment instanceof RedeemPromoFragment) {
            if (data != null && (data.getBoolean("result_promotion_redeemed") || data.getBoolean("result_promotion_saved"))) {
                navigationHelper.selectTab(NavigationItem.DASHBOARD);
            }
        }

        if (fragment instanceof SettingsFragment) {
            if (data != null) {
                // These flags are saved in onSaveInstanceState, so after recreate setupView sees
                // them and opens the MORE tab.
                darkModeChanged = data.getBoolean("flag_dar_mode_changed", false);
                languageChanged = data.getBoolean("flag_language_changed", false);
                if (languageChanged) {
                    // recreate is called before onBackPressed. The flags above must already be set
                    // so the rebuilt instance restores them.
                    recreate();
                    onBackPressed();
                }
            }
        }
        // In this branch data is read without a null check, so OptionalServicesFragment is
        // expected to deliver a bundle.
        if (fragment instanceof OptionalServicesFragment && data.getBoolean("result_go_to_dashboard"))
            onPackSelected(NavigationItem.DASHBOARD, false);
    }

    /**
     * Called from onCreate and again after a password is set (request 2602). The view models must
     * already be bound because the controller takes them in its constructor.
     */
    private void setupView() {
        dashboardPresenter = new HomeSectionController(viewModel, productViewModel, this, this);
        if (!viewBound) {
            navigationHelper = new HomeNavigator(this, this);
            viewBound = true;
        }
        // After a theme or language change, the MORE tab is marked current and no default fragment
        // is shown, so the restored fragment stays on screen.
        if (darkModeChanged || languageChanged) {
            currentTab = NavigationItem.MORE;
            dashboardPresenter.setCurrentTab(NavigationItem.MORE);
            dashboardPresenter.setSpeedDialEnabled(false);
        }
        dashboardPresenter.setupToolbar();
        if (!darkModeChanged && !languageChanged) {
            showDefaultFragment();
            updatePackBasedDashboard();
        }
        // Both flags are cleared so that a later setupView call takes the default path.
        darkModeChanged = false;
        languageChanged = false;
    }

    /**
     * The Usage action opens the usage summary and checks the second bottom-menu item (index 1).
     * Every other action, or no action, shows the dashboard with the fromLogin flag.
     */
    void showDefaultFragment() {
        ActionType actionType = (ActionType) getIntent().getSerializableExtra("arg.navigation.destinations");
        if (actionType != null) {
            switch (actionType) {
                case Usage:
                    replaceFragment(UsageHistorySummaryFragment.newInstance(), true);
                    binding.bottomNav.getMenu().getItem(1).setChecked(true);
                    break;
                default:
                    showFragment(DashboardFragment.newInstance(fromLogin, true));
                    break;
            }
        } else {
            showFragment(DashboardFragment.newInstance(fromLogin, true));
        }
    }

    @Override
    protected View getFabMenuView() {
        // Without the pack-based dashboard flag there is no FAB menu, and null is returned.
        if (isFeatureEnabled(FeatureFlag.PACK_BASED_DASHBOARD)) {
            return findViewById(R.id.fab_menu);
        }
        return null;
    }

    /**
     * Must run after setupView, because every target view belongs to the current
     * dashboardPresenter.
     */
    private void setupClicks() {
        viewModel.addRxClick(dashboardPresenter.dashboardLayout, this::onNumberMenuClick, 0);
        viewModel.addRxClick(dashboardPresenter.numbersBinding.planButton, this::onPlanClick);
        viewModel.addRxClick(dashboardPresenter.bannerImage, this::onPendingSimClick);
        dashboardPresenter.speedDial.setOnActionSelectedListener(this::onSpeedDialAction);
        if (isFeatureEnabled(FeatureFlag.MESSAGE_CENTRE)) {
            // The message-centre badge gets a click handler only when that feature is on.
            viewModel.addRxClick(dashboardPresenter.offersBadgeIcon, this::onEvtaLiaClick);
        }
        viewModel.addRxClick(dashboardPresenter.chatIcon, this::onSupportClick);
        viewModel.addRxClick(dashboardPresenter.helpIcon, this::onHelpClick);
    }

    /**
     * Does nothing until the grouped numbers have loaded. When there is a single number and the
     * flag is on, its popup also opens without a second tap.
     */
    private void onNumberMenuClick(View v) throws Exception {
        if (viewModel.getGroupedActivatedNumbers() != null) {
            dashboardPresenter.toggleNumbersSection();
            if (viewModel.hasSingleActivatedNumber()) {
                if (isFeatureEnabled(FeatureFlag.OPEN_NUMBER_MENU_AUTOMATICALLY)) {
                    openNumberMenu();
                }
            }
        }
    }

    private void onPlanClick(View view) throws Exception {
        openPriveRia();
    }

    private void onPendingSimClick(View view) throws Exception {
        handlePendingSim();
    }

    /**
     * A null balance gives a general error. A remaining balance at or above the configured
     * threshold gives the insufficient-funds dialog; anything below opens the screen at once.
     * Example: threshold 10, balance 12 leads to the dialog; balance 5 opens the screen.
     */
    private void onRenmeLixClick() {
        if (viewModel.getBalance() == null) {
            showGeneralError();
            return;
        }
        if (viewModel.getBalance().getRemainingBalance() >= getBusinessConfig().getRenmeLixThreshold()) {
            showInsufficientFundsError();
        } else {
            startActivity(RenmeLixActivity.createIntent(this, viewModel.getSelectedNumber()));
        }
    }

    /**
     * Each known FAB item opens the matching pack category and returns false; an unknown id
     * returns true without action.
     */
    private boolean onSpeedDialAction(SpeedDialActionItem item) {
        switch (item.getId()) {
            case R.id.local_calls_fab:
                openPackBuy(PackCategory.LOCAL_CALLS);
                break;

            case R.id.international_calls_fab:
                openPackBuy(PackCategory.INTERNATIONAL_CALLS);
                break;

            case R.id.data_fab:
                openPackBuy(PackCategory.DATA);
                break;

            case R.id.mix_fab:
                openPackBuy(PackCategory.MIX);
                break;
            default:
                return true;
        }

        return false;
    }

    private void onEvtaLiaClick(View view) throws Exception {
        onPackSelected(NavigationItem.MESSAGE_CENTRE, false);
    }

    private void openRenmeLix() {
        startActivity(RenmeLixActivity.createIntent(HomeActivity.this, viewModel.getSelectedNumber()));
    }

    /**
     * Asks the Play services settings API whether high-accuracy location can be met.
     * setAlwaysShow(true) requests the system dialog even when it has been turned down before. The
     * callback disconnects the client before handling the result.
     */
    private void checkLocationSettings() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(l -> {
            googleApiClient.disconnect();
            handleLocationResult(l);
        });
    }

    private void onSupportClick(View view) throws Exception {
        startChat();
    }

    private void onHelpClick(View view) throws Exception {
        openHelpCenter();
    }

    /**
     * A null intent is ignored; otherwise the flag that onCreate reads into fromLogin is written.
     */
    public static void setFromLoginExtra(Intent intent, boolean fromLogin) {
        if (intent == null) {
            return;
        }
        intent.putExtra("extra_is_from_login", fromLogin);
    }

    /**
     * Order matters: the exit transition is set up before super.onCreate, the restored flags are
     * read before setupView uses them, and the view models are bound before the controller that
     * needs them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TransitionAnimations.setupExitTransition(this);
        super.onCreate(savedInstanceState);
        setupActivity(this);
        fromLogin = getIntent().getBooleanExtra("extra_is_from_login", false);
        if (savedInstanceState != null) {
            // A restored instance is never treated as a fresh login, whatever the original intent
            // said.
            fromLogin = false;
            darkModeChanged = savedInstanceState.getBoolean("extra_dark_mode_changed", false);
            languageChanged = savedInstanceState.getBoolean("extra_language_changed", false);
        }
        readIntentExtras();
        bindViewModels();
        setupView();
        setupClicks();

        // The password status is fetched only when accounts must have a password; onPasswordStatus
        // then may force the set-password screen.
        if (!isFeatureEnabled(FeatureFlag.ACCOUNT_WITHOUT_PASSWORD))
            viewModel.loadPasswordStatus();
        trackAppRating(EntryAction.LOGIN);

        NavigationDetails navigationDetails = new NavigationDetails();
        // Navigation details stored in the shared repository are dispatched once and then replaced
        // with an empty instance, so a later HomeActivity does not replay them.
        navigationDetails = CustomerNumberRepository.getInstance().getNavigationDetails(navigationDetails, true);
        if (navigationDetails != null && navigationDetails.getAction() != ActionType.UNDEFINED) {
            navigationDetails.setScreenType(NavigationDetails.NavigationScreen.HOME);
            new NavigationRouter().navigate(this, navigationDetails);
            CustomerNumberRepository.getInstance().setNavigationDetails(new NavigationDetails());
        }
    }

    /**
     * Each extra keeps its field default when absent. fromDeeplink depends only on whether the key
     * is present, not on its value.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("extra_discount_code"))
            discountCode = getIntent().getStringExtra("extra_discount_code");
        if (getIntent().hasExtra("extra_promotion_ids")) {
            promotionIds = getIntent().getStringArrayListExtra("extra_promotion_ids");
        }
        fromDeeplink = getIntent().hasExtra("extra_is_from_deeplink");
        promoPopUpAllowed = getIntent().getBooleanExtra("extra_promo_pop_up_allowed", true);
    }

    /**
     * Only RESULT_OK returns to the dashboard; a cancelled complaint or validity flow leaves the
     * tab as it was.
     */
    private void onRechargeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            onPackSelected(NavigationItem.DASHBOARD, false);
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    protected View bindView() {
        // Inflates once and reuses the binding until unBindView clears it.
        if (binding == null)
            binding = HomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The loaded pack arrives through selectedPackLive and leads to openPackSummary. Nothing loads
     * without a selected number that has a number string.
     */
    public void buyCvmPack(String promoCode) {
        if (viewModel.getSelectedNumber() != null && viewModel.getSelectedNumber().getNumber() != null)
            productViewModel.loadSelectedPack(viewModel.getSelectedNumber().getNumber(), promoCode);
    }

    /**
     * The factories below fill the extras that handleNavigationIntent reads: the action, an
     * optional service, a number, extra text and an int value.
     */
    public static Intent newIntent(Context context, ActionType actionType) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("arg.navigation.destinations", actionType);
        return intent;
    }

    public static Intent newContentServiceIntent(Context
                                                         context, ActionType actionType, StreamingService streamingService) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("arg.navigation.destinations", actionType);
        intent.putExtra("arg.content_service", streamingService);
        return intent;
    }

    public static Intent newIntentWithNumber(Context
                                                       context, ActionType actionType, NumberDetails numberDetails, String promoCode) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("arg.navigation.destinations", actionType);
        intent.putExtra("arg.data_share_customer_number_detail", numberDetails);
        intent.putExtra("arg.deeplink.extra_data", promoCode);
        return intent;
    }

    public static Intent newIntentWithValidity(Context
                                                          context, ActionType actionType, NumberDetails numberDetails, String promoCode, int defaultAmount) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("arg.navigation.destinations", actionType);
        intent.putExtra("arg.data_share_customer_number_detail", numberDetails);
        intent.putExtra("arg.deeplink.extra_data", promoCode);
        intent.putExtra("arg.default.value", defaultAmount);
        return intent;
    }

    public static Intent createLoginIntent(Context
                                                   context, boolean fromLogin) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Clears the task so home becomes the only screen after login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_is_from_login", fromLogin);
        return intent;
    }

    public static Intent createPromoIntent(Context
                                                   context, boolean promoPopUpAllowed) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Also clears the task; the extra decides whether onNumberDetails may load the one-time
        // promos.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_promo_pop_up_allowed", promoPopUpAllowed);
        return intent;
    }

    /**
     * Every observer uses this activity as lifecycle owner, so emissions stop when it is
     * destroyed. Several other members here depend on these streams, such as the selected number
     * driving onNumberDetails and the balance, product and schedule streams feeding the number
     * popup.
     */
    private void bindViewModels() {
        viewModel = obtainViewModel(this, HomeViewModel.class);
        productViewModel = obtainViewModel(this, DashboardViewModel.class);
        sharedViewModel = obtainViewModel(this, ManageSimViewModel.class);
        pageViewModel = obtainViewModel(this, LineValidityViewModel.class);
        pageViewModel.getSendResult().observe(this, resultObserver());
        viewModel.getActivatedNumbers().observe(this, numbersObserver());
        viewModel.getPrimaryNumbers().observe(this, groupedNumbersObserver());
        viewModel.getProgressVisible().observe(this, progressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getPasswordStatusLiveData().observe(this, passwordStatusObserver());
        viewModel.getLoginResponseLiveData().observe(this, loginObserver());
        viewModel.getSelectedNumberLiveData().observe(this, numberDetailsObserver());
        viewModel.getProductResponseLiveData().observe(this, productResponseObserver());
        viewModel.getPendingSimsLiveData().observe(this, walletObserver());
        viewModel.getRefreshedLoginResponse().observe(this, replaceSimObserver());
        viewModel.getBannerVisible().observe(this, promoVisibilityObserver());
        viewModel.getPromos().observe(this, promoListObserver());
        viewModel.getErrorLiveData().observe(this, errorObserver());
        viewModel.getPromoList().observe(this, promosObserver());
        viewModel.getFamilyFlowLiveData().observe(this, familyFlowObserver());
        viewModel.getVoidResponse().observe(this, resultVoidObserver());
        sharedViewModel.getBalanceLiveData().observe(this, balanceObserver());
        sharedViewModel.getScheduleRechargeLiveData().observe(this, rechargeObserver());
        sharedViewModel.getListProductLiveData().observe(this, productObserver());
        productViewModel.getSelectedPackLive().observe(this, standalonePackObserver());
        productViewModel.getPlanChangeLiveData().observe(this, planChangeObserver());
    }

    /**
     * Pack-based dashboards show the speed dial on the dashboard tab; the other tabs turn it off
     * in onPackSelected.
     */
    private void updatePackBasedDashboard() {
        if (isFeatureEnabled(FeatureFlag.PACK_BASED_DASHBOARD)) {
            dashboardPresenter.setSpeedDialEnabled(true);
        } else {
            dashboardPresenter.setSpeedDialEnabled(false);
        }
    }

    /**
     * Can return null while a deep-link action is being handled.
     */
    @Override
    public NavigationItem getSelectedPack() {
        return currentTab;
    }

    private void confirmMakePrimary(NumberDetails number) {
        // unicodeWrap keeps the phone number in its own direction when it is placed inside
        // right-to-left dialog text.
        BidiFormatter b = BidiFormatter.getInstance();
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
                DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.scr_13_0_1_dialog_title))
                        .withMessage(getString(R.string.scr_13_0_1_dialog_message, b.unicodeWrap(number.getMobileNumber().getNumberForDisplay())))
                        .withPositiveTitle(getString(R.string.scr_13_0_1_action_confirm))
                        .withNegativeTitle(getString(R.string.scr_13_0_1_action_cancel))
                        .withButtonType(Orientation.HORIZONTAL)
                        .build()
        );
        confirmDialog.setConfirmListener(() -> setPrimaryNumber(number));
        confirmDialog.show(getSupportFragmentManager(), "_proceedMakePrimaryNumber");
    }

    private void setPrimaryNumber(NumberDetails number) {
        viewModel.makePrimary(number);
    }

    /**
     * The screen is recorded for analytics before the dialog opens; confirming opens the
     * account-creation screen for that SIM.
     */
    private void confirmAssignSim(NumberDetails number) {
        FlowState.setScreen(AppScreen.MANAGE_SIMs_ASSIGN_USER);
        BidiFormatter b = BidiFormatter.getInstance();
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(
                DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.popup_15_1_5_title))
                        .withMessage(getString(R.string.popup_15_1_5_text, b.unicodeWrap(number.getMobileNumber().getNumberForDisplay())))
                        .withPositiveTitle(getString(R.string.popup_15_1_5_action_confirm))
                        .withNegativeTitle(getString(R.string.popup_15_1_5_action_cancel))
                        .withImageResource(R.drawable.ic_confirm)
                        .withButtonType(Orientation.VERTICAL)
                        .build()
        );
        confirmDialog.setConfirmListener(() -> openManageSimAccount(number));
        confirmDialog.show(getSupportFragmentManager(), "_proceedAssignToUser");
    }

    /**
     * Runs on each selected-number emission: it binds the details, dispatches any pending deep
     * link, handles email-verification extras once, and then either loads the one-time promos or
     * refreshes the tab.
     */
    private void onNumberDetails(NumberDetails numberDetails) {
        if (numberDetails != null) {
            dashboardPresenter.bindNumberDetails(numberDetails);
            handleNavigationIntent(numberDetails);
            if (getIntent().getBooleanExtra("extra_email_verified", false)) {
                // The extra is removed so the verification result is handled once, not on every
                // later selection change.
                getIntent().removeExtra("extra_email_verified");
                boolean linkExpired = getIntent().getBooleanExtra("extra_link_expired", false);
                if (linkExpired) {
                    showEmailDialog();
                    // When selectTab reports false, MORE is opened through onPackSelected instead.
                    if (!navigationHelper.selectTab(NavigationItem.MORE)) {
                        onPackSelected(NavigationItem.MORE, true);
                    }
                } else {
                    viewModel.loadLoginResponseLive();
                }
            }
            // Example: flag on and promoShown true clears the flag and loads promos, returning
            // before updateTabContent (even when pop-ups are not allowed). The next emission finds
            // promoShown false and refreshes the tab content.
            if ((isFeatureEnabled(FeatureFlag.DASHBOARD_ONEVENT_PROMOTION_DIALOG) && promoShown)) {
                promoShown = false;
                if (!promoPopUpAllowed) {
                    return;
                }
                viewModel.loadPromos(numberDetails.getNumber(), "");
                return;
            } else
                dashboardPresenter.updateTabContent();
        }
    }

    /**
     * A verified email saves the refreshed response and moves to the MORE tab; an unverified one
     * offers to resend the verification email. The response is read without a null check.
     */
    private void onLoginResponse(LoginResponse response) {
        if (response.getUserProfile().isEmailVerify()) {
            showEmailVerifiedDialog();
            UserSessionHelper.saveLoginResponse(response);
            if (!navigationHelper.selectTab(NavigationItem.MORE)) {
                onPackSelected(NavigationItem.MORE, true);
            }
        } else {
            showEmailDialog();
        }
    }

    /**
     * The observer factories below each forward one LiveData value to a handler method, so the
     * handlers can also be called directly.
     */
    private Observer<Response<Void>> resultObserver() {
        return response -> restartIfNeeded(response);
    }

    private Observer<LoginResponse> replaceSimObserver() {
        return response -> onReplaceSimLogin(response);
    }

    private Observer<LoginResponse> loginObserver() {
        return response -> onLoginResponse(response);
    }

    private Observer<GroupedActivatedNumbers> numbersObserver() {
        return numbers -> onActivatedNumbers(numbers);
    }

    /**
     * Keeps the current selection if it still exists in the new group; with no selection the
     * primary number is chosen. When the selected number has disappeared, the selection is left
     * unchanged. The group is bound even when null.
     */
    private void onActivatedNumbers(GroupedActivatedNumbers numbers) {
        if (numbers != null && numbers.getPrimaryNumber() != null) {
            if (viewModel.getSelectedNumber() == null) {
                viewModel.setSelectedNumber(numbers.getPrimaryNumber());
            } else {
                NumberDetails numberDetails = NumberFilter.findByNumber(numbers.getAllActivatedNumbers(), viewModel.getSelectedNumber().getNumber());
                if (numberDetails != null) {
                    viewModel.setSelectedNumber(numberDetails);
                }
            }
            applyDiscountCode(numbers.getPrimaryNumber());
        }
        dashboardPresenter.bindActivatedNumbers(numbers);
        // the numbers panel's "Add new" row and pending-SIM banner act on the family's pending SIMs
        viewModel.loadPendingSims();
    }

    private Observer<GroupedActivatedNumbers> groupedNumbersObserver() {
        return numbers -> onNumbersLoaded(numbers);
    }

    /**
     * Works like onActivatedNumbers but dispatches the pending deep link instead of changing the
     * selection. If the selected number is missing from the new group, nothing is dispatched.
     */
    private void onNumbersLoaded(GroupedActivatedNumbers numbers) {
        if (numbers != null && numbers.getPrimaryNumber() != null) {
            if (viewModel.getSelectedNumber() == null) {
                handleNavigationIntent(numbers.getPrimaryNumber());
            } else {
                NumberDetails numberDetails = NumberFilter.findByNumber(numbers.getAllActivatedNumbers(), viewModel.getSelectedNumber().getNumber());
                if (numberDetails != null) {
                    handleNavigationIntent(numberDetails);
                }
            }
        }
        dashboardPresenter.bindActivatedNumbers(numbers);
    }

    private Observer<PasswordStatus> passwordStatusObserver() {
        return response -> onPasswordStatus(response);
    }

    private Observer<NumberDetails> numberDetailsObserver() {
        return details -> onNumberDetails(details);
    }

    private Observer<ProductResponse> productResponseObserver() {
        return product -> logProductSelected(product);
    }

    private Observer<Pair2<CategoryType, List<PendingSIM>>> walletObserver() {
        return pair -> updatePlanType(pair);
    }

    private Observer<Boolean> promoVisibilityObserver() {
        return b -> setPromoVisible(b);
    }

    private Observer<ArrayList<Promos>> promoListObserver() {
        return promos -> showPromotions(promos);
    }

    private Observer<List<Promos>> promosObserver() {
        return promos -> showPromoSheet(promos);
    }

    private Observer<FamilyFlowInfo> familyFlowObserver() {
        return info -> handleFamilyFlow(info);
    }

    private Observer<Response<Void>> resultVoidObserver() {
        return response -> openPriveRiaFromResult(response);
    }

    private Observer<Throwable> errorObserver() {
        return e -> onLoadError(e);
    }

    private Observer<Balance> balanceObserver() {
        return b -> onBalanceChanged(b);
    }

    private Observer<ScheduleRecharge> rechargeObserver() {
        return r -> showScheduledRecharge(r);
    }

    private Observer<? super ListProduct> productObserver() {
        return b -> onProductLoaded(b);
    }

    private Observer<? super StandalonePack> standalonePackObserver() {
        return pack -> openPackSummary(pack);
    }

    private Observer<PlanChangeInfo> planChangeObserver() {
        return pack -> onPlanSuspend(pack);
    }

    /**
     * The response body is ignored; only the result of the logout helper decides the restart,
     * which is posted one second later.
     */
    private void restartIfNeeded(Response<Void> response) {
        if (UserSessionHelper.logout()) {
            new Handler().postDelayed(this::restartApp, 1000L);
        }
    }

    /**
     * The restart intent is sent before Runtime.exit ends the process, so the relaunch is already
     * queued with the system.
     */
    private void restartApp() {
        startActivity(
                Intent.makeRestartActivityTask(
                        getPackageManager()
                                .getLaunchIntentForPackage(getPackageName())
                                .getComponent()
                )
        );
        Runtime.getRuntime().exit(0);
    }

    /**
     * Acts only when the PlanPause deep link parked a request, and clears the flag first so that a
     * later plan-change emission does not open the screen again.
     */
    private void onPlanSuspend(PlanChangeInfo pack) {
        if (viewModel.pendingPlanSuspension) {
            viewModel.pendingPlanSuspension = false;
            startActivity(SuspendPlanActivity.createIntent(this, RenewalType.NORMAL, viewModel.getSelectedNumber(), productViewModel.getCurrentPlanInfoBundle().getLocal().getPlanSuspension(), productViewModel.getCurrentPlanInfoBundle().getGarviTo()));
        }
    }

    private void onProductLoaded(ListProduct product) {
        rechargeHelper.onProductChanged(product);
    }

    private void onBalanceChanged(Balance balance) {
        rechargeHelper.setBalance(balance);
    }

    private void showScheduledRecharge(ScheduleRecharge recharge) {
        rechargeHelper.showScheduleRecharge(viewModel.getSelectedNumber(), recharge);
    }

    /**
     * A load error still refreshes the tab content, so the screen shows whatever data it has.
     */
    private void onLoadError(Throwable e) {
        dashboardPresenter.updateTabContent();
    }

    /**
     * Confirming the "email verified" dialog opens the profile screen for the selected number.
     */
    private void onEmailVerified() {
        if (viewModel.getSelectedNumber() != null) {
            onRefresh();
        }
    }

    private void showEmailVerifiedDialog() {
        FlowState.setScreen(AppScreen.SETTINGS_EMAIL_VERIFIED);
        ConfirmDialog dialog = ConfirmDialog.newInstance();
        dialog.setConfirmListener(() -> onEmailVerified());
        dialog.show(getSupportFragmentManager(), ConfirmDialog.TAG);
    }

    private void showEmailDialog() {
        CancelDialog.newInstance().setConfirmListener(() -> updateEmail()).show(getSupportFragmentManager(), CancelDialog.TAG);
    }

    @Override
    public void onRefresh() {
        profileLauncher.launch(ProfileActivity.createIntent(this, viewModel.getSelectedNumber()));
    }

    private void updatePlanType(Pair2<CategoryType, List<PendingSIM>> pair) {
        dashboardPresenter.setPendingSims(pair);
    }

    /**
     * The list is cast to ArrayList, so the LiveData must hold an ArrayList. Nothing shows for a
     * null or empty list.
     */
    private void showPromoSheet(List<Promos> mPromoLoadedSuccess) {
        if (ListUtils.isNotEmpty(mPromoLoadedSuccess)) {
            PromoDialog promoBottomSheet = PromoDialog.newLaunchInstance((ArrayList<Promos>) mPromoLoadedSuccess);
            promoBottomSheet.setListener(this);
            promoBottomSheet.show(getSupportFragmentManager(), PromoDialog.class.getSimpleName());
        }
    }

    /**
     * Kept in a field, unlike the launch sheet above, and shown under the DashboardFragment class
     * name as tag.
     */
    private void showPromo(Promos promos) {
        promoBottomSheet = PromoStatusDialog.newInstanceForPromos(promos);
        promoBottomSheet.setListener(this);
        promoBottomSheet.show(getSupportFragmentManager(), DashboardFragment.class.getSimpleName());
    }

    @Override
    public void onLoadingFinished() {
        openPriveRia();
    }

    /**
     * Example: pending reservation with payment completed starts onboarding; pending reservation
     * without payment clears the flow state; no pending reservation starts onboarding.
     */
    private void handleFamilyFlow(FamilyFlowInfo familyFlowInfo) {
        boolean hasPendingReservation = familyFlowInfo.isFlowStatusFlagSet("HasPendingFamilyReservation");
        boolean paymentCompleted = familyFlowInfo.isFlowStatusFlagSet("FamilyPaymentCompleted");
        if (hasPendingReservation) {
            if (paymentCompleted) {
                startFamilyOnboarding(CategoryType.FAMILY);
            } else {
                viewModel.clearFamilyFlowState();
            }
        } else {
            startFamilyOnboarding(CategoryType.FAMILY);
        }
    }

    private void openPriveRiaFromResult(Response<Void> response) {
        startFamilyOnboarding(CategoryType.FAMILY);
    }

    /**
     * The first element of the pending-SIM pair is the category passed to onboarding. Nothing
     * happens before the pair has loaded.
     */
    private void openPriveRia() {
        if (viewModel.getPendingSims() == null) return;
        startFamilyOnboarding(viewModel.getPendingSims().getFirst());
    }

    /**
     * Only a FAMILY pair with at least one pending SIM acts, and only the first SIM is checked. A
     * ported-number SIM that is not activated and whose order was cancelled or auto-cancelled gets
     * the porting-status dialog first; any other SIM goes straight to onboarding.
     */
    private void handlePendingSim() {
        if (viewModel.getPendingSims() != null) {
            Object first = viewModel.getPendingSims().getFirst();
            CategoryType family = CategoryType.FAMILY;
            if (first == family && ListUtils.isNotEmpty((List) viewModel.getPendingSims().getSecond())) {
                PendingSIM sim = (PendingSIM) ((List) viewModel.getPendingSims().getSecond()).get(0);
                if (sim.isMNP() && sim.getMnpStatus() != MnpRequestStatus.Activated
                        && EnumUtils.containsEnum(sim.getStatus(), OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED)) {
                    MnpStatusDialog dialog = MnpStatusDialog.newInstance(sim.getMobileNumber());
                    dialog.setCallback(() -> openFamilyFromDialog());
                    dialog.show(getSupportFragmentManager(), MnpStatusDialog.class.getName());
                } else {
                    startFamilyOnboarding(family);
                }
            }
        }
    }

    /**
     * Services are compared by their localized display names.
     */
    private boolean isSameService(StreamingService streamingService, CurrentPlanDetails details) {
        return details.getServiceType().getName(this).equals(streamingService.getPlanFromService().getName(this));
    }

    /**
     * The banner-visibility stream also drives the bottom bar. The null check covers emissions
     * that arrive before setupView has built the navigator.
     */
    private void setPromoVisible(Boolean t) {
        if (navigationHelper != null)
            navigationHelper.setBottomBarVisible(t);
    }

    @Override
    public void onActionSelected(String tag) {
        // Only the "button_continue" action reloads products and numbers, from cache first and
        // then from the API.
        if (Objects.equals(tag, "button_continue")) {
            viewModel.loadProductAndNumbers(DataSource.CACHE_THEN_API);
        }
    }

    public int getFabSize() {
        int bubbleSize = DimensionUtils.getDimensionPixelSize(this, R.dimen.sd_fab_custom_size);
        // -1 is treated as "no custom size", and the fallback is 46dp converted to pixels.
        if (bubbleSize != -1) return bubbleSize;
        return DimensionUtils.dpToPx(this, 46.0F);
    }

    @Override
    public void onCurrentPlanLoaded(CurrentPlanInfoBundle currentPlanInfoBundle) {
        this.currentPlanInfo = currentPlanInfoBundle;
    }

    /**
     * Every tab change goes through here. Without a selected number, and unless the banner
     * LiveData holds true, the current tab is reselected and nothing else happens. Choosing the
     * tab already current also reselects it and returns. Requests from the More view leave
     * currentTab alone, except for the PLANS variants, which set it themselves.
     */
    @Override
    public void onPackSelected(NavigationItem navigation, boolean isFromMoreView) {
        if ((viewModel.getSelectedNumber() != null || (viewModel.getBannerVisible().getValue() != null && viewModel.getBannerVisible().getValue()))) {
            if (currentTab == navigation) {
                navigationHelper.selectTabDeferred(currentTab);
                return;
            }
            if (!isFromMoreView) {
                currentTab = navigation;
            }
            dashboardPresenter.setCurrentTab(navigation);
            dashboardPresenter.setSpeedDialEnabled(false);
            switch (navigation) {
                case DASHBOARD:
                    // Popping the whole back stack before showFragment stops fragments added from
                    // the More view from staying under the new tab.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showFragment(DashboardFragment.newInstance(false, false));
                    navigationHelper.selectTabDeferred(NavigationItem.DASHBOARD);
                    updatePackBasedDashboard();
                    break;
                case PLANS:
                    if (isFromMoreView) {
                        // From the More view the pack screen is added over the current one; from
                        // the bottom bar, openPackBuy replaces everything.
                        addFragment(PackBuyFragment.newInstance(viewModel.getSelectedNumber(), getBusinessConfig().getDefaultSelectedPackBuyType()));
                    } else {
                        openPackBuy(getBusinessConfig().getDefaultSelectedPackBuyType());
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.PLANS);
                    break;
                case PLANS_MINUTE:
                    // Each PLANS_* variant records PLANS as the current tab, so all pack
                    // categories share one bottom-bar item.
                    currentTab = NavigationItem.PLANS;
                    if (isFromMoreView) {
                        addFragment(PackBuyFragment.newInstance(viewModel.getSelectedNumber(), PackCategory.LOCAL_CALLS));
                    } else {
                        openPackBuy(PackCategory.LOCAL_CALLS);
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.PLANS);
                    break;
                case PLANS_DATA:
                    currentTab = NavigationItem.PLANS;
                    if (isFromMoreView) {
                        addFragment(PackBuyFragment.newInstance(viewModel.getSelectedNumber(), PackCategory.DATA));
                    } else {
                        openPackBuy(PackCategory.DATA);
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.PLANS);
                    break;
                case PLANS_MIX:
                    currentTab = NavigationItem.PLANS;
                    if (isFromMoreView) {
                        addFragment(PackBuyFragment.newInstance(viewModel.getSelectedNumber(), PackCategory.MIX));
                    } else {
                        openPackBuy(PackCategory.MIX);
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.PLANS);
                    break;
                case PAYMENT:
                    if (isFromMoreView) {
                        // From the More view, payments open in a separate host screen; from the
                        // bottom bar they replace the fragment stack.
                        startActivity(MoreFragmentLoaderActivity.newIntent(this, viewModel.getSelectedNumber(), OptionalNavigation.PaymentService));
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        showFragment(PaymentsTabsFragment.newInstance(viewModel.getSelectedNumber(), false));
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.PAYMENT);
                    break;
                case USAGE:
                    VirginFragment2 fragment;
                    // The fragment is built before the branch, but the More-view path opens a
                    // separate host screen instead of showing it.
                    if (isFeatureEnabled(FeatureFlag.SIMPLIFIED_USAGE_HISTORY)) {
                        fragment = UsageHistoryFragment.newInstance(viewModel.getSelectedNumber());
                    } else {
                        fragment = UsageHistorySummaryFragment.newInstance();
                    }
                    if (isFromMoreView) {
                        startActivity(MoreFragmentLoaderActivity.newIntent(this, viewModel.getSelectedNumber(), OptionalNavigation.UsageHistory));
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        showFragment(fragment);
                        navigationHelper.selectTabDeferred(NavigationItem.USAGE);
                    }
                    break;
                case REDEEM:
                    if (isFromMoreView) {
                        // Request 20 returns to the dashboard on RESULT_OK in onActivityResult.
                        startActivityForResult(PromoInsertActivity.createIntent(this, viewModel.getSelectedNumber()),
                                20);
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        RedeemPromoFragment redeemPromoFragment = RedeemPromoFragment.newInstance(viewModel.getSelectedNumber(), RedeemPromoFragment.PromoOperation.REDEEM);
                        showFragment(redeemPromoFragment);
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.REDEEM);
                    break;
                case SETTINGS:
                    if (isFromMoreView) {
                        SettingsFragment settingsFragment = SettingsFragment.newInstance(viewModel.getSelectedNumber());
                        addFragment(settingsFragment);
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        showFragment(SettingsFragment.newInstance(viewModel.getSelectedNumber()));
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.SETTINGS);
                    break;
                case SERVICES:
                    if (isFromMoreView) {
                        moreLoaderLauncher.launch(MoreFragmentLoaderActivity.newIntent(this, viewModel.getSelectedNumber(), OptionalNavigation.Services));
                        // Breaks early, so the More-view services path does not move the
                        // bottom-bar selection.
                        break;
                    }
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showFragment(OptionalServicesFragment.newInstance(viewModel.getSelectedNumber()));
                    navigationHelper.selectTabDeferred(NavigationItem.SERVICES);
                    break;
                case MORE:
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showFragment(MoreDashboardFragment.newInstance());
                    navigationHelper.selectTabDeferred(NavigationItem.MORE);
                    break;
                case HELP:
                    openHelpCenter();
                    break;
                case MESSAGE_CENTRE:
                    if (isFromMoreView) {
                        addFragment(MessageCentreFragment.newInstance());
                    } else {
                        addFragment(MessageCentreFragment.newInstance());
                    }
                    navigationHelper.selectTabDeferred(NavigationItem.MESSAGE_CENTRE);
                    break;
                case OFFERS:
                    if (isFromMoreView) {
                        addFragment(DashboardLoyaltyFragment.newInstance());
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        showFragment(DashboardLoyaltyFragment.newInstance());
                    }
                    // The rewards tab sends an analytics event on every visit through this branch.
                    AnalyticsEvents2.sendEmptyEvent("rewards_tab", true, true);
                    navigationHelper.selectTabDeferred(NavigationItem.OFFERS);
                    break;
                case REFER_A_FRIEND:
                    startActivity(ReferAFriendActivity.createIntent(this, viewModel.getSelectedNumber()));
                    navigationHelper.selectTabDeferred(NavigationItem.REFER_A_FRIEND);
                    break;
                case CARBON_FOOTPRINT:
                    startActivity(CarbonFootprintActivity.newIntent(this, viewModel.getSelectedNumber()));
                    navigationHelper.selectTabDeferred(NavigationItem.CARBON_FOOTPRINT);
                    break;
                case OUR_YOUTUBE_CHANNEL:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getBusinessConfig().getYoutubeChannelLink())));
                    break;
                case PLAY_AND_WIN:
                    if (isFromMoreView) {
                        startActivity(PlayAndWinActivity.createIntent(this));
                        navigationHelper.selectTabDeferred(NavigationItem.MORE);
                    } else {
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        showFragment(PlayAndWinFragment.newInstance(true));
                        navigationHelper.selectTabDeferred(NavigationItem.PLAY_AND_WIN);
                    }
                    break;
                case RAISE_COMPLAINT:
                    raiseComplaintLauncher.launch(RaiseComplaintActivity.startWithDetails(this, getString(R.string.scr_4200_a_complaint), viewModel.getSelectedNumber()));
                    navigationHelper.selectTabDeferred(NavigationItem.RAISE_COMPLAINT);
                    break;
                case SPIN_THE_WHEEL_V2:
                    SpinTheWheelActivity.launch(this, viewModel.getSelectedNumber());
                    navigationHelper.selectTabDeferred(NavigationItem.SPIN_THE_WHEEL_V2);
                    break;
                case ESIM_ACTIVATION:
                    // The QR screen gets the selected number's eSIM URL and number, and these are
                    // read without a null check.
                    startActivity(ActivationQRActivity.createIntentHideButton(this,
                            ProductType.REGULAR,
                            viewModel.getSelectedNumber().geteSIMUrl(),
                            viewModel.getSelectedNumber().getNumber(),
                            true));
                    navigationHelper.selectTabDeferred(NavigationItem.ESIM_ACTIVATION);
                    break;
                default:
                    break;
            }
        } else {
            // When the gate fails, the bottom bar goes back to the current tab, undoing the user's
            // tap.
            navigationHelper.selectTabDeferred(currentTab);
        }
    }

    /**
     * The stop-plan screen gets the current plan info from DashboardViewModel together with the
     * selected number.
     */
    public void openStopPlan() {
        startActivity(StopPlanActivity.createIntent(HomeActivity.this, productViewModel.getCurrentPlansInfo(), viewModel.getSelectedNumber()));
    }

    private void shareDataBrief(String number) {
        // The consumer info request uses the selected number and the DATA plan type, and is
        // skipped when there is no selected number.
        if (viewModel.getSelectedNumber() != null && viewModel.getSelectedNumber().getNumber() != null) {
            productViewModel.loadConsumerInfo(viewModel.getSelectedNumber().getNumber(), PlanType.DATA.toString());
        }
    }

    /**
     * A fresh bundle carrying only the GarviTo list is passed, not the full current-plan bundle
     * used by the deep-link cases.
     */
    public void openGarviTo() {
        CurrentPlanInfoBundle currentPlanInfoBundle = new CurrentPlanInfoBundle();
        currentPlanInfoBundle.setGarviTo(productViewModel.getGarviTo());
        startActivity(GarviToActivity.newIntent(this, GarviToBundle.builder()
                .setNumberDetails(viewModel.getSelectedNumber())
                .setCurrentPlanInfo(currentPlanInfoBundle)
                .build()));
    }

    /**
     * A renew bundle carries the current plan info; the change bundle below carries a plan name
     * and id list instead.
     */
    private ChangePlanBundle buildRenewPlanBundle(NumberDetails numberDetails, PlanEntryPoint planEntryPoint, CurrentPlanInfoBundle currentPlanInfoBundle) {

        return new ChangePlanBundle.Builder()
                .setNumberDetails(numberDetails)
                .setRequestType(planEntryPoint)
                .setCurrentPlansInfo(currentPlanInfoBundle)
                .build();
    }

    private ChangePlanBundle buildChangePlanBundle(NumberDetails
                                                   numberDetails, PlanEntryPoint planEntryPoint, String cvmPackId, ArrayList<Integer> promoIdList) {

        return new ChangePlanBundle.Builder()
                .setNumberDetails(numberDetails)
                .setRequestType(planEntryPoint)
                .setPlanName(cvmPackId)
                .setPlanIds(promoIdList)
                .build();
    }

    /**
     * Tracks a selection only when a product is present with a non-empty category; the category is
     * read without a null check.
     */
    private static void logProductSelected(ProductResponse product) {
        if (product.getProduct() != null && !product.getProduct().getProductCategory().isEmpty()) {
            AnalyticsEvents2.trackEvent(AnalyticsEvent.PRODUCT_SELECTED, product.getProduct().getProductCategory());
        }
    }

    /**
     * Request 2602 is answered in onActivityResult, which finishes the activity on cancel when a
     * password is required.
     */
    private void onPasswordStatus(PasswordStatus passwordStatus) {
        if (!passwordStatus.isPasswordSet()) {
            startActivityForResult(SetPasswordByNumberActivity.createIntent(this, viewModel.getSelectedNumber()), 2602);
        }
    }

    private void openManageSimAccount(NumberDetails number) {
        startActivity(ManageSimCreateAccountActivity.createIntent(HomeActivity.this, number));
    }

    /**
     * SUCCESS moves on to the permission request. RESOLUTION_REQUIRED shows the system dialog with
     * request code 1. Other status codes and a failed intent send are ignored.
     */
    private void handleLocationResult(LocationSettingsResult l) {
        Status status = l.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                requestLocationPermission();
                break;

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(HomeActivity.this, 1);
                } catch (IntentSender.SendIntentException ignore) {
                }
                break;
        }
    }

    /**
     * Rationale and open-settings-on-deny are both on; the store locator opens only from the
     * granted callback.
     */
    private void requestLocationPermission() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder
                = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.onGranted(this::openStoreLocator);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.error_location_services_disabled_text);
        builder.openSettingsOnDeny(true);

        getPermissionHandler().requestPermission(builder.build());
    }

    private void openStoreLocator() {
        startActivity(StoreLocatorActivity.createIntent(this, ProductType.OMAN_STORE_LOCATOR));
    }

    private void onPurchaseResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            onPackSelected(NavigationItem.DASHBOARD, false);
        }
    }

    @Override
    public void onPacksLoaded(ArrayList<StandalonePack> standalonePacks) {
        // The promos shown are the current value of the HomeViewModel promo stream, together with
        // the packs just loaded.
        dashboardPresenter.showPromoDialog(viewModel.getSelectedNumber(), (ArrayList) viewModel.getPromos().getValue(), standalonePacks);
    }

    private void openPackSummary(StandalonePack pack) {
        // Opens only with a selected number and a pack code. Request 44 in onActivityResult tracks
        // a purchase rating and returns to the dashboard.
        if (viewModel.getSelectedNumber() != null && pack.getPackCode() != null)
            startActivityForResult(PackBuySummaryActivity.createIntent(this, viewModel.getSelectedNumber(), pack), 44);
    }

    private void openFamilyFromDialog() {
        startFamilyOnboarding(CategoryType.FAMILY);
    }

    /**
     * Clears the back stack, shows the chosen category and marks PLANS current. In the
     * data-transfer result path this makes the onPackSelected(PLANS) that follows hit its same-tab
     * return and only reselect the tab.
     */
    private void openPackBuy(PackCategory category) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFragment(PackBuyFragment.newInstance(viewModel.getSelectedNumber(), category));
        dashboardPresenter.setSpeedDialEnabled(false);
        navigationHelper.selectTabDeferred(NavigationItem.PLANS);
        currentTab = NavigationItem.PLANS;
        dashboardPresenter.setCurrentTab(currentTab);
    }

    @Override
    public void onIdsSelected(ArrayList<Integer> list) {
        // Renews when every picked id is already in the current plan, otherwise opens plan
        // selection for the picked ids. Example: current [3, 7] with picked [7] renews; picked [7,
        // 9] selects a plan. An empty pick counts as contained and renews.
        if (currentPlanInfo != null && currentPlanInfo.getLocal() != null && currentPlanInfo.getLocal().getListCurrentPlanIDs().containsAll(list)) {
            startActivity(ManageYourPlanActivity.createIntent(this, buildRenewPlanBundle(viewModel.getSelectedNumber(), PlanEntryPoint.RENEW_PLAN, currentPlanInfo)));
        } else {
            startActivity(ManageYourPlanActivity.createIntent(this, buildChangePlanBundle(viewModel.getSelectedNumber(), PlanEntryPoint.SELECT_PLAN, null, list)));
        }
    }

    @Override
    public void onNumberClicked(View v, NumberDetails numberDetails) {
        FlowState.setScreen(AppScreen.MANAGE_SIMs_EDIT_BUTTON_ACTIONS);
        // The previous popup is dismissed first, so only one popup is open at a time.
        if (rechargeHelper != null) {
            this.rechargeHelper.dismiss();
        }
        // The popup gets the tapped number, the selected number, the anchor view and the shared
        // view model whose streams feed it balance, products and schedules.
        rechargeHelper = new NumberPopupMenu(this, this, numberDetails, viewModel.getSelectedNumber(), v, currentPlanInfo, sharedViewModel);
    }

    @Override
    public void onChange(NumberDetails details, ManageSimAction action) {
        if (rechargeHelper != null) {
            this.rechargeHelper.dismiss();
        }
        switch (action) {
            // Lost-SIM and eSIM-switch requests wait for a refreshed login response;
            // onReplaceSimLogin then checks ownership before it starts the flow.
            case REQUEST_LOST_SIM:
                pendingAction = ManageSimAction.REQUEST_LOST_SIM;
                selectedNumber = details;
                viewModel.refreshLoginResponse();
                break;
            case SWITCH_TO_ESIM:
                pendingAction = ManageSimAction.SWITCH_TO_ESIM;
                selectedNumber = details;
                viewModel.refreshLoginResponse();
                break;
            case SHARE_DATA:
                startActivity(DPSActivity.createIntent(this, details));
                break;
            case SIM_REPLACEMENT:
                startActivity(ReplaceSimRouterActivity.createIntent(this, SimFlowType.SIM_REPLACEMENT, details));
                break;
            case SWITCH_TO_SIM:
                startActivity(ReplaceSimRouterActivity.createIntent(this, SimFlowType.SWITCH_TO_SIM, details));
                break;
            case ESIM_REPLACEMENT:
                startActivity(ReplaceSimRouterActivity.createIntent(this, SimFlowType.ESIM_REPLACEMENT, details));
                break;
            case TOP_UP_WALLET:
                // Owners with the cross-account recharge feature get the wallet sheet; everyone
                // else gets the voucher screen with no preset amount.
                if (FeatureGate.isEnabled(FeatureFlag.RECHARGE_ANOTHER_ACCOUNT) && details.getAccessTypeName() == AccessType.OWNER) {
                    showOneOffAllowance(AllowanceType.TOP_UP, details, 0.0);
                } else {
                    startActivity(OneOffVoucherActivity.newIntent(this, details, 0.0));
                }
                break;
            case ASSIGN_SIM_TO_NEW_USER:
                confirmAssignSim(details);
                break;
            case TAKE_SIM_BACK:
                confirmTakeSimBack(details);
                break;
            case COPY_PUK:
                ClipboardUtils.copyToClipboard(this, "PUK", details.getPukCode(), getString(R.string.popup_15_1_4_a_puk_copied));
                break;
            case EDIT_NAME:
                DialogViewModel dialogViewModel = DialogViewModel.newBuilder()
                        .withEditText(details.getName()).build();
                FlowState.setScreen(AppScreen.MANAGE_SIMs_EDIT_NAME);
                ActivatedNumberDialog.newBuilder()
                        .setListener(this::onNumberRenamed)
                        .setViewModel(dialogViewModel)
                        .setNumberDetails(details)
                        .build().show(getSupportFragmentManager(), ActivatedNumberDialog.class.getName());
                break;
            case MAKE_IT_PRIMARY:
                confirmMakePrimary(details);
                break;
            case VIEW_THIS_ACCOUNT:
                // The selection switches only after the numbers panel has finished collapsing, and
                // only when the number differs from the current one. It is also saved so it
                // persists; with no current selection nothing changes.
                dashboardPresenter.collapseWithListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        if (viewModel.getSelectedNumber() != null && !viewModel.getSelectedNumber().equals(details)) {
                            viewModel.setSelectedNumber(details);
                            viewModel.saveCustomerNumber(details);
                        }
                    }
                });
                break;
            case AUTO_ALLOWANCE:
                showOneOffAllowance(AllowanceType.AUTO_TOP_UP, details, 0.0);
                break;
            case STOP_PLAN:
                openStopPlan();
                break;
            default:
                break;
        }
    }

    /**
     * When the sheet finishes, its callback reloads auto-recharge data for the number it acted on.
     */
    private void showOneOffAllowance(AllowanceType allowanceType, NumberDetails numberDetails, double amount) {
        WalletBottomSheet sheet = WalletBottomSheet.newInstance(allowanceType, numberDetails, amount);
        sheet.setCallback(() -> {
            refreshNumber(numberDetails);
        });
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    private void refreshNumber(NumberDetails number) {
        viewModel.loadAutoRecharge(number.getNumber());
    }

    private void onNumberRenamed(GroupedActivatedNumbers numbers) {
        dashboardPresenter.bindActivatedNumbers(numbers);
    }

    /**
     * Acts only when the profile has both an owner email and an account email, and a SIM is
     * pending. When the emails differ (ignoring case) the response is saved and an informational
     * dialog names the owner; when they match, the pending action picks the flow. pendingAction is
     * not cleared here.
     */
    private void onReplaceSimLogin(LoginResponse loginResponse) {
        if (loginResponse != null && loginResponse.getUserProfile() != null &&
                loginResponse.getUserProfile().getOwnerEmail() != null && loginResponse.getUserProfile().getEmail() != null) {
            if (selectedNumber == null) {
                return;
            }
            this.loginResponse = loginResponse;
            if (loginResponse.getUserProfile() != null && !loginResponse.getUserProfile().getOwnerEmail().equalsIgnoreCase(loginResponse.getUserProfile().getEmail())) {
                UserSessionHelper.saveLoginResponse(loginResponse);
                DialogViewModel dialogViewModel = DialogViewModel.newBuilder()
                        .withTitle(getString(R.string.popup_3102_title))
                        .withMessage(getString(R.string.popup_3102_body, loginResponse.getUserProfile().getOwnerEmail(), selectedNumber.getNumber()))
                        .withPositiveTitle(getString(R.string.popup_3102_action_ok))
                        .build();
                ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(dialogViewModel);
                confirmDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG + "_ReplaceSimActivity");
            } else {
                // A pending switch to eSIM starts that flow, and a pending lost-SIM request the
                // SIM replacement flow, whose title and icon it shares.
                if (pendingAction == ManageSimAction.SWITCH_TO_ESIM) {
                    startActivity(ReplaceSimRouterActivity.createIntent(this, SimFlowType.SWITCH_TO_ESIM, selectedNumber));
                } else if (pendingAction == ManageSimAction.REQUEST_LOST_SIM) {
                    startActivity(ReplaceSimRouterActivity.createIntent(this, SimFlowType.SIM_REPLACEMENT, selectedNumber));
                }
            }
        }
    }

    private void confirmTakeSimBack(NumberDetails number) {
        FlowState.setScreen(AppScreen.MANAGE_SIMs_DELETE_USER);
        BidiFormatter b = BidiFormatter.getInstance();
        // The owner email and the wrapped display number fill the message placeholders, in that
        // order.
        DialogViewModel dialogViewModel = DialogViewModel.newBuilder()
                .withTitle(getString(R.string.popup_15_1_6_title))
                .withMessage(getString(R.string.popup_15_1_6_text, number.getEmail(), b.unicodeWrap(number.getMobileNumber().getNumberForDisplay())))
                .withPositiveTitle(getString(R.string.popup_15_1_6_action_confirm))
                .withNegativeTitle(getString(R.string.popup_15_1_6_action_cancel))
                .withImageResource(R.drawable.ic_confirm)
                .withButtonType(Orientation.VERTICAL)
                .build();
        ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(dialogViewModel);
        confirmDialog.setConfirmListener(() -> {
            onProceedAssign(number);
        });
        // Uses the same tag as the assign-SIM dialog.
        confirmDialog.show(getSupportFragmentManager(), "_proceedAssignToUser");
    }

    private void onProceedAssign(NumberDetails details) {
        // runWithCallback supplies the primary number. takeSimBack then sends the session email
        // and the SIM's number.
        runWithCallback(false, (primaryNumber) -> onCustomerNumberSet(details, primaryNumber));
    }

    private void onCustomerNumberSet(NumberDetails details, String primaryNumber) {
        viewModel.takeSimBack(UserSessionHelper.getEmail2(), details.getNumber(), true);
    }

    @Override
    public void onPageSelected(int position) {
        // Only forwards the new page index to the controller.
        dashboardPresenter.setCurrentPage(position);
    }

    private void openNumberMenu() {
        // Skipped when the numbers panel is already expanded. Otherwise the popup is posted with a
        // 10 ms delay on the numbers list instead of being opened within the current click.
        if (!dashboardPresenter.isNumbersExpanded()) {
            dashboardPresenter.numbersList.postDelayed(() -> showNumberMenu(), 10L);
        }
    }

    private void showNumberMenu() {
        // The popup anchors on the controller's first number row and uses the first activated
        // number.
        onNumberClicked(dashboardPresenter.getNumbersChildView(), viewModel.getGroupedActivatedNumbers().getAllActivatedNumbers().get(0));
    }

    private void trackAppRating(EntryAction action) {
        if (FeatureGate.isEnabled(FeatureFlag.APP_RATING_STORE)) {
            switch (action) {
                case LOGIN:
                    // The login prompt runs only for a fresh login; purchase and recharge prompts
                    // have no such condition.
                    if (fromLogin) {
                        RatingPresenter.getInstance(this).loadRating(EntryAction.LOGIN.toString());
                    }
                    break;
                case PURCHASE:
                    RatingPresenter.getInstance(this).loadRating(EntryAction.PURCHASE.toString());
                    break;
                case RECHARGE:
                    RatingPresenter.getInstance(this).loadRating(EntryAction.RECHARGE.toString());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean hasTransparentStatusBar() {
        return true;
    }

    /**
     * Needs a selected number or at least one activated number. The analytics flow is set for both
     * categories, but only FAMILY launches the router. Example: promotionIds ["12", "34"] are
     * joined as "12,34"; a null or empty list gives "".
     */
    public void startFamilyOnboarding(CategoryType caseType) {
        if (viewModel.getSelectedNumber() == null && !viewModel.hasActivatedNumbers()) return;
        FlowState.setFlow(caseType == CategoryType.FAMILY ? OnboardingFlow.FAMILY_ONBOARDING : OnboardingFlow.IOT_ONBOARDING);
        if (caseType == CategoryType.FAMILY) {
            String promoIds = "";
            StringBuilder promoString = new StringBuilder();
            if (ListUtils.isNotEmpty(promotionIds)) {
                for (int i = 0; i < promotionIds.size(); i++) {
                    promoString.append(promotionIds.get(i));
                    if (i != promotionIds.size() - 1) {
                        promoString.append(",");
                    }
                }
                promoIds = promoString.toString();
            }

            refreshLauncher.launch(FamilyNewRouterActivity.createIntentWithDetails(this, caseType, viewModel.getSelectedNumber(), promoIds, fromDeeplink));
            // Cleared after the first launch, so later onboarding starts are not marked as coming
            // from a deep link.
            fromDeeplink = false;
        }

    }

    @Override
    public void onPlanTypeChanged(CategoryType caseType) {
        startFamilyOnboarding(caseType);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the restored instance can read the flags in onCreate.
        outState.putBoolean("extra_dark_mode_changed", darkModeChanged);
        outState.putBoolean("extra_language_changed", languageChanged);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the analytics flow to self-care each time home becomes visible, replacing any
        // onboarding flow set earlier.
        FlowState.setFlow(OnboardingFlow.SELF_CARE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads numbers and the login response only when the dashboard fragment is present, this
        // resume did not follow onNewIntent, and the session flag says expired.
        if (!resumedFromNewIntent && getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getCanonicalName()) != null && VirginApp.isSessionExpired()) {
            viewModel.loadActivatedNumbers(DataSource.API);
            viewModel.loadLoginResponseSilently();
        } else {
            resumedFromNewIntent = false;
        }
        // The flag is set back to expired on every resume, so the next resume reloads unless
        // something clears it in between.
        VirginApp.setSessionExpired(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets a new instance build its own navigator in setupView.
        viewBound = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resumedFromNewIntent = true;
        // setIntent must come before the reload, because the primary-numbers emission dispatches
        // the action in the new intent.
        setIntent(intent);
        viewModel.loadPrimaryNumbers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code selects how the result is handled; most codes with RESULT_OK lead back
        // to the dashboard tab.
        switch (requestCode) {
            case 1: // location settings resolution
                if (resultCode == RESULT_OK) {
                    Fragment fragment = getCurrentFragment();
                    if (fragment instanceof OptionalServicesFragment) {
                        ((OptionalServicesFragment) fragment).retryLocationPermission();
                    }
                }
                // falls through
            case 111:
                // Request 111, and the location resolution that falls into it, reload
                // auto-recharge data for the selected number on RESULT_OK.
                if (resultCode == RESULT_OK && viewModel.getSelectedNumber() != null) {
                    viewModel.loadAutoRecharge(viewModel.getSelectedNumber().getNumber());
                }
                break;
            case 11:
                // Request 11 reloads activated numbers whatever the result code.
                viewModel.loadActivatedNumbers(DataSource.API);
                break;
            case 44: // pack buy
                if (resultCode == RESULT_OK) {
                    trackAppRating(EntryAction.PURCHASE);
                }
                // falls through
            case 14: // credit transfer
            case 15:
            case 17: // international credit transfer
            case 19:
            case 20: // promo code
            case 24:
            case 30:
                if (resultCode == RESULT_OK) {
                    onPackSelected(NavigationItem.DASHBOARD, false);
                }
                break;
            case 18: // data transfer
                if (resultCode == RESULT_OK) {
                    // openPackBuy already makes PLANS current, so the onPackSelected call that
                    // follows only reselects the tab.
                    openPackBuy(PackCategory.DATA);
                    onPackSelected(NavigationItem.PLANS, false);
                }
                break;
            case 112:
                if (resultCode == RESULT_OK) {
                    trackAppRating(EntryAction.RECHARGE);
                    onPackSelected(NavigationItem.DASHBOARD, false);
                }
                break;
            case 2602: // set password
                if (resultCode == RESULT_OK) {
                    // After a password is set, setupView runs again, building a new controller
                    // while keeping the existing navigator.
                    viewModel.onPasswordSet();
                    setupView();
                } else {
                    // Backing out of the set-password screen closes home when accounts must have a
                    // password.
                    if (!isFeatureEnabled(FeatureFlag.ACCOUNT_WITHOUT_PASSWORD)) {
                        finish();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While the tutorial showcase is visible, back goes straight to the default handling.
        if (!TutorialShowcase.isShowing(this)) {
            // With an empty back stack, any tab other than the dashboard, including the null tab
            // left by a deep link, goes back to the dashboard instead of leaving the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0 && currentTab != NavigationItem.DASHBOARD) {
                onPackSelected(NavigationItem.DASHBOARD, false);
                return;
            }
        }
        super.onBackPressed();
    }
}
