/*
 * Shows the outcome of renewal retries as a list. newInstance stores a RetryRenewalResponse in the
 * arguments, and onViewCreated reads it back. Each RetryRenewal in that response then becomes one
 * Epoxy row in binding.rvStatusList. The Continue button reports a "done" flag result to the
 * host's result listener. onViewCreated must assign response before setupView runs, because
 * loadRenewals leaves the list unbuilt when response is null, and it must run setupViewModel
 * before setupClicks.
 */
package app.wallet.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.binding.RenewalSuccessBinding;

import app.recharge.view.RenewalStatusModel;

import com.airbnb.epoxy.EpoxyController;

import app.payment.ui.VirginFragment;

import com.annimon.stream.Stream;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.plans.RetryRenewal;
import sa.dalnevan.vm.model.plans.RetryRenewalResponse;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class RetryRenewalFragment extends VirginFragment {


    RenewalSuccessBinding binding;
    RetryRenewalResponse response;
    BaseViewModel2 viewModel;

    /**
     * The row id joins service type and status as strings, so the same entry keeps the same Epoxy
     * id each time the models are rebuilt.
     */
    private static void addRenewalItem(EpoxyController controller, RetryRenewal it) {
        new RenewalStatusModel()
                .id(it.getServiceType() + it.getStatus())
                .setRenewal(it)
                .addTo(controller);
    }

    /**
     * Runs inside Epoxy's model building and reads the response field, so it is only reached
     * through loadRenewals after the null check.
     */
    private void buildRenewalList(EpoxyController controller) {
        Stream.of(response.getRetryRenewal()).forEach(it -> addRenewalItem(controller, it));
    }

    /**
     * The flag string is the same "done" key that TopUpResultFragment sends, so the host can treat
     * both screens' completion alike.
     */
    private void onDoneClicked(View v) {
        setFlagResult("result.wallet.topup.done");
    }

    @Override
    protected View bindView() {
        // The binding is valid from here until unBindView clears it.
        binding = RenewalSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    /**
     * The response travels as a Parcelable under "arg.data", so it is restored with the arguments
     * if the fragment is recreated.
     */
    public static RetryRenewalFragment newInstance(RetryRenewalResponse response) {
        Bundle args = new Bundle();
        args.putParcelable("arg.data", response);
        RetryRenewalFragment fragment = new RetryRenewalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRenewals() {
        if (response != null) {
            binding.rvStatusList.buildModelsWith(this::buildRenewalList);
        }
    }

    private void setupClicks() {
        // Needs viewModel to be set first, which is why setupClicks runs after setupViewModel.
        viewModel.addRxClick(binding.btnContinue, this::onDoneClicked);
    }

    private void setupView() {
        setTitle(getString(R.string.scr_9_0_header));
        loadRenewals();
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, BaseViewModel2.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments are present, as newInstance always sets them.
        response = getArguments().getParcelable("arg.data");
        setupViewModel();
        setupView();
        setupClicks();
    }

}
