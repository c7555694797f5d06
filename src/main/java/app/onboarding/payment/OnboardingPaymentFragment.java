/*
 * Runs the onboarding checkout screen. It shows the plan summary, an extras wallet in a sliding
 * panel, and offers and promos. It then routes the user to pay later, a free subscription, a
 * saved-card payment, the card dialog or the debit-card dialog. onViewCreated picks the product
 * category and calls setupViewModel before setupView and setupListeners, because those use
 * viewModel to register clicks. Each LiveData observer forwards to an on* handler that updates the
 * binding or asks the view model to reload. The fields number, creditCards, offers and
 * productCategory are filled by observers and later read by the dialogs. Outcomes go back to the
 * host through setFlagResult or setFlagResult2 with string result keys.
 */
package app.onboarding.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import app.view.ActionListener;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import app.payment.ui.BaseDialogFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui.KnetPaymentDialog;

import app.callbacks2.ConfirmListener;
import callbacks2.ServiceSelectListener;

import app.payment3.CreditCardListener;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.garvito.ContentServiceSelectionFragment;

import app.binding.ActivationPlanConfirmationBinding;

import app.feature.FeatureGate;

import java.util.List;
import java.util.Objects;

import app.model.process.JourneyType;

import app.network.ApiException2;

import app.offers.dialog.OffersBottomSheet;

import app.plan3.PackageCardType;

import app.callbacks.PaymentCallback;

import app.cache3.EntryPoint;
import app.cache3.RecurringType;

import plan.listener.PlanCallbacks;

import plans.PlanCategory;

import app.repository.NumberRepository;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.MyNumbers;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.PlansSummary;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.dashboard.content_services.model.ManageGarviToDataModel;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionViewModel;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanFlow;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.DialogUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PriceCalculator;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import app.settings2.ClientSettings;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

/**
 * Implements many callback interfaces so that the card dialog, offers sheet, content-service sheet
 * and offers list can report back to this same instance through the listener setters it is passed
 * to.
 */
