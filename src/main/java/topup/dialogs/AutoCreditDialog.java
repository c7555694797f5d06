/*
 * Bottom sheet confirming an auto-credit, showing the refill amount and a hint that names the
 * account. newInstance puts the amount, as a double, and the account name into the arguments, and
 * onCreate reads them back. onViewCreated binds both and wires Done. Results go to the nested
 * AutoCreditListener: Done reports onConfirm, and closing the sheet reports onConfirm again
 * whenever a listener is set.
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

import app.binding.AutoCreditConfirmationBinding;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FormattingUtils;


import app.analytics.FlowState;
import app.analytics.event.AppScreen;

public class AutoCreditDialog extends BaseBottomSheetFragment {
    /**
     * Keys shared by newInstance and onCreate; the amount is stored as a double and the name as a
     * string.
     */
    private static String ARG_REFILL_AMOUNT = "arg.refill_amount";
    private static String ARG_ACCOUNT_NAME = "arg.account_name";
    private AutoCreditConfirmationBinding binding;
    private double amount;
    private String accountName;
    /**
     * Set from the host in onAttach or through setListener.
     */
    private AutoCreditListener listener;
    private DefaultBaseViewModel viewModel;

    private void setupListeners() {
        // Needs viewModel and binding set, which onViewCreated does first.
        this.viewModel.addRxClick(this.binding.btnDone, view -> onDoneClick(view));
    }

    /**
     * Calls the listener directly, so a listener must be set by the time Done is clicked.
     */
    private void onDoneClick(View view) throws Exception {
        this.listener.onConfirm();
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    /**
     * Example: newInstance(100.0, name) shows 100 formatted as a price and puts name into the
     * hint.
     */
    public static AutoCreditDialog newInstance(double refillAmount, String accountName) {
        AutoCreditDialog fragment = new AutoCreditDialog();
        Bundle args = new Bundle();
        args.putDouble(ARG_REFILL_AMOUNT, refillAmount);
        args.putString(ARG_ACCOUNT_NAME, accountName);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindAmounts() {
        // The formatted price is placed into the general price format string, and the account name
        // goes into the hint string as its format argument.
        this.binding.topUpAmountLabel.setText(String.format(getString(R.string.general_price_format_sf), FormattingUtils.formatPrice(amount)));
        this.binding.tvHint.setText(getString(R.string.popup_1732_c_hint_auto_allowance, accountName));
    }

    @Override
    protected View bindView() {
        AutoCreditConfirmationBinding inflate = AutoCreditConfirmationBinding.inflate(getLayoutInflater());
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
        // Only a host that implements AutoCreditListener is picked up; any other host keeps the
        // listener from setListener.
        if (context instanceof AutoCreditListener) {
            this.listener = (AutoCreditListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, amount stays 0.0 and accountName stays null.
        if (getArguments() != null) {
            this.amount = getArguments().getDouble(ARG_REFILL_AMOUNT);
            this.accountName = getArguments().getString(ARG_ACCOUNT_NAME);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Full width and not cancellable, so only Done or code can close the sheet.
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
        // Reads the field once into a local, then checks it for null before calling.
        AutoCreditListener autoCreditListener = this.listener;
        if (autoCreditListener != null) {
            autoCreditListener.onConfirm();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_AUTO_CREDIT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: setupListeners relies on the view model set first.
        setupViewModel();
        bindAmounts();
        setupListeners();
    }

    public void setListener(AutoCreditListener listener) {
        this.listener = listener;
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

    /**
     * A host activity that implements this is connected automatically in onAttach.
     */
    public interface AutoCreditListener {
        void onConfirm();
    }
}
