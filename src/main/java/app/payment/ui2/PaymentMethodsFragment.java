/*
 * Shows the customer's saved payment cards and lets them add a card through either the goSell SDK,
 * in tokenize-only mode, or an in-app card dialog, with business config choosing the path.
 * onViewCreated reads the customer details from the arguments, builds the list controller,
 * subscribes to two view models and wires the add-card click, and onResume reloads the cards each
 * time. A tokenized card goes to the card view model with the configured save-card debit amount.
 * An order result with 3-D Secure HTML opens a web dialog whose callback asks the card view model
 * for the final status. SDK and API failures end in one error dialog whose actions re-enter the
 * same add-card paths.
 */
package app.payment.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.PaymentManagerBinding;
import app.callbacks.PaymentCallback;
import app.cache3.EntryPoint;
import app.creditcard.error.CreditCardErrorDialog;
import app.feature.FeatureGate;
import app.network.ApiException2;
import app.payment.callback.CreditCardCallback;
import app.payment.card.CardPaymentDialog;
import app.payment.card.CreditCardPaymentViewModel;
import app.payment.ui.VirginFragment2;
import app.payment.ui.WebPaymentDialog;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.CardType;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.TapCurrency;

import dialogs.Orientation;

import retrofit2.Response;

import java.math.BigDecimal;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.VirginApp;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.dashboard.payment.controller.PaymentManagerController;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.TapSdkInitializer;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Acts as the card-list callback, the payment callback and the goSell session delegate. It is
 * registered as the delegate only in startTapPayment, so the SDK callbacks below fire only after
 * that path has run.
 */
public class PaymentMethodsFragment extends VirginFragment2 implements CreditCardCallback, PaymentCallback, SessionDelegate {

	/**
	 * Set in bindView and cleared in unBindView, so any method that touches views must run between
	 * those two calls.
	 */
	private PaymentManagerBinding binding;

	private PaymentMethodsViewModel viewModel;

	/**
	 * Package-private so PaymentVerificationCallback can call fetchBalanceDefault on it after the
	 * web verification ends.
	 */
	CreditCardPaymentViewModel cardViewModel;

	private PaymentManagerController paymentManagerController;

	private NumberDetails numberDetails;

	/**
	 * Holds the last token from the two-argument cardTokenizedSuccessfully, stored together with
	 * saveCard and read back in that same call.
	 */
	private Token token;

	/**
	 * Each SDK failure callback pre-increments this before passing it to the error dialog, so the
	 * first failure shows 1 and the third shows 3. Nothing in this class resets it.
	 */
	private int errorCount = 0;
	/**
	 * Never reassigned here, so every family order is sent with ADD_NEW_CARD as its entry point.
	 */
	private EntryPoint paymentMode = EntryPoint.ADD_NEW_CARD;
	private boolean saveCard = false;
	/**
	 * Created lazily by initSdkSession and then reused. While it is null, the error dialog's retry
	 * goes through retryPayment instead of restarting a session.
	 */
	private SDKSession sdkSession = null;


	public PaymentMethodsFragment() {
	}

	/**
	 * The details are stored under the key that onViewCreated reads back. A fragment built without
	 * this factory has no arguments and sets nothing up.
	 */
	public static PaymentMethodsFragment newInstance(NumberDetails numberDetails) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("argument_customer_number", numberDetails);

