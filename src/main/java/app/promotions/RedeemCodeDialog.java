/*
 * Shows a centred reminder dialog with Cancel and Apply buttons. Both buttons close the dialog,
 * but Apply first records the flag result "result_apply_clicked" through setFlagResult, so the
 * opener can tell the two apart. onViewCreated takes the base view model before registering the
 * clicks, since addRxClick is called on it. The width is set twice: full width when the dialog is
 * built, then 90% of the screen on every resume.
 */
package app.promotions;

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

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;

import app.binding.PromoReminderDialogBinding;

import app.payment.ui.BaseDialogFragment;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class RedeemCodeDialog extends BaseDialogFragment {
    private DefaultBaseViewModel viewModel;
    private PromoReminderDialogBinding binding;
    
    private void onCancelClicked(View view) throws Exception {
        // dismissAllowingStateLoss does not throw if the fragment's state was already saved.
        dismissAllowingStateLoss();
    }

    public static RedeemCodeDialog newInstance() {
        Bundle args = new Bundle();
        RedeemCodeDialog fragment = new RedeemCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupView() {
        viewModel.addRxClick(binding.btnCancel, this::onCancelClicked);
        viewModel.addRxClick(binding.btnApply, x -> {
            setFlagResult("result_apply_clicked");
            dismissAllowingStateLoss();
        });
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = PromoReminderDialogBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window != null && window.getWindowManager() != null) {
            // Store dimensions of the screen in `size`
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            // Set the width of the dialog proportional to 90% of the screen width
            window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the promotions feature and this screen each time the dialog starts, including a
        // return from the background.
        FlowState.setFeature(AppFeature.PROMOTIONS);
        FlowState.setScreen(AppScreen.REDEEM_CODE_GETTING_STARTED_PROMO);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView uses viewModel, so it must be set first.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
