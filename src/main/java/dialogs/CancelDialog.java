/*
 * Bottom-anchored dialog with a confirm action and a cancel action. Each action calls its optional
 * listener and then dismisses, allowing state loss. The confirm listener comes from
 * setConfirmListener or, in onAttach, from a host context that implements ConfirmListener.
 * onCreateDialog first makes the window full width; onResume then narrows it to 80% of the display
 * and lifts it above the bottom edge.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ResendLinkDialogBinding;

import app.payment.ui.BaseDialogFragment;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

import callbacks2.CancelListener;

import callbacks2.ConfirmListener;

public class CancelDialog extends BaseDialogFragment {

    public static final String TAG = "d0";

    private ResendLinkDialogBinding binding;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    private DefaultBaseViewModel viewModel;

    public static CancelDialog newInstance() {
        CancelDialog cancelDialog = new CancelDialog();
        final Bundle bundle = new Bundle();
        cancelDialog.setArguments(bundle);
        return cancelDialog;
    }

    private void setupListeners() {

        // The resend button triggers confirm and the cancel button triggers cancel.
        viewModel.addRxClick(binding.resendButton, view -> onConfirmClick());
        viewModel.addRxClick(binding.cancelButton, view -> onCancelClick());
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = ResendLinkDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public CancelDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CancelDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs when the dialog is attached, which is usually after setConfirmListener, so
        // a host that implements ConfirmListener replaces a listener set earlier.
        if (context instanceof ConfirmListener) {
            this.confirmListener = (ConfirmListener) context;
        }
    }

    protected void onCancelClick() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // For example, a display 1080 px wide gives a window 864 px wide.
        int width = (int) (size.x * 0.80);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, y lifts the window 100 px above the bottom edge.
        params.y = 100;
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is fetched first because setupListeners registers the clicks through it.
        setupViewModel();
        setupListeners();
    }

}