		PaymentMethodsFragment fragment = new PaymentMethodsFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View bindView() {
		binding = PaymentManagerBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected View getProgress() {
		return binding.layoutProgress.progressBar;
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Without arguments, the controller, observers and click listener are all skipped.
		// numberDetails also stays null, so onResume does not touch the unassigned viewModel.
		if (getArguments() == null) {
			return;
		}

		numberDetails = getArguments().getParcelable("argument_customer_number");

		// The order matters: setupListeners calls viewModel, which is only assigned inside
		// observeViewModels.
		setupPaymentController();
		observeViewModels();
		setupListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the card list is fetched again each time the screen returns to
		// the foreground, not only on first display.
		if(numberDetails != null) {
			viewModel.loadPaymentMethods(numberDetails.getNumber());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setScreen(AppScreen.PAYMENT_MANAGE_METHOD);
	}

	/**
	 * Requests one model build before any payment methods have loaded, then applies the
	 * feature-gated visibility of the title and list.
	 */
	private void setupPaymentController() {
		setTitle(R.string.scr_1730_a_header);

		paymentManagerController = new PaymentManagerController(this);

		binding.listCreditCards.setController(paymentManagerController);

		paymentManagerController.requestModelBuild();

		applyPaymentTheme();
	}

	private void setupListeners() {
		// Clicks on the add-card container reach onPayClicked through the view model's Rx click
		// helper.
		viewModel.addRxClick(binding.addNewCardContainer.getRoot(), this::onPayClicked);
	}

	private void observeViewModels() {

		// The observers below are bound to the view lifecycle, so they stop with the view and are
		// registered again on each onViewCreated.
		viewModel = getFragmentHostViewModel(this, PaymentMethodsViewModel.class);
		viewModel.getPaymentMethodsLiveData().observe(getViewLifecycleOwner(), paymentMethodsObserver());
		viewModel.getDefaultCardLiveData().observe(getViewLifecycleOwner(), balanceObserver());

		cardViewModel = getFragmentScopedViewModel(this, CreditCardPaymentViewModel.class);
		cardViewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
		cardViewModel.getOrderDetailsData().observe(getViewLifecycleOwner(), orderDetailsObserver());
		cardViewModel.getMadaPaymentData().observe(getViewLifecycleOwner(), selectedCardObserver());
		cardViewModel.getPaymentStatusData().observe(getViewLifecycleOwner(), tokenizationObserver());
		cardViewModel.getErrorResponse().observe(getViewLifecycleOwner(), errorObserver());
	}

	/**
	 * API errors from the card view model go to the same error dialog as SDK failures, through
	 * handleSdkError.
	 */
	protected Observer<ApiException2> errorObserver() {
		return error -> handleSdkError(error);
	}

	/**
	 * Only makes the add-card container visible again; the progress bar is not touched here.
	 */
	public void hideProgress() {
		ViewUtils.show(binding.addNewCardContainer.getRoot());
	}

	@Override
	public void hideLoading() { }

	@Override
	public void showError() {
		// Reached from handleOrderDetails when there is nothing to verify, so the list is reloaded
		// to reflect the server state.
		if (numberDetails != null) {
			viewModel.loadPaymentMethods(numberDetails.getNumber());
		}
		hideProgress();
	}

	@Override
	public void onCreditCardSelected(CreditCardDetails creditCardDetails) {
		// Selecting a card asks for confirmation first. Only the positive action calls removeCard,
		// and dismissing the dialog leaves the card in place.
		DialogBuilder.create()
						.setTitle(getString(R.string.popup_9042_title))
						.setMessage(getString(R.string.popup_9042_body))
						.setPositiveButton(getString(R.string.popup_9042_action_yes))
						.setNegativeButton(getString(R.string.popup_9042_action_no))
						.setOrientation(Orientation.VERTICAL)
						.setIcon(R.drawable.ic_remove_new)
						.setPositiveIcon(R.drawable.ic_confirm)
						.setPositiveAction(() -> removeCard(creditCardDetails))
						.build()
						.show(getChildFragmentManager());
	}

	@Override
	public void onCreditCardRemoved(CreditCardDetails creditCardDetails) {
		// Activates the card on the server. The view model then posts the same id back through
		// defaultCardLiveData to setDefaultPaymentMethod.
		viewModel.setDefaultCard(creditCardDetails.getId());
	}

	/**
	 * Configures the same session object on every call. startTapPayment calls this first and then
	 * sets the button text, delegate and amount before starting.
	 */
	public void initSdkSession() {
		if(sdkSession == null) {
			sdkSession = new SDKSession();
		}
		// Step.1 instantiate Payment Data Source
		sdkSession.instantiatePaymentDataSource();

		// Step.2 set transaction currency
		sdkSession.setTransactionCurrency(new TapCurrency(getBusinessConfig2().getLocalCurrency()));

		// Step.3 no Customer object is passed
		sdkSession.setCustomer(null);

		// Limits the session to card payments.
		sdkSession.setPaymentType("CARD");

		// Save Card Switch
		sdkSession.isUserAllowedToSaveCard(true);

		// Step.6 Select Payment Option
		sdkSession.setCardType(CardType.ALL);

		// Step.7 only tokenize the card, without charging or authorizing it
		sdkSession.setTransactionMode(TransactionMode.TOKENIZE_CARD);
	}

	@Override
	public void authorizationFailed(Authorize authorize) {
		LogUtils.logVerboseWithTag("TAP", "authorizationFailed");
		// The count is incremented before the call, so a second failure in a row shows 2 in the
		// dialog.
		showPaymentError(++errorCount,authorize.getDescription());
	}

	@Override
	public void authorizationSucceed(@NonNull Authorize authorize) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "authorizationSucceed");
	}

