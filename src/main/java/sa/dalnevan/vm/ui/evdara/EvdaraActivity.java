/*
 * Waits for SignUpViewModel to deliver an EvdaraModel and shows the login or the success fragment
 * from it. onCreate returns early with a general error when the intent has no extras. Otherwise it
 * reads the onboarding step and the replacement flag, observes the view model's loading, error and
 * Evdara result data, sets up the up button and then starts the load. Fragment results either
 * switch to the success fragment or finish with RESULT_OK carrying result.asbher.success. Leaving
 * through back or up gives 875 during OnboardingSignUp and RESULT_CANCELED otherwise.
 */
package sa.dalnevan.vm.ui.evdara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.evdara.EvdaraLoginFragment;
import app.ixtatix.EvdaraSuccessFragment;
import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.binding.EvdaraActivityBinding;
import app.signup.SignUpViewModel;
import onboarding.OnboardingStep;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.evdara.EvdaraModel;
import sa.dalnevan.vm.util.DateTimeUtils2;

/**
 * Hosts the Evdara step of onboarding or SIM replacement. It shows the login or success fragment
 * based on the loaded model and reports the outcome through the activity result.
 */
public class EvdaraActivity extends BaseActivity4 {
    private EvdaraActivityBinding binding;

    private boolean isSimReplacement;

    private OnboardingStep onboardingType;

    private SignUpViewModel viewModel;

    private void readArguments() {
        onboardingType = (OnboardingStep) getIntent().getSerializableExtra("arg.onboarding.type");
        isSimReplacement = getIntent().getBooleanExtra("arg.is.sim.replacement", false);
    }

    /**
     * Success needs a non-null token and DateTimeUtils2.isBefore(expiryDate, server time) to be
     * true; a null token or a false result shows the login fragment built from the step and the
     * replacement flag.
     */
    private void handleEvdaraResult(EvdaraModel model) {
        if (model.getToken() != null && DateTimeUtils2.isBefore(model.getExpiryDate(), this.viewModel.getServerDateTime())) {
            showFragmentFade(EvdaraSuccessFragment.newInstance());
        } else {
            showFragmentFade(EvdaraLoginFragment.newInstance(onboardingType, isSimReplacement));
        }
    }

    private Observer<EvdaraModel> createModelObserver() {
        return this::handleEvdaraResult;
    }

    @Override
    protected View bindView() {
        binding = EvdaraActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public static Intent createIntent(Context c,
                                      OnboardingStep onboardingStep,
                                      boolean isSimReplacement) {
        Intent i = new Intent(c, EvdaraActivity.class);
        i.putExtra("arg.onboarding.type", onboardingStep);
        i.putExtra("arg.is.sim.replacement", isSimReplacement);
        return i;
    }

    @Override
    public void onBackPressed() {
        // 875 is a custom result code, and finish() is called directly here instead of the default
        // back handling.
        if (onboardingType == OnboardingStep.OnboardingSignUp) {
            setResult(875);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips readArguments and bindViewModel, so viewModel stays null and
        // nothing is loaded.
        if (getIntent().getExtras() == null) {
            showGeneralError();
            return;
        }

        // Must come first, since setupView reads onboardingType and the login fragment chosen
        // after loading is built from both arguments.
        readArguments();

        // bind with model view of the screen
        bindViewModel();

        // setup the view after binding with model
        setupView();

        // start loading the data
        viewModel.loadEvdaraModel();
    }

    @Override
    public void onFragmentResult(Fragment f, Bundle result) {
        super.onFragmentResult(f, result);
        // A missing key reads as false. The success flag replaces the current fragment and keeps
        // the activity open, while proceed or skip closes it with a success result.
        if (result.getBoolean("result.asbher.success")) {
            showFragmentFade(EvdaraSuccessFragment.newInstance());
        } else if (result.getBoolean("result_proceed_clicked") || result.getBoolean("result_skip_clicked")) {
            setSuccessResult();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The q call is paired with r in the finally block, so r also runs when item handling
        // throws.
        r3.a_2.q(item);
        try {
            if (item.getItemId() == android.R.id.home) {
                // onBackPressed then sets the final code: 875 stays for OnboardingSignUp, but for
                // any other step it is replaced by RESULT_CANCELED.
                setResult(875);
                onBackPressed();
            }
            return super.onOptionsItemSelected(item);
        } finally {
            r3.a_2.r();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlowState.setFeature(AppFeature.EVDARA);
    }

    /**
     * Uses the same result.asbher.success key that fragments send, so the caller reads a true flag
     * together with RESULT_OK.
     */
    private void setSuccessResult() {
        Intent data = new Intent();
        data.putExtra("result.asbher.success", true);
        setResult(RESULT_OK, data);
    }

    private void bindViewModel() {
        viewModel = createViewModel(this, SignUpViewModel.class);
        viewModel.getSimpleProgressLoading().observe(this, createProgressObserver());
        viewModel.getErrorResponse().observe(this, observerError());
        viewModel.getEvdaraResult().observe(this, createModelObserver());
    }

    private void setupView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // OnboardingSignUp keeps the default up indicator; every other step shows a close icon
            // instead.
            if (onboardingType != OnboardingStep.OnboardingSignUp) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_vector_red);
            }
        }
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public boolean shouldShowUpButton() {
        // Always true, so the up button is requested for every onboarding step.
        return true;
    }

}
