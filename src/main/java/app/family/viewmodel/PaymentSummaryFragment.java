/*
 * Shows the payment summary for a FAMILY or IOT order, lets the user accept the terms and pick a
 * card, then runs CVV verification and placing the order. onViewCreated reads the arguments,
 * registers the FamilyViewModel observers and then builds the controllers and click bindings that
 * the observers depend on. Each emitted summary is drawn section by section. The action button
 * opens card verification, and a returned CVV triggers loadPlanChangeOrder. A 3-D Secure order
 * opens a WebPaymentDialog whose VerificationCallback books the order. Any booking result, a free
 * IOT order or a skip sets the go-to-activation flag result.
 */
package app.family.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.FragmentFamilySummaryBinding;
import app.cache3.EntryPoint;
import app.cache3.RecurringType;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import app.payment.ui.WebPaymentDialog;
import app.payment3.CreditCardListener;
import com.annimon.stream.Stream;
import retrofit2.Response;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BillSummary;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryAllowanceController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryDevicePlanController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryNumbersController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummarySimsPriceController;
import sa.dalnevan.vm.ui.family.topup.TopUpFamilyActivity;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class PaymentSummaryFragment
    extends VirginFragment2 implements SummaryAllowanceController.AllowanceListener, CreditCardListener {

  /**
   * Argument keys written by newInstance and read back in onViewCreated; the type is serialized
   * and the number details are parcelled and may be null.
   */
  private static final String ARG_TYPE = "arg.process_type";
  private static final String ARG_NUMBER_DETAILS = "arg.customer.number";

  /**
   * Flag result passed to setFlagResult by onActivationResult, finishWithActivation and a
   * zero-priced IOT summary.
   */
  private static final String RESULT_GO_TO_ACTIVATION = "result.go.to.activation";

  /* views */
  private FragmentFamilySummaryBinding binding;

  /* controllers */

  private SummarySimsPriceController simsPriceController;
  /**
   * Created only for FAMILY in setupView; updateAllowance is reached only through showLorlaLio,
   * which also runs only for FAMILY, so it is set by then.
   */
  private SummaryAllowanceController allowanceController;
  /**
   * Shared by both types: updateNumbers fills it for FAMILY and updateDevices for IOT.
   */
  private SummaryNumbersController numbersController;
  /**
   * Created lazily by the first IOT summary in updateDevicePlan.
   */
  private SummaryDevicePlanController devicePlanController;

  /* member variables */

  private boolean cvvSubmitted = false;
  @Nullable
  protected NumberDetails numberDetails;

  /**
   * Set in onViewCreated; showSummary and setupView switch on it, and any value other than FAMILY
   * or IOT matches no case there.
   */
  protected CategoryType processType;

  /* view models */
  FamilyViewModel viewModel;

  public PaymentSummaryFragment() {}

  /**
   * These price helpers each return the total of one price part of a card, so that
   * Stream.mapToDouble can sum that part over all cards.
   */
  private static double allowancePrice(SimCard simCard) {
    return simCard.getAllowance().getTotalPrice();
  }

  private static double devicePrice(SimCard simCard) {
    return simCard.getDevicePrice().getTotalPrice();
  }

  /* factory methods */

  public static PaymentSummaryFragment newInstance(final CategoryType processType, @Nullable final NumberDetails numberDetails) {
    // A null numberDetails is still stored, and getParcelable later returns it as null.
    final Bundle arguments = new Bundle();
    arguments.putSerializable(ARG_TYPE, processType);
    arguments.putParcelable(ARG_NUMBER_DETAILS, numberDetails);

    final PaymentSummaryFragment paymentSummaryFragment = new PaymentSummaryFragment();
    paymentSummaryFragment.setArguments(arguments);
    return paymentSummaryFragment;
  }

  private static double numberPrice(SimCard simCard) {
    return simCard.getNumberPrice().getTotalPrice();
  }

  private static double simPrice(SimCard simCard) {
    return simCard.getSimPrice().getTotalPrice();
  }

  private Observer<LorlaLio> summaryObserver() {
    return summary -> showSummary(summary);
  }

  private Observer<OrderDetails> orderDetailsObserver() {
    return this::handleOrderDetails;
  }

  private Observer<Response<Void>> verificationObserver() {
    return this::onActivationResult;
  }

  private Observer<PaymentMethods> paymentMethodsObserver() {
    return this::applyPaymentMethods;
  }

  /**
   * The animation starts before any section is drawn. The IOT early return means a zero total
   * draws neither devices nor totals.
   */
  private void showSummary(final LorlaLio lorlaLio) {
    beginAnimation();

    switch (processType) {
      case FAMILY:
        showLorlaLio(lorlaLio);
        break;

      case IOT:
        // For example, a payment total of 0.0 ends the flow with activation, while 12.5 goes on to
        // showDevicesSummary; a null payment skips the check and still draws devices.
        if (lorlaLio.getPayment() != null
            && lorlaLio.getPayment().getPaymnetAmount().getTotalPrice() == 0) {
          setFlagResult(RESULT_GO_TO_ACTIVATION);
          return;
        }
        showDevicesSummary(lorlaLio);
        break;
    }

    // Without a payment, the total view keeps whatever it showed before.
    if (lorlaLio.getPayment() == null) {
      return;
    }

    final BillSummary billSummary = lorlaLio.getPayment();
    binding.totalSummaryView.setPricesPlain(
        billSummary.getPaymnetAmount().getTotalPrice(),
        billSummary.getPaymnetAmount().getTotalPrice(),
        billSummary.getVatAmount().getTotalPrice(), 0.0, 0.0);
  }

  /**
   * Called after the terms toggle, a card selection and the loading of payment methods, so the
   * button follows both conditions.
   */
  private void updateSubmitButton() {
    binding.actionButton.setEnabled(binding.legalStuffCheckBox.isChecked() && binding.payUsingView.hasSelectedCC());
  }

  private void showDevicesSummary(final LorlaLio lorlaLio) {
    updateDevices(lorlaLio.getSimCards());
    updateDevicePlan(lorlaLio.getSimCards());
  }

  private void showLorlaLio(final LorlaLio lorlaLio) {
    ViewUtils.show(binding.summaryAllowance.allowanceLayout);

    updateNumbers(lorlaLio.getSimCards());
    updateAllowance(lorlaLio.getSimCards());

    // The sims section appears only when the view model reports a positive SIM price; the
    // controller is built once and reused by later summaries.
    if (viewModel.hasPositiveSimPrice()) {
      ViewUtils.show(binding.summarySims.simsLayout);
      if (simsPriceController == null) {
        simsPriceController = new SummarySimsPriceController();
        binding.summarySims.simsList.setController(simsPriceController);
      }

      double simPrice = Stream.of(lorlaLio.getSimCards())
          .mapToDouble(PaymentSummaryFragment::simPrice)
          .sum();

      // The sum is formatted by plain string concatenation, so 30 shows as "30.0".
      binding.summarySims.simsPrice.setText(getString(R.string.general_price_format_sf, simPrice + ""));
      simsPriceController.setSimCardList(lorlaLio.getSimCards());
    }
  }

  private void handleOrderDetails(final OrderDetails orderDetails) {
    // Only a THREE_D_SECURE_SUCCESS status with non-empty extra HTML opens the web dialog; any
    // other order details are ignored here.
    if (orderDetails != null && orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS)) {
      if (!TextUtils.isEmpty(orderDetails.getExtraHtml()) && getFragmentManager() != null) {
        final WebPaymentDialog paymentDialog = WebPaymentDialog.newInstance(
            orderDetails,
            new VerificationCallback(this));

        paymentDialog.show(getChildFragmentManager(), WebPaymentDialog.TAG);
      }
    }
  }

  /**
   * The response body and status are not read; any emitted booking result moves to activation.
   */
  private void onActivationResult(final Response<Void> response) {
    setFlagResult(RESULT_GO_TO_ACTIVATION);
  }

  private void applyPaymentMethods(final PaymentMethods paymentMethods) {
    binding.payUsingView.setupCCViewNonRecurring(paymentMethods);

    updateSubmitButton();
  }

  private void onLegalClick(final View view) throws Exception {
    startActivity(LegalStuffActivity.createIntent(getContext()));
  }

  private void onTermsChecked(final Boolean checked) throws Exception {
    updateSubmitButton();
  }

  private void onAddCardClick(View view) throws Exception {
    showCcDialog();
  }

  private void launchCardVerification() {
    // Request code 278 is matched in onActivityResult to pick up the returned CVV.
    startActivityForResult(CardVerificationActivity.createIntent(getHolderActivity2(), binding.payUsingView.getSelectedCC()),
        278);
  }

  /* initialization */

  private void setupView() {
    setTitle(R.string.src_7_4_a_header);

    switch (processType) {
      case FAMILY:
        allowanceController = new SummaryAllowanceController(false, this::onAllowanceSelected);
        binding.summaryAllowance.allowanceList.setController(allowanceController);
        ViewUtils.show(binding.summaryNumbers.numbersLayout);
        break;
      case IOT:
        // The IOT devices title starts at a count of "0" and the layout stays hidden until
        // updateDevices shows it with the real count.
        binding.summaryNumbers.numbersTitle.setText(getString(R.string.scr_7_4_f_lbl_devices, "0"));
        ViewUtils.hide(binding.summaryNumbers.numbersLayout);
        break;
    }

    numbersController = new SummaryNumbersController(false, processType);
    binding.summaryNumbers.numbersList.setController(numbersController);

    // Rx bindings are registered through the view model, which is why setupViewModel must run
    // first.
    viewModel.addRxClick(binding.legalStuffText, this::onLegalClick);

    viewModel.addRxCompoundButton(binding.legalStuffCheckBox, this::onTermsChecked);

    // The button is enabled only through updateSubmitButton, so it launches only with the terms
    // checked and a card selected.
    viewModel.addRxClick(binding.actionButton, itemView -> launchCardVerification());
    viewModel.addRxClick(binding.payUsingView, this::onAddCardClick);
  }

  private void setupViewModel() {
    // The observers use the view lifecycle owner, so they stop when the view is destroyed and
    // binding is nulled.
    viewModel = getFragmentHostViewModel(this, FamilyViewModel.class);
    viewModel.lorlaLioLiveData().observe(getViewLifecycleOwner(), summaryObserver());
    viewModel.orderDetailsLiveData().observe(getViewLifecycleOwner(), orderDetailsObserver());
    viewModel.bookingResultLiveData().observe(getViewLifecycleOwner(), verificationObserver());
    viewModel.paymentMethodsLiveData().observe(getViewLifecycleOwner(), paymentMethodsObserver());
  }

  /* member methods */

  @Override
  public void onAddCardRequested() {
    //no-op
  }

  @Override
  public void onSkipRequested() {
    // Skipping the card step ends the flow with the activation flag, like a completed booking.
    finishWithActivation();
  }

  private void showCcDialog() {

    final CreditCardDialogFragment ccDialog =
        CreditCardDialogFragment.newInstance(CreditCardParams.builder()
        .recurringType(RecurringType.NonRecurring)
        .selectedCard(binding.payUsingView.getSelectedCC())
        .numberDetails(this.numberDetails)
        .entryPoint(EntryPoint.ONBOARDING)
        .dismissible(true)
        .paymentMethods(viewModel.paymentMethodsLiveData().getValue())
        .build());

    // The amount is passed only when a summary with a payment exists; otherwise the dialog is
    // shown without one.
    if (viewModel.lorlaLioValue() != null && viewModel.lorlaLioValue().getPayment() != null) {
      ccDialog.setAmount(viewModel.lorlaLioValue().getPayment().getPaymnetAmount().getTotalPrice());
    }
    // The dialog reports back to onCardSelected, onSkipRequested and onAddCardRequested here.
    ccDialog.setResultListener(this);
    ccDialog.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
  }

  @Override
  public void onCardSelected(final CreditCardDetails card) {
    binding.payUsingView.setSelectedCC(card);

    updateSubmitButton();
  }

  @Override
  protected View bindView() {
    binding = FragmentFamilySummaryBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  private void updateAllowance(List<SimCard> simCards) {
    // A null or empty list leaves the allowance section unchanged.
    if (ListUtils.isEmpty(simCards)) {
      return;
    }
    double allowancePrice = Stream.of(simCards)
        .mapToDouble(PaymentSummaryFragment::allowancePrice)
        .sum();

    binding.summaryAllowance.allowancePrice.setPrice(allowancePrice);

    allowanceController.setSimCardList(simCards);
  }

  private void updateDevices(List<SimCard> simCards) {
    if (ListUtils.isEmpty(simCards)) {
      return;
    }
    ViewUtils.show(binding.summaryNumbers.numbersLayout);
    // The title carries the card count, for example "3" for three devices.
    binding.summaryNumbers.numbersTitle.setText(getString(R.string.scr_7_4_f_lbl_devices, String.valueOf(simCards.size())));
    double devicePrice = Stream.of(simCards)
        .mapToDouble(PaymentSummaryFragment::devicePrice)
        .sum();
    binding.summaryNumbers.numbersPrice.setPrice(devicePrice);
    numbersController.setSimCardList(simCards);
  }

  private void updateNumbers(List<SimCard> simCards) {
    if (ListUtils.isEmpty(simCards)) {
      return;
    }
    // The title is replaced only for more than one card, so a single number keeps the layout's own
    // title.
    if (simCards.size() > 1) {
      binding.summaryNumbers.numbersTitle.setText(getString(R.string.scr_7_4_d_lbl_number, String.valueOf(simCards.size())));
    }

    double totalNumberPrice = Stream.of(simCards)
        .mapToDouble(PaymentSummaryFragment::numberPrice)
        .sum();

    // A sum of zero, for example two numbers priced 0.0, shows the free label instead of a price.
    if (totalNumberPrice > 0) {
      binding.summaryNumbers.numbersPrice.setPrice(totalNumberPrice);
    } else {
      binding.summaryNumbers.numbersPrice.setTextWithoutSubTitle(R.string.general_free);
    }

    numbersController.setSimCardList(simCards);
  }

  private void updateDevicePlan(List<SimCard> simCards) {
    // The plans list is attached and shown once; later summaries only replace the cards.
    if (devicePlanController == null) {
      devicePlanController = new SummaryDevicePlanController();
      binding.plansList.setController(devicePlanController);
      ViewUtils.show(binding.plansList);
    }

    devicePlanController.setSimCards(simCards);
  }

  @Override
  public void onAllowanceSelected(SimCard simCard) {
    startActivity(TopUpFamilyActivity.createIntent(requireActivity(), simCard));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the verification request with result code 71717 and non-null data is handled. A null
    // CVV is ignored, and a missing selected card shows an error popup instead of ordering.
    if (requestCode == 278
        && resultCode == 71717 && data != null) {
      final String cvv = data.getStringExtra("EXTRA_CVV");
      if (cvv != null) {
        if (binding.payUsingView.getSelectedCC() != null) {
          viewModel.loadPlanChangeOrder(this.processType, cvv, binding.payUsingView.getSelectedCC().getId());
          // The flag is set after the order request and cleared again on the next onResume.
          cvvSubmitted = true;
        } else {
          showErrorPopup(new ApiException2(24917));
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (cvvSubmitted) {
      cvvSubmitted = false;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The analytics feature and screen are set on every start, so returning from another screen
    // sets them again.
    FlowState.setFeature(AppFeature.ADD_CARD_PAY);
    FlowState.setScreen(AppScreen.PAYMENT_SUMMARY_FAMILY);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without a type argument only a general error appears; no observers or bindings are set up,
    // so no summary is ever drawn.
    if (getArguments() == null || getArguments().getSerializable(ARG_TYPE) == null) {
      showGeneralError();
      return;
    }
    // Both fields must be set before setupViewModel and setupView, which read processType.
    this.processType = (CategoryType) getArguments().getSerializable(ARG_TYPE);
    this.numberDetails = getArguments().getParcelable(ARG_NUMBER_DETAILS);
    setupViewModel();
    setupView();
  }

  /**
   * Back presses are consumed without navigation, so leaving this screen depends on the activation
   * flag result.
   */
  @Override
  public void onBackRequested() {
    // do nothing
  }

  public void finishWithActivation() {
    setFlagResult(RESULT_GO_TO_ACTIVATION);
  }

  @Override
  protected void unBindView() {
    // The binding is dropped with the view; observers bound to the view lifecycle stop before it
    // is touched again.
    binding = null;
  }
}