public class OnboardingPaymentFragment extends VirginFragment2 implements ServiceSelectListener,
        PlanCallbacks, PaymentCallback, PlanSelectionController.OffersListener, CreditCardListener, ConfirmListener, ActionListener {

    /**
     * Doubles as the fragment tag for the card dialog and as the tag handed to OffersController.
     */
    public static final String TAG = "OnboardingPaymentFragment";

    /**
     * Holds the last extras total read in showExtrasSummary; it is not recomputed elsewhere.
     */
    protected double total;
    /**
     * Created in setupView only when the view exists; onPlanSummary relies on it being set by
     * then.
     */
    private PlanSummaryBinder summaryPresenter;
    /**
     * Valid only between bindView and unBindView; it is nulled when the view is torn down.
     */
    private ActivationPlanConfirmationBinding binding;
    private PlanSummaryViewModel viewModel;
    private PlanSelectionViewModel planSelectionViewModel;
    /**
     * Stays null until onPaymentMethods runs; updateDefaultCard tolerates null and empty through
     * ListUtils.
     */
    private List<CreditCardDetails> creditCards;
    private OffersController offersController;
    /**
     * Taken from the plan summary's number detail; null before the first summary arrives, and in
     * that state it is passed on to loadPaymentMethods and the promo sheet.
     */
    private String number;
    /**
     * Set to the default category in onViewCreated, or to the broadband category when the
     * broadband flow flag is set.
     */
    private String productCategory;
    /**
     * Replaced only when a non-empty list arrives, so an empty emission keeps the previous offers
     * for the content-service sheet.
     */
    private List<OfferItem> offers = null;

    @Override
    protected View bindView() {
        // Inflates with the fragment's own layout inflater and hands the root view to the base
        // class.
        binding = ActivationPlanConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public String getHelpLinkSlug() {
        return "get-started";
    }

    /**
     * The argument is ignored, so any emission of number details asks the host to rebook.
     * showError's broadband branch triggers such an emission by calling loadNumberDetails.
     */
    private void onRebookNumber(NumberDetails number) {
        setFlagResult("result_rebook_number");
    }

    /**
     * A changed offer selection from the host-scoped view model changes prices, so the whole
     * summary is reloaded.
     */
    private void onOfferUpdated(OfferItem offerItem) {
        viewModel.loadPlanSummary();
    }

    private void onRefreshRequestedFlag(Boolean requestFlag) {
        viewModel.loadPlanSummary();
    }

    private static void doNothing() {
    }

    /**
     * Only status strings "2" and "20" open the debit-card payment dialog. A null response or any
     * other status shows the invalid-status error, whose OK button does nothing.
     */
    private void onDebitCardResponse(DebitCardResponse debitCardResponse) {
        if (debitCardResponse != null && ("2".equals(debitCardResponse.getStatus()) || ("20"
                .equals(debitCardResponse.getStatus())))) {
            showDebitCardDialog(debitCardResponse);
        } else {
            DialogBuilder.create()
                    .title(getString(R.string.popup_21_1_title))
                    .message(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                    .positiveButton(getString(R.string.ok))
                    .onPositive(OnboardingPaymentFragment::doNothing)
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    /**
     * The paid amount is the VAT-inclusive total when a summary is loaded, otherwise null, and it
     * is sent to the host under the payment-summary key.
     */
    private void onPaymentCompleted(Response<Void> response) {
        Price paymentSummary = viewModel.getPlanSummary() != null
                ? viewModel.getPlanSummary().getTotalAmountVatIncluded() : null;
        AnalyticsEvents2.logPlanCheckout("ecommerce_purchase",
                getString(R.string.general_currency));

        Bundle bundle = new Bundle();
        bundle.putParcelable("result_payment_summary", paymentSummary);
        setFlagResult2("result_payment_completed", bundle);
    }

    /**
     * A non-empty list is stored and pushed to the controller together with the current
     * promotions, renewable plans and applied promos. An empty or null list only hides the offers
     * list.
     */
    private void onOffersLoaded(List<OfferItem> offers) {
        if (ListUtils.isNotEmpty(offers)) {
            this.offers = offers;
            offersController
                    .setData(offers, viewModel.getPromotions2(), viewModel.getRenewablePlans(),
                            viewModel.buildAppliedPromos());
            ViewUtils.show(binding.layoutOffers.offersList);
        } else {
            ViewUtils.hide(binding.layoutOffers.offersList);
        }
    }

    /**
     * Removing an applied offer is handled by the host, which receives the restart result.
     */
    private void onOfferRemoved(OfferItem item) {
        setFlagResult("result_offer_removed_restart");
    }


    /**
     * A summary without number details is turned into a synthetic error with code -2009 and shown
     * through showError. Otherwise the number is kept for later calls, the summary is bound, and
     * payment options are wired again.
     */
    private void onPlanSummary(PlansSummary planSummary) {
        if (planSummary.getNumberDetail() == null) {
            ApiException2 error = new ApiException2();
            error.setCode(-2009);
            showError(error);
        } else {
            number = planSummary.getNumberDetail().getNumber();
            summaryPresenter.bindPlanSummary(planSummary);
            setupPaymentOptions();
        }

    }

    /**
     * Replaces the whole card list, then re-picks the default card and re-evaluates the action
     * button.
     */
    private void onPaymentMethods(PaymentMethods methods) {
        this.creditCards = methods.getPaymentMethods();
        updateDefaultCard();
    }

    /**
     * Passes the offers currently held by the summary view model, which may be null if none were
     * emitted.
     */
    private void removeOffer(OfferItem item) {
        planSelectionViewModel
                .resetPromoOffer(PlanFlow.NORMAL, item, viewModel.getOffersLiveData().getValue());
    }

    /**
     * Logs the checkout start before onContinue decides which payment path to take.
     */
    private void onCheckoutClick(View view) throws Exception {
        AnalyticsEvents2.logCheckoutBegun("begin_checkout");
        onContinue();
    }

    private void onAddNumberClick(View view) throws Exception {
        openNumberDialog();
    }

    private void onPayNowClick(View view) throws Exception {
        showCardDialog();
    }

    private void onPromoClick(View view) throws Exception {
        openPromoDialog();
    }

    /**
     * Opens the package card screen for the plan ids in the current summary.
     */
    private void onCitcCardClick(View view) throws Exception {
        startActivity(PackageCardActivity.createIntent(getContext(), viewModel.getPlanIds(),
                PackageCardType.PLAN.getValue()));
    }

    /**
     * Empty on purpose: in the eSIM case the payment radios get these handlers so clicks cannot
     * change the preselected option.
     */
    private static void onEsimPlaceholderClick(View view) throws Exception {
    }

    private static void onSecondPlaceholderClick(View view) throws Exception {
    }

    /**
     * Expanding the panel triggers the slide listener, which switches the analytics screen and
     * raises the elevation.
     */
    private void onExpandPanelClick(View view) throws Exception {
        binding.sliderPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Only errors that require rebooking produce a result; any other error just closes the dialog.
     */
    private void onDialogDismissed(ApiException2 error) {
        if (error.isRebookNeeded()) {
            setFlagResult("result_rebook_number");
        }
    }

    public static OnboardingPaymentFragment newInstance() {
        return new OnboardingPaymentFragment();
    }

    /**
     * Each observer factory returns a method reference to its handler, so the handlers stay
     * private while setupViewModel wires them.
     */
    private Observer<NumberDetails> numberObserver() {
        return this::onRebookNumber;
    }

    private Observer<OfferItem> offerObserver() {
        return this::onOfferUpdated;
    }

    private Observer<Boolean> refreshObserver() {
        return this::onRefreshRequestedFlag;
    }

    private Observer<ExtrasSummary> extrasObserver() {
        return this::showExtrasSummary;
    }

    private Observer<DebitCardResponse> debitCardObserver() {
        return this::onDebitCardResponse;
    }

    private Observer<? super Response<Void>> paymentObserver() {
        return this::onPaymentCompleted;
    }

    private Observer<PlansSummary> plansObserver() {
        return this::onPlanSummary;
    }

    private Observer<PaymentMethods> paymentMethodsObserver() {
        return this::onPaymentMethods;
    }


    /**
     * Show Extra Summary
     *
     * @param extrasSummary the extras summary
     */
    private void showExtrasSummary(ExtrasSummary extrasSummary) {
        // Handles three cases: a null summary shows an error dialog, an empty extras list hides
        // the wallet, and otherwise the wallet shows the total.
        if (extrasSummary == null) {
            DialogUtils.createTitledErrorDialog(getHostActivity(), R.string.error_title,
                    R.string.general_error_unknown);
        } else if (ListUtils.isEmpty(extrasSummary.getExtrasList())) {
            ViewUtils.hide(binding.layoutWallet.getRoot());
        } else {
            ViewUtils.show(binding.layoutWallet.getRoot());
            // Animates the wallet's appearance and price change inside the scroll view.
            TransitionManager.beginDelayedTransition(binding.rootScrollView);
            PriceCalculator priceCalculator = new PriceCalculator();
            total = extrasSummary.getTotal().getTotalPrice();
            // A free summary or a zero total shows "0.00" rather than the formatted price; for
            // example, a total of 0.0 always displays "0.00".
            if (priceCalculator.isFree(extrasSummary) || total == 0) {
                binding.layoutWallet.priceView.setPrice("0.00");
            } else {
                binding.layoutWallet.priceView.setPrice(extrasSummary.getTotal().getPriceFormatted());
            }
        }
    }


    /**
     * Hides the offers header action, shows the offers content and the add-promo button, and
     * attaches a new controller to the offers list.
     */
    private void setupOffers() {
        ViewUtils.hide(binding.layoutOffers.actionButton);
        binding.layoutOffers.title.setText(R.string.scr_1400_lbl_offers);
        ViewUtils.showAll(binding.layoutOffers.content, binding.layoutAddPromo.addPromoButton);

        // This fragment is passed as the listener, so taps on an offer arrive in onOfferSelected.
        offersController = new OffersController(null, this, false, TAG);
        binding.layoutOffers.offersList.setController(offersController);
    }

    /**
     * Shows the package-card button and wires its click only when the package card feature is
     * enabled.
     */
    private void setupCitc() {
        if (FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD)) {
            ViewUtils.show(binding.layoutPromo.citcCardButton);
            viewModel.addRxClick(binding.layoutPromo.citcCardButton, this::onCitcCardClick);
        } else {
            ViewUtils.hide(binding.layoutPromo.citcCardButton);
        }
    }

    /**
     * Setup payment options
     */
    private void setupPaymentOptions() {
        // In the eSIM flow pay later is disabled, both radios get empty click handlers, and pay
        // now is selected directly.
        if (SessionNavigator.isFlowStatusFlagSet("EsimSelected")) {
            binding.layoutPayment.radioPayLater.disable();
            viewModel.addRxClick(binding.layoutPayment.radioPayLater, OnboardingPaymentFragment::onEsimPlaceholderClick);
            viewModel.addRxClick(binding.layoutPayment.radioPayNow, OnboardingPaymentFragment::onSecondPlaceholderClick);
            onPaymentOptionSelected(binding.layoutPayment.radioPayNow);
        } else {
            viewModel.addRxClick(binding.layoutPayment.radioPayLater, this::onPaymentOptionSelected);
            viewModel.addRxClick(binding.layoutPayment.radioPayNow, this::onPaymentOptionSelected);
        }
        // Saved payment methods are requested only under debug logging or a beta feature build;
        // the result arrives in onPaymentMethods.
        if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
            viewModel.loadPaymentMethods(number);
        }

    }

    private void setupExpandButton() {
        viewModel.addRxClick(binding.layoutWallet.expandButton, this::onExpandPanelClick);
    }

    /**
     * Builds a read-only, non-recurring onboarding card dialog that shows saved cards. The dialog
     * gets the number from findNumberDetails and whatever payment methods are already loaded.
     */
    private void showCardDialog() {
        NumberDetails details = findNumberDetails(viewModel.getMyNumbers());
        CreditCardDialogFragment fragment = CreditCardDialogFragment
                .newInstance(CreditCardParams.builder().entryPoint(EntryPoint.ONBOARDING)
                        .numberDetails(details).recurringType(RecurringType.NonRecurring).showSavedCards(true)
                        .readOnly(true).planType(CategoryType.ONBOARDING)
                        .paymentMethods(viewModel.getPaymentMethodsLiveData().getValue())
                        .build());
        // The amount is set only when a summary is loaded; otherwise the dialog gets no amount.
        if (viewModel.getPlanSummary() != null) {
            fragment.setAmount(viewModel.getPlanSummary().getTotalAmountVatIncluded().getTotalPrice());
        }
        // Results and parent events come back through CreditCardListener and ConfirmListener, for
        // example onCancel and onConfirm3, which reload the summary.
        fragment.setResultListener(this);
        fragment.setParentListener(this);
        fragment.show(getChildFragmentManager(), TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared for codes 22 and 309, so a code such as 0x10016 still
        // matches 22. Codes 8765 and 310 are compared whole.
        if (resultCode == Activity.RESULT_OK && (requestCode & 0x0000FFFF) == 22) {
            viewModel.loadPlanSummary();
        } else if (resultCode == Activity.RESULT_OK && (requestCode & 0x0000FFFF) == 309) {
            viewModel.loadPlanSummary();
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 8765) {
            showError();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 310) {
            viewModel.loadExtrasSummary();
        }
    }

    /**
     * In the broadband flow no dialog is shown; number details are reloaded instead, and their
     * emission leads to the rebook result in onRebookNumber.
     */
    private void showError(ApiException2 error) {
        if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            viewModel.loadNumberDetails();
        } else {
            DialogBuilder.create().title(getString(R.string.popup_21_1_title))
                    .message(error.getError())
                    .positiveButton(getString(R.string.general_action_dismiss_dialog))
                    .onPositive(() -> onDialogDismissed(error))
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    /**
     * Elevation is applied to the parent container, and only when the view is attached to a
     * ViewGroup.
     */
    private void setPanelElevation(float panelElevation) {
        if (getView() != null && getView().getParent() != null
                && getView().getParent() instanceof ViewGroup) {
            ViewCompat.setElevation((ViewGroup) getView().getParent(), panelElevation);
        }
    }


    /**
     * Keeps the two radios mutually exclusive by hand. Pay later enables the action button, hides
     * the card picker and sets the Continue label. Pay now neither changes the label nor enables
     * the button directly.
     */
    private void onPaymentOptionSelected(View view) {

        switch (view.getId()) {
            case R.id.radio_pay_later:
                binding.layoutPayment.radioPayNow.setChecked(false);
                binding.layoutPayment.radioPayLater.setChecked(true);
                binding.btnAction.setEnabled(true);
                ViewUtils.hide(binding.viewPayUsing);
                setButtonText(R.string.scr_1700_b_action_continue);
                break;
            case R.id.radio_pay_now:
                binding.layoutPayment.radioPayNow.setChecked(true);
                binding.layoutPayment.radioPayLater.setChecked(false);
                // Outside debug logging, selecting pay now refreshes the default card, which
                // enables the button only if cards exist, and shows the card picker.
                if (!EndpointConfig.isDebugLogging()) {
                    updateDefaultCard();
                    ViewUtils.show(binding.viewPayUsing);
                }
                break;

            default:break;
        }
    }

    private void setButtonText(@StringRes int resources) {
        binding.btnAction.setText(resources);
    }

    @Override
    public void onBackRequested() {

    }

    /**
     * Wires the wallet expand button, checkout, the offers header action and the card picker. It
     * also registers the panel listener and the promo button when that feature is allowed.
     */
    private void setupListeners() {
        setupExpandButton();
        viewModel.addRxClick(binding.btnAction, this::onCheckoutClick);
        viewModel.addRxClick(binding.layoutOffers.actionButton, this::onAddNumberClick);
        viewModel.addRxClick(binding.viewPayUsing, this::onPayNowClick);

        binding.sliderPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                    SlidingUpPanelLayout.PanelState newState) {
                // Expanded means the extras purchase screen and collapsed means the payment
                // summary screen. Collapsing also reloads the summary so extras picked in the
                // panel are reflected.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    FlowState.setScreen(AppScreen.EXTRAS_PURCHASE);
                    FlowState.logCurrentEvent();
                    setPanelElevation(30);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    FlowState.setScreen(AppScreen.PAYMENT_SUMMARY);
                    FlowState.logCurrentEvent();
                    // Guards against the listener firing when no view model has been assigned.
                    if (viewModel != null) {
                        viewModel.loadPlanSummary();
                    }
                    setPanelElevation(0);
                } else {
                    setPanelElevation(30);
                }
            }
        });

        if (isPlanAllowed(FeatureFlag.PROMO_CODE_REDEEM_ONBOARDING)) {
            viewModel.addRxClick(binding.layoutAddPromo.addPromoButton, this::onPromoClick);
        }

    }

    /**
     * If several cards are flagged default for non-recurring use, the last one in the list stays
     * selected. The action button is enabled only when at least one card exists.
     */
    private void updateDefaultCard() {
        if (ListUtils.isNotEmpty(creditCards)) {
            for (CreditCardDetails cc : creditCards) {
                if (cc.isDefaultForNonRecurring()) {
                    binding.viewPayUsing.setSelectedCC(cc);
                }
            }
        }

        if (ListUtils.isNotEmpty(creditCards)) {
            binding.btnAction.setEnabled(true);
        } else {
            binding.btnAction.setEnabled(false);
        }


    }

    /**
     * The title is set even without a view; with no view the method returns early and leaves
     * summaryPresenter null.
     */
    private void setupView() {
        setTitle(R.string.scr_1700_a_header);
        if (getView() == null) {
            return;
        }
        summaryPresenter = new PlanSummaryBinder(binding, getBusinessConfig2(), this);
        if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            productCategory = getBusinessConfig2().getProductCategories().getBroadbandCategory();
        }

        // When adding extras during onboarding is disabled, the extras panel is hidden entirely.
        if (!FeatureGate.isEnabled(FeatureFlag.EXTRAS_ADD_ONBOARDING)) {
            binding.sliderPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }

        // Payment options appear only when cash-on-delivery onboarding is allowed for the plan;
        // otherwise the whole payment block is hidden.
        if (isPlanAllowed(FeatureFlag.COD_ONBOARDING)) {
            setupPaymentOptions();
        } else {
            ViewUtils.hide(binding.layoutPayment.getRoot());
        }

        setupOffers();
    }

    /**
     * The summary view model belongs to this fragment, while the plan selection view model is
     * shared with the host, which is where offer selection comes from. Observers use the view
     * lifecycle, so they are removed with the view.
     */
    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, PlanSummaryViewModel.class);
        planSelectionViewModel = getFragmentHostViewModel(this, PlanSelectionViewModel.class);
        // Loading before observing is safe, because LiveData delivers its latest value to a newly
        // added observer.
        viewModel.loadExtrasSummary();
        viewModel.getExtrasSummaryLiveData().observe(getViewLifecycleOwner(), extrasObserver());
        viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), plansObserver());
        viewModel.getZeroBalanceLiveData().observe(getViewLifecycleOwner(), refreshObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getOffersLiveData().observe(getViewLifecycleOwner(), offersObserver());
        viewModel.getAppliedOfferLiveData().observe(getViewLifecycleOwner(), offerRemovedObserver());
        viewModel.getNumberDetailsLiveData().observe(getViewLifecycleOwner(), numberObserver());
        viewModel.getDebitCardLiveData().observe(getViewLifecycleOwner(), debitCardObserver());
        viewModel.getSubmitResultLiveData().observe(getViewLifecycleOwner(), paymentObserver());
        viewModel.getPaymentMethodsLiveData().observe(getViewLifecycleOwner(), paymentMethodsObserver());
        planSelectionViewModel.getOfferSelection().observe(getViewLifecycleOwner(), offerObserver());

    }

    protected Observer<List<OfferItem>> offersObserver() {
        return this::onOffersLoaded;
    }

    protected Observer<OfferItem> offerRemovedObserver() {
        return this::onOfferRemoved;
    }

    @Override
    public void onSkipRequested() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPromotionsSelected(List<Promotion> promotions, PlansBundle bundle) {

    }

    /**
     * Opens the content-service sheet for the loaded plan, using session and network taken from
     * freshly built client settings. It needs a loaded plan summary because it reads the product
     * code from it.
     */
    @Override
    public void onPlanDetailsLoaded(PlanDetails details) {
        ClientSettings.Builder builder = ClientSettings.builder();
        ManageGarviToDataModel dataModel = new ManageGarviToDataModel(details,
                builder.build().getSession(),
                details.getPlanType(), null, false, 0, builder.build().getNetwork());

        ContentServiceSelectionFragment fragment =
                ContentServiceSelectionFragment.newInstance(null, true, viewModel.getPlanSummary(),
                        false, null);
        // Marks the sheet as an update-plan flow when the product category matches either the
        // broadband or the alternate broadband category.
        fragment.setUpdatePlanFlow(Objects.equals(productCategory, getBusinessConfig2().getProductCategories().getBroadbandCategory())
                || Objects.equals(productCategory, getBusinessConfig2().getProductCategories().getAlternateBroadbandCategory()));
        fragment.setOfferItems(offers);
        fragment.setPlanIndex(viewModel.getPlanSummary().getNumbersPlans().getProductCode());
        fragment.setCallback(this);
        fragment.setDataModel(dataModel);
        fragment.show(getChildFragmentManager(), ContentServiceSelectionFragment.class.getName());
    }

    /**
     * Opens the content-services screen in upselling mode for the given service types.
     */
    @Override
    public void onHistoryLoaded(List<PlanType> history) {
        GarviToBundle bundle = GarviToBundle
                .builder()
                .setServiceTypes(history)
                .setAccessType(PlanCategory.UPSELLING)
                .build();
        Intent intent = GarviToActivity.newIntent(getContext(), bundle);
        startActivity(intent);
    }

    @Override
    public void showMessage(String message, int messageCode) {

    }

    /**
     * Removing a content service is delegated to the summary view model.
     */
    @Override
    public void onHistoryItemClicked(PlanType serviceItem) {
        viewModel.removeContentService(serviceItem);
    }

    @Override
    protected boolean notifyOnActivityResult() {
        return true;
    }

    @Override
    public void onServiceSelected(Service service) {

    }

    /**
     * A retry re-opens the extras panel, which reloads the summary when it later collapses.
     */
    @Override
    public void onRetry() {
        binding.sliderPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void onCardSelected(CreditCardDetails details) {

    }

    /**
     * Asks the user to confirm before removing an offer; only the positive button acts, via
     * removeOffer.
     */
    @Override
    public void onOfferSelected(OfferItem item) {
        DialogBuilder.create()
                .title(getString(R.string.popup_1400_lbl_title))
                .message(getString(R.string.popup_1400_lbl_subtitle))
                .positiveButton(getString(R.string.popup_8_2_f_action_validation_confirm))
                .onPositive(() -> removeOffer(item))
                .negativeButton(getString(R.string.scr_1723_b_action_cancel))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * When a child dialog is dismissed, the selection falls back to pay later if that option is
     * enabled. In the eSIM flow it is disabled, so pay now stays selected.
     */
    @Override
    public void dismiss2() {
        if (binding.layoutPayment.radioPayLater.isEnabled()) {
            onPaymentOptionSelected(binding.layoutPayment.radioPayLater);
        }
    }

    /**
     * The debit card response arrives through the debit card observer and is handled in
     * onDebitCardResponse.
     */
    @Override
    public void onAddCardRequested() {
        viewModel.loadDebitCard();
    }

    /**
     * Cancelling the card dialog reloads the summary so the screen reflects the current state.
     */
    @Override
    public void onCancel() {
        viewModel.loadPlanSummary();
    }


    /**
     * Open dialog to add promo
     */
    private void openPromoDialog() {
        OffersBottomSheet fragment = OffersBottomSheet
                .newInstanceFromPayment(number, RedeemPromoFragment.PromoOperation.SAVE,
                        JourneyType.ONBOARDING, true, productCategory);
        fragment.setFlowListener(this);
        if (ListUtils.isNotEmpty(viewModel.getPromotions2())) {
            fragment.setPlanDetails(
                    PromotionPlanUtils.getAllPromotionPlans(viewModel.getPromotions2()));
        }
        fragment.show(getChildFragmentManager(), OffersBottomSheet.class.getName());
    }

    /**
     * Same sheet as the promo dialog but with no number, and with plan details always set from the
     * filtered metric promotions.
     */
    private void openNumberDialog() {
        OffersBottomSheet fragment = OffersBottomSheet
                .newInstanceFromPayment(null, RedeemPromoFragment.PromoOperation.SAVE,
                        JourneyType.ONBOARDING, true, productCategory);
        fragment.setFlowListener(this);
        fragment.setPlanDetails(viewModel.filterMetricPromotions(viewModel.getPromotions2()));
        fragment.show(getChildFragmentManager(), OffersBottomSheet.TAG);
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onConfirm3() {
        viewModel.loadPlanSummary();
    }

    /**
     * Informs the user that offers were cleared; the dialog only dismisses.
     */
    @Override
    public void onOffersCleared() {
        DialogBuilder.create()
                .title(getString(R.string.popup_1400_lbl_title_details))
                .message(getString(R.string.popup_1400_lbl_subtitle_details))
                .positiveButton(getString(R.string.general_action_dismiss_dialog))
                .build()
                .show(getChildFragmentManager());
    }

    /**
     * Despite its name, this reports a completed payment: it logs the purchase and sends the
     * VAT-inclusive total, or null, under the payment-completed key.
     */
    @Override
    public void showError() {
        AnalyticsEvents2.logPlanCheckout("ecommerce_purchase",
                getString(R.string.general_currency));

        Bundle bundle = new Bundle();
        bundle.putParcelable("result_payment_summary",
                viewModel.getPlanSummary() != null ? viewModel.getPlanSummary()
                        .getTotalAmountVatIncluded() : null);
        setFlagResult2("result_payment_completed", bundle);
    }

    /**
     * Reloads on every resume, so returning from the card or package screens refreshes the totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadPlanSummary();
    }

    /**
     * Routes view model errors to the dialog-showing overload rather than to the completed-payment
     * one.
     */
    @Override
    protected Observer<ApiException2> observerError() {
        return this::showError;
    }

    /**
     * The card details carry only the selected card's id as the method id. The number comes from
     * the repository's primary number. A plan summary must be loaded, since its total is read
     * here, and the result returns with code 8765.
     */
    private void payWithSavedCard() {
        NumberDetails details = NumberRepository.getInstance().getPrimaryNumberDetails();
        Intent intent = PaymentHandleActivity.createIntent(requireContext(),
                createCardDetails(binding.viewPayUsing.getSelectedCC().getId()), details,
                viewModel.getPlanSummary().getTotalAmountVatIncluded().getTotalPrice(),
                Boolean.FALSE);
        startActivityForResult(intent, 8765);
    }

    /**
     * Chooses one payment path: pay later, a free subscription, a saved card, or the card dialog
     * when no card is selected.
     */
    private void onContinue() {
        if (binding.layoutPayment.radioPayLater.isChecked()) {
            // After a SIM scan the user is only shown a message, on the parent fragment manager,
            // and stays on the screen; otherwise the host gets the pay-later result.
            if (SessionNavigator.isFlowStatusFlagSet("SimImsiScaned")) {
                DialogBuilder.create()
                        .message(getString(R.string.popup_1700_m_subtitle))
                        .title(getString(R.string.popup_1700_m_title))
                        .positiveButton(getString(R.string.popup_1700_m_action_ok))
                        .negativeButton(null)
                        .cancelable(true)
                        .onPositive(OnboardingPaymentFragment::noOpAction)
                        .build()
                        .show(getParentFragmentManager());
            } else {
                setFlagResult("result_pay_later");
            }
        } else if (viewModel.isTotalFree()) {
            viewModel.loadSubscriptionStatus();
        } else if (binding.viewPayUsing.getSelectedCC() != null) {
            payWithSavedCard();
        } else {
            showCardDialog();
        }
    }


    /**
     * The product category must be chosen before setupView and the dialogs read it, and the view
     * model must exist before any click wiring.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productCategory = getBusinessConfig2().getProductCategories().getDefaultCategory();
        if (SessionNavigator.isFlowStatusFlagSet("is_broadband_plan_selected")) {
            productCategory = getBusinessConfig2().getProductCategories().getBroadbandCategory();
        }
        setupViewModel();
        setupView();
        setupListeners();
        setupCitc();

        if (isPlanAllowed(FeatureFlag.COD_ONBOARDING)) {
            setupPaymentOptions();
        } else {
            ViewUtils.hide(binding.layoutPayment.getRoot());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the payment summary as the current analytics screen each time the fragment starts.
        FlowState.setScreen(AppScreen.PAYMENT_SUMMARY);
    }

    /**
     * Builds card details that carry only the method id.
     */
    private CreditCardDetails createCardDetails(long cardSchemeId) {
        CreditCardDetails details = new CreditCardDetails();
        details.setMethodId(cardSchemeId);
        return details;
    }

    /**
     * Prefers the number already held by the view model. Otherwise it takes the first number whose
     * status is INITIAL; for example, statuses [ACTIVE, INITIAL] give the second entry. It returns
     * null when there is no list or no match.
     */
    private NumberDetails findNumberDetails(MyNumbers myNumbers) {
        if (viewModel.getNumberDetails() != null) {
            return viewModel.getNumberDetails();
        }

        if (null != myNumbers && ListUtils.isNotEmpty(myNumbers.getNumbers())) {
            Optional<NumberDetails> initialNumber = Stream
                    .of(myNumbers.getNumbers())
                    .filter(OnboardingPaymentFragment::isInitialStatus)
                    .findFirst();

            return initialNumber.isEmpty() ? null : initialNumber.get();
        } else {
            return null;
        }

    }

    private static boolean isInitialStatus(NumberDetails detail) {
        return detail.getStatus() == OrderStatus.INITIAL;
    }


    private static void noOpAction() {
    }

    /**
     * On success the number is reserved with the response's order id and status. Cancelling shows
     * the general error.
     */
    private void showDebitCardDialog(final DebitCardResponse response) {
        BaseDialogFragment dialogFragment =
                KnetPaymentDialog.newInstance(response, new KnetPaymentDialog.PaymentCallback() {
                    @Override
                    public void onSuccess(DebitCardResponse response) {
                        NumberDetails details = findNumberDetails(viewModel.getMyNumbers());
                        viewModel.reserveNumber(details, response.getOrderId(),
                                response.getStatus());
                    }

                    @Override
                    public void onCancel() {
                        showGeneralError();
                    }
                });

        if (null != getChildFragmentManager()) {
            dialogFragment.show(getChildFragmentManager(), KnetPaymentDialog.TAG);
        }
    }
}
