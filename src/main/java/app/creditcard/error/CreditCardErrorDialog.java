/*
 * Shows a card-payment failure dialog whose message and visible buttons depend on a card count and
 * a message passed in as arguments. onViewCreated reads the arguments, takes the base view model,
 * creates the permission helper and sets which buttons are visible. It then wires clicks through
 * the view model's addRxClick. Each action reports to the optional CreditCardErrorListener and
 * dismisses the dialog. The call action asks for CALL_PHONE and, if that is granted, dials the
 * support number from the business config.
 */
package app.creditcard.error;

import android.Manifest;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.binding.CardErrorDialogBinding;
import app.analytics.event.AppScreen;
import app.analytics.event.OnboardingFlow;
import app.elvelix.SessionNavigator;
import app.payment.ui.BaseDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ViewUtils;

public class CreditCardErrorDialog extends BaseDialogFragment {

    /**
     * Number of cards tried so far. updateButtonVisibility only swaps buttons once this reaches 4.
     * It stays 0 when no arguments were given.
     */
    private int cardCount = 0;
    private String errorMessage = "";

    private DefaultBaseViewModel viewModel;
    private RxPermissions permissionHelper;
    private CardErrorDialogBinding binding;
    private CreditCardErrorListener listener;

    /**
     * The subscription is held in the view model's disposables. A permission result goes to
     * onPermissionResult and a stream error goes to onPermissionError.
     */
    private void requestCallPermission() {
        CreditCardErrorDialog fragment = this;
        viewModel.addDisposable(permissionHelper.request(Manifest.permission.CALL_PHONE)
                .subscribe(fragment::onPermissionResult, CreditCardErrorDialog::onPermissionError));
    }

    /**
     * A missing key falls back to 0 or "". With no arguments at all, both fields keep their
     * initial values.
     */
    private void readArguments() {
        if (getArguments() != null) {
            cardCount = getArguments().getInt("arg.error.cc_count", 0);
            errorMessage = getArguments().getString("arg.error.cc_message", "");
        }
    }

    private boolean shouldShowSupportCall() {
        return !SessionNavigator.isFlowStatusFlagSet("EsimSelected") &&
                checkAccess(FeatureFlag.COD_ONBOARDING);
    }

    /**
     * The permission request is started before the dialog is dismissed. Dialing happens later, in
     * onPermissionResult, once the user answers.
     */
    private void onCallClicked(View view) throws Exception {
        requestCallPermission();
        dismissAllowingStateLoss();
    }

    private void onSkipClicked(View view) throws Exception {
        if (listener != null) {
            listener.onPayLater();
        }
        dismissAllowingStateLoss();
    }

    public interface CreditCardErrorListener {

        void onPayLater();

        void onAddDifferentCard();

        void onRetry();

    }

    /**
     * The keys must match the ones readArguments looks up, or the dialog falls back to count 0 and
     * an empty message.
     */
    public static CreditCardErrorDialog newInstance(int count,
                                                    String message) {
        Bundle args = new Bundle();
        args.putInt("arg.error.cc_count", count);
        args.putString("arg.error.cc_message", message);
        CreditCardErrorDialog fragment = new CreditCardErrorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A click on the outer layout only dismisses. Every action button first calls the listener, if
     * one was set, and then dismisses with state loss allowed.
     */
    private void setupListeners() {
        CreditCardErrorDialog fragment = this;

        viewModel.addRxClick(binding.layout, view -> dismissAllowingStateLoss());
        viewModel.addRxClick(binding.actionAddDifferentCard, view -> {
            if (listener != null) {
                listener.onAddDifferentCard();
            }
            dismissAllowingStateLoss();
        });

        viewModel.addRxClick(binding.actionRetry, view -> {
            if (listener != null) {
                listener.onRetry();
            }
            dismissAllowingStateLoss();
        });

        viewModel.addRxClick(binding.actionCallUs,
                v -> fragment.onCallClicked(v));
        viewModel.addRxClick(binding.actionPayLater,
                v -> fragment.onSkipClicked(v));
    }

    /**
     * Nothing happens when permission is denied or when the business config has no support number.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            String supportNumber = getBusinessConfig().getSupportNumber();
            if (supportNumber == null) return;

            startActivity(new ViewUtils().createCallIntent(supportNumber));
        }
    }

    private static void onPermissionError(Throwable error) throws Exception {
        // no-op
    }

    @Override
    protected View bindView() {
        binding = CardErrorDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The size is applied again on every resume, not only when the dialog is first shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyDialogSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.PAYMENT_ENTER_CC);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before setupView because updateButtonVisibility uses cardCount and
        // errorMessage. The view model is set before setupListeners because every click is
        // registered through it.
        this.readArguments();
        this.setupViewModel();
        this.setupView();
        this.setupListeners();
    }

    private void applyDialogSize() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                Point size = new Point();

                window.getWindowManager().getDefaultDisplay().getSize(size);

                // Width and height are each 99% of the display size, truncated by the int cast.
                // For example, a 1080x2340 display gives a 1069x2316 window anchored at top
                // centre.
                int width = (int) (size.x * 0.99);

                window.setLayout(width, (int) (size.y * 0.99));
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }
        }
    }

    /**
     * In the onboarding flow the buttons only change once cardCount reaches 4. For example,
     * cardCount 4 with a support call allowed hides "add different card" and shows "pay later",
     * while cardCount 3 leaves both as the layout set them. Every other flow just shows the
     * call-us button.
     */
    private void updateButtonVisibility() {
        ViewUtils.show(binding.layout);

        binding.lblMessage.setText(errorMessage == null ? "" : errorMessage);

        if (FlowState.getFlow() == OnboardingFlow.ONBOARDING) {
            if (cardCount >= 4 &&  shouldShowSupportCall()) {
                ViewUtils.hide(binding.actionAddDifferentCard);

                ViewUtils.show(binding.actionPayLater);
            } else if (cardCount >= 4 &&  !shouldShowSupportCall()) {
                ViewUtils.show(binding.actionAddDifferentCard);

                ViewUtils.hide(binding.actionPayLater);
            }
        } else {
            ViewUtils.show(binding.actionCallUs);
        }
    }

    private void setupViewModel() {
        this.viewModel = getBaseViewModel();
    }

    /**
     * Without an activity this returns early, so neither the permission helper nor the button
     * visibility is set.
     */
    private void setupView() {
        if (getActivity() == null) {
            return;
        }

        // handle permission things
        permissionHelper = new RxPermissions(getActivity());

        // refresh UI
        updateButtonVisibility();
    }

    public void setListener(CreditCardErrorListener listener) {
        this.listener = listener;
    }

}
