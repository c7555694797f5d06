/*
 * Shows the outcome of a completed data transfer from params passed in the arguments: the amount
 * with its unit, and the recipient as a name with a number or as the number alone. It hides the
 * back button, marks the success screen on each start, and its single button finishes the host
 * activity. Missing params, number details, msisdn or denomination show a general error and skip
 * all setup.
 */
package app.datatransfer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.DataTransferSuccessBinding;
import app.payment.ui.VirginFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.ui.dashboard.datatransfer.params.DataTransferParams;
import sa.dalnevan.vm.util.PhoneNumberUtils2;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public class DataTransferSuccessFragment extends VirginFragment2 {

    /**
     * Must match the key DataTransferFragment uses for its result bundle.
     */
    private static final String ARG_DATA_TRANSFER_PARAMS = "argument.data.transfer.params";

    private DataTransferParams params;
    private DefaultBaseViewModel viewModel;
    private DataTransferSuccessBinding binding;

    @Override
    protected View bindView() {
        binding = DataTransferSuccessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so the success screen is marked again each time the fragment restarts.
        FlowState.setScreen(AppScreen.DATA_TRANSFER_SUCCESS);
    }

    public static DataTransferSuccessFragment newInstance(DataTransferParams params) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DATA_TRANSFER_PARAMS, params);
        DataTransferSuccessFragment fragment = new DataTransferSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getArguments() == null || !getArguments().containsKey(ARG_DATA_TRANSFER_PARAMS)) {
            showGeneralError();
            return;
        }

        this.params = getArguments().getParcelable(ARG_DATA_TRANSFER_PARAMS);
        // Every field setupView dereferences is checked here first.
        if(params == null || params.getNumberDetails() == null || params.getMsisdn() == null || params.getDenomination() == null) {
            showGeneralError();
            return;
        }

        setupViewModel();
        setupView();
        bindListeners();
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    private void setupView() {
        setTitle(R.string.scr_3734_header);
        getHolderActivity2().hideBackButton();
        binding.dataValue.setText(UsageValueFactory.create(params.getDenomination().getValue(), params.getDenomination().getUnit()).withFullType(getContext()));

        // With a username the headline names the recipient and the number line shows below;
        // otherwise the number line is hidden and the headline carries the formatted number.
        if (ViewUtils.isNotEmpty(params.getUsername())) {
            String usernameNumberText = String.format(getString(R.string.scr_3734_with), params.getUsername());
            binding.userNumber.setText(usernameNumberText);
            binding.number.setText(PhoneNumberUtils2.formatInternationalNoSpaces(params.getMsisdn()));
        } else {
            ViewUtils.hide(binding.number);
            String numberText = String.format(getString(R.string.scr_3734_with), PhoneNumberUtils2.formatInternationalNoSpaces(params.getMsisdn()));
            binding.userNumber.setText(numberText);
        }
    }

    private void bindListeners() {
        // Registered through the base view model, which setupViewModel must obtain before this
        // runs.
        viewModel.addRxClick(binding.actionAwesome, this::onCloseClicked);
    }

    private void onCloseClicked(View view) throws Exception {
        finishActivity();
    }

}
