/*
 * Shows a screen where a customer number's carbon-footprint plan is read and switched on or off.
 * onViewCreated reads the number from the arguments, builds the views, subscribes to the view
 * model's three results and then either loads the current status or, when business config hides
 * the switch, only starts the animation. A tap on the switch asks for the opposite state, shows a
 * confirmation dialog when that feature is on, and calls enablePlan or disablePlan. The switch's
 * checked state changes only when a status or a successful enable or disable result comes back
 * through the observers.
 */
package carbonfootprint;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.AnalyticsEvents2;
import app.analytics.event.AppScreen;
import app.binding.CarbonFootprintBinding;
import app.payment.ui.VirginFragment2;

import pl.droidsonroids.gif.GifDrawable;

import dialogs.Orientation;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.carbonfootprint.CarbonFootprintDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public class CarbonFootprintFragment extends VirginFragment2 {

    @NonNull private CarbonFootprintViewModel viewModel;
    @NonNull private CarbonFootprintBinding binding;
    /**
     * Assigned in setupViews; kept at a single loop and stopped until details arrive or the switch
     * is configured as disabled.
     */
    @NonNull private GifDrawable progressDrawable;
    /**
     * Set from the arguments in onViewCreated; loadCarbonStatus and updatePlan read its number
     * without a null check, so they must only run after that assignment.
     */
    @Nullable private NumberDetails numberDetails;

    @NonNull
    private Observer<CarbonFootprintDetails> createDetailsObserver() {
        return this::onDetailsChanged;
    }

    private void loadCarbonStatus() {
        viewModel.fetchCarbonDetails(numberDetails.getNumber());
    }

    @MainThread
    private void onDetailsChanged(@Nullable CarbonFootprintDetails details) {
        // A null value is ignored, so neither the animation nor the switch changes.
        if (details == null) return;
        // The animation starts only once a status has arrived.
        progressDrawable.start();
        switch (details.getStatus()) {
            // NOT_SET and DISABLED both show the switch off; only ACTIVE shows it on.
            case NOT_SET:
            case DISABLED:
                binding.carbonSwitch.setChecked(false);
                break;
            case ACTIVE:
                binding.carbonSwitch.setChecked(true);
                break;
        }
    }

    @NonNull
    private Observer<Response<Void>> createDisableObserver() {
        return this::onDisableSuccess;
    }

    @MainThread
    private void onDisableSuccess(Response<Void> ignored){
        // Runs only when the view model posts a disable result; the switch is set here rather than
        // by the tap itself.
        AnalyticsEvents2.sendEmptyEvent("carbon_footprint_plan_disabled", true, true);
        binding.carbonSwitch.setChecked(false);
    }

    @NonNull
    private Observer<Response<Void>> createEnableObserver() {
        return this::onEnableSuccess;
    }

    @MainThread
    private void onEnableSuccess(Response<Void> ignored) {
        AnalyticsEvents2.sendEmptyEvent("carbon_footprint_plan_enabled", true, true);
        binding.carbonSwitch.setChecked(true);
    }

    /**
     * The listener registered in setupViews calls this, and the int it passes is unused.
     */
    private void onGifFrameChanged(int ignored) {
        GifDrawable drawable = progressDrawable;
        // Moves playback ten frames before the current one, so at frame 40 it seeks to 30.
        drawable.seekToFrame(drawable.getCurrentFrameIndex() - 10);
    }

    private void onSwitchTouched(@NonNull MotionEvent event) throws Exception {
        //Use onTouch instead of onCheckChanged to avoid responding of the listener to the UI changes
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN counts, so one tap makes one request; it asks for the inverse of
            // what the switch now shows, so a checked switch leads to the disable path.
            handleSwitchChange(!binding.carbonSwitch.isChecked());
        }
    }

    private void onConfirmedChange(boolean isChecked) {
        updatePlan(isChecked);
    }

    @NonNull
    public static CarbonFootprintFragment newInstance(@NonNull NumberDetails cid) {
        Bundle args = new Bundle();
        CarbonFootprintFragment fragment = new CarbonFootprintFragment();
        // The key must match the one read back in onViewCreated.
        args.putParcelable("arg.customer.number", cid);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {
        showBackArrow();
        // The title joins two strings through the general_space format resource.
        String screenTitle = getString(
                R.string.general_space,
                getString(R.string.scr_5300_e_lbl_our_journey_to),
                getString(R.string.scr_5300_e_lbl_sustainability)
        );
        binding.titleText.setText(screenTitle);
        Spanned costDescription = Html.fromHtml(getString(R.string.scr_5300_a_cost_description));
        binding.costDescriptionText.setText(costDescription);
        progressDrawable = (GifDrawable) binding.animationImage.getDrawable();
        progressDrawable.setLoopCount(1);
        progressDrawable.addAnimationListener(this::onGifFrameChanged);
        progressDrawable.stop();
        // Exactly one of the two containers is visible, chosen by the same config flag that
        // onViewCreated uses to skip loading.
        ViewUtils.setVisibleOrGone(binding.switchContainer, !getBusinessConfig2().isDisableCarbonSwitch());
        ViewUtils.setVisibleOrGone(binding.disabledSwitchContainer, getBusinessConfig2().isDisableCarbonSwitch());
        AnalyticsEvents2.sendEmptyEvent("carbon_footprint_viewed", true, true);
    }

    private void observeViewModel() {
        // Must run before setupListeners and loadCarbonStatus, which both use viewModel.
        viewModel = getFragmentHostViewModel(this, CarbonFootprintViewModel.class);
        // The observers are bound to the view lifecycle, so they stop with the view rather than
        // the fragment.
        viewModel.getDetails().observe(getViewLifecycleOwner(), createDetailsObserver());
        viewModel.getEnableResult().observe(getViewLifecycleOwner(), createEnableObserver());
        viewModel.getDisableResult().observe(getViewLifecycleOwner(), createDisableObserver());
    }

    private void showConfirmation(@StringRes int descriptionTextRes, boolean isChecked) {
        // With the pop-up off the plan changes at once; with it on only the positive button
        // changes it, and the negative button leaves the switch as it was.
        if (getBusinessConfig2().isFeatureEnableCarbonConfirmationPopUp()) {
            DialogBuilder.builder()
                    .icon(R.drawable.ic_invalid_number)
                    .orientation(Orientation.VERTICAL)
                    .title(getString(descriptionTextRes))
                    .positiveButton(getString(R.string.scr_5300_b_action_yes))
                    .negativeButton(getString(R.string.scr_5300_b_action_no))
                    .onPositiveClick(() -> onConfirmedChange(isChecked))
                    .build()
                    .show(getChildFragmentManager());
        } else {
            updatePlan(isChecked);
        }
    }

    @MainThread
    private void showEnableConfirmation() {
        showConfirmation(R.string.scr_5300_b_confirmation_switch_on_text, true);
    }

    @MainThread
    private void showDisableConfirmation() {
        showConfirmation(R.string.scr_5300_b_confirmation_switch_off_text, false);
    }

    private void updatePlan(boolean shouldEnable) {
        if (shouldEnable) {
            // The enable and disable calls post to different results, which set the switch on or
            // off respectively.
            viewModel.enablePlan(numberDetails.getNumber());
        } else {
            viewModel.disablePlan(numberDetails.getNumber());
        }
    }

    private void setupListeners() {
        viewModel.addTouchRx(binding.carbonSwitch, this::onSwitchTouched);
    }

    @Override
    protected View bindView() {
        binding = CarbonFootprintBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override public View getProgress() {
        return binding.progress;
    }

    @VisibleForTesting
    protected void handleSwitchChange(boolean isChecked) {
        if (isChecked) {
            showEnableConfirmation();
        } else {
            showDisableConfirmation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitle(getString(R.string.scr_3103_c_carbon_footprint));
        showBackArrow();
        FlowState.setScreen(AppScreen.CARBON_FOOTPRINT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the screen only shows an error; viewModel, listeners and the animation
        // are never set up.
        if (getArguments() == null) {
            showGeneralError();
            return;
        }
        numberDetails = getArguments().getParcelable("arg.customer.number");
        // setupViews assigns progressDrawable before any details observer can start it.
        setupViews();
        observeViewModel();
        setupListeners();
        if (getBusinessConfig2().isDisableCarbonSwitch()) {
            // With the switch hidden no status is fetched, so the animation is started here
            // instead.
            progressDrawable.start();
        } else {
            loadCarbonStatus();
        }
    }

    @Override protected void unBindView() {
        // Clears the binding, so later calls that read binding, such as getProgress, must not run
        // after this point.
        binding = null;
    }
}
