/*
 * Screen that sets its title and, on the continue button, passes the flag result
 * "result.new.devices_selected" to setFlagResult. The click is registered through a
 * FamilyFlowViewModel obtained with getFragmentHostViewModel. onStart records the feature and
 * screen in FlowState for analytics.
 */
package belrarex;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppFeature;
import app.analytics.event.AppScreen;
import app.binding.NewDeviceBinding;
import app.payment.ui.VirginFragment2;

import gy.FamilyFlowViewModel;

import sa.friendimobile.vm.R;

public class AddSimDeviceFragment extends VirginFragment2 {

	private FamilyFlowViewModel viewModel;
	private NewDeviceBinding binding;

	@Override
	protected View bindView() {
		binding = NewDeviceBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		FlowState.setFeature(AppFeature.ADD_SIM_DEVICE);
		FlowState.setScreen(AppScreen.ADD_SIM_NEW_FAMIlY_TAG);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupView registers the click on the view model, so setupViewModel has to run first.
		setupViewModel();
		setupView();
	}

	private void setupViewModel() {
		viewModel = getFragmentHostViewModel(this, FamilyFlowViewModel.class);
	}

	private void setupView() {
		setTitle(R.string.scr_22_12_b_header);
		viewModel.addRxClick(binding.continueBtn, this::onDoneClicked);
	}

	private void onDoneClicked(View view) throws Exception {
		setFlagResult("result.new.devices_selected");
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	public static AddSimDeviceFragment newInstance() {

		// The bundle stays empty because this fragment reads no arguments.
		Bundle args = new Bundle();
		AddSimDeviceFragment fragment = new AddSimDeviceFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
