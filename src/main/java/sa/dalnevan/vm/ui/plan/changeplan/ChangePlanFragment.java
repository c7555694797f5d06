/*
 * Shows a tabbed list of plan products for one number and turns each user action (change, buy,
 * renew, update, add, upgrade now, cancel an update) into view-model requests, dialogs, a new
 * screen or a result handed back to the host. onViewCreated reads the factory arguments, builds
 * the list controller, subscribes to the view model's LiveData, starts a balance or
 * activated-numbers fetch and loads products; loaded products become duration tabs whose selection
 * drives the list. Each action stores its ChangePlanParametersHelper.Builder in
 * pendingParametersBuilder, because balance checks, the content-service picker and activity
 * results later resume the same flow from that field. Request codes passed to
 * startActivityForResult tie each launched screen to the branch of onActivityResult that continues
 * it.
 */
package sa.dalnevan.vm.ui.plan.changeplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ActionListener;
import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.binding.PlanUpdateListBinding;
import app.binding.TabItem6MonthsPlanBinding;
import callbacks2.ServiceSelectListener;
import app.garvito.ContentServiceSelectionFragment;
import app.model.process.JourneyType;
import app.network.ApiException2;
import app.offers.dialog.OffersBottomSheet;
import app.changeplan.ChangePlanSummaryFragment;
import app.analytics.event.AppScreen;
import app.sim.replacement2.SimFlowType;
import app.suspend.model.RenewalType;

import com.google.android.material.tabs.TabLayout;

import com.annimon.stream.Stream;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import roamingtype.RoamingMode;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Product;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.model.plans.PlanChangeType;
import sa.dalnevan.vm.model.suspend_plan.SuspendPlan;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.type.plan.PauseState;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.content_service.activity.ContentServiceStreamingActivity;
import sa.dalnevan.vm.ui.dashboard.international_roaming_plan.InternationalRoamingPlanActivity;
import sa.dalnevan.vm.ui.dashboard.suspend_plan.SuspendPlanActivity;
import sa.dalnevan.vm.ui.plan.changeplan.parameters.ChangePlanParametersHelper;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.ui.replacesim.ReplaceSimRouterActivity;
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity;
import sa.dalnevan.vm.util.ContentServiceNames;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.ProductUtils;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * The fragment passes itself to the list controller as its change-plan and offers listeners and as
 * ActionListener, and to the offers bottom sheet as its flow listener, so the callbacks below
 * arrive from those components.
 */
