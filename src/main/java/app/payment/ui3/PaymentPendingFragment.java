package app.payment.ui3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.PaymentPendingBinding;

import app.events.PaymentCardBus;

import app.payment.ui.WebPaymentDialog;
import app.payment.ui.BaseBindingFragment;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;

import app.analytics.event.AppScreen;

import app.elvelix.SessionNavigator;

import app.payment.card.CreditCardPaymentViewModel;

import app.network.ApiException2;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.TypedServiceError;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CardPaymentRequest;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.type.CardErrorType;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.LogUtils;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Shows the pending payment while the card payment is processed.
 */
public class PaymentPendingFragment extends BaseBindingFragment {
  /**
   * viewModel, numberDetails and quickTopUp are package-private because
   * PaymentVerificationCallback reads them.
   */
  CreditCardPaymentViewModel viewModel;
  private PaymentPendingBinding binding;
  NumberDetails numberDetails;
  private CreditCardDetails cardDetails;
  private double payAmount;
  private String quickTopUpNumber;
  private Boolean autoTopUp;
  boolean quickTopUp;

  // region - private event handlers

  private void onPaymentCompleted() {
    // navigate to payment completed
    setFlagResult("flag.result_payment_completed");
  }

  private void onPaymentResponse(Response<Void> response) {
    LogUtils.logError("");
    // Only 201 counts as success. Any other code, including 200, becomes an error result carrying
    // that code.
    if (response.code() == 201) {
      onPaymentCompleted();
    } else {
      // set error
      setErrorResult(response.code(), getString(R.string.error_creditcard_payment));
    }
  }

