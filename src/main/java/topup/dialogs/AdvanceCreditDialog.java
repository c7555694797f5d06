/*
 * Bottom sheet shown after a top-up that lists the refill amount and new balance. For vouchers it
 * also shows the VAT, the total and an "add another voucher" button, and it shows a paid-back
 * amount when the advance-credit feature is enabled. newInstance stores five values in the
 * arguments, onCreate reads them back, and onViewCreated binds them and wires the buttons. Results
 * go to an ActionListener: Done reports onDismiss, "add another voucher" reports onAction, and
 * closing the sheet reports onDismiss unless onAction was already sent.
 */
package topup.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.FragmentTopUpConfirmationBinding;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.ActionListener;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;

public class AdvanceCreditDialog extends BaseBottomSheetFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; each value must be written and read under
     * the same key and with the same type.
     */
    private static String ARG_BALANCE = "BALANCE_ARG";
    private static String ARG_REFILL_AMOUNT = "REFILL_AMOUNT_ARG";
    private static String ARG_IS_VOUCHER = "IS_VOUCHER_ARG";
    private static String ARG_VAT = "arg.vat";
    private static String ARG_ADVANCE = "arg.advance";
    private ActionListener listener;
    private DefaultBaseViewModel viewModel;
    private FragmentTopUpConfirmationBinding binding;
    /**
     * Copied from the arguments in onCreate; when no arguments were set they stay 0 and false.
     */
    private float balance;
    private float refillAmount;
    private float vat;
    private boolean isVoucher;
    private float advance;
    // Set once another voucher was requested, so dismissing does not also report a plain dismissal.
    private boolean confirmed = false;

    /**
     * Both clicks go through the view model's addRxClick, so viewModel and binding must already be
     * set, as onViewCreated ensures.
     */
    private void setupListeners() {
        this.viewModel.addRxClick(this.binding.btnDone, view -> onDoneClick(view));
        this.viewModel.addRxClick(this.binding.btnAddAnotherVoucher, view -> onAddAnotherVoucherClick(view));
    }

    /**
     * Only notifies the listener; when no listener is set the click has no effect.
     */
    private void onDoneClick(View view) throws Exception {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    private void onAddAnotherVoucherClick(View view) throws Exception {
        if (this.listener != null) {
            // Set before onAction so that, if the listener closes the sheet from inside onAction,
            // onDismiss already sees the flag and skips its onDismiss report.
            this.confirmed = true;
            this.listener.onAction();
        }
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    /**
     * Example: newInstance(40f, 50f, 7.5f, true, 0f) opens a voucher confirmation for 50 with 7.5
     * VAT and no paid-back row.
     */
    public static AdvanceCreditDialog newInstance(float balance, float amount, float vat, boolean isVoucher, float advance) {
        AdvanceCreditDialog fragment = new AdvanceCreditDialog();
        Bundle args = new Bundle();
        args.putFloat(ARG_BALANCE, balance);
        args.putFloat(ARG_REFILL_AMOUNT, amount);
        args.putFloat(ARG_VAT, vat);
        args.putBoolean(ARG_IS_VOUCHER, isVoucher);
        args.putFloat(ARG_ADVANCE, advance);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindAmounts() {
        // Animates the visibility changes made below within contentLayout instead of letting them
        // jump.
        TransitionManager.beginDelayedTransition(this.binding.contentLayout);
        this.binding.topUpAmountLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(this.refillAmount)));
        this.binding.topUpBalanceLabel.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(this.balance)));
        if (this.isVoucher) {
            ViewUtils.show(this.binding.btnAddAnotherVoucher);
            // The VAT row appears only for a positive VAT; with vat 0 it is gone.
            ViewUtils.setVisibleOrGone(this.binding.groupVat, this.vat > 0.0f);
            this.binding.tvTitle.setText(getString(R.string.popup_17_2_b_title));
            // The voucher total is refill plus VAT, for example 50 + 7.5 formatted as 57.5.
            this.binding.tvTileAmountVoucher.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(this.refillAmount + this.vat)));
            this.binding.topUpVat.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(this.vat)));
        } else {
            // The non-voucher path only hides this button; the title and VAT views keep their
            // layout defaults.
            ViewUtils.hide(this.binding.btnAddAnotherVoucher);
        }
        // The paid-back row needs both the ADVANCE_CREDIT access and a non-zero advance; a
        // negative advance also shows it.
        if (checkAccess(FeatureFlag.ADVANCE_CREDIT) && this.advance != 0.0f) {
            this.binding.paidBackAmount.setText(getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(this.advance)));
            ViewUtils.show(this.binding.groupPayBack);
        }
    }

    @Override
    protected View bindView() {
        FragmentTopUpConfirmationBinding inflate = FragmentTopUpConfirmationBinding.inflate(getLayoutInflater());
        // binding is non-null only from here until unBindView clears it; views are reached only
        // between these two points.
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host as listener when it implements ActionListener; otherwise the listener
        // given to setListener is kept.
        if (context instanceof ActionListener) {
            this.listener = (ActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.balance = getArguments().getFloat(ARG_BALANCE);
            this.refillAmount = getArguments().getFloat(ARG_REFILL_AMOUNT);
            this.isVoucher = getArguments().getBoolean(ARG_IS_VOUCHER);
            this.vat = getArguments().getFloat(ARG_VAT);
            this.advance = getArguments().getFloat(ARG_ADVANCE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full-width window; because the sheet cannot be cancelled, neither back nor an outside
        // touch closes it, so the buttons are the only way out.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A sheet closed after "add another voucher" does not also report onDismiss.
        if (this.listener != null && !this.confirmed) {
            this.listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the same screen value that VoucherTopUpDialog uses.
        FlowState.setScreen(AppScreen.PAYMENT_VOUCHER_TOP_UP_SUCCESS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model must come first, because setupListeners uses it.
        setupViewModel();
        bindAmounts();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
