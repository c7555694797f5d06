/*
 * Shows a three-button confirmation dialog with a fixed title, message and Yes/No/Cancel labels,
 * and reports the choice through optional listeners. Once the view exists it takes the base view
 * model, fills in the texts, then wires the clicks through the view model. Yes calls the confirm
 * listener, No calls the cancel listener, and Cancel only closes the dialog; every button
 * dismisses with state loss allowed. The confirm listener can be set directly or taken from a host
 * Context that implements it.
 */
package app.ui.dialog;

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

import androidx.annotation.Nullable;

import app.binding.DialogVmConfirmationBinding;

import app.payment.ui.BaseDialogFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.CancelListener;

import callbacks2.ConfirmListener;

/**
 * A confirmation dialog with yes, no and cancel actions.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {

    public static final String TAG = "v";

    private DialogVmConfirmationBinding binding;
    private DefaultBaseViewModel viewModel;
    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    /**
     * Creates a new instance of ConfirmDialogFragment.
     */
    public static ConfirmDialogFragment newInstance() {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clicks are routed through the view model's addRxClick, so viewModel and binding must both be
     * set before this runs.
     */
    private void setupListeners() {
        // Action for the "Yes" button
        viewModel.addRxClick(binding.positiveButton, o -> onConfirmClick());

        // Action for the "Cancel" button
        viewModel.addRxClick(binding.negativeButton, o -> onCancelClick());

        // Action for the "No" button
        viewModel.addRxClick(binding.neutralButton, o -> onOkClick());
    }

    private void setupView() {
        // Configure the default UI texts
        binding.titleText.setText(R.string.scr_5021_lbl_title);
        binding.messageText.setText(R.string.scr_5021_lbl_subtitle);
        
        // Set up default button texts
        binding.positiveButton.setText(R.string.scr_5021_action_yes);
        binding.neutralButton.setText(R.string.scr_5021_action_no);
        binding.negativeButton.setText(R.string.scr_5021_action_cancel);

        // Makes each of the three buttons visible, whatever state the layout gave them.
        ViewUtils.show(binding.positiveButton);
        ViewUtils.show(binding.neutralButton);
        ViewUtils.show(binding.negativeButton);
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = DialogVmConfirmationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs on attach, so a host implementing ConfirmListener replaces any listener set
        // earlier through setConfirmListener.
        if (context instanceof ConfirmListener) {
            this.confirmListener = (ConfirmListener) context;
        }
    }

    protected void onCancelClick() {
        // Cancel closes the dialog without calling either listener.
        dismissAllowingStateLoss();
    }

    protected void onConfirmClick() {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog starts at full width; onResume later narrows the window to 90% of the
        // display.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * This is bound to the button labelled No, so the cancel listener fires for No rather than for
     * Cancel.
     */
    protected void onOkClick() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        final Window window = getDialog().getWindow();
        final Point size = new Point();
        if (window == null || window.getWindowManager() == null) return;
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // For example, a 1080-pixel-wide display gives a 972-pixel dialog; the cast drops any
        // fraction.
        int width = (int) (size.x * 0.9);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this screen in the analytics flow state each time the dialog starts.
        FlowState.setScreen(AppScreen.SAVE_FAMILY_ONBOARDING);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: setupListeners reads viewModel and the bound buttons, so it runs after
        // setupViewModel and setupView.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Releases the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null;
    }

}
