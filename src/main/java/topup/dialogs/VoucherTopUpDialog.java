/*
 * Reads the bonus, refill and minimum auto-recharge from the arguments in onCreate, and binds them
 * in onViewCreated after making the sheet background transparent. The bonus views appear only with
 * the TOPUP_BONUS access and a positive bonus. Done either notifies the ActionListener or closes
 * the sheet itself when no listener is set. The listener comes from the host in onAttach or from
 * setListener.
 */
package topup.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AutoTopUpBonusConfirmationBinding;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.ActionListener;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;

/**
 * Bottom sheet confirming a voucher top-up, with an optional bonus block. It cannot be cancelled,
 * and every dismissal is reported to the ActionListener.
 */
public class VoucherTopUpDialog extends BaseBottomSheetFragment {
    /**
     * Keys shared by newInstance and onCreate; the minimum auto-recharge is stored as a double,
     * the other two as floats.
     */
    private static String ARG_BONUS_AMOUNT = "arg.bonus_amount";
    private static String ARG_REFILL_AMOUNT = "arg.refill_amount";
    private static String ARG_MIN_AUTO_RECHARGE = "arg_min_auto_recharge";
    private AutoTopUpBonusConfirmationBinding binding;
    private float bonusAmount;
    private float refillAmount;
    private double minAutoRecharge;
    private ActionListener listener;
    private DefaultBaseViewModel viewModel;

    private void setupListeners() {
        // Uses viewModel and binding, so it runs after both are set.
        this.viewModel.addRxClick(this.binding.btnDone, view -> onDoneClick(view));
    }

    private void onDoneClick(View view) throws Exception {
        if (this.listener != null) {
            this.listener.onDismiss();
        } else {
            // Without a listener nothing else could close this non-cancellable sheet;
            // dismissAllowingStateLoss avoids the exception dismiss throws once state has been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    private boolean hasTopUpBonus() {
        return checkAccess(FeatureFlag.TOPUP_BONUS);
    }

    /**
     * Example: newInstance(5f, 50f, 20.0) shows 50 with a bonus of 5 when TOPUP_BONUS access is
     * granted, and a hint quoting 20.
     */
    public static VoucherTopUpDialog newInstance(float bonusAmount, float refillAmount, double minAutoRecharge) {
        VoucherTopUpDialog fragment = new VoucherTopUpDialog();
        Bundle args = new Bundle();
        args.putFloat(ARG_BONUS_AMOUNT, bonusAmount);
        args.putFloat(ARG_REFILL_AMOUNT, refillAmount);
        args.putDouble(ARG_MIN_AUTO_RECHARGE, minAutoRecharge);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows or hides the five bonus views together, so the bonus block never appears in part.
     */
    private void setButtonsVisible(boolean visible) {
        if (visible) {
            ViewUtils.show(this.binding.lblCashbackAmount);
            ViewUtils.show(this.binding.lblBonusValue);
            ViewUtils.show(this.binding.tvHintBonus);
            ViewUtils.show(this.binding.vCircle2);
            ViewUtils.show(this.binding.vLine1);
            return;
        }
        ViewUtils.hide(this.binding.lblCashbackAmount);
        ViewUtils.hide(this.binding.lblBonusValue);
        ViewUtils.hide(this.binding.tvHintBonus);
        ViewUtils.hide(this.binding.vCircle2);
        ViewUtils.hide(this.binding.vLine1);
    }

    private void bindAmounts() {
        // A bonus of 0 or below hides the block even with the feature access granted.
        setButtonsVisible(hasTopUpBonus() && this.bonusAmount > 0.0f);
        this.binding.topUpAmountLabel.setText(String.format(getString(R.string.general_valid_format), FormattingUtils.formatPrice(this.refillAmount), getString(R.string.general_currency)));
        // The bonus text is set even when its view is hidden, so making it visible later shows the
        // right value.
        this.binding.lblBonusValue.setText(String.format(getString(R.string.general_valid_format), FormattingUtils.formatPrice(this.bonusAmount), getString(R.string.general_currency)));
        // The hint receives a double price here, where TopUpSuccessDialog passes an int to the
        // same string.
        this.binding.tvHint.setText(getString(R.string.popup_17_0_hint, FormattingUtils.formatPrice(this.minAutoRecharge)));
    }

    @Override
    protected View bindView() {
        AutoTopUpBonusConfirmationBinding inflate = AutoTopUpBonusConfirmationBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    protected boolean needToExpandFull() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any listener from setListener when the host implements ActionListener.
        if (context instanceof ActionListener) {
            this.listener = (ActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the amounts stay 0, so the bonus block stays hidden.
        if (getArguments() != null) {
            this.bonusAmount = getArguments().getFloat(ARG_BONUS_AMOUNT);
            this.refillAmount = getArguments().getFloat(ARG_REFILL_AMOUNT);
            this.minAutoRecharge = getArguments().getDouble(ARG_MIN_AUTO_RECHARGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full width, and neither back nor an outside touch closes the sheet.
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
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_VOUCHER_TOP_UP_SUCCESS);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on the root view before the amounts are bound.
        transparentBottomSheet(view);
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
