/*
 * Shows a dialog with three choices. Confirm and dismiss each tell the ViewCallback, when one is
 * set, and then close the dialog. Close only dismisses. The window is first sized full width in
 * onCreateDialog and then narrowed to 90% of the display in onResume. onStart records one fixed
 * analytics screen.
 */
package app.account.dialogs;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.binding.NoPrimaryNumberDialogBinding;

import app.payment.ui.BaseDialogFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

import app.account.listeners.ViewCallback;

public class TerminatedAccountDialog extends BaseDialogFragment {
    public static final String TAG = "i";
    private NoPrimaryNumberDialogBinding binding;
    private ViewCallback listener;
    private DefaultBaseViewModel viewModel;

    /**
     * Dismisses whether or not a listener is set, so the dialog never stays open on these clicks.
     */
    private void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    private void onDismissClicked() {
        if (listener != null) {
            listener.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    /**
     * The argument Bundle is empty and nothing reads it back; the dialog needs no input.
     */
    public static TerminatedAccountDialog newInstance() {
        Bundle bundle = new Bundle();
        TerminatedAccountDialog dialog = new TerminatedAccountDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onCloseClicked() {
        dismissAllowingStateLoss();
    }

    private void setupListeners() {
        // The confirm, dismiss and close handlers are mapped to the add-SIM, go-to-dashboard and
        // cancel buttons respectively.
        viewModel.addRxClick(binding.addSimButton, view -> onConfirmClicked());
        viewModel.addRxClick(binding.goDashboardButton, view -> onDismissClicked());
        viewModel.addRxClick(binding.cancelButton, view -> onCloseClicked());
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = NoPrimaryNumberDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Sets a full-width layout when the dialog is created; onResume later replaces the width with
     * 90% of the display.
     */
    @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Enables us to customize the dialog width
     */
    @Override
    public void onResume() {
        // For a display 1440 px wide, (int) (1440 * 0.9) gives a 1296 px wide, centred window.
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay()
                        .getSize(size);
                window.setLayout((int) (size.x * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                super.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.TERMINATED_ACCOUNT_NO_PRIMARY_HAS_FAMILY);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViewModel must run first, because setupListeners registers the clicks on that view
        // model.
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // After this point, the click handlers that read binding must not run again.
        binding = null;
    }
}
