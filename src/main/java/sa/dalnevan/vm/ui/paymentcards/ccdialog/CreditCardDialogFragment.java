/*
 * A bottom sheet that lets the user pick a saved card or another payment route, or add a new card,
 * and then drives the add-card payment for the entry point it was opened from. readArguments runs
 * from onViewCreated. It unpacks CreditCardParams, wires the two view models and their observers,
 * and builds the list controller. When the business config enables it, it also attaches this
 * fragment as delegate of the Tap SDK session. A tokenized card comes back through
 * cardTokenizedSuccessfully and is routed by cardFlow either to CreditCardPaymentViewModel or to
 * PaymentHandleActivity, whose result returns through activityLauncher. View-model events, web
 * verification results and SDK failures end either in error dialogs or in calls to the parent,
 * result or payment listener followed by dismissal.
 */
package sa.dalnevan.vm.ui.paymentcards.ccdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.CreditCardSheetBinding;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.models.CardsList;

import app.payment.ui.BaseBottomSheetFragment;
import app.payment.ui.WebPaymentDialog;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import app.family.viewmodel.FamilyViewModel;

import app.payment.card.CardPaymentDialog;
import app.payment.card.CreditCardPaymentViewModel;

import app.callbacks.PaymentCallback;
import app.callbacks.PaymentErrorListener;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PayFortVerificationResult;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.paymentcards.addcreditcard.paymenthandle.PaymentHandleActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.TapSdkInitializer;
import sa.dalnevan.vm.util.ViewUtils;

import app.creditcard.error.CreditCardErrorDialog;

import app.cache3.EntryPoint;

import app.payment3.CreditCardListener;

import app.network.ApiException2;

import pricing.PriceFormatter;

public class CreditCardDialogFragment extends BaseBottomSheetFragment implements CreditCardBottomSheetController.Listener, PaymentCallback, SessionDelegate, CreditCardErrorDialog.CreditCardErrorListener {

    private CreditCardSheetBinding binding;
    private CreditCardBottomSheetController bottomSheetController;

    private CreditCardListener resultListener;
    private PaymentErrorListener paymentListener;
    /**
     * Receives showError, dismiss2 and showMessage forwards. When it is null, those forwards are
     * skipped but the sheet still dismisses.
     */
    private PaymentCallback parentListener;

    private NumberDetails numberDetails;
    private EntryPoint cardFlow;

    private CardPaymentViewModel paymentViewModel;

    private CreditCardPaymentViewModel cardViewModel;

    /**
     * Both flags start from params.isReadOnly(). saveCardChecked is later overwritten by the SDK's
     * save-card choice and is the one passed on with the token.
     */
    private boolean saveCard = false;
    private boolean saveCardChecked = false;
    /**
     * Starts as params.isReadOnly() and is changed by the auto top-up dialog. It is passed to the
     * SDK session setup and to updateCardWithOptions.
     */
    private boolean forceRetry = false;
    /**
     * Stays null until cardTokenizedSuccessfully stores it, and every payment path after
     * tokenization reads it from here.
     */
    private Token token;

    /**
     * Amount of Money.
     */
    private double amount, totalAmount;

    /**
     * Guards against opening the Tap SDK session more than once.
     */
    private boolean sessionStarted;
    private CreditCardParams params;
    private CategoryType processType;
    /**
     * Passed to the error dialog. It is incremented by each SDK failure callback and by the
     * failed-card activity result, but not by view-model API errors.
     */
    private int errorCount = 0;

    private FamilyViewModel familyViewModel;