@Deprecated
public class ChangePlanFragment extends VirginFragment2
        implements ChangePlanListController.ChangePlanListener, PlanSelectionController.OffersListener, ActionListener {

    /**
     * Public and static, so any code can set it and the value is shared by all instances;
     * onViewCreated clears it back to false each time a view is built.
     */
    public static boolean forceRefresh = false;
    /**
     * Static, so the value outlives a single fragment instance; each action callback writes its
     * own code (1001 change, 1002 buy, 1003 add, 1004 renew, 1005 update) before doing anything
     * else.
     */
    private static int lastActionCode = -1;
    private ChangePlanListViewModel viewModel;
    private PlanUpdateListBinding binding;
    /**
     * Builder of the flow in progress. Action handlers assign it before showing a dialog or
     * launching an activity, and onActivityResult, the balance observer and the service callbacks
     * read it later and call build() without a null check, so those paths rely on a handler having
     * run first.
     */
    private ChangePlanParametersHelper.Builder pendingParametersBuilder;
    private ChangePlanListController controller;
    private int currentPlanDuration;
    private Service extendService;
    /**
     * Set only when the top-up screen started with request code 2 returns OK; the next non-null
     * balance then clears it and retries through onRenewPlanSelected with renewNow false,
     * whichever action first ran the balance check.
     */
    private boolean balanceRefreshPending;
    private SimType simType;

    /**
     * Positive action of the cancel-update dialog, which already checked that numberDetails and
     * its product code are non-null. Promotion IDs come from the offers on the pending builder;
     * with no pending builder or no offers an empty list is sent.
     */
    private void cancelUpdatePlan(String planName) {
        List<String> promotionIds = new ArrayList<>();
        if (pendingParametersBuilder != null && pendingParametersBuilder.build().getOffers() != null) {
            for (OfferItem offerItem : pendingParametersBuilder.build().getOffers()) {
                promotionIds.add(offerItem.getPromotionId());
            }
        }
        viewModel.submitPlanChangeWithProgress(numberDetails.getNumber(), planName, numberDetails.getProductCode(), promotionIds);
    }

    /**
     * Callback of the service picker in the upgrade-now path: stores the chosen service, then
     * sends the update. The redeem code is the service's promotion code, else the current details'
     * promotion code, else null; nothing is sent when the helper has no number details.
     */
    private void updateWithService(ChangePlanParametersHelper.Builder helperBuilder, Service service) {
        helperBuilder.setService(service);
        ChangePlanParametersHelper helper = helperBuilder.build();
        if (helper.getNumberDetails() != null) {
            List<String> promotionIds = new ArrayList<>();
            if (helper.getOffers() != null) {
                for (OfferItem offerItem : helper.getOffers()) {
                    promotionIds.add(offerItem.getPromotionId());
                }
            }
            String redeemCode = null;
            if (helper.getService() != null) {
                redeemCode = helper.getService().getPromotionCode();
            } else if (helper.getCurrentDetails() != null) {
                redeemCode = helper.getCurrentDetails().getPromotionCode();
            }
            viewModel.updateSubscription(helper.getNumberDetails().getNumber(), helper.getAllPlanIds(), redeemCode,
                    promotionIds, helper.getUsageStatus());
        }
    }

    /**
     * Starts as the empty string, and onViewCreated reads the argument with "" as default, so the
     * field stays non-null even when a factory was given null.
     */
    @NonNull
    private String predefinedPlanName = "";
    /**
     * Assigned only when the argument key is present; handed to the controller as deep-link
     * preselection and, on the first product load, to the view model's product selection.
     */
    @Nullable private ArrayList<Integer> preselectedPlans;
    private HashMap<String, String> extraMap = null;
    private NumberDetails numberDetails;
    /**
     * Chooses IoT or SIM behaviour: IoT numbers use the primary activated number for balance and
     * top-up, while SIM shows the pause menu and the current-plan header.
     */
    private sa.dalnevan.vm.type.plan.SimType planType;
    /**
     * Picks how selected plans get their content service: true shows the in-place selection dialog
     * through ensureGarviTo, false launches ContentServiceStreamingActivity through
     * startContentServiceIfNeeded with a request code.
     */
    private boolean showGarviToDialog = false;

    /**
     * Same arguments as newInstance plus the current plan duration; onViewCreated reads that value
     * with getInt, so with the other factories it comes out as 0.
     */
    public static ChangePlanFragment newInstanceWithDuration(sa.dalnevan.vm.type.plan.SimType planType,
                                                             NumberDetails numberDetails,
                                                             @Nullable ArrayList<Integer> preselectedPlans,
                                                             @Nullable String predefinedPlanName,
                                                             @androidx.annotation.Nullable boolean showGarviToDialog,
                                                             int currentPlanDuration,
                                                             Service extendService) {
        // Keys written here must match those onViewCreated reads; a null numberDetails makes
        // onViewCreated return before any setup.
        Bundle args = new Bundle();
        args.putSerializable("change_plan_type_enum", planType);
        args.putParcelable("argument_customer_number", numberDetails);
        args.putIntegerArrayList("arg_preselected_plans", preselectedPlans);
        args.putString("arg.predefined.plan.name", predefinedPlanName);
        args.putBoolean("arg.show.new.content.services.dialog", showGarviToDialog);
        args.putParcelable("arg.content.services.to.extend", extendService);
        args.putInt("arg.current_plan_duration", currentPlanDuration);
        final ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance plus a string map stored as Serializable under "arg.map"; onViewCreated
     * casts it back to HashMap without a type check.
     */
    public static ChangePlanFragment newInstanceWithMap(sa.dalnevan.vm.type.plan.SimType planType,
                                                             NumberDetails numberDetails,
                                                             @Nullable ArrayList<Integer> preselectedPlans,
                                                             @Nullable String predefinedPlanName,
                                                             @androidx.annotation.Nullable boolean showGarviToDialog,
                                                             HashMap<String, String> extraMapping,
                                                             Service extendService) {
        Bundle args = new Bundle();
        args.putSerializable("change_plan_type_enum", planType);
        args.putParcelable("argument_customer_number", numberDetails);
        args.putIntegerArrayList("arg_preselected_plans", preselectedPlans);
        args.putString("arg.predefined.plan.name", predefinedPlanName);
        args.putBoolean("arg.show.new.content.services.dialog", showGarviToDialog);
        args.putParcelable("arg.content.services.to.extend", extendService);
        args.putSerializable("arg.map", extraMapping);
        final ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Base factory. The boolean parameter is primitive, so the Nullable annotation on it has no
     * effect and false is stored when the caller passes false.
     */
    public static ChangePlanFragment newInstance(sa.dalnevan.vm.type.plan.SimType planType,
                                                 NumberDetails numberDetails,
                                                 @Nullable ArrayList<Integer> preselectedPlans,
                                                 @Nullable String predefinedPlanName, @androidx.annotation.Nullable boolean showGarviToDialog, Service extendService) {
        Bundle args = new Bundle();
        args.putSerializable("change_plan_type_enum", planType);
        args.putParcelable("argument_customer_number", numberDetails);
        args.putIntegerArrayList("arg_preselected_plans", preselectedPlans);
        args.putString("arg.predefined.plan.name", predefinedPlanName);
        args.putBoolean("arg.show.new.content.services.dialog", showGarviToDialog);
        args.putParcelable("arg.content.services.to.extend", extendService);
        final ChangePlanFragment fragment = new ChangePlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the suspension screen with request code 4 only while suspensions remain; a null plan
     * or 0 remaining shows the limit dialog instead. An OK result for code 4 sets RESULT_OK and
     * finishes the host activity.
     */
    public void showSuspendPlan(SuspendPlan suspendPlan, ArrayList<CurrentPlanDetails> activePlans) {
        if (suspendPlan != null && suspendPlan.getRemainingSuspensions() > 0) {
            // The active plans list is passed through unchanged to SuspendPlanActivity along with
            // a NORMAL renewal type.
            startActivityForResult(SuspendPlanActivity.createIntent(getContext(), RenewalType.NORMAL,
                    numberDetails, suspendPlan, activePlans), 4);
        } else {
            DialogBuilder.create()
                    .setTitle(getString(R.string.popup_9040_t_title))
                    .setMessage(getString(R.string.popup_9040_t_description_limit))
                    .setScreen(AppScreen.GENERIC_POP_UP)
                    .setCancelable(true)
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Picker callback for renew now. It sets the service on pendingParametersBuilder but builds
     * helperBuilder; onRenewPlanSelected assigns the same builder to both, so the confirmation
     * sees the chosen service.
     */
    private void renewAfterService(ChangePlanParametersHelper.Builder helperBuilder, Service service) {
        pendingParametersBuilder.setService(service);
        confirmRenewNow(helperBuilder.build());
    }

    /**
     * Picker callback for renew later: attaches the service and returns the built helper to the
     * host with the go-to-renew flag set.
     */
    private void returnRenewWithService(Service service) {
        pendingParametersBuilder.setService(service);
        Bundle result = new Bundle();
        result.putBoolean("result_go_to_renew_screen", true);
        result.putParcelable("result_change_plan_parameters_helper", pendingParametersBuilder.build());
        setResults(result);
    }

    /**
     * Pushes the view model's current data to the controller. Only offers marked applied are
     * passed; a null or empty offer list yields null rather than an empty list.
     */
    private void refreshListData() {
        List<OfferItem> selectedOffers = viewModel.getOfferItems();
        List<OfferItem> applied =
                ListUtils.isNotEmpty(selectedOffers)
                        ? Stream.of(selectedOffers).filter(OfferItem::isApplied).toList()
                        : null;
        controller.setData(viewModel.getPlansBundles(), viewModel.getPlanChangeInfoLiveData().getValue(),
                viewModel.getBalanceLiveData().getValue(), viewModel.getAvailablePlans(),
                applied, viewModel.getCurrentPlanInfo(), viewModel.getSelectedIndexLiveData());

    }

    /**
     * Change-plan flow after any confirmation. It stores the builder, stops after the top-up
     * dialog when the balance is short, asks for number status when the plan is locked, and
     * otherwise requests a payment now or after a content service is chosen.
     */
    private void submitPlanChange(ChangePlanParametersHelper.Builder helperBuilder) {
        helperBuilder.setNumberDetails(numberDetails);
        helperBuilder.setPlanType(planType);
        pendingParametersBuilder = helperBuilder;
        // hasSufficientBalance shows its own top-up dialog when it returns false, so nothing else
        // happens here in that case.
        if (hasSufficientBalance(helperBuilder.build())) {
            if (pendingParametersBuilder.build().isLocked()) {
                viewModel.fetchNumberStatus(numberDetails);
            } else {
                final Product product = ProductUtils.getSelectedProduct();
                List<String> promotionIds = collectPromotionIds();

                // With no selected plans ensureGarviTo returns true and the payment is fetched
                // with a null service; with selected plans it opens the picker and
                // requestServicePayment sends the fetch once a service is chosen.
                if (showGarviToDialog) {
                    if (ensureGarviTo(pendingParametersBuilder.build(), service ->
                            requestServicePayment(product, promotionIds, service))) {
                        viewModel.fetchServicePayment(numberDetails.getNumber(),
                                helperBuilder.build().getAllPlanIds(),
                                product == null ? 0 : product.getProductCode(),
                                null, promotionIds);
                    }

                } else {
                    // Returns true when no plans are selected, so the payment is fetched now;
                    // otherwise the content-service activity opens with code 1011 and
                    // onActivityResult sends the same fetch on RESULT_OK.
                    if (startContentServiceIfNeeded(pendingParametersBuilder, 1011)) {
                        viewModel.fetchPlanPayment(numberDetails.getNumber(),
                                helperBuilder.build().getAllPlanIds(),
                                product == null ? 0 : product.getProductCode(),
                                null, promotionIds);
                    }
                }
            }
        }

    }

    /**
     * Picker callback for the buy flow; product and promotion IDs were captured when the picker
     * opened, and the chosen service is added to the request.
     */
    private void subscribeWithService(ChangePlanParametersHelper.Builder helperBuilder, Product product, List<String> promotionIds, Service service) {
        viewModel.fetchServicePaymentForNumber(numberDetails.getNumber(),
                helperBuilder.build().getAllPlanIds(),
                product == null ? 0 : product.getProductCode(),
                service, promotionIds);
    }

    /**
     * Picker callback for the change flow; plan IDs are read from pendingParametersBuilder when
     * the service is picked, not when the picker opened.
     */
    private void requestServicePayment(Product product, List<String> promotionIds, Service service) {
        viewModel.fetchServicePayment(numberDetails.getNumber(),
                pendingParametersBuilder.build().getAllPlanIds(),
                product == null ? 0 : product.getProductCode(),
                service, promotionIds);
    }

    /**
     * Request code 2: on RESULT_OK the balance is cleared, a fresh balance request is scheduled
     * and balanceRefreshPending makes the next balance retry the renewal.
     */
    private void launchOneOffVoucher(double minimumAmount) {
        startActivityForResult(OneOffVoucherActivity.newIntent(getAppActivity(),
                getActiveNumber(), minimumAmount), 2);

    }

    /**
     * IoT lines return the primary number once activated numbers have loaded; before that, and for
     * any other plan type, numberDetails is returned.
     */
    private NumberDetails getActiveNumber() {
        if (planType == sa.dalnevan.vm.type.plan.SimType.IoT && viewModel.getActivatedNumbers().getValue() != null) {
            return viewModel.getActivatedNumbers().getValue().getPrimaryNumber();
        }
        return numberDetails;
    }

    private void submitAfterValidation(ChangePlanParametersHelper.Builder helperBuilder) {
        submitPlanChange(helperBuilder);
    }

    /**
     * Observer of the save result: queues the unpause analytics event before finishing with
     * RESULT_OK; the response body is not inspected.
     */
    private void refreshAndFinish(Response<Void> voidResponse) {
        scheduleUnpauseTracking();
        this.getAppActivity().setResult(Activity.RESULT_OK);
        this.getAppActivity().finish();
    }

    /**
     * Returns true when the caller should continue immediately, which happens only when no plans
     * are selected. Otherwise it stores the builder, opens the content-service screen and returns
     * false, and onActivityResult resumes the flow by requestCode. Example: one selected plan with
     * code 1011 opens the screen and returns false; RESULT_OK with 1011 then fetches the plan
     * payment.
     */
    private boolean startContentServiceIfNeeded(ChangePlanParametersHelper.Builder builder, int requestCode) {
        if (ListUtils.isNotEmpty(builder.build().getSelectedPlans())) {
            pendingParametersBuilder = builder;
            startActivityForResult(
                    ContentServiceStreamingActivity.createIntent(
                            getAppActivity(),
                            false,
                            builder.build().getSelectedPlans(),
                            getString(R.string.src_7_1_b_changeplan),
                            false
                    ),
                    requestCode
            );
            return false;
        }
        return true;
    }

    /**
     * Hands trackPlanUnpaused to the view model as a callable; when it runs is decided by the view
     * model.
     */
    private void scheduleUnpauseTracking() {
        viewModel.addDisposableTrackingEvents(this::trackPlanUnpaused);
    }

    /**
     * Logs a plan_unpaused item with the renewable plan IDs, the plan description, the formatted
     * package price and quantity "1", all read from the locally stored plans info.
     */
    private Boolean trackPlanUnpaused() throws Exception {
        CurrentPlansInfo currentPlansInfo = viewModel.getLocalPlansInfo();
        AnalyticsEvents2.logItemAdded("plan_unpaused",
                PlanDescriptionHelper.getCurrentPlansRenewableIds(currentPlansInfo),
                PlanDescriptionHelper.getCurrentPlansDescription(getContext(), currentPlansInfo),
                currentPlansInfo.getPackagePrice().getPriceFormatted(), "1");
        return true;
    }

    /**
     * Used for the OTP result: any emitted response finishes the host activity with RESULT_OK.
     */
    private Observer<? super Response<Void>> finishOnSuccessObserver() {
        return this::onFinishRequested;
    }

    private void onFinishRequested(Response<Void> voidResponse) {
        this.getAppActivity().setResult(Activity.RESULT_OK);
        this.getAppActivity().finish();
    }

    /**
     * Used for the remove result: instead of finishing, it reports the result_renewed_plan flag
     * through setFlagResult.
     */
    private Observer<Response<Void>> flagRenewedObserver() {
        return this::flagRenewedResult;
    }

    private void flagRenewedResult(Response<Void> response) {
        setFlagResult("result_renewed_plan");
    }

    /**
     * Used for the update result; finishing is skipped when the fragment is no longer attached to
     * its activity.
     */
    private Observer<Response<Void>> finishIfAttachedObserver() {
        return this::finishIfAttached;
    }

    /**
     * Used for the action result; finishes with RESULT_OK regardless of the response contents.
     */
    private Observer<Response<Void>> finishOnResultObserver() {
        return this::finishWithResult;
    }

    /**
     * Any payment breakdown emitted ends the screen with RESULT_OK; the breakdown values are not
     * read.
     */
    private void onPaymentComplete(PaymentBreakdown paymentBreakdown) {
        this.getAppActivity().setResult(Activity.RESULT_OK);
        this.getAppActivity().finish();
    }

    private Observer<PaymentBreakdown> paymentBreakdownObserver() {
        return this::onPaymentComplete;
    }

    /**
     * Every value, including the null that onActivityResult posts while a refresh is pending,
     * reaches the controller; the retry waits for a non-null balance, and the flag is cleared
     * first so it runs once.
     */
    private void onBalanceChanged(Balance balance) {
        controller.setBalanceDetails(balance);
        if (balanceRefreshPending && balance != null) {
            balanceRefreshPending = false;
            onRenewPlanSelected(pendingParametersBuilder, false);
        }
    }

    private Observer<Balance> balanceObserver() {
        return this::onBalanceChanged;
    }

    /**
     * Positive action of the renew-now confirmation. Promotion IDs are taken from the helper's
     * offers but only when pendingParametersBuilder is non-null; the redeem code falls back from
     * the service to the current details to null.
     */
    private void updatePromotionsAndSave(ChangePlanParametersHelper helper) {
        List<String> promotionIds = new ArrayList<>();
        if (pendingParametersBuilder != null && helper.getOffers() != null) {
            for (OfferItem offerItem : helper.getOffers()) {
                promotionIds.add(offerItem.getPromotionId());
            }
        }
        String redeemCode = null;
        if (helper.getService() != null) {
            redeemCode = helper.getService().getPromotionCode();
        } else if (helper.getCurrentDetails() != null) {
            redeemCode = helper.getCurrentDetails().getPromotionCode();
        }
        viewModel.submitPlanChange(helper.getNumberDetails().getNumber(), redeemCode, promotionIds);
    }

    /**
     * Observes the product-ready flag, which drives the spinner and the list refresh.
     */
    private Observer<Boolean> loadingStateObserver() {
        return this::onLoadingChanged;
    }

    /**
     * Picker callback for the update flow: logs the trial-flow event only for a non-null service,
     * then opens the next screen. When EndpointConfig.isDebugLogging() is true it always opens
     * app.changeplan.ChangePlanFragment; otherwise openPlanDetailsScreen chooses between the
     * summary and that fragment.
     */
    private void addServiceAndContinue(ChangePlanParametersHelper.Builder builder, Service service) {
        builder.setService(service);
        if (service != null) {
            AnalyticsEvents2.logServiceTrialFlow("additional_offer_added", service.getType().getName(getContext()), "true", false);
        }
        if (EndpointConfig.isDebugLogging()) {
            getAppActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_left, R.anim.exit_left)
                    .replace(R.id.container_fragment, app.changeplan.ChangePlanFragment.newInstance(builder.build()), app.changeplan.ChangePlanFragment.class.getSimpleName())
                    .addToBackStack(null).commit();
        } else {
            openPlanDetailsScreen(builder);
        }
    }

    /**
     * Only a true value acts; false leaves the spinner that reloadPlans showed. The menu is
     * invalidated so onPrepareOptionsMenu re-evaluates the pause item with the new plans info.
     */
    private void onLoadingChanged(Boolean show) {
        if (show) {
            ViewUtils.hide(binding.progressBar.getRoot());
            if (planType == sa.dalnevan.vm.type.plan.SimType.SIM) {
                binding.topDetailsPlan.setCurrentPlanInfo(viewModel.getCurrentPlanInfo());

            }
            refreshListData();
            getAppActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Any change to the selected offer reloads products from scratch, since prices and plans may
     * depend on the applied offers.
     */
    private void onOfferChanged(OfferItem item) {
        reloadPlans();
    }

    /**
     * firstLoad is only reset here, so the predefined name and deep-link plans choose the initial
     * product once per fragment instance; later deliveries after reloadPlans only rebuild the
     * tabs.
     */
    private void onProductsLoaded(List<Product> products) {
        if (firstLoad) {
            viewModel.selectProductForPlan(products, viewModel.getLocalPlansInfo(), predefinedPlanName, preselectedPlans);
            firstLoad = false;
        }
        setupProductTabs(products);
        ViewUtils.show(binding.tabLayoutPeriods);
    }

    private Observer<List<Product>> productListObserver() {
        return this::onProductsLoaded;
    }

    private Observer<OfferItem> offerObserver() {
        return this::onOfferChanged;
    }

    /**
     * Returns false without a dialog when the view model or balance is not yet known. A locked
     * plan needs its full monthly total; otherwise a missing or zero fee needs nothing, else the
     * smaller of one-time price and fee. Example: one-time 120, fee 80, balance 50 gives required
     * 80, a shortfall of 30 shown in the dialog, and top-up with minimum 30 under request code 2;
     * a balance of 100 returns true.
     */
    private boolean hasSufficientBalance(ChangePlanParametersHelper helper) {
        if (viewModel == null || viewModel.getBalanceLiveData().getValue() == null) {
            return false;
        }
        double balanceRequired;
        if (helper.isLocked()) {
            balanceRequired = helper.getMonthlyPrice().getTotalPrice();
        } else {
            balanceRequired = helper.getFee() == null || helper.getFee().getTotalPrice() == 0f
                    ? 0f
                    : Math.min(helper.getOneTimePrice().getTotalPrice(), helper.getFee().getTotalPrice());
        }
        double availableBalance = viewModel.getBalanceLiveData().getValue().getRemainingBalance();
        if (availableBalance < balanceRequired) {
            // Sets the analytics screen before the dialog so the top-up prompt is attributed to
            // the top-up-first screen.
            FlowState.setScreen(AppScreen.PAYMENT_TOP_UP_FIRST);
            double minimumTopup = balanceRequired - viewModel.getBalanceLiveData().getValue().getRemainingBalance();
            String additionalAmountMessage = getString(R.string.scr_13_4_1_c_subtitle,
                    FormattingUtils.formatPrice(minimumTopup) + " " + getString(R.string.general_currency));
            DialogUtils.showTitledNegativeDialog(getHolderActivity2(),
                    R.string.scr_13_4_1_c_title, additionalAmountMessage,
                    R.string.scr_13_4_1_c_action_topup, () ->
                            launchOneOffVoucher(minimumTopup),
                    R.string.scr_13_4_1_c_action_cancel);
            return false;
        }
        return true;
    }

    /**
     * Forwards plan change info straight to the controller.
     */
    private Observer<PlanChangeInfo> planChangeInfoObserver() {
        return this::applyPlanChangeInfo;
    }

    private void applyPlanChangeInfo(PlanChangeInfo info) {
        controller.setPlanChangeInfo(info);
    }

    private static void onPlanBundleLoaded(CurrentPlanInfoBundle currentPlanInfoBundle) {
    }

    /**
     * Runs after the upgrade-now confirmation. With no selected plans both branches send the
     * update at once with a null redeem code; with selected plans the picker path continues in
     * updateWithService and the activity path in onActivityResult case 112, both of which add the
     * redeem code.
     */
    private void updatePlanOffers(ChangePlanParametersHelper.Builder helperBuilder) {
        if (showGarviToDialog) {
            if (ensureGarviTo(helperBuilder.build(), service ->
                    updateWithService(helperBuilder, service))) {
                ChangePlanParametersHelper helper = helperBuilder.build();
                if (helper.getNumberDetails() != null) {
                    List<String> promotionIds = new ArrayList<>();
                    if (helper.getOffers() != null) {
                        for (OfferItem offerItem : helper.getOffers()) {
                            promotionIds.add(offerItem.getPromotionId());
                        }
                    }
                    viewModel.updateSubscription(helper.getNumberDetails().getNumber(), helper.getAllPlanIds(),
                            null,
                            promotionIds, helper.getUsageStatus());
                }
            }
        } else {
            // Only the activity path stores the builder here, because case 112 in onActivityResult
            // reads it back; the picker path keeps helperBuilder in the callback instead.
            pendingParametersBuilder = helperBuilder;
            if (startContentServiceIfNeeded(helperBuilder, 112)) {
                ChangePlanParametersHelper helper = helperBuilder.build();
                if (helper.getNumberDetails() != null) {
                    List<String> promotionIds = new ArrayList<>();
                    if (helper.getOffers() != null) {
                        for (OfferItem offerItem : helper.getOffers()) {
                            promotionIds.add(offerItem.getPromotionId());
                        }
                    }
                    viewModel.updateSubscription(helper.getNumberDetails().getNumber(), helper.getAllPlanIds(),
                            null,
                            promotionIds, helper.getUsageStatus());
                }
            }
        }
    }

    /**
     * Positive action of the offer dialog; the offer and the number's product category are handed
     * to the view model's applyOffer.
     */
    private void removeOffer(OfferItem offerItem) {
        viewModel.applyOffer(numberDetails.getProductCategory(), offerItem);
    }

    /**
     * Shows a general error and stops when the number or its product code is missing, since
     * cancelUpdatePlan needs the product code.
     */
    private void confirmCancelUpdate(String planName) {
        if (numberDetails == null || numberDetails.getProductCode() == null) {
            showGeneralError();
            return;
        }
        FlowState.setScreen(AppScreen.CHANGE_PLAN_CANCEL_UPDATE_CONFIRMATION);
        DialogUtils.showYesNoCancelDialog(getHolderActivity2(),
                R.string.scr_13_4_2_f_title,
                R.string.scr_13_4_2_f_subtitle,
                R.string.scr_13_4_2_f_action_dont_update,
                () -> cancelUpdatePlan(planName), R.string.scr_13_4_2_f_action_cancel);
    }

    /**
     * Returns false when there is no local plans info, no base plan, the current or next plan is
     * paused, renewal failed or is suspended, or the number is 5G; only when all pass does the
     * business feature flag decide.
     */
    private boolean canPausePlan() {
        CurrentPlansInfo currentPlansInfo = viewModel.getLocalPlansInfo();
        if (currentPlansInfo == null) {
            return false;
        }
        if (!currentPlansInfo.isHasBasePlan()) {
            return false;
        }
        if (EnumUtils.containsEnum(PlanDescriptionHelper.getPauseStatus(currentPlansInfo), PauseState.CURRENT_PLAN_PAUSED,
                PauseState.NEXT_PLAN_PAUSED)) {
            return false;
        } else if (EnumUtils.containsEnum(currentPlansInfo.getRenewalStatus(), SubscriptionStatus.FAILED, SubscriptionStatus.SUSPEND)) {
            return false;
        } else if (numberDetails.isIs5G()) {
            return false;
        }
        return getBusinessConfig2().isFeaturePausePlan();
    }

    /**
     * Only SIM plan types can show the pause item; other types, and a null type before arguments
     * are read, leave the menu to the superclass.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        if (planType != null) {
            switch (planType) {
                case SIM:
                    if (canPausePlan()) {
                        inflater.inflate(R.menu.menu_pause_plan, menu);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * getLocalPlansInfo is used without a null check here; the pause item is only inflated after
     * canPausePlan found the plans info non-null.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_pause) {
            showSuspendPlan(viewModel.getLocalPlansInfo().getPlanSuspension(), viewModel.getTalnoRio());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears and re-inflates on every preparation, so the pause item follows the current plans
     * state each time invalidateOptionsMenu runs.
     */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        menu.clear();
        if (planType != null) {
            switch (planType) {
                case SIM:
                    if (canPausePlan()) {
                        requireActivity().getMenuInflater().inflate(R.menu.menu_pause_plan, menu);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The two error codes checked by isErrorCodeMinus7240 and isErrorCodeMinus7241 each show a
     * confirmation whose positive action continues through submitAfterConfirm; any other error
     * shows the generic API error dialog.
     */
    private void showWalletWarning(ApiException2 exception) {
        if (exception.isErrorCodeMinus7240()) {
            DialogUtils.showTextYesNoDialog(getHolderActivity(), "",
                    getString(R.string.popup_renewed_already_title),
                    getString(R.string.popup_renewed_already_confirmation_action),
                    getString(R.string.general_prestart_module_btn_cancel), this::submitAfterConfirm);
        } else if (exception.isErrorCodeMinus7241()) {
            DialogUtils.showTextYesNoDialog(getHolderActivity(), "",
                    getString(R.string.popup_renewed_have_enough_title),
                    getString(R.string.popup_renewed_have_ehough_confirmation_action),
                    getString(R.string.general_prestart_module_btn_cancel), this::submitAfterConfirm);
        } else {
            DialogUtils.showApiErrorDialog(this.requireContext(), exception);
        }
    }

    private Observer<? super ApiException2> walletStatusObserver() {
        return this::showWalletWarning;
    }

    /**
     * The string handed back by showInfoDialog becomes planExtra for the submission.
     */
    private void submitAfterConfirm() {
        showInfoDialog(this::submitPlanWithPromotions);
    }

    /**
     * Re-runs the balance check on the pending builder, so a shortfall shows the top-up dialog
     * instead of submitting. The submission uses getActiveNumber, which is the primary number for
     * IoT lines.
     */
    private void submitPlanWithPromotions(String planExtra) {
        if (hasSufficientBalance(pendingParametersBuilder.build())) {
            List<String> promotionIds = new ArrayList<>();
            if (pendingParametersBuilder.build().getOffers() != null) {
                for (OfferItem offerItem : pendingParametersBuilder.build().getOffers()) {
                    promotionIds.add(offerItem.getPromotionId());
                }
            }
            String redeemCode = null;
            if (pendingParametersBuilder.build().getService() != null) {
                redeemCode = pendingParametersBuilder.build().getService().getPromotionCode();
            } else if (pendingParametersBuilder.build().getCurrentDetails() != null) {
                redeemCode = pendingParametersBuilder.build().getCurrentDetails().getPromotionCode();
            }
            viewModel.submitPlanChangeWithCode(getActiveNumber().getNumber(), redeemCode, promotionIds,
                    planExtra);
        }
    }

    /**
     * Shows a general error when no plan change info is loaded. The needed wallet balance is
     * formatted with pattern "0.#", so 12.34 shows as 12.3 and 5.0 as 5.
     */
    private void confirmUpgradeNow(ChangePlanParametersHelper.Builder helperBuilder) {
        if (viewModel.getPlanChangeInfo() == null) {
            showGeneralError();
            return;
        }
        FlowState.setScreen(AppScreen.CHANGE_PLAN_UPGRADE_NOW_CONFIRMATION);
        String additionalAmountMessage = getString(R.string.scr_13_4_2_r_subtitle,
                new DecimalFormat("0.#").format(viewModel.getPlanChangeInfo().getWalletNeededBalance()) + " " + getString(R.string.general_currency));
        DialogUtils.showTitledNegativeDialog(getHolderActivity2(), R.string.scr_13_4_2_r_title,
                additionalAmountMessage, R.string.scr_13_4_2_r_action_confirm,
                () -> updatePlanOffers(helperBuilder), R.string.scr_13_4_2_r_action_cancel);
    }

    /**
     * Shows a general error when the view model, balance or plan change info is missing. Example:
     * balance 20 and needed 35 gives a shortfall of 15 and offers a top-up with minimum 15; a
     * balance of 40 goes straight to the upgrade confirmation.
     */
    private void checkWalletThenProceed(ChangePlanParametersHelper.Builder helperBuilder) {
        if (viewModel == null || viewModel.getBalanceLiveData().getValue() == null || viewModel.getPlanChangeInfo() == null) {
            showGeneralError();
            return;
        }
        double availableBalance = viewModel.getBalanceLiveData().getValue().getRemainingBalance();
        double requiredBalance = viewModel.getPlanChangeInfo().getWalletNeededBalance();
        if (availableBalance < requiredBalance) {
            double minimumTopup = viewModel.getPlanChangeInfo().getWalletNeededBalance() - viewModel.getBalanceLiveData().getValue().getRemainingBalance();
            String additionalAmountMessage = getString(R.string.scr_13_4_1_c_subtitle,
                    FormattingUtils.formatPrice(minimumTopup) + " " + getString(R.string.general_currency));
            DialogUtils.showTitledNegativeDialog(getHolderActivity2(),
                    R.string.scr_13_4_1_c_title, additionalAmountMessage, R.string.scr_13_4_1_c_action_topup,
                    () -> launchVoucherForPlan(helperBuilder, minimumTopup), R.string.scr_13_4_1_c_action_cancel);
        } else {
            confirmUpgradeNow(helperBuilder);
        }
    }

    /**
     * Request code 1: on RESULT_OK the balance is refreshed and RESULT_OK is set on the host, but
     * the upgrade is not retried automatically.
     */
    private void launchVoucherForPlan(ChangePlanParametersHelper.Builder helperBuilder, double minimumAmount) {
        startActivityForResult(OneOffVoucherActivity.newIntent(getAppActivity(),
                helperBuilder.build().getNumberDetails(), minimumAmount), 1);
    }

    private Observer<Response<Void>> refreshAndFinishObserver() {
        return this::refreshAndFinish;
    }

    /**
     * Guards against the result arriving after the fragment left its activity.
     */
    private void finishIfAttached(Response<Void> voidResponse) {
        if (getAppActivity() != null) {
            this.getAppActivity().setResult(Activity.RESULT_OK);
            this.getAppActivity().finish();
        }
    }

    private void finishWithResult(Response<Void> response) {
        this.getAppActivity().setResult(Activity.RESULT_OK);
        this.getAppActivity().finish();
    }

    /**
     * Shows a general error when the helper, its number details or the product code is missing;
     * otherwise the confirmation's positive action saves through updatePromotionsAndSave.
     */
    private void confirmRenewNow(ChangePlanParametersHelper helper) {
        if (helper == null || helper.getNumberDetails() == null || helper.getNumberDetails().getProductCode() == null) {
            showGeneralError();
            return;
        }
        FlowState.setScreen(AppScreen.CHANGE_PLAN_RENEW_NOW_AFTER_UPDATE_PLAN);
        DialogUtils.showYesNoCancelDialog(getHolderActivity2(),
                R.string.scr_13_4_2_s_title,
                R.string.scr_13_4_2_s_subtitle,
                R.string.scr_13_4_2_s_action_change,
                () -> updatePromotionsAndSave(helper), R.string.scr_13_4_2_s_action_cancel);
    }

    /**
     * The tab listener is removed before clearing tabs so that removing and re-adding them does
     * not reach viewModel.selectProduct; clearing the tabs also lets setupProductTabs rebuild
     * them, because it skips when tabs already exist. The spinner stays until the product-ready
     * flag turns true.
     */
    private void reloadPlans() {
        binding.tabLayoutPeriods.removeOnTabSelectedListener(tabSelectedListener);
        binding.tabLayoutPeriods.removeAllTabs();
        controller.resetData();
        ViewUtils.show(binding.progressBar.getRoot());
        viewModel.loadProductsForNumber(numberDetails);
    }

    /**
     * Only RESULT_OK is handled; cancelled results leave the pending flow stopped. Each case
     * matches a request code passed to startActivityForResult in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // eSIM switch from onConfirm: refreshes the activated numbers for IoT or the
                // balance otherwise, then reloads products, since the SIM type shown on the tabs
                // may have changed.
                case 3:
                    if (planType.equals(sa.dalnevan.vm.type.plan.SimType.IoT)) {
                        viewModel.fetchActivatedNumbers(DataSource.CACHE);
                    } else {
                        viewModel.scheduleDelayedPayment(DataSource.API, numberDetails.getNumber(), 0);
                    }
                    reloadPlans();
                    break;
                case 1:
                    // Posting null clears the balance, so hasSufficientBalance returns false and
                    // the controller shows no balance until the scheduled request delivers a new
                    // one; 5 is passed where the initial load passes 0.
                    viewModel.getBalanceLiveData().postValue(null);
                    viewModel.scheduleDelayedPayment(DataSource.API, getActiveNumber().getNumber(), 5);
                    if (getAppActivity() != null) {
                        getAppActivity().setResult(Activity.RESULT_OK);
                    }
                    break;
                case 2:
                    // Set before the balance is cleared so the observer, after skipping the posted
                    // null, retries the renewal once the refreshed balance arrives.
                    balanceRefreshPending = true;
                    viewModel.getBalanceLiveData().postValue(null);
                    viewModel.scheduleDelayedPayment(DataSource.API, getActiveNumber().getNumber(), 5);
                    if (getAppActivity() != null) {
                        getAppActivity().setResult(Activity.RESULT_OK);
                    }
                    break;
                // content service selection for an upgrade now
                case 112:
                    ChangePlanParametersHelper helper = pendingParametersBuilder.build();
                    if (helper.getNumberDetails() != null) {
                        List<String> promotionIds = new ArrayList<>();
                        if (helper.getOffers() != null) {
                            for (OfferItem offerItem : helper.getOffers()) {
                                promotionIds.add(offerItem.getPromotionId());
                            }
                        }
                        String redeemCode = null;
                        if (helper.getService() != null) {
                            redeemCode = helper.getService().getPromotionCode();
                        } else if (helper.getCurrentDetails() != null) {
                            redeemCode = helper.getCurrentDetails().getPromotionCode();
                        }
                        viewModel.updateSubscription(helper.getNumberDetails().getNumber(), helper.getAllPlanIds(), redeemCode,
                                promotionIds, helper.getUsageStatus());
                    }
                    break;
                // Suspension screen from showSuspendPlan finished OK, so this screen closes with
                // RESULT_OK too.
                case 4:
                    if (getAppActivity() != null) {
                        getAppActivity().setResult(Activity.RESULT_OK);
                    }
                    finishActivity();
                    break;
                // Add-plan flow: the content-service screen returned, so the pending helper goes
                // back to the host with the go-to-add-plan flag.
                case 1003:
                case 1006:
                    final Bundle addPlanBundle = new Bundle();
                    addPlanBundle.putBoolean("result_go_to_add_plan", true);
                    addPlanBundle.putParcelable("result_change_plan_parameters_helper",
                            pendingParametersBuilder.build());
                    setResults(addPlanBundle);
                    break;
                // Update flow resumed after the content service was chosen.
                case 1005:
                case 1008:
                    openPlanDetailsScreen(pendingParametersBuilder);
                    break;
                // Buy flow resumed: fetches the plan payment for the number using the pending
                // builder's plan IDs and a product code of 0 when no product is selected.
                case 1007:
                    List<String> promotionIds = collectPromotionIds();
                    final Product product = ProductUtils.getSelectedProduct();
                    viewModel.fetchPlanPaymentForNumber(numberDetails.getNumber(),
                            pendingParametersBuilder.build().getAllPlanIds(),
                            product != null ? product.getProductCode() : 0,
                            null, promotionIds);

                    break;
                // Renew-now flow resumed: asks for confirmation before saving.
                case 1009:
                    confirmRenewNow(pendingParametersBuilder.build());
                    break;
                // Renew-later flow resumed: returns the helper with the go-to-renew flag.
                case 1010:
                    final Bundle renewBundle = new Bundle();
                    renewBundle.putBoolean("result_go_to_renew_screen", true);
                    renewBundle.putParcelable("result_change_plan_parameters_helper",
                            pendingParametersBuilder.build());
                    setResults(renewBundle);
                    break;
                // Change flow resumed: same fetch that submitPlanChange sends when no plans need a
                // content service.
                case 1011:
                    final Product product1 = ProductUtils.getSelectedProduct();
                    viewModel.fetchPlanPayment(numberDetails.getNumber(),
                            pendingParametersBuilder.build().getAllPlanIds(),
                            product1 == null ? 0 : product1.getProductCode(),
                            null, collectPromotionIds());
                    break;
            }
        }
    }

    /**
     * With the transaction pop-up flag enabled the user confirms first and submitAfterValidation
     * continues; otherwise the change is submitted at once.
     */
    @Override
    public void onChangePlanSelected(ChangePlanParametersHelper.Builder helperBuilder) {
        lastActionCode = 1001;
        if (isFeatureEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            DialogUtils.showTextYesNoDialog(getHolderActivity2(),
                    getString(R.string.scr_9040_q_title),
                    "",
                    getString(R.string.popup_8_2_f_action_validation_confirm),
                    getString(R.string.popup_8_2_f_action_validation_cancel), () -> submitAfterValidation(helperBuilder));
        } else {
            submitPlanChange(helperBuilder);
        }
    }

    /**
     * Buy flow: after the balance check, a locked plan updates the number's plan directly;
     * otherwise the payment is fetched now or after a content service is chosen, with request code
     * 1007 on the activity path.
     */
    @Override
    public void onBuyPlanSelected(ChangePlanParametersHelper.Builder helperBuilder) {
        lastActionCode = 1002;
        helperBuilder.setNumberDetails(numberDetails);
        helperBuilder.setPlanType(planType);
        pendingParametersBuilder = helperBuilder;

        if (hasSufficientBalance(helperBuilder.build())) {
            if (helperBuilder.build().isLocked()) {
                viewModel.updateNumberPlan(numberDetails, helperBuilder.build().getAllPlanIds());
            } else {
                final Product product = ProductUtils.getSelectedProduct();
                List<String> promotionIds = collectPromotionIds();
                if (showGarviToDialog) {
                    if (ensureGarviTo(pendingParametersBuilder.build(), service ->
                            subscribeWithService(helperBuilder, product, promotionIds, service))) {
                        viewModel.fetchServicePaymentForNumber(numberDetails.getNumber(),
                                helperBuilder.build().getAllPlanIds(),
                                product == null ? 0 : product.getProductCode(),
                                null, promotionIds);
                    }
                } else {
                    if (startContentServiceIfNeeded(pendingParametersBuilder, 1007)) {
                        viewModel.fetchPlanPaymentForNumber(numberDetails.getNumber(),
                                helperBuilder.build().getAllPlanIds(),
                                product == null ? 0 : product.getProductCode(),
                                null, promotionIds);
                    }
                }

            }
        }
    }

    /**
     * Picker callback for add plan; sets the service on pendingParametersBuilder while building
     * helperBuilder, which onAddPlanSelected made the same object.
     */
    private void returnWithAddPlan(ChangePlanParametersHelper.Builder helperBuilder, Service service) {
        pendingParametersBuilder.setService(service);
        Bundle result = new Bundle();
        result.putBoolean("result_go_to_add_plan", true);
        result.putParcelable("result_change_plan_parameters_helper", helperBuilder.build());
        setResults(result);
    }
    /**
     * Sets number and plan type then goes through the wallet check; pendingParametersBuilder is
     * only assigned later in updatePlanOffers on the activity path.
     */
    @Override
    public void onUpgradeNowSelected(ChangePlanParametersHelper.Builder helperBuilder) {
        helperBuilder.setNumberDetails(numberDetails);
        helperBuilder.setPlanType(planType);
        checkWalletThenProceed(helperBuilder);
    }

    /**
     * Also called by onBalanceChanged with the pending builder and renewNow false after a top-up.
     * The plans info is attached so the renew screen or confirmation has the current plans.
     */
    @Override
    public void onRenewPlanSelected(ChangePlanParametersHelper.Builder helperBuilder, boolean renewNow) {
        lastActionCode = 1004;
        helperBuilder.setNumberDetails(numberDetails);
        helperBuilder.setPlanType(planType);
        helperBuilder.setPlansInfo(viewModel.getLocalPlansInfo());
        pendingParametersBuilder = helperBuilder;

        // Renew now confirms here after a service is chosen (code 1009 on the activity path);
        // renew later returns the helper to the host with the go-to-renew flag (code 1010 on the
        // activity path).
        if (hasSufficientBalance(helperBuilder.build())) {
            if (renewNow) {
                if (showGarviToDialog) {
                    if (ensureGarviTo(pendingParametersBuilder.build(), service ->
                            renewAfterService(helperBuilder, service))) {
                        confirmRenewNow(helperBuilder.build());
                    }
                } else {
                    if (startContentServiceIfNeeded(pendingParametersBuilder, 1009)) {
                        confirmRenewNow(helperBuilder.build());
                    }
                }

            } else {
                if (showGarviToDialog) {
                    if (ensureGarviTo(pendingParametersBuilder.build(), service ->
                            returnRenewWithService(service))) {
                        Bundle result = new Bundle();
                        result.putBoolean("result_go_to_renew_screen", true);
                        result.putParcelable("result_change_plan_parameters_helper", pendingParametersBuilder.build());
                        setResults(result);
                    }
                } else {
                    if (startContentServiceIfNeeded(pendingParametersBuilder, 1010)) {
                        Bundle result = new Bundle();
                        result.putBoolean("result_go_to_renew_screen", true);
                        result.putParcelable("result_change_plan_parameters_helper", pendingParametersBuilder.build());
                        setResults(result);
                    }
                }

            }
        }
    }

    /**
     * Observes activated numbers so IoT lines start their balance fetch once the primary number is
     * known.
     */
    private Observer<GroupedActivatedNumbers> activatedNumbersObserver() {
        return this::selectPrimaryNumber;
    }

    /**
     * Update flow: marks the billing cycle as Update and stores the builder before the attachment
     * check, so a detached fragment keeps the builder but opens nothing.
     */
    @Override
    public void onUpdatePlanSelected(ChangePlanParametersHelper.Builder helperBuilder) {
        lastActionCode = 1005;
        helperBuilder.setNumberDetails(numberDetails).setPlanType(planType)
                .setPlansInfo(viewModel.getLocalPlansInfo())
                .setBillingCycle(PlanChangeType.Update);
        pendingParametersBuilder = helperBuilder;
        if (getAppActivity() == null) {
            return;
        }

        if (showGarviToDialog) {
            if (ensureGarviTo(pendingParametersBuilder.build(), service ->
                    addServiceAndContinue(helperBuilder, service))) {
                // Same screen choice as addServiceAndContinue when no service is needed.
                if (EndpointConfig.isDebugLogging()) {
                    getAppActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.enter_left, R.anim.exit_left)
                            .replace(R.id.container_fragment, app.changeplan.ChangePlanFragment.newInstance(helperBuilder.build()), app.changeplan.ChangePlanFragment.class.getSimpleName())
                            .addToBackStack(null).commit();
                } else {
                    openPlanDetailsScreen(helperBuilder);
                }
            }
        } else {
            if (startContentServiceIfNeeded(pendingParametersBuilder, 1008)) {
                openPlanDetailsScreen(helperBuilder);
            }
        }
    }

    /**
     * Add flow runs no balance check; the host receives the helper with the go-to-add-plan flag,
     * directly or after a service is chosen (code 1006 on the activity path).
     */
    @Override
    public void onAddPlanSelected(ChangePlanParametersHelper.Builder helperBuilder) {
        lastActionCode = 1003;
        helperBuilder.setNumberDetails(numberDetails);
        helperBuilder.setPlanType(planType);
        pendingParametersBuilder = helperBuilder;
        if (showGarviToDialog) {
            if (ensureGarviTo(helperBuilder.build(), service ->
                    returnWithAddPlan(helperBuilder, service))) {
                Bundle result = new Bundle();
                result.putBoolean("result_go_to_add_plan", true);
                result.putParcelable("result_change_plan_parameters_helper", helperBuilder.build());
                setResults(result);
            }
        } else {
            if (startContentServiceIfNeeded(pendingParametersBuilder, 1006)) {
                Bundle result = new Bundle();
                result.putBoolean("result_go_to_add_plan", true);
                result.putParcelable("result_change_plan_parameters_helper", helperBuilder.build());
                setResults(result);
            }
        }
    }

    /**
     * The controller reports the plan name whose pending update the user wants to cancel.
     */
    @Override
    public void onPlanNameSelected(String planName) {
        confirmCancelUpdate(planName);
    }

    /**
     * Asks for confirmation before removing the tapped offer; removal then reloads products
     * through the selected-offer observer.
     */
    @Override
    public void onOfferSelected(OfferItem offer) {
        DialogBuilder.create().setTitle(getString(R.string.popup_1400_lbl_title))
                .setMessage(getString(R.string.popup_1400_lbl_subtitle))
                .setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
                .setPositiveAction(() -> removeOffer(offer))
                .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Uses the primary number of the group for the balance request; a null group is ignored.
     */
    private void selectPrimaryNumber(GroupedActivatedNumbers groupedNumbers) {
        if (groupedNumbers != null) {
            viewModel.scheduleDelayedPayment(DataSource.API, groupedNumbers.getPrimaryNumber().getNumber(), 0);
        }
    }

    /**
     * Builds the controller with the one-month duration as default and the business config's
     * default onboarding plan IDs. The adapter observer scrolls back to the top whenever items are
     * inserted at position 0, as happens after resetData when a new product's plans arrive.
     */
    private void setupView() {
        controller = new ChangePlanListController(planType, this, predefinedPlanName, getBusinessConfig2().getDefaultCustomPlansIdsOnboarding(), this, this, PlanDuration.ONE_MONTH.getDuration(), numberDetails);
        controller.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // binding is checked because unBindView sets it to null and adapter callbacks may
                // still arrive after that.
                if (positionStart == 0 && binding != null && binding.listPlans != null) {
                    RecyclerView.LayoutManager lm = binding.listPlans.getLayoutManager();
                    if (lm != null) {
                        lm.scrollToPosition(0);
                    }
                }
            }
        });
        binding.listPlans.setController(controller);
        controller.setDeeplinkPreSelectedPlans(preselectedPlans);
        // The current-plan header is shown only for SIM plan types and hidden for the rest.
        ViewUtils.setVisibleOrGone(binding.topDetailsPlan, planType == sa.dalnevan.vm.type.plan.SimType.SIM);
    }

    private Observer<CurrentPlanInfoBundle> planBundleObserver() {
        return ChangePlanFragment::onPlanBundleLoaded;
    }

    private Observer<List<OfferItem>> offerListObserver() {
        return ChangePlanFragment::onOfferListLoaded;
    }


    private static void onOfferListLoaded(List<OfferItem> list) {
    }

    /**
     * Observers are bound to the view lifecycle owner, so LiveData stops delivering to them once
     * the view is destroyed. Must run after setupView, because several observers call the
     * controller.
     */
    private void setupViewModel() {
        viewModel = getFragmentHostViewModel(this, ChangePlanListViewModel.class);
        viewModel.getBalanceLiveData().observe(getViewLifecycleOwner(), balanceObserver());
        viewModel.getActivatedNumbers().observe(getViewLifecycleOwner(), activatedNumbersObserver());
        viewModel.getPaymentBreakdownLiveData().observe(getViewLifecycleOwner(), paymentBreakdownObserver());
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), refreshAndFinishObserver());
        viewModel.getActionResult().observe(getViewLifecycleOwner(), finishOnResultObserver());
        viewModel.getRemoveResult().observe(getViewLifecycleOwner(), flagRenewedObserver());
        viewModel.getPlanChangeInfoLiveData().observe(getViewLifecycleOwner(), planChangeInfoObserver());
        viewModel.getUpdateResult().observe(getViewLifecycleOwner(), finishIfAttachedObserver());
        viewModel.getCurrentPlanInfoLiveData().observe(getViewLifecycleOwner(), planBundleObserver());
        viewModel.getOffersLiveData().observe(getViewLifecycleOwner(), offerListObserver());
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), walletStatusObserver());
        viewModel.getOtpResult().observe(getViewLifecycleOwner(), finishOnSuccessObserver());
        viewModel.getProductReady().observe(getViewLifecycleOwner(), loadingStateObserver());
        viewModel.getProducts().observe(getViewLifecycleOwner(), productListObserver());
        viewModel.getSelectedOffer().observe(getViewLifecycleOwner(), offerObserver());
    }

    private void setupListeners() {
    }

    /**
     * Returns early on an empty list and when tabs already exist, so repeated product emissions do
     * not add duplicate tabs. More than four products use a scrollable strip: 5 scroll, 4 stay
     * fixed. The stored index is selected before the listener is attached, so restoring the
     * selection does not call selectProduct again.
     */
    private void setupProductTabs(List<Product> products) {
        if (ListUtils.isEmpty(products)) {
            return;
        }
        if (binding.tabLayoutPeriods.getTabCount() != 0) {
            return;
        }
        Stream.of(products).forEachIndexed(this::addDurationTab);
        if (products.size() > 4) {
            binding.tabLayoutPeriods.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tabLayoutPeriods.setTabMode(TabLayout.MODE_FIXED);
        }
        if (binding.tabLayoutPeriods.getTabAt(viewModel.getSelectedIndex()) != null) {
            binding.tabLayoutPeriods.getTabAt(viewModel.getSelectedIndex()).select();
        }
        binding.tabLayoutPeriods.addOnTabSelectedListener(tabSelectedListener);

    }

    /**
     * The label is the month plural for the product's total duration, for example 6 gives the
     * six-month form; the eSIM badge shows only for eSIM products.
     */
    private void addDurationTab(int index, Product product) {
        int months = product.getTotalDuration();
        String durationComplete = getResources().getQuantityString(R.plurals.general_plural_month, months, months);
        TabLayout.Tab tab;
        tab = binding.tabLayoutPeriods.newTab();
        tab.setCustomView(createTabView(durationComplete, product.getSimType() == SimType.E_SIM));
        tab.setTag(tab);
        binding.tabLayoutPeriods.addTab(tab);
    }

    /**
     * Inflates the custom tab layout with the fragment's layout inflater and toggles the eSIM
     * group's visibility.
     */
    private View createTabView(String text, boolean showESim) {
        TabItem6MonthsPlanBinding tabViewBinding;
        View view;
        tabViewBinding = TabItem6MonthsPlanBinding.inflate(getLayoutInflater());
        view = tabViewBinding.getRoot();
        tabViewBinding.label6Months.setText(text);
        ViewUtils.setVisibleOrGone(tabViewBinding.eSimGroup, showESim);
        return view;
    }

    /**
     * Only called from canExtendGarviTo, which first checks that extendService is
     * non-null.
     */
    private boolean matchesPlanType(PlanDetails plan) {
        // Compares the plan's type with the service's type by reference equality.
        return plan.getPlanType() == extendService.getType();
    }

    /**
     * Returns true whenever the check does not apply: dialog disabled, no service to extend, or no
     * extra plans. Otherwise true only when at least one extra plan has the same type as
     * extendService.
     */
    private boolean canExtendGarviTo(ChangePlanParametersHelper helper) {
        if (!showGarviToDialog || extendService == null || helper.getExtraPlanList() == null) {
            return true;
        }
        return Stream.of(helper.getExtraPlanList())
                .filter(this::matchesPlanType)
                .findFirst().isPresent();
    }

    /**
     * Returns true only when no plans are selected, meaning the caller continues immediately. With
     * selected plans it always returns false: either the picker opens and serviceListener
     * continues the flow with the chosen service, or a cannot-extend message is shown and the flow
     * stops there.
     */
    private boolean ensureGarviTo(ChangePlanParametersHelper helper, ServiceSelectListener serviceListener) {
        if (ListUtils.isNotEmpty(helper.getSelectedPlans())) {
            if (canExtendGarviTo(helper)) {
                ContentServiceSelectionFragment dialogFragment = ContentServiceSelectionFragment.newInstance(
                        GarviToBundle.builder().setNumberDetails(numberDetails)
                                .setCurrentPlanInfo(viewModel.getCurrentPlanInfo())
                                .setVisible(false).build(), false,
                        null, true, helper);
                dialogFragment.setSwitchListener(serviceListener);
                dialogFragment.setDataModel(null);
                dialogFragment.show(getChildFragmentManager(), ContentServiceSelectionFragment.class.getName());

            } else {
                DialogUtils.showTitledMessageDialog(getHolderActivity2(), R.string.popup_general_title_alert,
                        getContext().getString(R.string.popup_general_service_cannot_extend, ContentServiceNames.getContentServiceName(getContext(), extendService.getType())),
                        R.string.general_prestart_module_btn_ok);
            }
            return false;
        }
        return true;
    }

    /**
     * Cleared after the first product delivery so the initial product selection runs once per
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * Selecting a tab clears the list and asks the view model for that product; the product-ready
     * observer then refills the list.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            controller.resetData();
            viewModel.selectProduct(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * A six-month commitment with an eligible helper opens the summary; every other case opens
     * app.changeplan.ChangePlanFragment. Both replace the container and join the back stack, so
     * Back returns to this list.
     */
    private void openPlanDetailsScreen(ChangePlanParametersHelper.Builder helperBuilder) {
        if (viewModel.getLocalPlansInfo().getCommitmentDuration() ==
                PlanDuration.SIX_MONTH.getDuration() && helperBuilder.build().isEligible()) {
            getAppActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_left, R.anim.exit_left)
                    .replace(R.id.container_fragment, ChangePlanSummaryFragment.newInstance(helperBuilder.build()), ChangePlanSummaryFragment.class.getSimpleName())
                    .addToBackStack(null).commit();
        } else {
            getAppActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_left, R.anim.exit_left)
                    .replace(R.id.container_fragment, app.changeplan.ChangePlanFragment.newInstance(helperBuilder.build()), app.changeplan.ChangePlanFragment.class.getSimpleName())
                    .addToBackStack(null).commit();
        }

    }

    /**
     * The promotions are cast to ArrayList, so callers must pass an ArrayList or the cast fails.
     * The sheet gets the merged voice and data plans and reports back to this fragment as flow
     * listener.
     */
    @Override
    public void onPromotionsSelected(List<Promotion> promotionObjs, PlansBundle data) {
        OffersBottomSheet offersBottomSheet = OffersBottomSheet.newInstanceForNumber(numberDetails,
                null, JourneyType.SELFCARE);
        offersBottomSheet.setFlowListener(this);
        ArrayList<Promotion> promotions = (ArrayList<Promotion>) promotionObjs;
        offersBottomSheet.setPlanDetails(PromotionPlanUtils.getMergedVoiceAndDataPlans(promotions));
        offersBottomSheet.show(getChildFragmentManager(), OffersBottomSheet.class.getName());
    }

    /**
     * Clearing the binding after the view is gone keeps later code from touching stale views; the
     * adapter observer checks for this null.
     */
    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Inflates the layout and keeps the binding for the progress bar, tabs, list and header.
     */
    @Override
    protected View bindView() {
        binding = PlanUpdateListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Delegates to the superclass unchanged.
     */
    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Exposes the shared progress bar that reloadPlans shows and onLoadingChanged hides.
     */
    @Override
    protected View getProgress() {
        return binding.progressBar.getRoot();
    }

    /**
     * Returns before any setup when there are no arguments or no customer number, leaving
     * controller and view model unset. Otherwise arguments are read, then setupView,
     * setupViewModel and setupListeners run in that order, followed by the first balance or
     * activated-numbers fetch and reloadPlans.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        forceRefresh = false;
        if (getArguments() != null) {
            if (getArguments().getParcelable("argument_customer_number") == null) {
                return;
            }
            // getInt yields 0 when the key was not written, as with newInstance and
            // newInstanceWithMap.
            currentPlanDuration = getArguments().getInt("arg.current_plan_duration");

        } else {
            return;
        }
        planType = (sa.dalnevan.vm.type.plan.SimType) getArguments().get("change_plan_type_enum");
        numberDetails = (NumberDetails) getArguments().getParcelable("argument_customer_number");
        if (getArguments().containsKey("arg_preselected_plans")) {
            preselectedPlans = getArguments().getIntegerArrayList("arg_preselected_plans");
        }
        predefinedPlanName = getArguments().getString("arg.predefined.plan.name", "");
        // Derived from the number's eSIM flag.
        simType = numberDetails.iseSim() ? SimType.E_SIM : SimType.PHYSICAL_SIM;
        if (getArguments().containsKey("arg.show.new.content.services.dialog")) {
            showGarviToDialog = getArguments().getBoolean("arg.show.new.content.services.dialog");

        }
        if (getArguments().containsKey("arg.content.services.to.extend")) {
            extendService = getArguments().getParcelable("arg.content.services.to.extend");
        }
        if (getArguments().containsKey("arg.map")) {
            extraMap = (HashMap<String, String>) getArguments().getSerializable("arg.map");
        }
        setupView();
        setupViewModel();
        setupListeners();
        // IoT lines need their primary number first, so the balance is fetched from
        // selectPrimaryNumber; other types fetch the balance for numberDetails directly.
        if (planType.equals(sa.dalnevan.vm.type.plan.SimType.IoT)) {
            viewModel.fetchActivatedNumbers(DataSource.CACHE);
        } else {
            viewModel.scheduleDelayedPayment(DataSource.API, numberDetails.getNumber(), 0);
        }
        reloadPlans();


    }

    /**
     * Starts the switch to eSIM; request code 3 reloads balance and products on RESULT_OK.
     */
    @Override
    public void onConfirm() {
        startActivityForResult(ReplaceSimRouterActivity.createIntent(getContext(),
                SimFlowType.SWITCH_TO_ESIM, numberDetails), 3);
    }

    /**
     * Asks the view model for an OTP for this number; the OTP result observer then finishes with
     * RESULT_OK.
     */
    @Override
    public void onOtpEntered() {
        viewModel.requestOtp(numberDetails.getNumber());
    }

    /**
     * Sets the analytics screen for IoT or SIM flows each time the fragment starts; a null plan
     * type, from an early return in onViewCreated, sets nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (planType == null) {
            return;
        }
        switch (planType) {
            case IoT:
                FlowState.setScreen(AppScreen.MANAGE_DEVICE_UPDATE_PLAN);
                break;
            case SIM:
                FlowState.setScreen(AppScreen.CHANGE_PLAN_SELECT_PLAN);

                break;
            default:
                break;
        }
    }

    /**
     * Top-up with a minimum of 0 under request code 1, for the active number.
     */
    @Override
    public void onTopUpClicked() {
        startActivityForResult(OneOffVoucherActivity.newIntent(getAppActivity(), getActiveNumber(), 0), 1);
    }

    /**
     * Opens international roaming only when EndpointConfig.isDebugLogging() is true; otherwise the
     * click does nothing.
     */
    @Override
    public void onRoamingClicked() {
        if (EndpointConfig.isDebugLogging()) {
            startActivity(InternationalRoamingPlanActivity.createRoamingIntent(getContext(), RoamingMode.INTERNATIONAL,
                    numberDetails, null));
        }
    }

    /**
     * The message includes the extension in days computed by the suspend plan; choosing reactivate
     * cancels the suspension through reactivatePlan.
     */
    @Override
    public void onSuspendPlan(SuspendPlan suspendPlan) {
        String message = getString(R.string.popup_9040_u_description,
                suspendPlan.getDifferenceInDaysExtension(getContext()));
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_9040_u_title))
                .setMessage(message)
                .setScreen(AppScreen.GENERIC_POP_UP)
                .setPositiveText(getString(R.string.popup_9040_u_action_reactivate))
                .setPositiveAction(this::reactivatePlan)
                .setNegativeText(getString(R.string.general_action_cancel))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Informational only: a single dismiss button and no action.
     */
    @Override
    public void onOffersCleared() {
        DialogBuilder.create().setTitle(getString(R.string.popup_1400_lbl_title_details))
                .setMessage(getString(R.string.popup_1400_lbl_subtitle_details))
                .setPositiveText(getString(R.string.general_action_dismiss_dialog))
                .build()
                .show(getChildFragmentManager());

    }

    /**
     * Cancelling reloads products so the list returns to the data from the server.
     */
    @Override
    public void onCancel() {
        reloadPlans();
    }

    /**
     * Asks the view model to cancel the plan suspension for this number.
     */
    private void reactivatePlan() {
        viewModel.cancelPlan(numberDetails.getNumber());
    }

    /**
     * Returns an empty list when there is no pending builder or it has no offers; IDs keep the
     * offers' order and duplicates are kept.
     */
    private List<String> collectPromotionIds() {
        List<String> promotionIds = new ArrayList<>();
        if (pendingParametersBuilder != null && pendingParametersBuilder.build().getOffers() != null) {
            for (OfferItem offerItem : pendingParametersBuilder.build().getOffers()) {
                promotionIds.add(offerItem.getPromotionId());
            }
        }
        return promotionIds;
    }


}
