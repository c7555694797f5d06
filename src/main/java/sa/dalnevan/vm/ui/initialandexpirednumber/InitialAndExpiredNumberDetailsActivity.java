/*
 * Shows a reserved number and the hours and minutes left on its reservation, with a choice to keep
 * it or cancel. createIntent passes the number details as a parcelable extra. onCreate reads them,
 * puts the stepper on the number step, fills the card and wires both buttons through the view
 * model's click helper. Keeping the number starts the session flow with those details, and
 * cancelling moves on to the next onboarding screen; this screen finishes in both cases. onStart
 * sets the analytics feature every time the screen becomes visible.
 */
package sa.dalnevan.vm.ui.initialandexpirednumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

import java.util.Locale;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.InitialNumberDetailsBinding;
import app.elvelix.SessionNavigator;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.FlowStep;

/**
 * Shown to a logged-out customer who reserved a number in an earlier sign-up: the number and the
 * time left on its reservation. Keeping it resumes the sign-up with that number; cancelling goes
 * back to the storefront to choose again.
 */
public class InitialAndExpiredNumberDetailsActivity extends BaseActivity4 {

    private static final String ARG_NUMBER_DETAILS = "arg.number.details";

    private InitialNumberDetailsBinding binding;
    private DefaultBaseViewModel viewModel;
    private NumberDetails numberDetails;

    public static Intent createIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, InitialAndExpiredNumberDetailsActivity.class);
        intent.putExtra(ARG_NUMBER_DETAILS, numberDetails);
        return intent;
    }

    @Override
    protected View bindView() {
        binding = InitialNumberDetailsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This can be null if the intent carried no details; showNumber handles that case.
        numberDetails = getIntent().getParcelableExtra(ARG_NUMBER_DETAILS);
        viewModel = initBaseViewModel();
        binding.virginStepper.setStep(FlowStep.NUMBER);
        showNumber();
        viewModel.addRxClick(binding.btnLoveIt, this::onKeepNumberClicked);
        viewModel.addRxClick(binding.btnCancel, this::onCancelClicked);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart rather than onCreate, coming back to this screen from
        // another one sets the feature again.
        FlowState.setFeature(AppFeature.SELECT_NUMBER);
    }

    /**
     * Without number details the card stays hidden; the buttons still work.
     */
    private void showNumber() {
        if (numberDetails == null) {
            ViewUtils.hide(binding.containerNumber.getRoot());
            return;
        }
        binding.containerNumber.lblNumber.setText(numberDetails.getMobileNumber().getNumberForDisplay());
        // Hours and minutes left; an expired reservation shows 00:00.
        Period remaining = numberDetails.getTimeRemainingToExpiry(DateTime.now(DateTimeZone.UTC));
        // Locale.ENGLISH keeps the digits Western whatever the device language, and %02d pads each
        // value to two digits. For example, 3 hours and 7 minutes left reads 03:07.
        binding.labelExpiry.setText(String.format(Locale.ENGLISH, "%02d:%02d", remaining.getHours(), remaining.getMinutes()));
    }

    private void onKeepNumberClicked(View view) throws Exception {
        SessionNavigator.startWithNumberDetails(this);
        // Finishing removes this screen, so pressing back after either choice does not return to
        // it.
        finish();
    }

    private void onCancelClicked(View view) throws Exception {
        SessionNavigator.navigateToNextScreen(this, SessionNavigator.getOnboardingFlowInfo(), false);
        finish();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
