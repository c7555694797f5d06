package app.verification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.binding.ConnectPaciBinding;
import app.idscan.IdScanViewModel;
import app.navigation.PaciNavigator;
import app.payment.ui.BaseFragment2;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.paci.PaciStatus;
import sa.dalnevan.vm.model.paci.PaciStatusCode;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Waits for a PACI status while a countdown runs. It polls the status until a final state arrives,
 * then swaps between the connecting, failed and success views.
 */
public class PaciVerificationFragment extends BaseFragment2 {
    /**
     * This is the delay between status polls: 30 * 1000 = 30000 ms, or 30 seconds.
     */
    private int pollDelayMillis = 30 * 1000;
    private PaciStatusCode paciState;
    private PaciNavigator navigator;
    private IdScanViewModel paciViewModel;
    private ConnectPaciBinding binding;
    private boolean isUpdateFlow;
    private boolean paciActivated = false;
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private final Runnable pollRunnable = this::refreshPaciStatus;

    /**
     * Handles the failure state when PACI verification is unsuccessful.
     *
     * <p>If this is an update flow, it shows additional UI components and binds the call and
     * store locator buttons. If it is not an update flow, only the secondary action is shown.</p>
     */
    private void showVerificationFailed() {
        if (isUpdateFlow) {
            ViewUtils.show(binding.paciFailed.btnCallCare);
            ViewUtils.show(binding.paciFailed.btnStoreLocator);
            ViewUtils.show(binding.paciFailed.tvMessage);
            ViewUtils.hide(binding.paciFailed.btnSecondary);

            // Show customer care number inside the message TextView
            binding.paciFailed.tvMessage.setText(Html.fromHtml(String.format(getString(R.string.scr_1416_cc_failed_verification_message, getBusinessConfig2().getMemberCareCallNumber()))));

            binding.paciFailed.btnCallCare.setOnClickListener(this::dialCareNumber);
            binding.paciFailed.btnStoreLocator.setOnClickListener(this::retryPaci);


        } else {
            ViewUtils.show(binding.paciFailed.btnSecondary);
        }
    }

    /**
     * Schedules a background poll to refresh the PACI status after a fixed delay.
     * Uses a Handler to delay the call to
     * {@link #refreshPaciStatus()} by {@link #pollDelayMillis} milliseconds.
     */
    private void schedulePaciPoll() {
        // Each call posts exactly one delayed fetch. Polling goes on only because
        // onPaciStatusChanged calls this again for non-final states. The Handler runs on the
        // main looper.
        pollHandler.postDelayed(pollRunnable, pollDelayMillis);
    }

    /**
     * Calls the member care number.
     */
    private void dialCareNumber(View view) {
        dialNumber(getBusinessConfig2().getMemberCareCallNumber());
    }

    /**
     * Opens the store locator screen.
     */
    private void retryPaci(View view) {
        openStoreLocator();
    }

    /**
     * Refreshes the current PACI status by calling the ViewModel's fetch method.
     * Safely checks if PACIViewModel is available before making the call.
     */
    private void refreshPaciStatus() {
        if (paciViewModel != null)
            this.paciViewModel.fetchPaciStatus();
    }

    /**
     * Called when the PACI status changes.
     * Updates the current state and adjusts UI elements based on the new status.
     * Handles different states like Unknown, Failed, and Activated by updating the view visibility,
     * button text, and managing app behavior accordingly.
     * Also schedules the next PACI polling if needed.
     *
     * @param status the current PACI status
     */
    private void onPaciStatusChanged(PaciStatus status) {
        // The state must be stored before startCountdown(0) below. A zero-length CountDownTimer
        // finishes at once and publishes 0, and onTimerTick reads this field to tell success from
        // expiry.
        this.paciState = status.getStatus();
        switch (status.getStatus()) {
            case Unknown:
            case Failed:
                ViewUtils.hideAll(binding.connectingPaci.getRoot(), binding.paciSuccess.getRoot());
                ViewUtils.show(binding.paciFailed.getRoot());
                // Restarting with 0 cancels the running countdown and publishes 0 straight away.
                // onTimerTick then shows the failure view and calls showVerificationFailed.
                paciViewModel.startCountdown(0);
                break;
            case Activated:
                ViewUtils.hideAll(binding.connectingPaci.getRoot(), binding.paciFailed.getRoot());
                ViewUtils.showAll(binding.paciSuccess.getRoot(), binding.actionNext);
                binding.actionNext.setText(getString(R.string.scr_1416_cb_action_done));
                this.paciActivated = true;
                // Stops the countdown. The 0 it publishes is ignored by onTimerTick, because
                // paciState is already Activated.
                paciViewModel.startCountdown(0);
                AnalyticsEvents2.sendEmptyEvent("paci_verified_successfully", true, false);
                break;
            // Any other status is still pending, so another fetch runs after pollDelayMillis.
            // Unknown, Failed and Activated end the polling.
            default:
                schedulePaciPoll();
        }
    }

