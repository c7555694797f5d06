/*
 * Runs the screen that tops up a number's wallet, either by paying an entered amount or by
 * redeeming a voucher code. Arguments supply the number, a requested amount and an allowance type;
 * setupViewModel then binds one handler per view-model LiveData, so every server response comes
 * back through those observers. The amount field drives the denomination steppers, the bonus or
 * cashback text, the price labels and whether the pay button is enabled. A payment takes one of
 * three routes: a direct credit payment with a recurring-capable saved card, a card-verification
 * activity that returns a token, or the debit/KNET dialog flow. Three-D-secure orders go through a
 * web dialog and PayFortResultListener. The successful card paths end in refreshBalance, while
 * voucher and wallet responses set results or show summary dialogs.
 */
package app.wallet.topup;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import document.CaptureStep;

import app.cache3.EntryPoint;
import app.cache3.RecurringType;

import app.payment3.CreditCardListener;

import app.payment.ui.BaseFragment;
import app.payment.ui.VirginFragment2;
import app.payment.ui.KnetPaymentDialog;
import app.payment.ui.WebPaymentDialog;

import app.binding.FragmentOneOffVoucherBinding;

import dialogs.VanityNumberDialog;

import app.network.ApiException2;

import app.feature.FeatureGate;

import java.util.ArrayList;
import java.util.List;

import callbacks2.ActionListener;

import org.apache.commons.lang3.math.NumberUtils;

import pricing.PriceFormatter;

import recharge.RechargeViewModel2;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.CreditRechargeDetails;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.CreditCardDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.voucher.PlanVoucher;
import sa.dalnevan.vm.model.voucher.VoucherRechargeResponse;
import sa.dalnevan.vm.model.voucher.Wallet;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.PaymentResult;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.paymentcards.cardverification.CardVerificationActivity;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardDialogFragment;
import sa.dalnevan.vm.ui.paymentcards.ccdialog.CreditCardParams;
import sa.dalnevan.vm.ui.scanner.ScannerActivity;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.UserSessionHelper;
import sa.dalnevan.vm.util.ViewUtils;

import app.analytics.event.AppScreen;

import spans.CustomTypefaceSpan;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import allowance.type.AllowanceType;

import topup.dialogs.AdvanceCreditDialog;
import topup.dialogs.DenominationsDialog;

import topup.TopUpCallbacks;

/**
 * The overridden callbacks below are how other components report back: setupView hands this
 * fragment to binding.editVoucherCode as its callback, and showCreditCardDialog registers it as
 * the card dialog's result listener.
 */
