/*
 * Centred dialog fragment confirming a top-up. It shows the refill amount, the new balance and a
 * hint quoting the minimum auto-recharge value. onCreate reads the three values from the
 * arguments, onViewCreated binds them and wires Done, and Done reports onDismiss to the
 * ActionListener taken from the host. The window is made non-cancellable in onCreateDialog and is
 * resized in onResume.
 */
package topup.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AutoTopUpConfirmationBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.FormattingUtils;

import callbacks2.ActionListener;

public class TopUpSuccessDialog extends app.payment.ui.BaseDialogFragment {
    /**
     * Argument keys read in onCreate: balance and refill must be stored as floats, and the minimum
     * auto-recharge as an int.
     */
    private static String ARG_BALANCE = "BALANCE_ARG";
    private static String ARG_REFILL_AMOUNT = "REFILL_AMOUNT_ARG";
    private static String ARG_MIN_AUTO_RECHARGE = "MIN_AUTO_RECHARGE";
    private int minAutoRecharge;
    private ActionListener listener;
    private DefaultBaseViewModel viewModel;
    private AutoTopUpConfirmationBinding binding;
    private float balance;
    private float refillAmount;

    private void bindAmounts() {
        // These labels take the formatted price through setPrice rather than setText.
        this.binding.topUpAmountLabel.setPrice(FormattingUtils.formatPrice(this.refillAmount));
        this.binding.topUpBalanceLabel.setPrice(FormattingUtils.formatPrice(this.balance));
        // The int is boxed to fill the hint's format argument.
        this.binding.tvHint.setText(getString(R.string.popup_17_0_hint, Integer.valueOf(this.minAutoRecharge)));
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    private void setupListeners() {
        this.viewModel.addRxClick(this.binding.btnDone, view -> onDoneClick(view));
    }

    private void onDoneClick(View view) throws Exception {
        // The listener is only set in onAttach, so the host must implement ActionListener or this
        // call has no target.
        this.listener.onDismiss();
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        AutoTopUpConfirmationBinding inflate = AutoTopUpConfirmationBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActionListener) {
            this.listener = (ActionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three values stay 0.
        if (getArguments() != null) {
            this.balance = getArguments().getFloat(ARG_BALANCE);
            this.refillAmount = getArguments().getFloat(ARG_REFILL_AMOUNT);
            this.minAutoRecharge = getArguments().getInt(ARG_MIN_AUTO_RECHARGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Initial full-width layout; onResume replaces the width each time the dialog resumes.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    // Shows the dialog at 80% of the screen width, anchored to the bottom centre.
    @Override
    public void onResume() {
        // Runs before super.onResume, so the size and position are in place before the dialog is
        // shown again.
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;
        // The cast truncates: a 1080 px display gives 864, and a 1081 px display gives 864.8, cut
        // to 864.
        window.setLayout((int) (width * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, y lifts the window 100 px above the bottom edge.
        params.y = 100;
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is set before setupListeners uses it.
        setupViewModel();
        bindAmounts();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
