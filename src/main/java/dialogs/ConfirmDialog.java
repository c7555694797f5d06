/*
 * Centered dialog with a single done button, which calls an optional ConfirmListener and then
 * dismisses, allowing state loss. The listener can only be set through setConfirmListener; unlike
 * the other dialogs, nothing is taken from the host context. onCreateDialog makes the window full
 * width and centered, and onResume then narrows it to 80% of the display width.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.EmailVerifiedBinding;

import app.payment.ui.BaseDialogFragment;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

import callbacks2.ConfirmListener;

public class ConfirmDialog extends BaseDialogFragment {

    public static final String TAG = "b";
    private EmailVerifiedBinding binding;

    private ConfirmListener confirmListener;

    private DefaultBaseViewModel viewModel;

    public static ConfirmDialog newInstance() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        final Bundle bundle = new Bundle();
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    private void setupListeners() {

        // Click is routed through the base view model's addRxClick, so viewModel must be set
        // before this runs.
        viewModel.addRxClick(binding.btnDone, view -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            // Allows dismissal even after the host has saved its state, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss();
        });
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = EmailVerifiedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * Returns nothing, so it can't be chained; it must be called before the done button is clicked
     * for the callback to fire.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // For example, 1080 px of display width gives an 864 px wide window.
        int width = (int) (size.x * 0.80);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Moves the centered window 100 px vertically from its centered position.
        params.y = 100;
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupListeners depends on the view model fetched just before it.
        setupViewModel();
        setupListeners();
    }

}