	@Override
	public void backendUnknownError(String p0) {
		LogUtils.logVerboseWithTag("TAP", "backendUnknownError");
		// The raw backend text is only ignored, and the dialog gets an empty message.
		showPaymentError(++errorCount,"");
	}

	@Override
	public void cardSaved(@NonNull Charge charge) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "cardSaved");
	}

	@Override
	public void cardSavingFailed(@NonNull Charge charge) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "cardSavingFailed");
	}

	/**
	 * Only the two-argument overload further down acts on a token, and this one only logs.
	 */
	@Override
	public void cardTokenizedSuccessfully(@NonNull Token token) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "cardTokenizedSuccessfully");
	}

	@Override
	public void dismiss2() {
		// Don't handle this scenario
	}

	@Override
	public void showMessage(String message, int code) {
		// Don't handle this scenario
	}

	@Override
	public void invalidCardDetails() {
		LogUtils.logVerboseWithTag("TAP", "invalidCardDetails");
		// Invalid card input counts as a failure with no message text.
		showPaymentError(++errorCount,"");
	}

	@Override
	public void invalidCustomerID() {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "invalidCustomerID");
	}

	@Override
	public void invalidTransactionMode() {
		LogUtils.logVerboseWithTag("TAP", "invalidTransactionMode1");
		// Counts as a failure with an empty message.
		showPaymentError(++errorCount,"");
	}

	@Override
	public void paymentFailed(@Nullable Charge charge) {
		LogUtils.logVerboseWithTag("TAP", "paymentFailed");
		// A null charge yields an empty message, but still advances the count.
		showPaymentError(++errorCount,charge != null ? charge.getDescription() : "");
	}

	@Override
	public void paymentSucceed(@NonNull Charge charge) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "paymentSucceed");
	}

	@Override
	public void savedCardsList(@NonNull CardsList cardsList) {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "savedCardsList");
	}

	@Override
	public void sdkError(@Nullable GoSellError goSellError) {
		LogUtils.logVerboseWithTag("TAP", "sdkError");
		// Falls back to an empty message when the SDK passes no error object.
		showPaymentError(++errorCount,goSellError != null ? goSellError.getErrorMessage() : "");
	}

	/**
	 * Cancelling neither advances errorCount nor shows the error dialog.
	 */
	@Override
	public void sessionCancelled() {
		// User cancelled the session manually
		LogUtils.logVerboseWithTag("TAP", "sessionCancelled");
	}

	@Override
	public void sessionFailedToStart() {
		LogUtils.logVerboseWithTag("TAP", "sessionFailedToStart");
		// A session that never starts counts as a failure with no message.
		showPaymentError(++errorCount,"");
	}

	@Override
	public void sessionHasStarted() {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "sessionIsStarting");
	}

	@Override
	public void sessionIsStarting() {
		// Don't handle this scenario
		LogUtils.logVerboseWithTag("TAP", "sessionIstarting");
	}

	@Override
	public void userEnabledSaveCardOption(boolean p0) {
		// Don't handle this scenario
	}

	/**
	 * Opens the in-app card dialog on the parent fragment manager, with this fragment passed as
	 * its callback.
	 */
	private void showAddCardScreen() {
		CardPaymentDialog.showAdd(getParentFragmentManager(), true, this);
	}

	private void showPaymentError(int count, String message) {
		// Builds a new dialog for every call, showing the given count and message, and keys it on
		// the child fragment manager by class name.
		CreditCardErrorDialog dialog = CreditCardErrorDialog.newInstance(count, message);
		dialog.setListener(new CreditCardErrorDialog.CreditCardErrorListener() {
			@Override
			public void onRetry() {
				// Restarts the existing session with whatever configuration and amount it already
				// holds. Without a session yet, retries through retryPayment.
				if (sdkSession == null) {
					retryPayment();
				} else {
					sdkSession.start(getHolderActivity2());
				}
			}

			@Override
			public void onPayLater() { }

			@Override
			public void onAddDifferentCard() {
				// Uses the same branch order as onPayClicked: confirm popup first, then the goSell
				// flow, then the in-app card dialog.
				if (getBusinessConfig2().isShowPaymentConfirmPopUp()) {
					showConfirmPopup();
				} else {
					if (getBusinessConfig2().isTapPayment()) {
						startTapPayment();
					} else {
						showAddCardScreen();
					}
				}
			}
		});
		dialog.show(getChildFragmentManager(), CreditCardErrorDialog.class.getName());
	}

	/**
	 * Each step must come before start: SDK init, session setup, button text, delegate
	 * registration and amount. start then begins the session on the holder activity.
	 */
	private void startTapPayment() {
		// Initialize Sandbox/Production environment
		if (!VirginApp.isDarkModeOverride()) {
			// Skipped while the dark-mode override is set. The second argument passes the
			// business-config choice about running pre-production payments on the sandbox.
			TapSdkInitializer.INSTANCE.initSdk(requireContext(), getBusinessConfig2().getShouldRunPreProdPaymentOnSandbox());
		}

		initSdkSession();
		// The button shows the raw amount string, while the session gets the amount after it has
		// gone through formatPrice.
		String amount = String.valueOf(getBusinessConfig2().getSaveCardDefaultDebitAmount());

		// Update pay button text
		setPayButtonText2(amount);

		// Registers this fragment for the SDK callbacks above on every start.
		sdkSession.addSessionDelegate(this);
		String formatPrice = FormattingUtils.formatPrice(getBusinessConfig2().getSaveCardDefaultDebitAmount());
		// The formatted price is parsed back into a double, so formatPrice must return a plain
		// number; for example "10.00" becomes BigDecimal 10.0. A currency symbol or grouping
		// separator would make parseDouble throw NumberFormatException.
		sdkSession.setAmount(BigDecimal.valueOf(Double.parseDouble(formatPrice)));
		sdkSession.start(getHolderActivity2());
	}

	private void showConfirmPopup() {

		// Sets the pay-button text before the popup appears, so it is already in place if the user
		// confirms.
		String amount = String.valueOf(getBusinessConfig2().getSaveCardDefaultDebitAmount());
		// Update pay button text
		setPayButtonText2(amount);

		DialogBuilder.create()
						.setTitle(getString(R.string.popup_8_2_f_validation_title))
						.setMessage(getString(R.string.popup_8_2_f_valiadation_text))
						.setPositiveIcon(R.drawable.ic_confirm)
						.setPositiveButton(getString(R.string.popup_8_2_f_action_validation_confirm))
						.setOrientation(Orientation.VERTICAL)
						.setPositiveAction(this::retryPayment)
						.setNegativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
						.build()
						.show(getChildFragmentManager());
	}

	private void retryPayment() {
		// Makes the same goSell-or-dialog choice as onPayClicked but skips the confirm popup. The
		// error dialog and the confirm popup both end here.
		if (getBusinessConfig2().isTapPayment()) {
			startTapPayment();
		} else {
			CardPaymentDialog.showAdd(getParentFragmentManager(), true, this);
		}
	}

	private Observer<Response<Void>> tokenizationObserver() {
		// A payment status response triggers a card-list reload only when it was successful.
		return response -> onSaveCardResult(response);
	}

	private Observer<PaymentMethods> paymentMethodsObserver() {
		return paymentMethods -> showPaymentMethods(paymentMethods);
	}

	private Observer<OrderDetails> orderDetailsObserver() {
		return orderDetails -> handleOrderDetails(orderDetails);
	}

	private Observer<CardPaymentRequest> selectedCardObserver() {
		return this::showMadaConfirmPopup;
	}

	/**
	 * Carries the default card id that setDefaultCard posts, not a balance.
	 */
	private Observer<Long> balanceObserver() {
		return id -> setDefaultPaymentMethod(id);
	}

	private void applyPaymentTheme() {
		// The title and the card list are shown or hidden together by one feature flag, while the
		// add-card container stays as it is.
		ViewUtils.setVisibleOrGone(binding.lblPaymentTitle, FeatureGate.isEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS));
		ViewUtils.setVisibleOrGone(binding.listCreditCards, FeatureGate.isEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS));
	}

	private void removeCard(CreditCardDetails creditCardDetails) {
		viewModel.deleteCard(creditCardDetails.getId());
	}

	private void showPaymentMethods(PaymentMethods paymentMethods) {
		// getTimeServer is nullable. It reads the view model's last posted server time at the
		// moment the list arrives.
		paymentManagerController.setPaymentMethods(paymentMethods, viewModel.getTimeServer());
	}

	private void handleOrderDetails(OrderDetails orderDetails) {
		// The web dialog opens only on a 3-D Secure success that carries extra HTML. Any other
		// status, or a success with empty HTML, reloads the list through showError. getStatus must
		// not be null, since equals is called on it.
		if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) &&
						!TextUtils.isEmpty(orderDetails.getExtraHtml())) {
			// Shown on the activity's fragment manager instead of the child one. The callback
			// keeps this fragment so it can reach cardViewModel.
			WebPaymentDialog.newInstance(orderDetails, new PaymentVerificationCallback(this))
							.show(getBaseActivity().getSupportFragmentManager(), WebPaymentDialog.TAG);
		} else {
			showError();
		}
	}

	private void onPayClicked(View view) throws Exception {
		// The confirm-popup flag wins over the goSell flag. With both set, the popup shows first,
		// and confirming leads on to startTapPayment.
		if (getBusinessConfig2().isShowPaymentConfirmPopUp()) {
			showConfirmPopup();
			return;
		}
		if (getBusinessConfig2().isTapPayment()) {
			startTapPayment();
		} else {
			showAddCardScreen();
		}
	}

	private void setDefaultPaymentMethod(Long id) {
		paymentManagerController.setDefaultPaymentMethod(id);
	}

	private void setPayButtonText2(String amount) {
		// Strings come from the holder activity. With amount "10.0" the button reads the pay
		// label, the short currency and 10.0, joined by single spaces.
		String lblPay = getHolderActivity2().getString(R.string.src_1701_lbl_pay);
		String lblCurrency = getHolderActivity2().getString(R.string.general_currency_short);
		// Writes into the ThemeObject singleton rather than into this fragment's views.
		ThemeObject.getInstance().setPayButtonText(lblPay + " " + lblCurrency + " " + amount);
	}

	private void onSaveCardResult(Response response) {
		// An unsuccessful response causes no action in this method.
		if (response.isSuccessful()) {
			viewModel.loadPaymentMethods(numberDetails.getNumber());
		}
	}

	@Override
	public void cardTokenizedSuccessfully(@NonNull Token token, boolean saveCard) {
		this.token = token;
		this.saveCard = saveCard;
		cardViewModel.payFamilyOrder(paymentMode, numberDetails.getNumber(), getBusinessConfig2().getSaveCardDefaultDebitAmount(), buildCreditCardDetails(this.token, this.saveCard), CategoryType.FAMILY);
	}

	private CreditCardDetails buildCreditCardDetails(Token token, boolean saveCard) {
		// Only the token and the save-card flag are set on the card sent with the order.
		CreditCardDetails creditCardDetails = new CreditCardDetails();
		creditCardDetails.setToken(token);
		creditCardDetails.setSaveCard(saveCard);
		return creditCardDetails;
	}

	private void showMadaConfirmPopup(CardPaymentRequest cardPaymentRequest) {
		// Cannot be cancelled, so the user must choose Continue or Cancel. Only Continue passes
		// the request on to confirmPayment.
		DialogBuilder.create()
						.setTitle(getString(R.string.empty))
						.setMessage(getString(R.string.popup_8_2_f_valiadation_text_mada))
						.setPositiveButton(getString(R.string.general_action_continue))
						.setNegativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
						.setPositiveAction(() -> confirmPayment(cardPaymentRequest))
						.setCancelable(false)
						.build()
						.show(getChildFragmentManager());
	}

	private void confirmPayment(CardPaymentRequest cardPaymentRequest) {
		// Forwards the request unchanged to the card view model's deleteCardDetails.
		cardViewModel.deleteCardDetails(cardPaymentRequest);
	}

	private void handleSdkError(ApiException2 error) {
		// These defaults cover a null error, so analytics then logs code 0, the unknown-error text
		// and an empty URL.
		int apiCode = 0;
		String errorMsg = getString(R.string.general_error_unknown);
		String url = "";
		String originErrorMessage = getString(R.string.general_error_unknown);

		if (error != null) {
			apiCode = error.getCode();
			errorMsg = error.getError();
			url = error.getUrl();
			originErrorMessage = error.getApiCode();
		}

		FlowState.logErrorEvent(apiCode);
		AnalyticsEvents2.logApiError(apiCode, errorMsg, url, originErrorMessage);

		// The dialog shows the raw error text, or an empty string, never the unknown-error default
		// used for logging.
		String message = "";
		if (error != null && error.getError() != null) {
			message = error.getError();
		}
		// Unlike the SDK callbacks, this passes errorCount without incrementing it, so API errors
		// repeat the current count in the dialog.
		showPaymentError(errorCount, message);
	}
}
