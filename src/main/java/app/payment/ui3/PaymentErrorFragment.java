/*
 * Shows a payment failure screen: it maps a numeric server error code to an error group, shows
 * that group's localized title and the server message, and decides whether the retry button is
 * enabled. onCreate reads the arguments built by newInstance. onViewCreated then renders the view,
 * gets the fragment-scoped PlanSummaryViewModel, may load saved payment methods and wires the two
 * buttons. Retry reports the "flag.result_payment_retry" flag to the host. Replacing the card
 * opens a credit card dialog that calls back into this fragment through its listener interfaces,
 * which forward a re-entered card or a completed payment to the host.
 */
package app.payment.ui3;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PaymentErrorBinding;

import app.payment.ui.BaseBindingFragment;

import app.analytics.FlowState;

import app.callbacks.PaymentCallback;
import app.callbacks.PaymentErrorListener;

import app.onboarding.payment.PlanSummaryViewModel;

import app.payment3.CreditCardListener;

import app.analytics.event.AppScreen;

import app.cache3.EntryPoint;
import app.cache3.RecurringType;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Shows the payment error group explanation and lets the user retry or replace the card.
 */
public class PaymentErrorFragment extends BaseBindingFragment implements PaymentCallback, CreditCardListener,
    PaymentErrorListener {

  /**
   * Server codes that map to group 2; the arrays for groups 3 to 6 below each hold one code, and
   * getErrorGroup checks them in ascending group order, so the first match wins.
   */
  private static final int[] group2Codes = new int[] { 1, 3, 4, 5, 12, 13, 15, 30, 41, 42, 43, 58, 61, 62, 65, 81,
      91, 92 };
  private static final int[] group3Codes = new int[] { 14 };
  private static final int[] group4Codes = new int[] { 51 };
  private static final int[] group5Codes = new int[] { 54 };
  private static final int[] group6Codes = new int[] { 57 };
  /**
   * Code 96 is listed for group 7, but any code outside groups 2 to 6 also ends up in group 7.
   */
  private static final int[] group7Codes = new int[] { 96 };
  public static final String TAG = PaymentErrorFragment.class.getSimpleName();
  private PaymentErrorBinding binding;
  private PlanSummaryViewModel viewModel;
  /**
   * Defaults to 7, which matches no group list and so lands in group 7, until onCreate overwrites
   * it from the arguments.
   */
  private int errorCode = 7;
  private String errorMessage;
  /**
   * Zero means the credit card dialog is given no amount.
   */
  private double payAmount = 0;
  private NumberDetails numberDetails;

  /**
   * Linear scan of the group; an empty array returns false.
   */
  private static boolean containsCode(int[] group, int code) {
    for (int c : group) {
      if (c == code)
        return true;
    }
    return false;
  }

  /**
   * map server error code to payment error group
   *
   * @param code
   *          server error code
   */
  private static int getErrorGroup(int code) {
    // For example, code 41 is found in group2Codes and returns 2, while code 14 misses group 2 and
    // returns 3 at the next check.
    if (containsCode(group2Codes, code)) {
      return 2;
    }
    if (containsCode(group3Codes, code)) {
      return 3;
    }
    if (containsCode(group4Codes, code)) {
      return 4;
    }
    if (containsCode(group5Codes, code)) {
      return 5;
    }
    if (containsCode(group6Codes, code)) {
      return 6;
    }
    boolean isGroup7 = containsCode(group7Codes, code);

    // default for all is group 7
    return 7;
  }

  /**
   * Ignores the clicked view and only reports the retry flag, leaving the host to decide how to
   * repeat the payment.
   */
  private void onRetryClick(View v) throws Exception {
    setFlagResult("flag.result_payment_retry");
  }

  private void onReplaceCardClick(View v) throws Exception {
    showCreditCardDialog();
  }

  /**
   * Each key written here must match the key read back in onCreate, or that value comes back as
   * the Bundle default.
   */
  public static PaymentErrorFragment newInstance(int errorCode, String message, double payAmount,
      NumberDetails numberDetails) {

    final Bundle args = new Bundle();
    final PaymentErrorFragment fragment = new PaymentErrorFragment();
    args.putInt("arg.error.error_code", errorCode);
    args.putString("arg.error.message", message);
    args.putDouble("arg.error.pay_amount", payAmount);
    args.putParcelable("arg.error.number", numberDetails);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Uses both binding and viewModel, so it runs after setupView and setupViewModel in
   * onViewCreated.
   */
  private void setupClickListeners() {
    getBaseViewModel().addRxClick(binding.btnPay, this::onRetryClick);
    viewModel.addRxClick(binding.viewPayUsing, this::onReplaceCardClick);
  }

  private void loadCardNumber() {
    // Saved payment methods are requested only when debug logging or the beta feature is on;
    // otherwise the dialog gets whatever value the payment methods live data already holds.
    if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
      viewModel.loadPaymentMethods(numberDetails.getNumber());
    }
  }

  private void showCreditCardDialog() {
    // The dialog is built read-only, dismissible and non-recurring for the onboarding entry point.
    CreditCardParams params = CreditCardParams.builder().entryPoint(EntryPoint.ONBOARDING)
        .numberDetails(numberDetails).recurringType(RecurringType.NonRecurring).readOnly(true)
        .dismissible(true).paymentMethods(viewModel.getPaymentMethodsLiveData().getValue())
        .build();
    // create the dialog
    final CreditCardDialogFragment dialog = CreditCardDialogFragment.newInstance(params);
    if (payAmount != 0)
      dialog.setAmount(payAmount);
    // This fragment registers as the result, parent and payment listener, so the dialog's
    // callbacks land in the overrides below.
    dialog.setResultListener(this);
    dialog.setParentListener(this);
    dialog.setPaymentListener(this);
    dialog.show(getChildFragmentManager(), TAG);
  }

  private void setupView() {
    // render title
    setTitle(R.string.scr_1706_a_header);

    // render the reason of error
    int group = getErrorGroup(errorCode);
    // The string key is built from the group number; for example, group 5 looks up
    // "general_payment_error_group_5" from the localization source or the resources.
    final String title = LocaleStrings.getStringFromLokaliseOrResources(getContext(),
        "general_payment_error_group_" + group);
    binding.lblTitle.setText(title);
    // Without a message, the error label keeps its layout text.
    if (errorMessage != null)
      binding.lblError.setText(errorMessage);

    // handle group 2: credit issues and limit amounts
    if (group == 2) {
      // Each group branch returns right after setting the retry button, so only group 7 reaches
      // the info label at the end.
      binding.btnPay.setEnabled(true);
      return;
    }

    // handle break message for group 3
    final boolean suspectedThreat = group == 3;
    if (suspectedThreat) {
      // Groups 3, 5 and 6 disable retry, while groups 2, 4 and 7 enable it.
      binding.btnPay.setEnabled(false);

      return;
    }
    // handle break message for group 4
    final boolean internalError = group == 4;
    if (internalError) {
      binding.btnPay.setEnabled(true);
      return;
    }

    // handle break message for group 5
    final boolean expiredCard = group == 5;
    if (expiredCard) {
      binding.btnPay.setEnabled(false);
      return;
    }

    // handle break message for group 6
    final boolean invalidTransaction = group == 6;
    if (invalidTransaction) {
      binding.btnPay.setEnabled(false);
      return;
    }

    // handle group 7, the default for all other codes:
    // show the new label informing the customer
    ViewUtils.show(binding.lblInfo);
    binding.btnPay.setEnabled(true);
  }

  private void setupViewModel() {
    // Must run before loadCardNumber and setupClickListeners, which both use viewModel.
    this.viewModel = getFragmentScopedViewModel(this, PlanSummaryViewModel.class);
  }

  @Override
  public void onAddCardRequested() {
    // A request to add a card from the dialog is passed on to the view model's debit card load.
    viewModel.loadDebitCard();
  }

  @Override
  public void onSkipRequested() {

  }

  @Override
  public void onCardSelected(CreditCardDetails card) {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showError() {
    // set the payment summary as bundle and forward the completed result
    final Bundle extras = new Bundle();
    // Sends the plan summary's VAT-inclusive total, or null when no plan summary is loaded, with
    // the completed-payment flag.
    extras.putParcelable("result_payment_summary",
        viewModel.getPlanSummary() != null ? viewModel.getPlanSummary().getTotalAmountVatIncluded() : null);
    setFlagResult2("result_payment_completed", extras);
  }

  @Override
  public void showMessage(String message, int success) {

  }

  @Override
  public void dismiss2() {

  }

  @Override
  protected View bindView() {
    binding = PaymentErrorBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onBackRequested() {

  }

  @Override
  public void onReenterCard(@NonNull CreditCardDetails cardDetails, @NonNull NumberDetails numberDetails,
      double amount, boolean autoTopUp) {
    // Packs the re-entered card, the number, the pending amount and the auto top-up choice under
    // payment argument keys, and reports them with the re-enter flag.
    final Bundle extras = new Bundle();
    extras.putParcelable("arg.payment.credit_card_details", cardDetails);
    extras.putParcelable("arg.payment.initial_number", numberDetails);
    extras.putDouble("arg.payment.pending.amount", amount);
    extras.putBoolean("arg.auto.top.up", autoTopUp);
    setFlagResult2("flag.result.reenter.card", extras);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() == null) {
      showGeneralError();
    }
    // Missing keys give the Bundle defaults: 0 for the code, which maps to group 7, and for the
    // amount, and null for the message and the number.
    errorCode = getArguments().getInt("arg.error.error_code");
    errorMessage = getArguments().getString("arg.error.message");
    payAmount = getArguments().getDouble("arg.error.pay_amount");
    numberDetails = getArguments().getParcelable("arg.error.number");

  }

  @Override
  public void onStart() {
    super.onStart();
    // Records this screen in the flow state each time the fragment starts.
    FlowState.setScreen(AppScreen.PAYMENT_ERROR);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupView();
    setupViewModel();
    loadCardNumber();
    setupClickListeners();
  }

  @Override
  protected void unBindView() {
    // Drops the binding reference when the view is unbound, so code that touches binding must not
    // run after this.
    this.binding = null;
  }
}
