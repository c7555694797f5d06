/*
 * Runs the family payment summary screen, from showing the order to handing off a paid order.
 * onViewCreated reads the process type, customer number and delivery method from the arguments,
 * then setupViewModel subscribes to the shared FamilyViewModel, and setupView builds the list
 * controllers and click handlers; the view model must exist before setupView wires clicks through
 * it. Summary, offer and payment-method emissions fill the plan, allowance, numbers, SIM price,
 * offers and card sections. A credit card goes through card verification, a plan change order and
 * a 3-D Secure web dialog, and a debit card goes through a KNET dialog. Both paths end in
 * loadBooking, whose result calls proceedToPayment.
 */
package app.lorlalio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.FragmentFamilyNewSummaryBinding;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import app.cache3.EntryPoint;
import app.cache3.RecurringType;

import app.family.viewmodel.FamilyViewModel;

import app.feature.FeatureGate;

import app.model.process.JourneyType;

import app.network.ApiException2;

import app.elvelix.SessionNavigator;

import app.offers.dialog.OffersBottomSheet;

import app.payment.cards.PaymentOption;

import app.payment.ui.VirginFragment2;
import app.payment.ui.KnetPaymentDialog;
import app.payment.ui.WebPaymentDialog;

import app.payment3.CreditCardListener;

import app.view.ActionListener;

import plan.listener.PlanCallbacks;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import plans.PlanCategory;

import app.plan3.PackageCardType;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Promotion;
import sa.dalnevan.vm.model.SimCard;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.family.LorlaLio;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.model.offers.OfferType;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.dashboard.content_services.GarviToActivity;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryAllowanceController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummaryNumbersController;
import sa.dalnevan.vm.ui.family.summary.controllers.SummarySimsPriceController;
import sa.dalnevan.vm.ui.family.topup.TopUpFamilyActivity;
import sa.dalnevan.vm.ui.family_new.summary_new.controller.PriveRiaController;
import sa.dalnevan.vm.ui.legalstuff.LegalStuffActivity;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.ui.plan.changeplan.controller.OffersController;
import sa.dalnevan.vm.ui.plan.packagecard.PackageCardActivity;
import sa.dalnevan.vm.ui.plan.planselection.PlanSelectionViewModel;
import sa.dalnevan.vm.ui.plan.planselection.controller.PlanSelectionController;
import sa.dalnevan.vm.ui.promo.RedeemPromoFragment;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the listener for the allowance list, card dialog, offers list and plan
 * callbacks, so the interface overrides below are where those components report back.
 */