    /**
     * Must run after readArguments has set cardFlow and forceRetry, because both decide the SDK
     * settings and the view-model scope. Observers use the view lifecycle owner, so they stop when
     * the view is destroyed.
     */
    private void setupViewModel() {
        paymentViewModel = createViewModel(this, CardPaymentViewModel.class);

        paymentViewModel.paymentMethodsLiveData().observe(getViewLifecycleOwner(), createPaymentMethodsObserver());

        cardViewModel = createViewModel(this, CreditCardPaymentViewModel.class);

        cardViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), createProgressObserver());
        cardViewModel.getOrderDetailsData().observe(getViewLifecycleOwner(), createOrderObserver());
        cardViewModel.getDirectPaymentData().observe(getViewLifecycleOwner(), createNonRecurringObserver());
        cardViewModel.getMadaPaymentData().observe(getViewLifecycleOwner(), createMadaObserver());
        cardViewModel.getPaymentStatusData().observe(getViewLifecycleOwner(), createStepObserver());
        cardViewModel.getNumberUpdateData().observe(getViewLifecycleOwner(), createPaymentPendingObserver());
        cardViewModel.getRecurringPaymentData().observe(getViewLifecycleOwner(), createReplaceObserver());
        cardViewModel.getErrorResponse().observe(getViewLifecycleOwner(), createErrorObserver());

        if (getBusinessConfig().isTapPayment()) {
            // The SDK is initialized here, with the sandbox flag from the business config, only
            // outside the production host.
            if (!EndpointConfig.isProductionHost()) {
                TapSdkInitializer.INSTANCE.initSdk(requireContext(),
                        getBusinessConfig().getShouldRunPreProdPaymentOnSandbox());
            }

            paymentViewModel.configureSdkSession(requireContext(), forceRetry);
            // Registering this fragment as delegate is what routes the SessionDelegate callbacks
            // below to this sheet.
            paymentViewModel.getSdkSession().addSessionDelegate(this);
        }

        // In the family flow the view model is created against the parent fragment; every other
        // flow scopes it to this sheet.
        if (cardFlow == EntryPoint.FAMILY) {
            familyViewModel = createFragmentViewModel(requireParentFragment(), FamilyViewModel.class);
        } else {
            familyViewModel = createSheetViewModel(this, FamilyViewModel.class);
        }
    }

    private void setupListeners() {
        paymentViewModel.addRxClick(binding.arrowButton, view -> dismissAllowingStateLoss());
    }

    private void setupView() {
        CreditCardDetails lastCard = params.getLastCreditCard();
        boolean showDebitCard = params.isShowDebitCard();

        saveCard = params.isReadOnly();
        saveCardChecked = params.isReadOnly();

        // The title shows totalAmount, not amount. After setAmount(50) and setTotalAmount(57.5),
        // the title formats 57.5.
        if (amount != 0) {
            binding.titleLabel.setText(String.format(getString(R.string.general_currency_formatting), PriceFormatter.format(totalAmount)));
        } else {
            binding.titleLabel.setText(R.string.src_8_2_header);
        }

        bottomSheetController = new CreditCardBottomSheetController(params.getPaymentMethodType(), lastCard, showDebitCard,
                params.isShowSavedCards(), this, getBusinessConfig().getPaymentMethodsSequence());

        binding.ccList.setController(bottomSheetController);
        bottomSheetController.requestModelBuild();

        // Preloaded methods prime the live data that onResume reads in the onboarding and quick
        // top-up flows.
        if (params.getPaymentMethods() != null) {
            paymentViewModel.setPaymentMethods(params.getPaymentMethods());
        }
    }

    /**
     * Creates a new instance of this fragment for the given params.
     *
     * @return {@link CreditCardDialogFragment}
     */
    public static CreditCardDialogFragment newInstance(CreditCardParams params) {
        Bundle args = new Bundle();
        CreditCardDialogFragment fragment = new CreditCardDialogFragment();
        // The params travel in the arguments bundle so they survive fragment recreation.
        // readArguments reads the same key.
        args.putParcelable("arg_credit_card_params", params);
        fragment.setArguments(args);
        return fragment;
    }

    private void readArguments() {
        // Without arguments, nothing is set up and params, the view models and the controller stay
        // null, so the fragment has to be built through newInstance.
        if (getArguments() == null) return;

        params = getArguments().getParcelable("arg_credit_card_params");
        numberDetails = params.getNumberDetails();
        forceRetry = params.isReadOnly();
        cardFlow = params.getSource();

        // This optional extra overrides the plan type in params, which onAddCardClicked checks
        // when the Tap payment is off.
        if (getArguments().containsKey("arg.process.type")) {
            processType = (CategoryType) getArguments().getSerializable("arg.process.type");
            params.setPlanType(processType);
        }

        // setupView needs params and the view models from setupViewModel, and setupListeners needs
        // paymentViewModel, so this order is required.
        setupViewModel();
        setupView();
        setupListeners();
    }

    private Observer<OrderDetails> createOrderObserver() {
        return orderDetails -> onOrderDetails(orderDetails);
    }

    private void onOrderDetails(OrderDetails orderDetails) {
        // The status must be non-null here. Only a 3-D Secure success that carries extra HTML
        // opens the web dialog; every other outcome ends the sheet through showError.
        if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) && !TextUtils.isEmpty(orderDetails.getExtraHtml())) {
            WebPaymentDialog.newInstance(orderDetails, new PaymentResultCallback(this))
                    .show(getChildFragmentManager(), WebPaymentDialog.TAG);
        } else {
            showError();
        }
    }

    private Observer<PaymentMethods> createPaymentMethodsObserver() {
        return paymentMethods -> onPaymentMethodsLoaded(paymentMethods);
    }

    private void onPaymentMethodsLoaded(PaymentMethods paymentMethods) {
        // Hides the progress bar that onResume shows before loading.
        ViewUtils.hide(getProgress());
        bottomSheetController.setPaymentMethods(paymentMethods);
    }

    protected Observer<ApiException2> createErrorObserver() {
        return error -> onPaymentError(error);
    }

    private Observer<Response<Void>> createPaymentPendingObserver() {
        // When a number update arrives, the PaymentPending flow flag is written and
        // onPaymentPendingDone continues the flow once that call emits.
        return response -> paymentViewModel.addDisposableNoSubscribes(
                SessionNavigator.setFlowStatusFlag("PaymentPending", false, false),
                flagResponse -> onPaymentPendingDone(flagResponse));
    }

    private Observer<CardPaymentRequest> createReplaceObserver() {
        return cardPaymentRequest -> showNonRecurringReplaceDialog(cardPaymentRequest);
    }

    final void handlePayfortResult(PayFortVerificationResult payFortResult) {
        // Called by PaymentResultCallback. The flow-specific follow-up runs on the UI thread and
        // is skipped when no host activity exists.
        if (getHostActivity() != null) {
            getHostActivity().runOnUiThread(() -> onPayfortResultUi(payFortResult));
        }
    }

    private Observer<Response<Void>> createStepObserver() {
        return response -> onStepChanged(response);
    }

    private void onStepChanged(Response<Void> response) {
        proceedToNextStep();
    }

    private Observer<CardPaymentRequest> createNonRecurringObserver() {
        return cardPaymentRequest -> showNonRecurringDialog(cardPaymentRequest);
    }

    private Observer<CardPaymentRequest> createMadaObserver() {
        return cardPaymentRequest -> showMadaValidationDialog(cardPaymentRequest);
    }

    private void proceedToNextStep() {
        // Onboarding and add-new-card end through showError, which notifies the parent and
        // dismisses. Every other flow ends through hideLoading, which asks the result listener to
        // skip and dismisses.
        switch (cardFlow) {
            default:
                hideLoading();
                break;

            case ONBOARDING:
            case ADD_NEW_CARD:
                showError();
                break;
        }
    }

    protected void onAddCardClick() {
        LogUtils.verboseTag("TAP", "cardTokenizedSuccessfully addCreditCardClick" + sessionStarted);
        // Entry points without a case here do nothing with the token.
        switch (cardFlow) {
            case ADD_NEW_CARD:
            case ADD_CARD_PAY:
                cardViewModel.payFamilyOrder(cardFlow, numberDetails.getNumber(), amount, buildCreditCardDetails(token, saveCardChecked),
                        CategoryType.FAMILY);
                break;

            case ONBOARDING:
            case QUICK_TOP_UP:
                proceedWithToken();
                break;

            case FAMILY:
                cardViewModel.payFamilyOrder(cardFlow, numberDetails.getNumber(), amount, buildCreditCardDetails(token, saveCardChecked),
                        CategoryType.FAMILY);
                break;
        }
    }

    private void proceedWithToken() {
        // The auto top-up prompt appears only when the user chose to save the card and the
        // AUTO_TOPUP_ONBOARDING feature is allowed; otherwise payment starts without auto top-up.
        if (saveCardChecked && checkAccess(FeatureFlag.AUTO_TOPUP_ONBOARDING)) {
            showEnableAutoTopUpDialog(token, saveCardChecked);
        } else {
            startPayment(token, saveCardChecked, false);
        }
    }

    private void showEnableAutoTopUpDialog(Token token, boolean saveCard) {
        FlowState.setScreen(AppScreen.GENERIC_POP_UP);
        DialogBuilder.getInstance()
                .setTitle(getString(R.string.scr_9040_p_lbl_title))
                .setMessage(getString(R.string.scr_9040_p_lbl_description))
                .setPositiveButton(getString(R.string.scr_9040_p_btn_enable))
                .setPositiveAction(() -> enableAutoTopUpAndPay(token, saveCard))
                .setNegativeButton(getString(R.string.general_action_cancel))
                .setNegativeAction(() -> payWithoutAutoTopUp(token, saveCard))
                .setCancelable(false)
                .build().show(getChildFragmentManager());
    }

    private void enableAutoTopUpAndPay(Token token, boolean saveCard) {
        // Setting forceRetry here also changes the value that saveNonRecurringCard passes later.
        forceRetry = true;
        startPayment(token, saveCard, true);
    }

    private void payWithoutAutoTopUp(Token token, boolean saveCard) {
        forceRetry = false;
        startPayment(token, saveCard, false);
    }

    private CreditCardDetails buildCreditCardDetails(Token token, boolean saveCard) {
        CreditCardDetails cardDetails = new CreditCardDetails();
        cardDetails.setToken(token);
        cardDetails.setSaveCard(saveCard);
        return cardDetails;
    }

    private void startPayment(Token token, boolean saveCard, boolean enableAutoTopUp) {
        // A dismissible sheet with a payment listener hands the card to that listener and launches
        // no activity.
        if (params.isDismissible() && paymentListener != null) {
            paymentListener.onReenterCard(buildCreditCardDetails(token, saveCard),
                    numberDetails, amount, enableAutoTopUp);
            return;
        }

        // Quick top-up passes the source ID instead of numberDetails. Its final argument is always
        // true because it repeats the branch test.
        Intent paymentIntent = cardFlow == EntryPoint.QUICK_TOP_UP ?
                PaymentHandleActivity.createQuickTopUpIntent(getHostActivity(), buildCreditCardDetails(token, saveCard), params.getSourceId(), amount, enableAutoTopUp, cardFlow == EntryPoint.QUICK_TOP_UP) :
                PaymentHandleActivity.createIntent(getHostActivity(), buildCreditCardDetails(token, saveCard), numberDetails, amount, enableAutoTopUp);
        activityLauncher.launch(paymentIntent);
    }

    private void onPayfortResultUi(PayFortVerificationResult payFortResult) {
        // QUICK_TOP_UP makes no call. Every other flow forwards the order ID and the status,
        // converted to a string, to a different view-model action.
        switch (cardFlow) {
            case ONBOARDING:
                cardViewModel.updateNumberDetails(numberDetails, payFortResult.getOrderID(), String.valueOf(payFortResult.getStatus()));
                break;

            case ADD_CARD_PAY:
                cardViewModel.fetchBalance(payFortResult.getOrderID(), String.valueOf(payFortResult.getStatus()), true);
                break;

            case ADD_NEW_CARD:
                cardViewModel.fetchBalanceDefault(payFortResult.getOrderID(), String.valueOf(payFortResult.getStatus()));
                break;

            case QUICK_TOP_UP:
                break;

            case FAMILY:
                cardViewModel.updateDetails(payFortResult.getOrderID(), String.valueOf(payFortResult.getStatus()), familyViewModel.bookingCodesString());
                break;
        }
    }

    @Override
    public void onAddDifferentCard() {
        onAddCardClicked();
    }

    private void onPaymentError(ApiException2 error) {
        // A null error is logged with code 0, the unknown-error text and an empty URL.
        FlowState.logErrorEvent(error != null ? error.getCode() : 0);
        AnalyticsEvents2.logApiError(error != null ? error.getCode() : 0,
                error != null ? error.getError() : getString(R.string.general_error_unknown),
                error != null ? error.getUrl() : "",
                error != null ? error.getApiCode() : getString(R.string.general_error_unknown));

        String errorMsg = error != null && error.getError() != null ? error.getError() : "";

        // Uses the current errorCount without incrementing it.
        showErrorDialog(errorCount, errorMsg);
    }

    private void showErrorDialog(int count, String message) {
        CreditCardErrorDialog dialog = CreditCardErrorDialog.newInstance(count, message);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), CreditCardErrorDialog.class.getName());
    }

    private void showNonRecurringDialog(CardPaymentRequest cardPaymentRequest) {
        DialogBuilder.getInstance()
                .setTitle("")
                .setMessage(getString(R.string.error_non_recurring_cc))
                .setPositiveButton(getString(R.string.general_action_continue))
                .setNegativeButton(getString(R.string.scr_15_1_action_replace_cc))
                .setPositiveAction(() -> saveCardByType(cardPaymentRequest))
                .setCancelable(false)
                .build().show(getChildFragmentManager());
    }

    private void saveCardByType(CardPaymentRequest cardPaymentRequest) {
        // When the request's isMada() check is true, the positive action takes the same route as
        // the validation dialog; otherwise the card is deleted.
        if (cardPaymentRequest.isMada()) {
            submitMadaCard(cardPaymentRequest);
        } else {
            cardViewModel.deleteCard(cardPaymentRequest);
        }
    }

    private void showMadaValidationDialog(CardPaymentRequest cardPaymentRequest) {
        DialogBuilder.getInstance()
                .setTitle("")
                .setMessage(getString(R.string.popup_8_2_f_valiadation_text_mada))
                .setPositiveButton(getString(R.string.general_action_continue))
                .setNegativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
                .setPositiveAction(() -> submitMadaCard(cardPaymentRequest))
                .setCancelable(false)
                .build().show(getChildFragmentManager());
    }

    private void submitMadaCard(CardPaymentRequest cardPaymentRequest) {
        cardViewModel.deleteCardDetails(cardPaymentRequest);
    }

    private void showNonRecurringReplaceDialog(CardPaymentRequest cardPaymentRequest) {
        DialogBuilder.getInstance()
                .setTitle("")
                .setMessage(getString(R.string.error_non_recurring_cc))
                .setPositiveButton(getString(R.string.general_action_continue))
                .setNegativeButton(getString(R.string.scr_15_1_action_replace_cc))
                .setPositiveAction(() -> saveNonRecurringCard(cardPaymentRequest))
                .setCancelable(false)
                .build().show(getChildFragmentManager());
    }

    private void saveNonRecurringCard(CardPaymentRequest cardPaymentRequest) {
        cardViewModel.updateCardWithOptions(cardPaymentRequest, saveCardChecked, forceRetry);
    }

    private void onActivityResult(ActivityResult result) {
        if (result != null) {
            // RESULT_OK also goes through showError, which notifies the parent and dismisses the
            // sheet.
            if (result.getResultCode() == Activity.RESULT_OK) {
                showError();
            } else if (result.getResultCode() == 7755) {
                // card payment failed
                Intent errorData = result.getData();
                String errorMsg = errorData != null ? errorData.getStringExtra("arg.payment.card_error") : "";
                // The local variable shadows the field, but the pre-increment updates the field
                // first, so later dialogs keep counting from here.
                int errorCount = ++this.errorCount; //increase the payment error count
                showErrorDialog(errorCount, errorMsg);
            } else if (result.getResultCode() == 7758) {
                // quick top-up failed
                if (parentListener != null) {
                    String errorMessage = result.getData().getStringExtra("arg.payment.pending.quick_top_up_error.message");
                    int code = result.getData().getIntExtra("arg.payment.pending.quick_top_up_error.code", 0);
                    parentListener.showMessage(errorMessage, code);
                }
                // Dismisses even when no parent listener is set.
                dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These two flows do not load from the repository. They show primed or cached methods, or
        // an empty PaymentMethods object so the controller still gets a value.
        if (cardFlow == EntryPoint.ONBOARDING || cardFlow == EntryPoint.QUICK_TOP_UP) {
            if (paymentViewModel.paymentMethodsLiveData().getValue() != null) {
                bottomSheetController.setPaymentMethods(paymentViewModel.paymentMethodsLiveData().getValue());
            } else {
                bottomSheetController.setPaymentMethods(new PaymentMethods());
            }
        } else {
            ViewUtils.show(getProgress());
            // The progress bar stays visible until onPaymentMethodsLoaded hides it. Because this
            // runs on every resume, returning to the sheet reloads the list.
            paymentViewModel.loadPaymentMethods(numberDetails.getNumber());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_CHOOSE_METHOD);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup happens here because the observers need getViewLifecycleOwner and the binding, and
        // neither is available before the view exists.
        readArguments();
    }

    /**
     * Called once the pending payment flag has been stored.
     */
    private void onPaymentPendingDone(Boolean done) throws Exception {
        // The done value is not read. Analytics and the next step run whenever the flag call
        // delivers.
        AnalyticsEvents2.trackEvent(AnalyticsEvent.ONBOARDING_PAYMENT_COMPLETED);
        proceedToNextStep();
    }

    //region CreditCardBottomSheetController.Listener

    @Override
    public void onKnetClicked() {
        if (resultListener != null) {
            resultListener.onAddCardRequested();
        }
        dismiss();
    }

    @Override
    public void onPayWithDebitCardClicked() {
        if (resultListener != null) {
            resultListener.onBackRequested();
        }
        dismiss();
    }

    @Override
    public void onCreditCardSelected(CreditCardDetails creditCardDetails) {
        // dismissAllowingStateLoss lets a selection close the sheet even after state has been
        // saved, unlike the dismiss used by the other choices.
        if (resultListener != null) {
            resultListener.onCardSelected(creditCardDetails);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onAddCardClicked() {
        if (getBusinessConfig().isTapPayment()) {
            LogUtils.verboseTag("TAP", "onAddNewCC: " + sessionStarted);
            // sessionStarted blocks a second start until a session callback clears it:
            // sessionHasStarted, sessionFailedToStart, invalidCustomerID or sessionCancelled.
            if (!sessionStarted) {
                sessionStarted = true;
                activateTapSdkSession();
            }
        } else {
            // The onboarding and quick top-up dialogs open from the child manager and return. The
            // amount dialogs open from the parent manager.
            if (params.getPlanType() == CategoryType.ONBOARDING) {
                CardPaymentDialog.showBuyWithDetails(getChildFragmentManager(), amount, numberDetails, parentListener);
                return;
            }
            if (params.getPlanType() == CategoryType.QUICKTOPUP) {
                CardPaymentDialog.showBuyWithReference(getChildFragmentManager(), amount, params.getSourceId(), parentListener, Boolean.TRUE);
                return;
            }
            // A nonzero amount opens the buy dialog, with the last flag true only for ADD_CARD_PAY
            // and FAMILY; zero opens the plain add-card dialog.
            if (amount != 0.0) {
                CardPaymentDialog.showBuy(getParentFragmentManager(), numberDetails.getNumber(), amount, this,
                        EnumUtils.containsEnum(cardFlow, EntryPoint.ADD_CARD_PAY, EntryPoint.FAMILY), processType);
            } else {
                CardPaymentDialog.showAdd(getParentFragmentManager(), false, this);
            }
        }
    }

    private void activateTapSdkSession() {
        getString(R.string.src_1701_lbl_pay);
        // Uses totalAmount, so the button shows the same figure as the title. configurePayButton
        // configures the session only if it is still null.
        paymentViewModel.configurePayButton(getContext(), totalAmount, forceRetry);
        paymentViewModel.getSdkSession().start(getHostActivity());
        LogUtils.verboseTag("TAP", "openTapSdk: " + sessionStarted);
    }

    // </editor-region>

    //region CreditCardErrorDialog.CreditCardErrorListener

    @Override
    public void onRetry() {
        // Restarts the existing session directly, with no sessionStarted guard and no fresh
        // pay-button setup.
        paymentViewModel.getSdkSession().start(getHostActivity());
    }

    // </editor-region>

    //region PaymentCallback

    @Override
    public void showMessage(String message, int messageCode) {
        // no-op
    }

    @Override
    public void dismiss2() {

    }

    @Override
    public void showError() {
        if (parentListener != null) {
            parentListener.showError();
        }

        dismiss();
    }

    @Override
    public void onPayLater() {
        // Without a parent listener the sheet stays open.
        if (parentListener != null) {
            parentListener.dismiss2();

            dismiss();
        }
    }

    @Override
    public void hideLoading() {
        if (resultListener != null) {
            resultListener.onSkipRequested();
        }

        dismiss();
    }

    // </editor-region>

    //region SessionDelegate

    @Override
    public void cardTokenizedSuccessfully(@NonNull Token token, boolean savedCard) {
        LogUtils.verboseTag("TAP", "cardTokenizedSuccessfully");
        // The token and the SDK's save choice are stored first, because onAddCardClick and the
        // auto top-up dialog read them from these fields.
        this.token = token;
        saveCardChecked = savedCard;
        onAddCardClick();
    }

    @Override
    public void cardTokenizedSuccessfully(@NonNull Token token) {
        LogUtils.verboseTag("TAP", "cardTokenizedSuccessfully " + sessionStarted);
    }

    @Override
    public void cardSaved(@NonNull Charge charge) {
    }

    @Override
    public void savedCardsList(@NonNull CardsList cardsList) {
        LogUtils.verboseTag("TAP", "savedCardsList");
    }

    @Override
    public void userEnabledSaveCardOption(boolean checked) {
    }

    @Override
    public void authorizationSucceed(@NonNull Authorize authorize) {
        LogUtils.verboseTag("TAP", "authorizationSucceed" + sessionStarted);
    }

    @Override
    public void authorizationFailed(Authorize authorize) {
        showErrorDialog(++errorCount, authorize.getDescription());
    }

    @Override
    public void invalidTransactionMode() {
        showErrorDialog(++errorCount, "");
    }

    @Override
    public void paymentSucceed(@NonNull Charge charge) {
        LogUtils.verboseTag("TAP", "paymentSucceed" + sessionStarted);

    }

    @Override
    public void paymentFailed(@Nullable Charge charge) {
        showErrorDialog(++errorCount, charge != null ? charge.getDescription() : "");
    }

    @Override
    public void cardSavingFailed(@NonNull Charge charge) {

    }

    @Override
    public void sessionHasStarted() {
        // The guard therefore covers only the time between start and this callback; after it,
        // another add-card tap can start a new session.
        sessionStarted = false;
        LogUtils.verboseTag("TAP", "sessionHasStarted " + sessionStarted);
    }

    @Override
    public void sessionFailedToStart() {
        sessionStarted = false;
        showErrorDialog(++errorCount, "");

    }

    @Override
    public void invalidCardDetails() {
        showErrorDialog(++errorCount, "");
    }

    @Override
    public void sessionIsStarting() {
        LogUtils.verboseTag("TAP", "sessionIstarting " + sessionStarted);
    }

    @Override
    public void invalidCustomerID() {
        sessionStarted = false;
    }

    @Override
    public void backendUnknownError(String message) {
        showErrorDialog(++errorCount, "");
    }

    @Override
    public void sdkError(@Nullable GoSellError goSellError) {
        showErrorDialog(++errorCount, goSellError != null ? goSellError.getErrorMessage() : "");
    }

    @Override
    public void sessionCancelled() {
        sessionStarted = false;
        LogUtils.verboseTag("TAP", "sessionCancelled " + sessionStarted);

    }

    //</editor-region>


    @Override
    protected View getProgress() {
        // The binding is null after unBindView, so this is valid only while the view exists.
        return binding.progressBar;
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    protected View bindView() {
        binding = CreditCardSheetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    public void onEmptyHook() {

    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    public void setParentListener(PaymentCallback parentListener) {
        this.parentListener = parentListener;
    }

    public void setAmount(double amount) {
        // Also resets totalAmount, so setTotalAmount must come after it to keep a separate total.
        // setAmount(50) followed by setTotalAmount(57.5) shows 57.5 on the title and pay button,
        // while payments still use 50.
        this.amount = amount;
        this.totalAmount = this.amount;
    }

    public void setTotalAmount(double amount) {
        this.totalAmount = amount;
    }

    public void setResultListener(CreditCardListener listener) {
        this.resultListener = listener;
    }

    public void setPaymentListener(PaymentErrorListener listener) {
        this.paymentListener = listener;
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. Results arrive in onActivityResult.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);


}