    /**
     * Handles updates to the countdown timer based on the remaining seconds.
     * If PACI is already activated, no action is taken.
     * If the countdown reaches zero, it displays the failure view
     * and triggers the verification failure handler.
     * Otherwise, it updates the progress indicator and timer text on the screen.
     *
     * @param remainingSeconds the remaining time in seconds for the PACI verification countdown
     */
    private void onTimerTick(Long remainingSeconds) {
        // If PACI is already activated, no action is taken
        if (paciState == PaciStatusCode.Activated) {
            return;
        }
        // The Long is unboxed here, so the observed value must never be null. Zero means the
        // countdown ran out or was stopped.
        if (remainingSeconds == 0) {
            ViewUtils.hideAll(binding.connectingPaci.getRoot(), binding.paciSuccess.getRoot());
            ViewUtils.show(binding.paciFailed.getRoot());
            showVerificationFailed();

        } else {
            // Gives the percentage of time left. The toMillis/toSeconds round trip returns the
            // configured seconds unchanged. With 90 seconds left of 120, the result is 90 * 100 /
            // 120 = 75.
            int progress = (int) ((remainingSeconds * 100.0) / TimeUnit.MILLISECONDS.toSeconds(TimeUnit.SECONDS.toMillis(getBusinessConfig2().getPaciTimerSeconds())));
            binding.connectingPaci.progressTimer.setProgress(progress);
            // Splits the remaining seconds into minutes and leftover seconds. 125 gives 2 minutes
            // and 125 - 120 = 5 seconds.
            long minutesToShow = TimeUnit.SECONDS.toMinutes(remainingSeconds);
            long remainingSeconds2 = TimeUnit.SECONDS.toSeconds(remainingSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(remainingSeconds));
            binding.connectingPaci.tvTimer.setText(String.format(getString(R.string.scr_1416_ca_lbl_timer_value), minutesToShow, remainingSeconds2));
        }
    }

    /**
     * Called when the eligibility status changes.
     * If the user is eligible, it triggers success navigation and flow continuation.
     *
     * @param status the current eligibility status
     */
    private void onEligibilityChanged(EligibleStatus status) {
        // A status that is not eligible is ignored and leaves the screen as it is.
        if (status.isEligible()) {
            AnalyticsEvents2.sendEmptyEvent("eligibility_success", true, false);
            navigator.onPaciCompleted();
            setFlagResult("result_ok");
        }
    }

    private void onContinueClick(View view) throws Exception {
        // Once activated, the Done button finishes the flow. Before that, it asks for eligibility,
        // and the answer comes back through onEligibilityChanged.
        if (paciActivated)
            navigator.onPaciCompleted();
        else
            paciViewModel.loadEligibility();

    }

    private void onSecondaryClick(View view) throws Exception {
        navigator.onPaciSecondaryAction();
    }

    /**
     * Retry restarts the full countdown, which cancels any earlier timer, and starts polling
     * again.
     */
    private void onStartPaciClick(View view) throws Exception {
        ViewUtils.hide(binding.actionNext);
        ViewUtils.show(binding.connectingPaci.getRoot());
        ViewUtils.hide(binding.paciFailed.getRoot());
        paciViewModel.startCountdown(TimeUnit.SECONDS.toMillis(getBusinessConfig2().getPaciTimerSeconds()));
        schedulePaciPoll();
    }

    //region Observer createStatusObserver()
    private Observer<PaciStatus> createStatusObserver() {
        return this::onPaciStatusChanged;
    }
    //endregion

    //region Observer createTimerObserver()
    private Observer<Long> createTimerObserver() {
        return this::onTimerTick;
    }
    //endregion

    //region Observer createEligibilityObserver()
    private Observer<EligibleStatus> createEligibilityObserver() {
        return this::onEligibilityChanged;
    }
    //endregion

    /**
     * Binds all click listeners for primary, secondary, and start-PACI actions
     * through the view model's addRxClick.
     */
    private void bindClickListeners() {
        paciViewModel.addRxClick(binding.actionNext, this::onContinueClick);
        paciViewModel.addRxClick(binding.paciFailed.btnSecondary, this::onSecondaryClick);
        paciViewModel.addRxClick(binding.paciFailed.btnRetry, this::onStartPaciClick);
    }

    //region newInstance
    public static PaciVerificationFragment newInstance(boolean isUpdateFlow) {
        // The "UpdateID" key must match the one read in onViewCreated.
        PaciVerificationFragment fragment = new PaciVerificationFragment();
        Bundle args = new Bundle();
        args.putBoolean("UpdateID", isUpdateFlow);
        fragment.setArguments(args);

        return fragment;
    }
    //endregion

    //region View
    @Override
    protected View bindView() {
        binding = ConnectPaciBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        // Valid only while binding is set, between bindView and unBindView.
        return binding.progress.progressBar;
    }
    //endregion

    //region ViewModel
    private void setupViewModel() {
        // Observers use the view lifecycle owner, so they stop delivering when the view is
        // destroyed.
        paciViewModel = getFragmentScopedViewModel(this, IdScanViewModel.class);
        paciViewModel.getRemainingSeconds().observe(
                getViewLifecycleOwner(), createTimerObserver());
        paciViewModel.getPaciStatusLive().observe(getViewLifecycleOwner(), createStatusObserver());
        paciViewModel.getEligibleStatusLive().observe(getViewLifecycleOwner(), createEligibilityObserver());
        // The countdown and the first poll start as soon as the view is created, without waiting
        // for a click.
        paciViewModel.startCountdown(TimeUnit.SECONDS.toMillis(getBusinessConfig2().getPaciTimerSeconds()));
        schedulePaciPoll();
    }
    //endregion

    //region BaseFragment2 lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null)
            setFlagResult("result_ok");
        // A missing key reads as false, which means the failure screen is not in update flow.
        isUpdateFlow = getArguments().getBoolean("UpdateID",false);
        setTitle(R.string.scr_1416_ca_lbl_connecting_to_paci);
        setupViewModel();
        bindClickListeners();
    }
    //endregion

    public void setNavigator(PaciNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void unBindView() {
        pollHandler.removeCallbacks(pollRunnable);
        // binding is null from here on, so no view access may follow.
        this.binding = null;
    }
}