public class LorlaLioFragment extends VirginFragment2 implements SummaryAllowanceController.AllowanceListener,
        CreditCardListener, ActionListener, PlanSelectionController.OffersListener, PlanCallbacks {
    /**
     * Passed to OffersController as its source tag.
     */
    public static final String OFFERS_SOURCE = "LorlaLioFragment";
    private PriveRiaController planController;
    private OffersController offersController;
    private FragmentFamilyNewSummaryBinding binding;
    private SummaryNumbersController numbersController;
    /**
     * Read from the onboarding flow flag in onViewCreated; it picks broadband versus family
     * product category for promotions and is passed to every offer load.
     */
    private boolean broadbandSelected;
    private String deliveryMethod;
    private SummarySimsPriceController simsPriceController;
    /**
     * Null until onViewCreated passes its argument check; only FAMILY gets the allowance
     * controller and the full summary refresh in onSummaryLoaded.
     */
    protected CategoryType processType;
    private SummaryAllowanceController allowanceController;
    FamilyViewModel viewModel;
    /**
     * Starts as "" and is set only when a summary with payment arrives, so a confirmation popup
     * shown earlier formats an empty amount.
     */
    private String totalAmountText="";
    /**
     * Set after the plan change order starts from the card verification result, so the onResume
     * that follows returning from that activity does not reload family offers; that resume clears
     * it.
     */
    private boolean skipResumeRefresh = false;
    /**
     * Assigned only for FAMILY summaries; openTopUp and onAddCardRequested do nothing while it is
     * null.
     */
    private LorlaLio lorlaLio = null;
    private PlanSelectionViewModel planSelectionViewModel;
    @Nullable
    protected NumberDetails customerNumber;

    /**
     * The argument keys must match those read in onViewCreated; a null processType there shows a
     * general error instead of the screen.
     */
    public static LorlaLioFragment newInstance(CategoryType processType, @Nullable NumberDetails customerNumber, String deliveryMethod) {

        Bundle args = new Bundle();
        args.putSerializable("arg.process_type", processType);
        args.putParcelable("arg.customer.number", customerNumber);
        args.putString("arg.delivery.method",deliveryMethod);
        LorlaLioFragment fragment = new LorlaLioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each observer factory wraps a handler method in a lambda, and setupViewModel registers them
     * against the view lifecycle.
     */
    private Observer<LorlaLio> summaryObserver() {
        return summary -> onSummaryLoaded(summary);
    }

    private Observer<DebitCardResponse> debitCardObserver() {
        return response -> handleDebitCardResponse(response);
    }

    private Observer<OrderDetails> orderDetailsObserver() {
        return details -> handleOrderDetails(details);
    }

    private Observer<Response<Void>> verificationObserver() {
        return response -> onVerificationResult(response);
    }

    /**
     * Request code 278 is matched in onActivityResult; the currently selected card, possibly null,
     * is passed to the verification screen.
     */
    private void openCardVerification() {
        startActivityForResult(CardVerificationActivity.createIntent(getHostActivity(), binding.creditCardView.getSelectedCC()), 278);
    }

    /**
     * Opens the offers sheet for the primary number, with the broadband or family product category
     * chosen by broadbandSelected.
     */
    private void showPromotions(List<Promotion> promotions) {
        OffersBottomSheet offersBottomSheet = OffersBottomSheet.newInstanceWithOffer(viewModel.primaryMobileNumber().getNumber(), RedeemPromoFragment.PromoOperation.SAVE,
                JourneyType.FAMILY, broadbandSelected ? getBusinessConfig2().getProductCategories().getBroadband(): getBusinessConfig2().getProductCategories().getFamily());
        offersBottomSheet.setFlowListener(LorlaLioFragment.this);
        // Only promotions whose isMetrics is true become plan details; a null or empty list shows
        // the sheet without any.
        if (promotions != null && !promotions.isEmpty()) {
            List<Promotion> list1=new ArrayList<>();
            Stream.of(promotions).filter(i -> i.isMetrics())
                    .forEach(list1::add);
            offersBottomSheet.setPlanDetails(PromotionPlanUtils.getAllPromotionPlans(list1));
        }
        offersBottomSheet.show(getChildFragmentManager(), OffersBottomSheet.class.getName());
    }

    private Observer<PaymentMethods> paymentMethodsObserver() {
        return methods -> handlePaymentMethods(methods);
    }

    /**
     * This method add clickable span for legal stuff
     */
    private void setupLegalText() {
        // Html.fromHtml turns the b tags into bold styling, and the space after the closing tag
        // separates the link from what follows.
        String openingTag = "<b>";
        String closingTag = "</b> ";
        String linkText = openingTag + getString(R.string.scr_1310_a_action_legal_stuff) + closingTag;

        // The clickable span opens the legal screen; LinkMovementMethod set below is what lets a
        // TextView deliver taps to a ClickableSpan.
        SpannedTextBuilder legalText = new SpannedTextBuilder()
                .appendString(getString(R.string.scr_7_4_f_lbl_agree_with))
                .appendString( " ")
                .openSpan(new ForegroundColorSpan(ContextCompat.getColor(getHolderActivity(), R.color.color_text_interactive_primary)))
                .openSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(LegalStuffActivity.createIntent(getHolderActivity()));
                    }
                })
                .appendText(Html.fromHtml(linkText));
        binding.legalText.setText(legalText.build());
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupOffers() {
        // The add button starts hidden, so onPromotionsClicked runs only if something else shows
        // it; the promo section button reaches the same sheet.
        ViewUtils.hide(binding.offersSection.addOfferButton);
        ViewUtils.show(binding.offersSection.offersTitle);
        offersController = new OffersController(null, this, false,OFFERS_SOURCE);
        binding.offersSection.offersList.setController(offersController);
    }

    private void setupCitcCard() {
        // The package card button shows only when the feature flag is on; otherwise it stays
        // hidden and no click is wired.
        if (FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD)) {
            ViewUtils.show(binding.citcSection.packageCardButton);
            viewModel.addRxClick(binding.citcSection.packageCardButton, this::openPackageCard);
        } else {
            ViewUtils.hide(binding.citcSection.packageCardButton);
        }
    }

    private void updatePlanSummary(LorlaLio lorlaLio) {
        // The controller is created once and reused, so later summary emissions only replace its
        // data.
        if (planController == null) {
            planController = new PriveRiaController();
            binding.planSection.planList.setController(planController);
        }

        planController.setPlansSummary(getContext(), lorlaLio.getSimCards(),
                lorlaLio.getPlanCommitmentPeriod(),
                getBusinessConfig2().getDefaultPlanTypeForCalculatingValidity(),this);
    }

    /**
     * Opens a read-only, non-recurring card picker that also offers debit cards and gets the
     * payment methods currently held by the view model.
     */
    private void showCreditCardDialog() {
        CreditCardDialogFragment f = CreditCardDialogFragment.newInstance(CreditCardParams.builder()
                .recurringType(RecurringType.NonRecurring)
                .selectedCard(binding.creditCardView.getSelectedCC())
                .numberDetails(customerNumber)
                .readOnly(true)
                .entryPoint(EntryPoint.FAMILY)
                .showDebitCard(true)
                .paymentMethods(viewModel.paymentMethodsLiveData().getValue())
                .build());

        // The amount is set only when a summary with payment exists; otherwise the dialog opens
        // without one.
        if (viewModel.lorlaLioValue() != null && viewModel.lorlaLioValue().getPayment() != null) {
            f.setAmount(viewModel.lorlaLioValue().getPayment().getTotalVatIncluded().getTotalPrice());
        }

        f.setResultListener(this);
        f.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    /**
     * Feeds the allowance list; a null or empty list keeps the previous content.
     * allowanceController exists only for FAMILY, and this is called only from the FAMILY branch.
     */
    private void updateCreditCards2(List<SimCard> sims) {
        if (ListUtils.isEmpty(sims))
            return;

        allowanceController.setSimCardList(sims);
    }

    /**
     * A null or empty list keeps the numbers list's previous content.
     */
    private void updateNumbers(List<SimCard> sims) {
        if (ListUtils.isEmpty(sims))
            return;

        numbersController.setSimCardList(sims);
    }

    private void onSummaryLoaded(LorlaLio lorlaLio) {
        // Applied offers are loaded for the first SIM's number on every summary emission, whatever
        // the process type.
        if (ListUtils.isNotEmpty(lorlaLio.getSimCards())) {
            viewModel.loadAppliedOffers(lorlaLio.getSimCards().get(0).getMobileNumber().getNumber());
        }
        beginAnimation();
        if (processType == CategoryType.FAMILY) {
            // lorlaLio is only assigned for FAMILY, so openTopUp and onAddCardRequested see
            // null in any other process type.
            this.lorlaLio = lorlaLio;
            updatePlanSummary(lorlaLio);
            // Allowance content shows only when the first SIM's allowance price is above zero; an
            // empty SIM list hides it.
            ViewUtils.setVisibleOrGone(binding.allowanceSection.allowanceContent, ListUtils.isNotEmpty(lorlaLio.getSimCards()) && lorlaLio.getSimCards().get(0).getAllowance().getTotalPrice() > 0);
            updateNumbers(lorlaLio.getSimCards());
            updateCreditCards2(lorlaLio.getSimCards());
            // SIM price section is shown only when the view model reports a positive SIM price;
            // nothing here hides it again.
            if (viewModel.hasPositiveSimPrice()) {
                ViewUtils.show(binding.simsPriceSection.simsPriceContainer);

                if (simsPriceController == null) {
                    simsPriceController = new SummarySimsPriceController(true);
                    binding.simsPriceSection.simsPriceList.setController(simsPriceController);
                }

                // Sums every SIM's price, for example two SIMs at 10.0 and 15.5 give 25.5 as the
                // displayed total.
                double total = Stream.of(lorlaLio.getSimCards())
                        .mapToDouble(sim -> sim.getSimPrice().getTotalPrice())
                        .sum();

                binding.simsPriceSection.simsTotalPrice.setPrice(total);
                simsPriceController.setSimCardList(lorlaLio.getSimCards());
            }

            // The plan section is hidden once the plan is marked paid.
            ViewUtils.setVisibleOrGone(binding.planSection.getRoot(), !lorlaLio.isPlanPaid());
        }

        // Without payment data the total text and payment summary keep their previous values.
        if(lorlaLio.getPayment()==null)
            return;

        // Stored as text for the confirmation popup in onSubmitClicked.
        totalAmountText =String.valueOf( lorlaLio.getPayment().getTotalVatIncluded().getTotalPrice());
        binding.paymentSummary.setPriceTotalOnPaymentSummary(lorlaLio);
    }

    private void updateCreditCards(List<CreditCardDetails> paymentMethods) {
        // Every card flagged default for non-recurring use is selected in turn, so if several are
        // flagged the last one wins.
        if(ListUtils.isNotEmpty(paymentMethods)) {
            for (CreditCardDetails card : paymentMethods) {
                if (card.isDefaultForNonRecurring()) {
                    binding.creditCardView.setSelectedCC(card);
                }
            }
        }
        // Submit is enabled only when the list is non-empty and a card is selected.
        binding.submitButton.setEnabled(ListUtils.isNotEmpty(paymentMethods) && binding.creditCardView.hasSelectedCC());
    }

    /**
     * Cancel shows a general error, a success with no card type shows a general error, and only a
     * KNET success loads the booking; other card types do nothing.
     */
    private void showDebitCardVerification(DebitCardResponse cardResponse) {
        KnetPaymentDialog.newInstance(cardResponse, new KnetPaymentDialog.PaymentCallback() {
            @Override
            public void onCancel() {
                showGeneralError();
            }

            @Override
            public void onSuccess(DebitCardResponse cardResponse) {
                if (cardResponse.getActionCardType() == null) {
                    showGeneralError();
                } else if (cardResponse.getActionCardType() == PaymentOption.KNET) {
                    @Nullable String codes = viewModel.bookingCodesString();
                    // Without booking codes the booking is not loaded and nothing is shown.
                    if(codes == null)
                        return ;

                    String orderId = cardResponse.getOrderId();
                    viewModel.loadBooking(orderId, cardResponse.getStatus(), codes);
                }
            }
        }).show(getChildFragmentManager(), KnetPaymentDialog.TAG);
    }

    private void onLegalStuffClicked(View v) throws Exception {
        startActivity(LegalStuffActivity.createIntent(getContext()));
    }

    private void onPaymentCardClicked(View v) throws Exception {
        showCreditCardDialog();
    }

    /**
     * Accepts a raw List from the offers observer; a null or empty list hides the offers list
     * instead of clearing its data.
     */
    private void updateOffers(List list) {
        if(ListUtils.isNotEmpty(list)) {
            offersController.setData(list, viewModel.familyPromotions(), viewModel.currentPlans(), viewModel.buildAppliedPromoTexts());
            ViewUtils.show(binding.offersSection.offersList);
        } else {
            ViewUtils.hide(binding.offersSection.offersList);

        }
    }

    private void handleDebitCardResponse(DebitCardResponse cardResponse) {
        // Only statuses "2" and "20" continue to the KNET dialog; a null response or any other
        // status shows the invalid-status dialog.
        if (cardResponse == null || (!"2".equals(cardResponse.getStatus()) && !"20".equals(cardResponse.getStatus()))) {
            DialogBuilder.create()
                    .setTitle(getString(R.string.popup_21_1_title))
                    .setMessage(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                    .setPositiveText(getString(R.string.general_action_dismiss_dialog))
                    .build()
                    .show(getChildFragmentManager());
        } else {
            showDebitCardVerification(cardResponse);
        }
    }

    private void handleOrderDetails(OrderDetails orderDetails) {
        // Shows the web dialog only for a 3-D Secure success with non-empty extra HTML while a
        // fragment manager is attached; anything else is ignored.
        if (orderDetails != null && orderDetails.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS) && !TextUtils.isEmpty(orderDetails.getExtraHtml()) && getFragmentManager() != null) {
            // Debug logging or beta builds get PaymentResultCallbackFirst, all others
            // PaymentResultCallbackSecond; both end in loadBooking.
            if (EndpointConfig.isDebugLogging() || EndpointConfig.isBetaFeature()) {
                WebPaymentDialog.newInstance(orderDetails, new PaymentResultCallbackFirst(this)).show(getFragmentManager(), WebPaymentDialog.TAG);
            } else {
                WebPaymentDialog.newInstance(orderDetails, new PaymentResultCallbackSecond(this)).show(getFragmentManager(), WebPaymentDialog.TAG);
            }
        }
    }

    /**
     * The response body and status are not checked; every booking result emission moves on to
     * proceedToPayment.
     */
    private void onVerificationResult(Response<Void> response) {
        proceedToPayment();
    }

    private void handleOfferItem(OfferItem offerItem) {
        // Removing the eSIM double data offer leaves the screen with a flag result; any other
        // selected offer reloads the default offers.
        if (offerItem.getOfferType() == OfferType.ESIM_DOUBLE_DATA) {
            setFlagResult("result.esim_offer_removed");
        } else {
            viewModel.loadDefaultOffers(processType.getValue(), broadbandSelected,deliveryMethod);
        }
    }

    private void handlePaymentMethods(PaymentMethods paymentMethods) {
        // The card view is set up from the full methods object before the default card is chosen
        // from its list.
        binding.creditCardView.setupCCViewNonRecurring(paymentMethods);
        updateCreditCards(paymentMethods.getPaymentMethods());
    }

    private void removeOffer(OfferItem offerItem) {
        // Applies the removal against the offers list currently held by the view model.
        viewModel.applyOfferPromotions(offerItem, viewModel.offersLiveDataValue().getValue());
    }

    private void setupView() {
        setTitle(R.string.scr_1710_h_header);

        setupLegalText();

        // Only FAMILY gets an allowance controller; other types leave it null.
        if (processType == CategoryType.FAMILY) {
            allowanceController = new SummaryAllowanceController(true, this::onAllowanceSelected);
            binding.allowanceSection.allowanceList.setController(allowanceController);
        }

        numbersController = new SummaryNumbersController(true, processType);
        binding.numbersSection.numbersList.setController(numbersController);

        // The top-up button is wired for every process type, but openTopUp does nothing until a
        // FAMILY summary has set lorlaLio.
        viewModel.addRxClick(binding.allowanceSection.topUpButton, this::openTopUp);
        viewModel.addRxClick(binding.legalText, this::onLegalStuffClicked);
        viewModel.addRxClick(binding.creditCardView, this::onPaymentCardClicked);
        viewModel.addRxClick(binding.submitButton, this::onSubmitClicked);

        setupOffers();
        viewModel.addRxClick(binding.offersSection.addOfferButton, this::onPromotionsClicked);
        viewModel.addRxClick(binding.promoSection.addPromoButton, this::onPromotionsHeaderClicked);
    }

    private void setupViewModel() {
        // Both view models come from the host scope, so other screens in the flow share their
        // data.
        viewModel = getFragmentHostViewModel(LorlaLioFragment.this, FamilyViewModel.class);
        planSelectionViewModel = getFragmentHostViewModel(this, PlanSelectionViewModel.class);

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // unBindView nulls the binding.
        viewModel.lorlaLioLiveData().observe(getViewLifecycleOwner(), summaryObserver());
        viewModel.orderDetailsLiveData().observe(getViewLifecycleOwner(), orderDetailsObserver());
        viewModel.bookingResultLiveData().observe(getViewLifecycleOwner(), verificationObserver());
        viewModel.paymentMethodsLiveData().observe(getViewLifecycleOwner(), paymentMethodsObserver());
        viewModel.offersLiveDataValue().observe(getViewLifecycleOwner(), offersObserver());
        viewModel.selectedOfferLiveData().observe(getViewLifecycleOwner(), offerItemObserver());
        viewModel.debitCardResult().observe(getViewLifecycleOwner(), debitCardObserver());
    }

    /**
     * Dismissing the offers sheet reloads the default offers.
     */
    @Override
    public void onCancel() {
        viewModel.loadDefaultOffers(processType.getValue(), broadbandSelected,deliveryMethod);
    }

    @Override
    public void onConfirm() {

    }

    private void openPackageCard(View v) throws Exception {
        startActivity(PackageCardActivity.createIntent(getContext(),viewModel.planIdsString(), PackageCardType.PLAN.getValue()));
    }

    /**
     * Tops up the first SIM of the loaded summary.
     */
    private void openTopUp(View v) throws Exception {
        if (lorlaLio != null && ListUtils.isNotEmpty(lorlaLio.getSimCards())) {
            startActivity(TopUpFamilyActivity.createIntent(getHolderActivity2(), lorlaLio.getSimCards().get(0)));
        }
    }

    private void onCardVerified() {
        openCardVerification();
    }

    /**
     * With the transaction popup flag the user first confirms the total amount; both branches end
     * in openCardVerification.
     */
    private void onSubmitClicked(View v) throws Exception {
        if (FeatureGate.isEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            DialogBuilder.create()
                    .setTitle(getString(R.string.scr_9040_q_title))
                    .setMessage(String.format(getString(R.string.general_family_summary_confrimation_popup_subtitle), totalAmountText))
                    .setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
                    .setNegativeText(getString(R.string.popup_8_2_f_action_validation_cancel))
                    .setOnPositiveClick(() -> onCardVerified())
                    .build().show(getChildFragmentManager());
        } else {
            openCardVerification();
        }
    }

    private void onPromotionsClicked(View v) throws Exception {
        showPromotions(viewModel.familyPromotions());
    }

    private void onPromotionsHeaderClicked(View v) throws Exception {
        showPromotions(viewModel.familyPromotions());
    }

    protected Observer<List<OfferItem>> offersObserver()  {
        return offers -> updateOffers(offers);
    }

    /**
     * Starts a debit card payment for the summary total; without a summary or payment it does
     * nothing.
     */
    @Override
    public void onAddCardRequested() {
        if(lorlaLio == null || lorlaLio.getPayment() == null)
            return;

        // customerNumber is the fallback, but any non-empty SIM list overrides it with the first
        // SIM's number.
        String debitCardSimNumber = customerNumber != null ? customerNumber.getNumber() : null;
        if (ListUtils.isNotEmpty(lorlaLio.getSimCards())) {
            Optional<SimCard> firstSimCard = Stream.of(lorlaLio.getSimCards()).findFirst();
            if (firstSimCard.isPresent())
                debitCardSimNumber = firstSimCard.get().getMobileNumber().getNumber();
        }

        viewModel.applyDebitCardPayment(debitCardSimNumber, lorlaLio.getPayment().getTotalVatIncluded().getTotalPrice());
    }

    @Override
    protected View bindView() {
        binding = FragmentFamilyNewSummaryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onAllowanceSelected(SimCard simCard) {
        startActivity(TopUpFamilyActivity.createIntent(getHolderActivity2(), simCard));
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 278 is the card verification request, 71717 its success result
        if( requestCode == 278 && resultCode == 71717 && data != null) {
            // A missing CVV ends here without an error.
            String cvv = data.getStringExtra("EXTRA_CVV");
            if(cvv == null)
                return;

            // With a selected card the plan change order starts, whose order details lead to the
            // web payment dialog; without one an error popup is shown.
            if (binding.creditCardView.getSelectedCC() != null) {
                viewModel.loadPlanChangeOrder(processType, cvv, binding.creditCardView.getSelectedCC().getId());
                // Set after the order starts so returning from the verification activity does not
                // trigger the offer reload in onResume.
                skipResumeRefresh = true;
            } else {
                showErrorPopup(new ApiException2(24917));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Every back press is consumed and reported to the host as a flag result.
        setFlagResult("result.check.back");
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // One resume is skipped after the plan change order starts; every other resume reloads
        // family offers with the configured initial top-up.
        if(skipResumeRefresh) {
            skipResumeRefresh = false;
            return;
        }

        viewModel.loadFamilyOffers(processType.getValue(), broadbandSelected, getBusinessConfig2().getFamilySimInitialTopUp(),deliveryMethod);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics feature and screen are reset on each start, so returning here restores them.
        FlowState.setFeature(AppFeature.ADD_CARD_PAY);
        FlowState.setScreen(AppScreen.PAYMENT_SUMMARY_FAMILY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments or process type show an error and skip all setup.
        if(getArguments() == null || getArguments().getSerializable("arg.process_type")==null) {
            showGeneralError();
            return;
        }
        deliveryMethod=getArguments().getString("arg.delivery.method");
        // Broadband selection comes from the onboarding flow flag, not from the arguments.
        broadbandSelected = SessionNavigator.getOnboardingFlowInfo().isFlowStatusFlagSet("is_family_broadband_plan_selected");
        processType = (CategoryType) getArguments().getSerializable("arg.process_type");
        customerNumber = getArguments().getParcelable("arg.customer.number");
        // setupViewModel runs first because setupView and setupCitcCard wire clicks through the
        // view model.
        setupViewModel();
        setupView();
        setupCitcCard();
    }

    @Override
    public void onOffersCleared() {
        // Shown when the offers list reports that offers were cleared.
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_1400_lbl_title_details))
                .setMessage(getString(R.string.popup_1400_lbl_subtitle_details))
                .setPositiveText(getString(R.string.general_action_dismiss_dialog))
                .build()
                .show(getChildFragmentManager());
    }

    @Override
    public void onHistoryItemClicked(PlanType item) {
    }

    @Override
    public void onHistoryLoaded(List<PlanType> planHistory) {
        // Opens the service screen with the plan history as service types and upselling access.
        GarviToBundle bundle = GarviToBundle.builder()
                .setServiceTypes(planHistory)
                .setAccessType(PlanCategory.UPSELLING)
                .build();
        startActivity(GarviToActivity.newIntent(getContext(), bundle));
    }

    @Override
    public void onPlanDetailsLoaded(PlanDetails planDetails) {
    }

    @Override
    public void onCardSelected(CreditCardDetails card) {
        // Marks the card picked in the card dialog as selected.
        binding.creditCardView.setSelectedCC(card);
    }
    @Override
    public void onBackRequested(){
    }
    @Override
    public void onSkipRequested() {
        // Skipping goes straight to the payment handoff, like a booking result.
        proceedToPayment();
    }

    @Override
    public void onOfferSelected(OfferItem offerItem) {
        // Removal happens only after the user confirms.
        DialogBuilder.create()
                .setTitle(getString(R.string.popup_1400_lbl_title))
                .setMessage(getString(R.string.popup_1400_lbl_subtitle))
                .setPositiveText(getString(R.string.popup_8_2_f_action_validation_confirm))
                .setOnPositiveClick(() -> removeOffer(offerItem))
                .setNegativeText(getString(R.string.scr_1723_b_action_cancel))
                .build()
                .show(getChildFragmentManager());
    }
    @Override
    public void onPromotionsSelected(List<Promotion> promotions,PlansBundle plansBundle) {
    }

    @Override
    public void onRetry() {
    }

    protected Observer<OfferItem> offerItemObserver() {
        return item -> handleOfferItem(item);
    }

    /**
     * Hands the total and the primary number back to the host as a flag result.
     */
    public void proceedToPayment() {
        // Falls back to 0 when the summary, its payment or the VAT-included total is missing, so a
        // summary without payment sends 0.0.
        double totalAmount =viewModel.lorlaLioValue() != null && viewModel.lorlaLioValue().getPayment()!=null && viewModel.lorlaLioValue().getPayment().getTotalVatIncluded() != null ?viewModel.lorlaLioValue().getPayment().getTotalVatIncluded().getTotalPrice():0;
        Bundle b = new Bundle();
        b.putDouble("arg.family_amount", totalAmount);
        b.putString("arg.family_number",viewModel.primaryMobileNumber().getNumberForDisplay());
        setFlagResult2("result.go.to.payment_completed", b);
    }

    @Override
    protected void unBindView() {
        // Released when the view goes away; code running after that must not touch binding.
        binding = null;
    }
}
