/*
 * Shows an existing-account dialog. The email and account status reach it as fragment arguments
 * through newInstance, and onCreate reads them back. onViewCreated then fetches the view model,
 * fills and shapes the layout, and wires clicks in that order. The status picks the message, which
 * groups are visible, and which analytics screen onStart records. Each choice button reports to
 * the AuthCallback and then closes the dialog.
 */
package app.account.dialogs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.binding.ExistingAccountBinding;

import app.payment.ui.BaseDialogFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.AccountStatus;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ViewUtils;

import app.account.listeners.AuthCallback;

import io.reactivex.functions.Consumer;

public class RecoverAccountDialog extends BaseDialogFragment {
    public static final String TAG = "e";
    /**
     * Set through setListener and may be null; the click handlers then do nothing and the dialog
     * stays open.
     */
    AuthCallback listener;
    private ExistingAccountBinding binding;
    private DefaultBaseViewModel viewModel;
    private String email = "";
    /**
     * A null status makes updateStatusMessage dismiss the dialog and makes onStart skip analytics.
     */
    private AccountStatus status;

    /**
     * Shared by the login button, the login label and the go-to-login button, so all three report
     * the same email choice.
     */
    private void onEmailRecoverySelected() {
        if (listener == null) {
            return;
        }

        listener.onEmailSelected(email);
        dismissAllowingStateLoss();
    }

    /**
     * True when either recovery feature is granted. The same result both shows
     * forgotPasswordButton and decides whether its click is wired.
     */
    private boolean hasRecoveryOption() {
        return checkAccess(FeatureFlag.RECOVER_BY_EMAIL) || checkAccess(FeatureFlag.RECOVER_BY_NUMBER);
    }

    /**
     * Takes the clicked View and declares Exception so it fits the RxJava Consumer lambda that
     * addRxClick receives.
     */
    private void onNumberRecoveryClick(View view) throws Exception {
        onNumberRecoverySelected();
    }

    /**
     * Stores the values in the argument Bundle rather than in fields, so they survive fragment
     * recreation and onCreate can read them again.
     */
    public static RecoverAccountDialog newInstance(String email, AccountStatus status) {
        RecoverAccountDialog dialog = new RecoverAccountDialog();
        Bundle bundle = new Bundle();
        bundle.putString("arg_email", email);
        bundle.putParcelable("arg_status", status);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onNumberRecoverySelected() {
        if (listener == null) {
            return;
        }

        listener.onNumberSelected(email);
        dismissAllowingStateLoss();
    }

    /**
     * Statuses outside the three listed cases keep the layout's default text and visibility.
     */
    private void updateStatusMessage(AccountStatus status) {
        if (status == null) {
            dismissAllowingStateLoss();
            return;
        }

        switch (status) {
            case TERMINATED:
                binding.dialogTextView.setText(R.string.popup_3009_b_subtitle);
                break;
            case TERMINATED_PRIMARY:
                binding.dialogTextView.setText(R.string.popup_3009_a_subtitle);
                break;
            case REGISTERED:
            case PASSWORD_NOT_SET:
                // These calls run after setupView has set forgotPasswordButton from the feature
                // flags, so for these statuses the button is hidden whatever the flags say.
                ViewUtils.hide(binding.passwordEditText);
                ViewUtils.show(binding.loginGroup);
                ViewUtils.hide(binding.forgotPasswordButton);
                ViewUtils.hide(binding.goToLoginGroup);
                binding.dialogTextView.setText(
                        R.string.popup_3010_b_subtitle);
                break;
        }
    }

    private void setupListeners() {
        viewModel.addRxClick((Consumer<View>) view -> onEmailRecoverySelected(), binding.loginButton,
                binding.loginLabel);

        viewModel.addRxClick(binding.goToLoginButton, view -> onEmailRecoverySelected());


        viewModel.addRxClick(binding.cancelButton, view -> onCancelClick());

        // Uses the same check as setupView, so a hidden forgotPasswordButton never gets a handler.
        if (hasRecoveryOption()) {
            viewModel.addRxClick(binding.forgotPasswordButton, view -> onNumberRecoveryClick(view));
        }
    }

    private void setupView() {
        binding.emailLabel.setText(email);

        if (hasRecoveryOption()) {
            ViewUtils.show(binding.forgotPasswordButton);
        } else {
            ViewUtils.hide(binding.forgotPasswordButton);
        }
        // Called last so that the status-specific hiding wins over the flag-based visibility set
        // above.
        updateStatusMessage(status);
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        // The binding is valid from here until unBindView nulls it; the view-touching methods rely
        // on it being set.
        binding = ExistingAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected void onCancelClick() {
        if (listener == null) {
            return;
        }

        listener.onCancelled();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent only when the dialog is built without newInstance. The email then
        // stays at its initial value and status stays null, which closes the dialog during view
        // setup.
        if (getArguments() != null) {
            email = getArguments().getString("arg_email");
            status = getArguments().getParcelable("arg_status");
        }
    }

    /**
     * Enables us to customize the dialog width
     */
    @Override
    public void onResume() {
        // The dialog is set to 90% of the display width and centred; on a 1080 px wide display,
        // (int) (1080 * 0.9) gives 972 px.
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
        if (status == null) {
            return;
        }
        switch (status) {
            case TERMINATED:
                FlowState.setScreen(AppScreen.EXISTING_FAMILY_PASSWORD_REQUIRED_TERMINATED);
                break;
            case TERMINATED_PRIMARY:
                FlowState.setScreen(AppScreen.EXISTING_FAMILY_PASSWORD_REQUIRED_TERMINATED_PRIMARY);
                break;
            case REGISTERED:
            case PASSWORD_NOT_SET:
                FlowState.setScreen(AppScreen.EXISTING_FAMILY_NO_TERMINATED);
                break;
        }
    }

    /**
     * The view model must be assigned before setupListeners calls addRxClick on it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
