/*
 * Shows the authentication success screen with a countdown for an Evdara token. On view creation
 * it logs an authentication_success event and gets a fragment-scoped SignUpViewModel. It then
 * observes loading, errors, the Evdara model and the timer text, and requests the model. A model
 * that carries a token makes the view model start a timer from its expiry date, and each emitted
 * time string replaces the timer label. The confirm button sets a result flag for the host.
 */
package app.ixtatix;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.EvdaraSuccessBinding;
import app.payment.ui.BaseViewFragment;
import app.signup.SignUpViewModel;

import sa.dalnevan.vm.model.evdara.EvdaraModel;

public class EvdaraSuccessFragment extends BaseViewFragment {

    private SignUpViewModel viewModel;
    private EvdaraSuccessBinding binding;

    private void updateExpiry(EvdaraModel evdaraModel) {
        // With no token, no timer is started and the label shows a zero countdown.
        if(evdaraModel.getToken() != null) {
            viewModel.startTimer(evdaraModel.getExpiryDate());
        } else {
            binding.timer.setText("00:00");
        }
    }

    private void showTime(String time) {
        binding.timer.setText(time);
    }

    public static EvdaraSuccessFragment newInstance() {
        Bundle args = new Bundle();
        EvdaraSuccessFragment fragment = new EvdaraSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<EvdaraModel> evdaraObserver() {
        return evdaraModel -> updateExpiry(evdaraModel);
    }

    private Observer<String> timeObserver() {
        return time -> showTime(time);
    }

    private void setupView() {
        // newInstance sets no value for this key, so the initial text is empty unless the caller
        // supplies arguments with it.
        String time = getArguments().getString("arg.time.evdara", "");
        binding.timer.setText(time);
        viewModel.addRxClick(binding.confirmButton, (view) -> {
            setFlagResult("result_proceed_clicked");
        });
    }

    private void setupViewModel() {
        // Fragment-scoped, so timer and Evdara state are dropped along with this fragment.
        viewModel = getFragmentScopedViewModel(this, SignUpViewModel.class);
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getEvdaraResult().observe(getViewLifecycleOwner(), evdaraObserver());
        viewModel.getTimeText().observe(getViewLifecycleOwner(), timeObserver());
        // Loading is requested only after all four streams are observed.
        viewModel.loadEvdaraModel();
    }

    @Override
    protected View bindView() {
        binding = EvdaraSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.EVDARA_SUCCESS);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsEvents2.logBundleEvent("authentication_success", new Bundle());
        setupViewModel();
        // setupView runs second because its click registration goes through viewModel.
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

}
