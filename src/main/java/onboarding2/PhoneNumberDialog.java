/*
 * Shows a number in a centered dialog and passes the user's choice to an EventListener.
 * newInstance stores the number in the arguments bundle, and onViewCreated reads it back, takes
 * the base view model, fills the label and wires both buttons through the view model's click
 * helper. Confirm hands the number to onError, the other button calls onRefresh, and both then
 * dismiss. A click does nothing, and the dialog stays open, until setListener has supplied a
 * listener.
 */
package onboarding2;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.DialogRecognizedNumberBinding;

import app.payment.ui.BaseDialogFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

import events.EventListener;

public class PhoneNumberDialog extends BaseDialogFragment {
    public static final String TAG = "p";

    private DialogRecognizedNumberBinding binding;
    private DefaultBaseViewModel viewModel;
    private EventListener listener;
    private String number;

    public PhoneNumberDialog() {
    }

    public static PhoneNumberDialog newInstance(String number) {
        final Bundle args = new Bundle();
        args.putString("arg.number", number);
        final PhoneNumberDialog fragment = new PhoneNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCancelClick() {
        if (listener == null) return;
        listener.onRefresh();
        dismissAllowingStateLoss();
    }

    private void onConfirmClick() {
        if (listener == null) return;
        listener.onError(number);
        dismissAllowingStateLoss();
    }

    private void setupListeners() {
        viewModel.addRxClick(binding.btnLogin, s -> onConfirmClick());
        viewModel.addRxClick(binding.btnGoToLogin, s -> onCancelClick());
    }

    private void setupView() {
        binding.lblNumber.setText(number);
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        binding = DialogRecognizedNumberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        // The width is 90% of the display width, so a display 1080 px wide gives 972;
        // super.onResume runs only when the window and its manager are present.
        Window window = getDialog().getWindow();
        Point size = new Point();
        if (window != null) {
            if (window.getWindowManager() != null) {
                window.getWindowManager().getDefaultDisplay().getSize(size);
                window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                super.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.CHOOSE_LOGIN_METHOD);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no number, so an error is shown and the view model, label and
        // listeners are left unset.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        // Bundle.getString returns the empty default when the key is absent or maps to null, so
        // the label is never given null from here.
        number = getArguments().getString("arg.number", "");
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Releases the binding so the inflated views are no longer held; binding must not be used
        // after this.
        binding = null;
    }
}