public class WalletTopUpFragment extends VirginFragment2 implements TopUpCallbacks,
    CreditCardListener
{
    /**
     * Set in bindView and cleared in unBindView. Every method that reads it assumes the view
     * exists; the observers reach it only while the view lifecycle owner is active.
     */
    private FragmentOneOffVoucherBinding binding;

    /**
     * Holds the card dialog that is currently referenced, if any. showCreditCardDialog dismisses
     * an earlier one before replacing it, and the card callbacks reset it to null once the dialog
     * reports back.
     */
    private CreditCardDialogFragment creditCardDialog = null;

    /**
     * Number being topped up, read from the "arg.number" argument. Nearly every view-model call
     * passes its getNumber(), and setupView stops with an error popup when it is null.
     */
    private NumberDetails details;

    private RechargeViewModel2 viewModel;

    /**
     * Stays TOP_UP unless the "arg.top.up.type" key is present, so the two-argument newInstance
     * keeps this default.
     */
    private AllowanceType allowanceType = AllowanceType.TOP_UP;
    /**
     * Requested amount from the arguments, 0.0 when absent. applyDenominations uses it to choose a
     * starting denomination, and showAllowanceMessage prints it.
     */
    private double amount;

    @Override
    protected View bindView()
    {
        binding = FragmentOneOffVoucherBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        FlowState.setScreen(AppScreen.WALLET_SERVICE_TOP_UP);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle)
    {
        super.onViewCreated(view, bundle);

        // Without arguments no number can be read, so an error popup is shown and the view model,
        // view and listeners are never set up.
        if (getArguments() == null) {
            showErrorPopup(new ApiException2(24911));
            return;
        }

        readArguments();

        // The view model must exist before setupView and setupListeners run, because both call
        // into it.
        setupViewModel();
        setupView();
        // Passing false makes groupVoucher visible; a later true from getDigitalOffer, routed
        // through walletLockObserver, hides it again.
        setProgressVisible(false);
        setupListeners();
    }

    @Override
    protected void unBindView()
    {
        binding = null;
    }

    private void setupViewModel()
    {
        // Every observer is tied to the view lifecycle owner, so callbacks that touch binding only
        // arrive while the view exists.
        viewModel = obtainViewModel(this, RechargeViewModel2.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), loadingObserver());
        viewModel.getVoucherRechargeResponse().observe(getViewLifecycleOwner(), voucherRechargeObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getPaymentMethods().observe(getViewLifecycleOwner(), paymentMethodsObserver());
        viewModel.getDenominationsResponse().observe(getViewLifecycleOwner(), denominationsObserver());
        viewModel.getVoidResult().observe(getViewLifecycleOwner(), resourceObserver());
        viewModel.getOnlineOrderDetails().observe(getViewLifecycleOwner(), orderDetailsObserver());
        viewModel.getCreditRechargeDetails().observe(getViewLifecycleOwner(), creditRechargeObserver());
        viewModel.getRechargeSuccess().observe(getViewLifecycleOwner(), walletObserver());
        viewModel.getKnetResponse().observe(getViewLifecycleOwner(), debitCardRetryObserver());
        viewModel.getDigitalOffer().observe(getViewLifecycleOwner(), walletLockObserver());
        viewModel.getDebitCardResponse().observe(getViewLifecycleOwner(), debitCardObserver());
    }

    protected Observer<Boolean> loadingObserver()
    {
        // Each Boolean emission maps directly to the visibility of the progress overlay.
        return this::setPaymentLoading;
    }

    private void setupView()
    {
        // Without a number none of the loads below can be issued, so the screen stops after the
        // error popup.
        if (details == null) {
            showErrorPopup(new ApiException2(24911));
            return;
        }

        // The scan option is offered only when SCAN_VOUCHER_CARD is enabled; a tap returns through
        // onScanClicked.
        binding.editVoucherCode.setCallback(this, isFeatureEnabled(FeatureFlag.SCAN_VOUCHER_CARD));
        binding.editVoucherCode.configure(getAppConfig().getVoucherCodeMinLength(),
            getAppConfig().getVoucherCodeMaxLength(), getAppConfig().getVoucherGroupFormattingByFour());

        // The code hint label needs both a non-empty string resource and the card-view feature; if
        // either is missing it stays hidden.
        ViewUtils.showIf(!TextUtils.isEmpty(getString(R.string.scr_3120_lbl_code)) && getAppConfig().getFeatureShowCardView(), binding.tvPopupCodeText);

        if (FeatureGate.isEnabled(FeatureFlag.TOPUP_AMOUNT_FRACTION)) {
            binding.editTopUp.setAllowDecimals(3);
        }

        // When the card view is off, the whole top-up group is hidden; when it is on, the group
        // and the bonus label are shown together.
        if (!getAppConfig().getFeatureShowCardView()) {
            ViewUtils.hide(binding.groupTopup);
        } else {
            ViewUtils.showAll(binding.groupTopup, binding.lblBonusInfo);
        }

        // Only starts the loads. Their results arrive through the observers registered in
        // setupViewModel, which then fill in the denominations and payment methods.
        viewModel.loadBalanceOptions(DataSource.API, details.getNumber());
        // The digital-voucher check is skipped when the config disables that flow.
        if (!getAppConfig().isDisableDigitalOfferFlow()) {
            viewModel.checkDigitalVoucher(details.getNumber());
        }
        showAllowanceMessage();

        // bonusHidden decides whether showCashbackText draws the arrow image. It starts true when
        // the bonuses list is off; refreshAmountDependentViews and updateBonusView can change it
        // later.
        bonusHidden = !isFeatureEnabled(FeatureFlag.TOPUP_BONUSES_LIST);
    }

    /**
     * Any non-null response clears the code field and flags a balance update. A wallet response
     * shows the summary dialog and queues voucher analytics. A plan response shows the voucher
     * dialog only when its type string equals PlanType.DATA's name; any other plan type shows
     * nothing.
     */
    private void onVoucherRecharge(VoucherRechargeResponse response)
    {
        if (response == null)
            return;

        binding.editVoucherCode.setText("");
        setFlagResult("result.update.balance");
        if (response.getWallet() != null) {
            showWalletSummary(response.getWallet());
            viewModel.addDisposableTrackingEvents(() -> recordVoucherAnalytics(response));
        } else if (response.getPlan() != null) {
            if (response.getPlan().getType() != null && response.getPlan().getType().equals(PlanType.DATA.name())) {
                showPlanVoucher(response.getPlan());
            }
        }
    }

    private void showCameraPermissionDialog()
    {
        final var requestBuilder = PermissionRequester.PermissionRequest.builder();
        requestBuilder.permission(Manifest.permission.CAMERA);
        // The scanner is started only from the granted callback, never directly.
        requestBuilder.onGranted(this::openScanner);
        requestBuilder.showRationale(true);
        requestBuilder.titleResId(R.string.popup_23_1_B_lbl_title);
        requestBuilder.messageResId(R.string.popup_23_2_B_lbl_description);
        requestBuilder.openSettingsOnDeny(true);
        getHolderNavigator().requestPermission(requestBuilder.build());
    }

    private void openScanner()
    {
        ScannerActivity.startScanner(this, CaptureStep.OCR);
    }

    private void setupListeners()
    {
        // Only IME actions from the voucher field are handled here; see onEditorAction.
        binding.editVoucherCode.setOnEditorActionListener(this::onEditorAction);

        // With TRANSACTION_POP_UP, both buttons open the confirmation dialog first. The pay button
        // passes an empty code, which makes onConfirmPayment take the payment path. The voucher
        // button passes the code as typed at the moment of the click.
        if (isFeatureEnabled(FeatureFlag.TRANSACTION_POP_UP)) {
            viewModel.addRxClick(binding.btnTopUp, x -> showConfirmDialog(""));
            viewModel.addRxClick(binding.btnTopupVoucher,
                x -> showConfirmDialog(binding.editVoucherCode.getVoucherCode()));
        } else {
            viewModel.addRxClick(binding.btnTopupVoucher, this::onVoucherSubmit);
            viewModel.addRxClick(binding.btnTopUp, this::onPayClick);
        }
        viewModel.addRxClick(binding.viewPayUsing, this::onTopUpClick);
        viewModel.addRxClick(binding.imgPrevious, this::onDecreaseClick, 100);
        viewModel.addRxClick(binding.imgNext, this::onIncreaseClick, 100);

        // Each text change re-evaluates everything that depends on the amount: pay enabled state,
        // cashback, advance credit and price labels.
        viewModel.addTextWatcherNoFilter(binding.editTopUp, this::onAmountChanged);

        viewModel.addRxClick(binding.lblBonusInfo, this::onCashbackClick);
    }

    private void showOfferList()
    {
        // The list opens only when isOfferListTap is set. The cast requires getTopUpItems to hold
        // an ArrayList, otherwise a ClassCastException is thrown.
        if (getAppConfig().isOfferListTap()) {
            final var denominationsDialog = DenominationsDialog.newInstance(
                (ArrayList<DenominationItem>) viewModel.getTopUpItems());

            denominationsDialog.show(getChildFragmentManager(), DenominationsDialog.class.getSimpleName());
        }
    }

    private void onAmountChanged(CharSequence charSequence)
    {
        refreshAmountDependentViews();
    }

    /**
     * Returns 0.0 for empty or non-numeric text, so every caller treats 0 as "no amount". For
     * example, "abc" fails isCreatable and yields 0.0, while "25.5" parses to 25.5.
     */
    private double getEnteredAmount()
    {
        if (!ViewUtils.hasText(binding.editTopUp.getText())) {
            return 0.0;
        }

        if (!NumberUtils.isCreatable(binding.editTopUp.getText().toString()))
            return 0.0;

        return Double.parseDouble(binding.editTopUp.getText().toString());
    }

    /**
     * Returns true for every action, so the field consumes all IME actions; only DONE also hides
     * the keyboard.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            hideKeyboard();
        }

        return true;
    }

    private void onVoucherSubmit(View view) throws Exception
    {
        submitVoucher(binding.editVoucherCode.getVoucherCode());
    }

    private void onPayClick(View view) throws Exception
    {
        onPayClicked();
    }

    /**
     * Opens the card dialog only when the amount reaches the configured minimum. For example, with
     * a minimum of 10 an entry of 5 shows the minimum-balance error instead.
     */
    private void onTopUpClick(View view) throws Exception
    {
        if (getEnteredAmount() >= getMinimumTopUpAmount2()) {
            showCreditCardDialog();
        } else {
            showMinimumBalanceError();
        }
    }

    private void onDecreaseClick(View view) throws Exception
    {
        selectPreviousDenomination();
    }

    private void onIncreaseClick(View view) throws Exception
    {
        onIncreaseAmount();
    }

    /**
     * The order is: enabled state, cashback (when the config allows), advance credit (when the
     * flag is on), then price labels.
     */
    private void refreshAmountDependentViews()
    {
        updatePayEnabled();

        if (getAppConfig().isFeatureShowCashbackRecharge()) {
            updateCashbackView();
        }

        if (hasAdvanceCredit()) {
            updateAdvanceCreditView();
        }

        updatePayButtonText();

        // This method can only set bonusHidden to true, when the business bonus percentage is
        // exactly 0.0; only updateBonusView can set it back to false.
        if (getBusinessConfig().getTopUpBonusPercentage() == 0.0) {
            bonusHidden = true;
        }
    }

    private void onCashbackClick(View view) throws Exception
    {
        showOfferList();
    }

    private void updateDecreaseButton()
    {
        if (canDecrease()) {
            setButtonState(binding.imgNext, 0.5f, false);
        }
    }

    /**
     * Loaded denominations first set the amount field, then the dependent views are recomputed
     * from it.
     */
    private void onDenominationsLoaded(Denominations denominations)
    {
        applyDenominations(denominations.getDenominationsTopUp());
        refreshAmountDependentViews();
    }

    private boolean hasAdvanceCredit()
    {
        return isFeatureEnabled(FeatureFlag.ADVANCE_CREDIT);
    }

    /**
     * The label is hidden first and shown again only when a balance exists with a positive advance
     * credit. The negated comparison also treats NaN as "no credit".
     */
    private void updateAdvanceCreditView()
    {
        final var balance = viewModel.getBalance();
        ViewUtils.hide(binding.lblBorrowInfo);

        if (balance == null || !(balance.getAdvanceCredit() > 0.0F))
            return;

        ViewUtils.show(binding.lblBorrowInfo);

        // The format string receives the advance credit and the fee as plain String.valueOf text,
        // not as formatted prices.
        binding.lblBorrowInfo.setText(String.format(getString(R.string.src_3120_ac_lbl_paid_back_info),
            String.valueOf(balance.getAdvanceCredit()),
            String.valueOf(balance.getAdvanceFee()))
        );
    }

    private void updatePayButtonText()
    {
        // The pay button shows the entered amount as formatted by PriceFormatter. The VAT label
        // shows the VAT-inclusive figure and is visible only when VAT is enabled.
        binding.btnTopUp.setText(
            String.format(getString(R.string.scr_3120_action_pay), PriceFormatter.formatPrice(getEnteredAmount()))
        );

        binding.lblVatPriceInfo.setText(String.format(getString(R.string.scr_173_a_lbl_payment_vat_info),
            PriceFormatter.formatPriceWithVat(getEnteredAmount()))
        );
        ViewUtils.setVisible(binding.lblVatPriceInfo, PriceFormatter.isVatEnabled());
    }

    /**
     * true hides groupVoucher and false shows it; the progress overlay itself is handled by
     * setPaymentLoading.
     */
    private void setProgressVisible(boolean visible)
    {
        ViewUtils.setVisible(binding.groupVoucher, !visible);
    }

    private void readArguments()
    {
        // getParcelable can yield null here; setupView checks for that before any use.
        details = getArguments().getParcelable("arg.number");
        amount = getArguments().getDouble("arg.amount", 0.0);
        if (getArguments().containsKey("arg.top.up.type")) {
            // The cast assumes that any value stored under this key is an AllowanceType.
            allowanceType = (AllowanceType) getArguments().getSerializable("arg.top.up.type");
        }
    }

    @Override
    public void onScanClicked()
    {
        showCameraPermissionDialog();
    }

    /**
     * A card chosen in the dialog ends the dialog reference, becomes the selection on the
     * pay-using row, and re-checks whether paying is allowed.
     */
    @Override
    public void onCardSelected(CreditCardDetails cc)
    {
        creditCardDialog = null;
        binding.viewPayUsing.setSelectedCC(cc);
        updatePayEnabled();
    }

    /**
     * Skipping the card dialog hides the progress overlay and reloads the balance data through
     * refreshBalance.
     */
    @Override
    public void onSkipRequested()
    {
        creditCardDialog = null;
        ViewUtils.setVisible(binding.layoutProgress.progressView, false);

        refreshBalance();
    }

    @Override
    public void onVoucherCodeComplete()
    {
        hideKeyboard();
    }

    @Override
    public void onVoucherCodeValidityChanged(boolean enabled)
    {
        binding.btnTopupVoucher.setEnabled(enabled);
    }

    /**
     * A zero amount stops here. With VAT enabled, the VAT-inclusive string from PriceFormatter is
     * parsed back into a double, so it must be text that Double.parseDouble accepts. Without VAT
     * the plain entered amount is used.
     */
    @Override
    public void onAddCardRequested()
    {
        if (getEnteredAmount() == 0)
            return;

        if (PriceFormatter.isVatEnabled()) {
            double vatAmount = Double.parseDouble(PriceFormatter.formatPriceWithVat(getEnteredAmount()));
            viewModel.startKnetPayment(details.getNumber(), vatAmount);
        } else {
            viewModel.startKnetPayment(details.getNumber(), getEnteredAmount());
        }
    }

    /**
     * Clears the dialog reference and, for a non-zero amount, starts a debit card payment with the
     * plain entered amount, with no VAT adjustment.
     */
    @Override
    public void onBackRequested()
    {
        creditCardDialog = null;
        if (getEnteredAmount() == 0.0)
            return;

        viewModel.startDebitCardPayment(details.getNumber(), getEnteredAmount());
    }

    /**
     * The label is hidden first. When the balance's bonus threshold is above the amount, the bonus
     * view is refreshed only if isOfferListTap is set; at or below the threshold it is always
     * refreshed. For example, threshold 50, amount 20 and tap disabled leaves the label hidden.
     */
    private void updateCashbackView()
    {
        double currentAmount = getEnteredAmount();
        Balance currentBalance = viewModel.getBalance();
        ViewUtils.hide(binding.lblBonusInfo);

        if (currentBalance == null) {
            return;
        }

        if (currentBalance.getBonusThresholdValue() > currentAmount) {
            if (getAppConfig().isOfferListTap()) {
                updateBonusView(currentAmount);
            }
        } else {
            updateBonusView(currentAmount);
        }
    }

    /**
     * With TOPUP_BONUSES_LIST, the bonus comes from the denomination list. An exact match uses its
     * own bonus and passes fromDraw false, so an arrow may be drawn. Otherwise the last item below
     * the amount is used with fromDraw true. Without the flag, the cashback is amount × percentage
     * / 100. Both header strings format the last list item's value together with the entered
     * amount.
     */
    private void updateBonusView(double enteredAmount)
    {
        if (isFeatureEnabled(FeatureFlag.TOPUP_BONUSES_LIST)) {
            List<DenominationItem> denominations = viewModel.getTopUpItems();
            if (denominations != null)
            {
                // The search runs from the list end, so with duplicate values the last matching
                // item wins.
                Optional currentDenomination = ListUtils.reversed(Stream.of(denominations))
                        .filter(item -> item.getValue() == enteredAmount).findFirst();

                if (currentDenomination.isPresent())
                {
                    // bonusHidden is false only when the card view is shown, payment cards are
                    // enabled and this item's bonus is positive; the visibility on the next line
                    // is exactly that same condition.
                    bonusHidden = !getAppConfig().getFeatureShowCardView() || !isFeatureEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS)
                            || !(((DenominationItem) currentDenomination.get()).getBonusTopup() > 0);
                    ViewUtils.setVisible(binding.lblBonusInfo, getAppConfig().getFeatureShowCardView() && isFeatureEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS) && ((DenominationItem) currentDenomination.get()).getBonusTopup() > 0);

                    String headerText;
                    if (getAppConfig().isOfferListTap()) {
                        headerText = String.format(getString(R.string.scr_3120_ea_lbl_cashback_info),
                                FormattingUtils.formatAmount(denominations.get(denominations.size() - 1).getValue()),
                                FormattingUtils.formatAmount(enteredAmount));
                    } else {
                        headerText = String.format(getString(R.string.scr_1750_b_lbl_bonus_cashback),
                                FormattingUtils.formatAmount(denominations.get(denominations.size() - 1).getValue()),
                                FormattingUtils.formatAmount(enteredAmount));
                    }

                    showCashbackText(binding.lblBonusInfo, headerText,
                            String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatAmount(((DenominationItem) currentDenomination.get()).getBonusTopup())),
                            false);
                }
                else
                {
                    // Fallback when nothing matches exactly: the last item below the amount. For
                    // example, items 10, 20, 50 with amount 30 scan 50, 20, 10 and pick 20. An
                    // amount below every item shows nothing new.
                    Optional bonusDenomination = ListUtils.reversed(Stream.of(denominations))
                            .filter(item -> item.getValue() < enteredAmount).findFirst();
                    if (bonusDenomination.isPresent()) {
                        ViewUtils.setVisible(binding.lblBonusInfo, getAppConfig().getFeatureShowCardView() && isFeatureEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS) && ((DenominationItem) bonusDenomination.get()).getBonusTopup() > 0);
                        String headerText;
                        if (getAppConfig().isOfferListTap()) {
                            headerText = String.format(getString(R.string.scr_3120_ea_lbl_cashback_info),
                                    FormattingUtils.formatAmount(denominations.get(denominations.size() - 1).getValue()),
                                    FormattingUtils.formatAmount(enteredAmount));
                        } else {
                            headerText = String.format(getString(R.string.scr_1750_b_lbl_bonus_cashback),
                                    FormattingUtils.formatAmount(denominations.get(denominations.size() - 1).getValue()),
                                    FormattingUtils.formatAmount(enteredAmount));
                        }
                        showCashbackText(binding.lblBonusInfo, headerText,
                                String.format(getString(R.string.general_currency_formatting), FormattingUtils.formatAmount(((DenominationItem) bonusDenomination.get()).getBonusTopup())),
                                true);
                    }
                }
            }
        } else {
            // For example, a percentage of 5.0 and an amount of 200 give a cashback of 10. The
            // header truncates with (int), so 2.5 would display as "2".
            double bonusPercentage = getBusinessConfig().getTopUpBonusPercentage();
            ViewUtils.setVisible(binding.lblBonusInfo, getAppConfig().getFeatureShowCardView() && isFeatureEnabled(FeatureFlag.SELFCARE_USE_PAYMENT_CARDS) && bonusPercentage > 0);

            final var bonusStr = getAppConfig().isOfferListTap()
                    ? String.format(getString(R.string.scr_3120_lbl_get_cashback_worth), String.valueOf((int)bonusPercentage))
                    : String.format(getString(R.string.scr_1750_b_lbl_bonus), String.valueOf((int)bonusPercentage));
            showCashbackText(binding.lblBonusInfo, bonusStr,
                    String.format(getString(R.string.general_currency_formatting),
                            FormattingUtils.formatPrice(enteredAmount * (bonusPercentage / 100))), true);
        }
    }

    /**
     * Steps down to the last list item whose value is below the current amount. For example, 10,
     * 20, 50 with amount 35 sets 20. When nothing is lower the field stays unchanged and imgNext
     * is not re-enabled.
     */
    private void selectPreviousDenomination()
    {
        List<DenominationItem> topUpItems = viewModel.getTopUpItems();
        if (ListUtils.isEmpty(topUpItems))
            return;

        double currentAmount = getEnteredAmount();
        Optional currentDenomination = ListUtils.reversed(Stream.of(topUpItems))
            .filter(item -> item.getValue() < currentAmount).findFirst();

        if (currentDenomination.isPresent()) {
            setButtonState(binding.imgNext, 1f, true);
            binding.editTopUp.setText(FormattingUtils.formatAmount(((DenominationItem) currentDenomination.get()).getValue()));
        }

        updateIncreaseButton();
        binding.editTopUp.clearFocus();
        hideKeyboard();
    }

    /**
     * Reached from the card verification result with the returned token. A selected card is still
     * required, otherwise a general error is shown.
     */
    private void submitCardPayment(final double amountEntered, final String token)
    {
        hideKeyboard();

        if (binding.viewPayUsing.getSelectedCC() == null) {
            showGeneralError();
            return;
        }

        viewModel.startOnlinePayment(details.getNumber(),
                amountEntered,
                token,
                binding.viewPayUsing.getSelectedCC().getId()
        );
    }

    /**
     * Direct charge of a saved card with no token step; used by onPayClicked for cards that
     * support recurring payment.
     */
    private void payWithCard(double amount)
    {
        if (binding.viewPayUsing.getSelectedCC() == null) {
            showErrorPopup(new ApiException2(24916));
            return;
        }

        viewModel.startCreditPayment(details.getNumber(), amount, binding.viewPayUsing.getSelectedCC().getId());
    }

    /**
     * Package-private so PayFortResultListener can hand back the web dialog's order ID and
     * response code.
     */
    final void submitPayFortResult(String orderId, String responseCode)
    {
        viewModel.loadVoucherDetails(orderId, responseCode);
    }

    /**
     * Replaces any earlier dialog so that only one is referenced. Amount and total (from
     * PriceFormatter.calculateTotal) are set before show, and the outcome arrives at this
     * fragment's CreditCardListener callbacks.
     */
    private void showCreditCardDialog()
    {
        if (creditCardDialog != null) {
            creditCardDialog.dismiss();
            creditCardDialog = null;
        }
        creditCardDialog = CreditCardDialogFragment.newInstance(
            CreditCardParams.builder()
            .entryPoint(EntryPoint.ADD_CARD_PAY)
            .numberDetails(details)
            .dismissible(true)
            .selectedCard(binding.viewPayUsing.getSelectedCC())
            .recurringType(RecurringType.Recurring)
            .selectedCard(binding.viewPayUsing.getSelectedCC())
            .showSavedCards(true)
            .build()
        );

        creditCardDialog.setAmount(getEnteredAmount());
        creditCardDialog.setTotalAmount(PriceFormatter.calculateTotal(getEnteredAmount()));
        creditCardDialog.setResultListener(this);
        creditCardDialog.show(getChildFragmentManager(), CreditCardDialogFragment.class.getName());
    }

    private void setPaymentLoading(Boolean loading)
    {
        ViewUtils.setVisible(binding.layoutProgress.progressView, loading);
    }

    /**
     * The Boolean is ignored: any emission publishes a result bundle with the confirmation flag,
     * the amount in the field at that moment, and the view model's current balance.
     */
    private void setWalletResult(Boolean loading)
    {
        Bundle result = new Bundle();
        result.putBoolean("result.wallet.topup.confirmation", true);
        result.putDouble("result.wallet.topup.confirmation.added_amount", getEnteredAmount());
        result.putParcelable("result.borrow.balance", viewModel.getBalance());
        setResults(result);
    }

    /**
     * Alpha and enabled state always change together; the callers use 0.5f with false and 1f with
     * true.
     */
    private void setButtonState(View imageView, float alpha, boolean state)
    {
        imageView.setAlpha(alpha);
        imageView.setEnabled(state);
    }

    private void updateIncreaseButton()
    {
        if (canIncrease()) {
            setButtonState(binding.imgPrevious, 0.5f, false);
        }
    }

    /**
     * The parameter shadows the details field. A three-D-secure success with non-empty extra HTML
     * opens the web dialog, whose listener reports back through submitPayFortResult. Only
     * NON_THREE_D_SECURE_SUCCESS and GENERAL_SUCCESS count as immediate success; every other
     * status, including three-D-secure success without HTML, shows the payment error dialog.
     */
    private void onOrderDetails(OrderDetails details)
    {
        if (details.getStatus().equals(PaymentResult.THREE_D_SECURE_SUCCESS)
            && !TextUtils.isEmpty(details.getExtraHtml())) {
            WebPaymentDialog dialog =
                WebPaymentDialog.newInstance(details, new PayFortResultListener(this));
            dialog.show(getChildFragmentManager(), WebPaymentDialog.TAG);
            return;
        }

        if (details.getStatus().equals(PaymentResult.NON_THREE_D_SECURE_SUCCESS)
            || details.getStatus().equals(PaymentResult.GENERAL_SUCCESS)) {
            refreshBalance();
            return;
        }

        DialogBuilder.create()
            .title(getString(R.string.popup_21_1_title))
            .message(getString(R.string.error_creditcard_payment))
            .build()
            .show(getChildFragmentManager());
    }

    /**
     * Builds "header space cashback space space": the header is regular secondary text, the
     * cashback is larger primary bold text, and the final space can carry an arrow image.
     */
    private void showCashbackText(TextView textView, String header, String cashbackText, boolean fromDraw)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder(header);
        builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_14)), 0, header.length(), 0);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_text_secondary)), 0, header.length(), 0);
        builder.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.virgin_font_regular)), 0, header.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(" ");
        // The cashback spans start at header.length(), so they also cover the separating space.
        // For example, a 10-character header and 6-character cashback give spans over 10..17.
        int cashbackEnd = header.length() + 1 + cashbackText.length();
        builder.append(cashbackText);
        builder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.font_16)), header.length(), cashbackEnd, 0);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_text_primary)), header.length(), cashbackEnd, 0);
        builder.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.virgin_font_bold)), header.length(), cashbackEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(" ");
        builder.append(" ");
        // After the appends the builder always holds at least the separators, so len ends up as
        // its full length, for example 19 in the case above.
        int len = 0;

        if (!TextUtils.isEmpty(builder.toString())) {
            len = builder.toString().length();
        }

        // arrow on the trailing space marks the text as tappable
        if (!bonusHidden && !fromDraw) {
            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_arrow_down);
            // len - 1..len is the last trailing space; in the example above the image covers index
            // 18.
            builder.setSpan(imageSpan, len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * With isOfferListTap the message always shows the amount, VAT-inclusive when VAT is enabled.
     * Otherwise it shows the voucher text, replaced by the amount text only for a non-null blank
     * code, as the pay button sends. Confirming forwards the same code to onConfirmPayment.
     */
    private void showConfirmDialog(String voucherCode) {
        String message;
        if (getAppConfig().isOfferListTap()) {
            if (PriceFormatter.isVatEnabled()) {
                message = String.format(getString(R.string.popup_3120_a_topup_wallet_confirmation_subtitle),
                        PriceFormatter.formatPriceWithVat(getEnteredAmount()));
            } else {
                message = String.format(getString(R.string.popup_3120_a_topup_wallet_confirmation_subtitle),
                        PriceFormatter.formatPrice(getEnteredAmount()));
            }
        } else {
            message = getString(R.string.popup_3120_recharge_wallet_voucher_confirmation_subtitle);
            if (voucherCode != null && voucherCode.trim().isEmpty()) {
                if (PriceFormatter.isVatEnabled()) {
                    message = String.format(getString(R.string.popup_3120_a_topup_wallet_confirmation_subtitle),
                            PriceFormatter.formatPriceWithVat(getEnteredAmount()));
                } else {
                    message = String.format(getString(R.string.popup_3120_a_topup_wallet_confirmation_subtitle),
                            PriceFormatter.formatPrice(getEnteredAmount()));
                }
            }
        }
        DialogBuilder.create()
            .title(getString(R.string.scr_9040_q_title))
            .message(message)
            .icon(R.drawable.ic_payment_success)
            .positiveButton(getString(R.string.popup_8_2_f_action_validation_confirm))
            .negativeButton(getString(R.string.popup_8_2_f_action_validation_cancel))
            .cancelable(false)
            .onPositive(() -> onConfirmPayment(voucherCode))
            .build()
            .show(getChildFragmentManager());
    }

    /**
     * Does nothing at all, not even the amount fallback, when no preselected value is configured.
     * Otherwise the order of choice is: an item equal to the configured value, then a positive
     * amount, then the first item. For example, config "20" with items 10, 20, 50 sets 20.
     */
    private void preselectDenomination(ArrayList<DenominationItem> items, double amount)
    {
        if (TextUtils.isEmpty(getAppConfig().getOneOffTopupPreselectedValue())) {
            return;
        }

        Optional preselectedItem =
            Stream.of(items).filter(this::isPreselectedDenomination).findFirst();

        if (preselectedItem.isPresent()) {
            binding.editTopUp.setText(FormattingUtils.formatAmount(((DenominationItem) preselectedItem.get()).getValue()));
        } else if (amount > 0.0) {
            binding.editTopUp.setText(FormattingUtils.formatAmount(amount));
        } else if (ListUtils.isNotEmpty(items)) {
            binding.editTopUp.setText(FormattingUtils.formatAmount(items.get(0).getValue()));
        }

        // display disable buttons
        updateDecreaseButton();
        updateIncreaseButton();
    }

    /**
     * With a requested amount, the first item in list order at or above it wins. For example, 10,
     * 20, 50 with amount 15 sets 20, while amount 60 matches nothing and goes to
     * preselectDenomination, which may then write 60 itself.
     */
    private void applyDenominations(ArrayList<DenominationItem> items)
    {
        if (ListUtils.isEmpty(items))
            return;

        if (amount > 0.0) {
            Optional denomination =
                Stream.of(items).filter(this::isAtLeastAmount).findFirst();

            if (denomination.isPresent()) {
                binding.editTopUp.setText(FormattingUtils.formatAmount(((DenominationItem) denomination.get()).getValue()));
            } else {
                preselectDenomination(items, amount);
            }
        } else {
            preselectDenomination(items, 0.0);
        }
    }

    /**
     * Compares against the requested-amount field from the arguments, not against the text in the
     * field.
     */
    private boolean isAtLeastAmount(DenominationItem item)
    {
        return item.getValue() >= amount;
    }

    /**
     * Paying needs both a selected card and an amount at or above the configured minimum; either
     * one missing disables the button.
     */
    private void updatePayEnabled()
    {
        binding.btnTopUp.setEnabled(
            binding.viewPayUsing.hasSelectedCC() && getEnteredAmount() >= getMinimumTopUpAmount2()
        );
    }

    /**
     * A null type leaves the label untouched. Otherwise the label is hidden and shown again only
     * for OneOffAllowance. The amount is joined by string concatenation, so 50.0 prints as "50.0"
     * followed by the currency.
     */
    private void showAllowanceMessage()
    {
        if (allowanceType == null)
            return;

        ViewUtils.hide(binding.lblAllowanceRequest);
        if (allowanceType == AllowanceType.OneOffAllowance) {
            ViewUtils.show(binding.lblAllowanceRequest);
            String str = amount + " " + getString(R.string.general_currency);

            HtmlTextUtils.setHtmlText(getString(
                R.string.scr_1723_a_allowance_recharge, details.getMobileNumber().getNumberForDisplay(), str
            ), binding.lblAllowanceRequest);
        }
    }

    private Observer<Boolean> walletLockObserver()
    {
        return this::setProgressVisible;
    }

    private Observer<Boolean> walletObserver()
    {
        return this::setWalletResult;
    }

    private Observer<Response<Void>> resourceObserver()
    {
        return this::onResourceResponse;
    }

    /**
     * The response body is not read; any emission triggers refreshBalance.
     */
    private void onResourceResponse(Response<Void> response)
    {
        refreshBalance();
    }

    /**
     * Queues card analytics, flags a balance update for the caller, and reloads recharge options
     * from the API. Reached from skip, order success, void result and credit recharge success.
     */
    protected void refreshBalance()
    {
        viewModel.addDisposableTrackingEvents(this::recordCardAnalytics);
        setFlagResult("result.update.balance");
        viewModel.loadRechargeOptions(DataSource.API, details.getNumber());
    }

    /**
     * Logs the amount in the field when the queued event runs, not the amount that was paid.
     */
    private Boolean recordCardAnalytics() throws Exception
    {
        AnalyticsEvents2.logWalletPayment("wallet_recharged_manual", String.valueOf(UserSessionHelper.getUserId()),
                String.valueOf(getEnteredAmount()), String.valueOf(PriceFormatter.getVatPercentage()), "Card"
        );

        return Boolean.TRUE;
    }

    /**
     * An empty number ends silently, without any error shown.
     */
    private void submitVoucher(String voucherCode)
    {
        hideKeyboard();

        String number = details.getNumber();
        if (TextUtils.isEmpty(number)) {
            return;
        }

        viewModel.redeemVoucher(number, voucherCode);
    }

    /**
     * True when the list is non-empty and no item exceeds the entered amount. For example, items
     * 10, 20, 50 give true for 50 and false for 20.
     */
    private boolean canDecrease()
    {
        List<DenominationItem> items = viewModel.getTopUpItems();
        if (ListUtils.isEmpty(items))
            return false;

        double currentAmount = getEnteredAmount();
        return !Stream.of(items).filter(item -> item.getValue() > currentAmount).findFirst().isPresent();
    }

    /**
     * True when the list is non-empty and no item lies below the entered amount. For example,
     * items 10, 20, 50 give true for 10 and false for 20.
     */
    private boolean canIncrease()
    {
        List<DenominationItem> items = viewModel.getTopUpItems();
        if (ListUtils.isEmpty(items))
            return false;

        double currentAmount = getEnteredAmount();
        return !ListUtils.reversed(Stream.of(items))
            .filter(item -> item.getValue() < currentAmount)
            .findFirst()
            .isPresent();
    }

    /**
     * Exact double comparison with the configured value, parsed again on each call; "20" matches
     * an item of 20.0. Only reached after preselectDenomination has confirmed the value is
     * non-empty.
     */
    private boolean isPreselectedDenomination(DenominationItem item)
    {
        return item.getValue() == Double.parseDouble(getAppConfig().getOneOffTopupPreselectedValue());
    }

    /**
     * Reads the wallet without a null check; onVoucherRecharge queues it only after confirming the
     * wallet is present.
     */
    private static Boolean recordVoucherAnalytics(VoucherRechargeResponse response) throws Exception
    {
        AnalyticsEvents2.logWalletPayment("wallet_recharged_manual", String.valueOf(UserSessionHelper.getUserId()),
                String.valueOf(response.getWallet().getAmount()), String.valueOf(response.getWallet().getVat()), "Voucher"
        );

        return Boolean.TRUE;
    }

    private void showPlanVoucher(PlanVoucher voucher)
    {
        VoucherDialogFragment dialog = VoucherDialogFragment.newInstance(voucher);
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), VoucherDialogFragment.class.getSimpleName());
    }

    /**
     * Dismissing closes only the dialog. The action instead sets RESULT_OK on the holder activity
     * and finishes it.
     */
    private void showWalletSummary(Wallet wallet)
    {
        final var dialog = AdvanceCreditDialog.newInstance(wallet.getBalance(),
            wallet.getAmount(),
            wallet.getVat(),
            true,
            wallet.getAdvanceAmount()
        );

        dialog.setListener(new ActionListener() {
            @Override
            public void onDismiss()
            {
                dialog.dismiss();
            }

            @Override
            public void onAction()
            {
                holderActivity.setResult(Activity.RESULT_OK);

                finishActivity();
            }
        });
        dialog.show(getParentFragmentManager(), VanityNumberDialog.TAG);
    }

    /**
     * The outcome returns to resultLauncher, where result code 71717 carries the token used for
     * the card payment.
     */
    protected void openCardVerification()
    {
        Intent intent =
            CardVerificationActivity.createIntent(getHostActivity(), binding.viewPayUsing.getSelectedCC());
        resultLauncher.launch(intent);
    }

    /**
     * A zero amount does nothing. A selected KNET card goes to onAddCardRequested, and a saved
     * card supporting recurring payment is charged directly. Any other case, including no card at
     * all, opens card verification.
     */
    private void onPayClicked()
    {
        hideKeyboard();

        if (getEnteredAmount() != 0)
        {
            if (binding.viewPayUsing == null) return;
            if (binding.viewPayUsing.isKnetCardSelected()){
                onAddCardRequested();
            }
            else if ((binding.viewPayUsing.getSelectedCC() != null) && binding.viewPayUsing.getSelectedCC().isSupportRecurringPayment()) {
                payWithCard(getEnteredAmount());

            } else
            {
                openCardVerification();
            }
        }
    }

    /**
     * Steps up to the first item in list order above the amount. For example, 10, 20, 50 with
     * amount 15 sets 20. When nothing is higher the field stays unchanged and imgPrevious is not
     * re-enabled.
     */
    private void onIncreaseAmount()
    {
        List<DenominationItem> items = viewModel.getTopUpItems();
        if (ListUtils.isEmpty(items))
            return;

        double currentAmount = getEnteredAmount();
        Optional denomination = Stream.of(items)
            .filter(item -> item.getValue() > currentAmount)
            .findFirst();

        if (denomination.isPresent()) {
            setButtonState(binding.imgPrevious, 1f, true);
            binding.editTopUp.setText(FormattingUtils.formatAmount(((DenominationItem) denomination.get()).getValue()));
        }

        updateDecreaseButton();
        binding.editTopUp.clearFocus();
        hideKeyboard();
    }

    private void showMinimumBalanceError()
    {
        // Uses String.valueOf on the double, so a minimum of 10 displays as "10.0".
        String minimumTopUpAmount = String.valueOf(getMinimumTopUpAmount2());

        DialogBuilder.create()
            .message(String.format(getString(R.string.scr_9040_minimum_topup_balance),
                getString(R.string.general_currency_formatting, minimumTopUpAmount)
            ))
            .title(getString(R.string.error_title))
            .positiveButton(getString(R.string.ok))
            .cancelable(true)
            .build()
            .show(getChildFragmentManager());
    }

    private double getMinimumTopUpAmount2()
    {
        return getAppConfig().getMinimumTopUpAmount();
    }

    private void onCreditRechargeSuccess(CreditRechargeDetails details)
    {
        // A result arriving after the holder activity is gone is ignored and does not refresh.
        if (!isHolderActivityAlive()) {
            return;
        }
        refreshBalance();
    }

    private Observer<CreditRechargeDetails> creditRechargeObserver()
    {
        return this::onCreditRechargeSuccess;
    }

    private Observer<OrderDetails> orderDetailsObserver()
    {
        return this::onOrderDetails;
    }

    private Observer<DebitCardResponse> debitCardObserver()
    {
        return this::onDebitCardResponse;
    }

    private Observer<DebitCardResponse> debitCardRetryObserver()
    {
        return this::onDebitCardRetryResponse;
    }

    private Observer<VoucherRechargeResponse> voucherRechargeObserver()
    {
        return this::onVoucherRecharge;
    }

    private Observer<PaymentMethods> paymentMethodsObserver()
    {
        return this::onPaymentMethodsLoaded;
    }

    private void onPaymentMethodsLoaded(PaymentMethods paymentMethods)
    {
        // The pay button state depends on the card selection, so it is re-checked once methods
        // load.
        binding.viewPayUsing.setupCCViewNonRecurring(paymentMethods);
        updatePayEnabled();
    }

    private void onDebitCardRetryResponse(DebitCardResponse response)
    {
        // Only the status strings "2" and "20" continue to the dialog flow; null or any other
        // status shows the invalid-status error.
        if (response == null ||
            (!"2".equals(response.getStatus()) && !"20".equals(response.getStatus()))) {
            DialogBuilder.create()
                .message(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                .build()
                .show(getChildFragmentManager());
        } else {
            showDebitCardFlow(response);
        }
    }

    private void onDebitCardResponse(DebitCardResponse response)
    {
        // Same acceptance rule as the retry handler, applied to the first debit card response.
        if (response == null ||
            (!"2".equals(response.getStatus()) && !"20".equals(response.getStatus()))) {
            DialogBuilder.create()
                .message(getString(R.string.general_error_recharge_using_debit_card_invalid_status))
                .build()
                .show(getChildFragmentManager());
        } else {
            showDebitCardFlow(response);
        }
    }

    private Observer<Denominations> denominationsObserver()
    {
        return this::onDenominationsLoaded;
    }

    /**
     * Cancelling shows a general error. On success a null action type also shows one.
     * PAY_WITH_DEBIT_CARD submits the card payment, KNET loads auto-recharge details for a unique
     * primary number and voucher details otherwise, and any other type is ignored.
     */
    private void showDebitCardFlow(final DebitCardResponse debitCardResponse)
    {
        KnetPaymentDialog
            .newInstance(debitCardResponse, new KnetPaymentDialog.PaymentCallback() {

                @Override
                public void onCancel()
                {
                    showGeneralError();
                }

                @Override
                public void onSuccess(DebitCardResponse response)
                {
                    if (response.getActionCardType() == null) {
                        showGeneralError();
                    } else {
                        switch (response.getActionCardType()) {

                            case PAY_WITH_DEBIT_CARD: {
                                // details here is the fragment field, since this anonymous class
                                // has no parameter of that name.
                                viewModel.submitCardPayment(details.getNumber(), response.getStatus(), response.getOrderId());
                                break;
                            }

                            case KNET: {
                                if (details.isUniqePrimaryNumber())
                                    viewModel.loadAutoRechargeDetails(details.getNumber(), response.getOrderId(), response.getStatus());
                                else {
                                    viewModel.loadVoucherDetails(response.getOrderId(), response.getStatus());
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            })
            .show(getChildFragmentManager(), KnetPaymentDialog.TAG);
    }

    /**
     * An empty or null code means the pay button asked for confirmation; any other code is
     * redeemed as a voucher.
     */
    private void onConfirmPayment(String voucherCode)
    {
        if (TextUtils.isEmpty(voucherCode))
            onPayClicked();
        else
            submitVoucher(voucherCode);
    }

    /**
     * Stores the allowance type as well, so readArguments replaces the TOP_UP default.
     */
    public static WalletTopUpFragment newInstance(AllowanceType allowanceType,
        @NonNull NumberDetails number, double amount)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.number", number);
        arguments.putDouble("arg.amount", amount);
        arguments.putSerializable("arg.top.up.type", allowanceType);

        WalletTopUpFragment fragment = new WalletTopUpFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Leaves out the allowance type, so the fragment keeps TOP_UP.
     */
    public static WalletTopUpFragment newInstance(@NonNull NumberDetails number, double amount)
    {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg.number", number);
        arguments.putDouble("arg.amount", amount);

        WalletTopUpFragment fragment = new WalletTopUpFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
    /**
     * Package-private; read only by showCashbackText to decide whether the arrow image is drawn.
     */
    boolean bonusHidden;
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>()
        {
            @Override
            public void onActivityResult(ActivityResult result)
            {
                int resultCode = result.getResultCode();
                Intent data = result.getData();

                // A result without data is dropped, including the 71717 code.
                if (data == null)
                    return;

                // Spaces and newlines are stripped before filling the field; for example, "1234
                // 5678\n9012" becomes "123456789012".
                if (resultCode == Activity.RESULT_OK && data.hasExtra("valueDetected")) {
                    final String valueDetected = data.getStringExtra("valueDetected");
                    binding.editVoucherCode.setText(valueDetected.replace("\n", "").replace(" ", ""));
                } else if (resultCode == 71717) {
                    // card verification returned the CVV
                    String token = data.getStringExtra("EXTRA_CVV");
                    // Pays whatever amount is in the field when the result arrives.
                    submitCardPayment(getEnteredAmount(), token);
                }
            }
        }
    );
}