  /**
   * submit the payment
   *
   * @param request
   *          payment request
   */
  private void submitPayment(CardPaymentRequest request) {
    // With debug logging or the beta feature on, the save-card and auto-top-up choices go with the
    // request. Otherwise only the request is sent.
    if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
      viewModel.updateCardWithOptions(request, cardDetails.getSaveCard(), autoTopUp);
    } else {
      viewModel.updateCardDetails(request);
    }
  }

  /**
   * Not cancelable, so the user must pick a button. Continue resubmits the request; replace card
   * leaves the pending screen for the card entry that started it.
   */
  private void showNonRecurringDialog(CardPaymentRequest request) {
    DialogBuilder.create().title(getString(R.string.empty)).message(getString(R.string.error_non_recurring_cc))
        .positiveButton(getString(R.string.general_action_continue))
        .negativeButton(getString(R.string.scr_15_1_action_replace_cc))
        .cancelable(false).onPositiveClick(() -> {
          submitPayment(request);
        }).onNegative(this::finishActivity).build().show(getChildFragmentManager());
  }

  /**
   * The flag value is ignored; any emission counts as completion.
   */
  private void onPaymentPendingResult(Boolean paymentPending) throws Exception {
    // navigate to payment completed
    onPaymentCompleted();
  }

  /**
   * The response body is not inspected. Completion follows once the PaymentPending flow flag is
   * cleared.
   */
  private void onPaymentPendingCheck(Response response) {
    viewModel.addDisposableNoSubscribes(
        SessionNavigator.setFlowStatusFlag("PaymentPending", false, false),
        this::onPaymentPendingResult);
  }

  /**
   *
   * handle error
   *
   * @param error
   *          server error
   */
  private void handleErrorResponse(ApiException2 error) {
    // log the error event
    FlowState.logErrorEvent(error != null ? error.getCode() : 0);
    // A null error is logged as code 0 with the unknown-error text and an empty url.
    AnalyticsEvents2.logApiError(error != null ? error.getCode() : 0,
        error != null ? error.getError() : getString(R.string.general_error_unknown),
        error != null ? error.getUrl() : "", // url
        (error != null ? error.getApiCode() : getString(R.string.general_error_unknown)) // apiCode
    );
    // A null error yields code 0 and an empty message.
    setErrorResult(error != null ? error.getCode() : 0, error != null ? error.getError() : "");
  }

  /**
   * handle error for quick top up
   *
   * error message has to be displayed to user.
   *
   * @param error
   *          error message
   */
  private void handleQuickTopUpError(ApiException2 error) {
    // send error message to parent fragment
    setQuickTopUpError(error.getCode(), error.getError());
  }

  /**
   * handle order details response
   *
   * @param orderDetails
   *          order details
   */
  private void onOrderDetails(OrderDetails orderDetails) {
    // in case of 3D secure
    if (orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS)
        && !TextUtils.isEmpty(orderDetails.getExtraHtml())) {
      // A 3-D Secure success that carries HTML opens the web dialog. PaymentVerificationCallback
      // then continues the flow.
      WebPaymentDialog.newInstance(orderDetails, new PaymentVerificationCallback(this))
          .show(getChildFragmentManager(), WebPaymentDialog.TAG);
    }
    // handle successful payment
    else {
      // only update the number if it is not quick top-up >> quick top-up has no number details
      if (!quickTopUp && numberDetails != null) {

        // Only these two statuses attach the number to the card; any other status reports code 7.
        if (orderDetails.getStatus().equals(PaymentResult.NON_THREE_D_SECURE_SUCCESS)
            || orderDetails.getStatus().equals(PaymentResult.GENERAL_SUCCESS)) {
          // Assumes the view model holds a current card once order details arrive.
          viewModel.addNumberDetails(numberDetails, viewModel.getCurrentCard().getAlias(),
              viewModel.getCurrentCard().getCustomerName());
        } else {
          // send error message.
          setErrorResult(7, getString(R.string.error_creditcard_payment));
        }
      }
      // quick top-up or no number details: send error message
      else {
        setErrorResult(7, getString(R.string.error_creditcard_payment));
      }
    }
  }

  // endregion

  // region - public methods

  public static PaymentPendingFragment newQuickTopUpInstance(CreditCardDetails cardDetails,
      String number, Double payAmount, Boolean autoTopUp, boolean quickTopUp) {

    // No number details are stored, so onCreate reads null for them and quickTopUp drives the flow
    // instead.
    final Bundle args = new Bundle();
    final PaymentPendingFragment fragment = new PaymentPendingFragment();
    args.putParcelable("arg.payment.credit_card_details", cardDetails);
    // we do not add number details for quick top-up
    args.putString("arg.payment.pending.number.quicktopup", number);
    // payAmount and autoTopUp are unboxed here, so both must be non-null.
    args.putDouble("arg.payment.pending.amount", payAmount);
    args.putBoolean("arg.payment.pending.auto_top_up", autoTopUp);
    args.putBoolean("arg.payment.pending.quick_top_up", quickTopUp); // quick top
                                                                      // up added.
    fragment.setArguments(args);
    return fragment;
  }

  public static PaymentPendingFragment newInstance(CreditCardDetails cardDetails, NumberDetails numberDetails,
      Double payAmount, Boolean autoTopUp) {

    // No quick top-up flag or number is stored. onCreate then defaults quickTopUp to false and
    // quickTopUpNumber to "".
    final Bundle args = new Bundle();
    final PaymentPendingFragment fragment = new PaymentPendingFragment();
    args.putParcelable("arg.payment.credit_card_details", cardDetails);
    args.putParcelable("arg.payment.pending.number", numberDetails);
    args.putDouble("arg.payment.pending.amount", payAmount);
    args.putBoolean("arg.payment.pending.auto_top_up", autoTopUp);
    fragment.setArguments(args);
    return fragment;
  }

  // endregion

  // region - fragment lifecycle

  private Observer<CardPaymentRequest> nonRecurringObserver() {
    return this::showNonRecurringDialog;
  }

  private Observer<Response<Void>> paymentPendingObserver() {
    return this::onPaymentPendingCheck;
  }

  private Observer<? super ApiException2> quickTopUpErrorObserver() {
    return this::handleQuickTopUpError;
  }

  private void setupView() {
    setTitle(R.string.scr_1707_a_header);

    // The view model outlives a view made again (rotation, return): its payment is started once.
    if (!viewModel.isPaymentStarted()) {
      viewModel.setPaymentStarted(true);
      // For tap payments, a method id other than -1L pays with the saved method; -1L pays with the
      // card token.
      if (getBusinessConfig().isTapPayment()) {
        if (cardDetails.getMethodId() != -1L) {
          // process the pay using the saved payment method
          viewModel.fetchPaymentMethod(cardDetails);
        } else {
          viewModel.payWithToken(cardDetails, autoTopUp, quickTopUp, quickTopUpNumber, payAmount);
        }
      } else {
        viewModel.payWithNewCard(cardDetails, autoTopUp, quickTopUp, quickTopUpNumber, payAmount);
      }
    }

    // hide consumption amount on quick top up.
    ViewUtils.setVisibleOrGone(binding.lblYourPayment, !quickTopUp);
  }

  private void setupViewModel() {
    // Its own error observer below handles a refused payment (the error event reaches one observer only).
    viewModel = getViewModelForFragment(this, CreditCardPaymentViewModel.class);
    viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
    // All observers follow the view lifecycle. They must be registered before setupView starts the
    // payment so its results are received.
    viewModel.getOrderDetailsData().observe(getViewLifecycleOwner(), this.orderDetailsObserver());
    viewModel.getNumberUpdateData().observe(getViewLifecycleOwner(), this.paymentPendingObserver());
    viewModel.getRecurringPaymentData().observe(getViewLifecycleOwner(), this.nonRecurringObserver());
    viewModel.getErrorResponse().observe(getViewLifecycleOwner(), this.errorResponseObserver());
    viewModel.getErrorData().observe(getViewLifecycleOwner(), this.quickTopUpErrorObserver());
    viewModel.getQuickTopUpData().observe(getViewLifecycleOwner(), this.paymentResponseObserver());
    // listen to payment card errors
    PaymentCardBus.getInstance().subscribe("payment_card", this::onCardError);
  }

  @Override
  protected View bindView() {
    binding = PaymentPendingBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() == null) {
      showGeneralError();
    }
    cardDetails = getArguments().getParcelable("arg.payment.credit_card_details");
    numberDetails = getArguments().getParcelable("arg.payment.pending.number");
    quickTopUpNumber = getArguments().getString("arg.payment.pending.number.quicktopup", "");
    payAmount = getArguments().getDouble("arg.payment.pending.amount");
    // A missing key reads as false.
    autoTopUp = getArguments().getBoolean("arg.payment.pending.auto_top_up");
    quickTopUp = getArguments().getBoolean("arg.payment.pending.quick_top_up", false);
  }

  @Override
  protected View getProgress() {
    // The brand logo doubles as the progress view.
    return binding.imgBrandLogo;
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.PAYMENT_PENDING);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViewModel();
    setupView();
  }

  @Override
  protected void unBindView() {
    this.binding = null;
  }

  // endregion

  // region - back key handler - key back pressed
  @Override
  protected boolean notifyBackKeyClicks() {
    return true;
  }

  /**
   * Back presses are consumed while the payment is pending.
   */
  @Override
  public boolean onBackPressed() {
    // ignore back clicks when payment
    return true;
  }
  // endregion

  // region - event bus handlers

  /**
   * listen to credit card errors
   *
   * @param event
   *          card error type
   */
  protected void onCardError(TypedServiceError event) {
    if (event == null)
      return;
    // Only card-type errors are forwarded; other event types are ignored.
    if (event.getType() == CardErrorType.CARD_ERROR_TYPE) {
      // payment card errors
      FlowState.logErrorEvent(event.getError() != null ? event.getError().getCode() : 0);
      setCardResult(event.getError() != null ? event.getError().getCode() : 0,
          event.getError() != null ? event.getError().getError() : "");

    }

  }

  protected Observer<ApiException2> errorResponseObserver() {
    return this::handleErrorResponse;
  }

  private Observer<Response<Void>> paymentResponseObserver() {
    return this::onPaymentResponse;
  }

  private Observer<OrderDetails> orderDetailsObserver() {
    return this::onOrderDetails;
  }

  /**
   * Marks a card error with its own flag and no quick top-up marker.
   */
  private void setCardResult(int code, String message) {
    final Bundle extras = new Bundle();
    extras.putInt("arg.error.error_code", code);
    extras.putString("arg.error.message", message);
    extras.putBoolean("flag.result_payment_card", true);
    setResults(extras);
  }

  /**
   * set error result
   *
   * @param code
   *          error code
   * @param message
   *          error message
   */
  final void setErrorResult(int code, String message) {
    final Bundle extras = new Bundle();
    extras.putInt("arg.error.error_code", code);
    extras.putString("arg.error.message", message);
    // mark whether the error is due to quick top up
    extras.putBoolean("arg.payment.pending.quick_top_up_error", quickTopUp);
    // set error result
    extras.putBoolean("flag.result_payment_error", true);
    setResults(extras);
  }

  /**
   * set quick top up error
   * it will be indicated that it comes from quick top-up
   *
   * @param code
   *          error code
   * @param message
   *          error message
   */
  private void setQuickTopUpError(int code, String message) {
    // Always marks the error as quick top-up, whatever the fragment's mode.
    final Bundle extras = new Bundle();
    extras.putInt("arg.error.error_code", code);
    extras.putString("arg.error.message", message);
    // error due to quick top up
    // mark as quick top up
    extras.putBoolean("arg.payment.pending.quick_top_up_error", true);
    // set error result
    extras.putBoolean("flag.result_payment_error", true);
    setResults(extras);
  }

  // endregion

}
