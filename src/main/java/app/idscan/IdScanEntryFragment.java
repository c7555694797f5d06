/*
 * Entry screen where the user chooses between passport and ID-card scanning, in either onboarding
 * or profile-update mode. The mode comes from the profile_update_id argument and is false when
 * that argument is absent, as it is with newInstance. In onboarding mode, outcomes are reported as
 * flag results (passport, IDs, or an empty string on cancel); in update mode the screen navigates
 * or finishes the activity. The ID path opens RegulaScanFragment with this fragment as its
 * PaciNavigator, so cancel and PACI-not-found callbacks come back here.
 */
package app.idscan;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.OnboardingScanIdBinding;
import app.navigation.PaciNavigator;
import app.payment.ui.BaseFragment2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.FeatureFlag;

/**
 * Class to interact with the view, show and hide progressbar, error/success messages etc. It
 * will also do things like taking the user's input and pass it to the View model.
 */

public class IdScanEntryFragment extends BaseFragment2 implements PaciNavigator {

	private IdScanViewModel viewModel;
	private OnboardingScanIdBinding binding;
	private boolean updateId;

	private void onPassportClicked(View view) throws Exception {
		openPassportScan();
	}

	private void onIdClicked(View view) throws Exception {
		openIdScan();
	}

	public static IdScanEntryFragment newInstance() {
		IdScanEntryFragment idScanFragment = new IdScanEntryFragment();

		Bundle args = new Bundle();
		idScanFragment.setArguments(args);

		return idScanFragment;
	}

	public static IdScanEntryFragment newUpdateInstance(boolean updateId) {
		IdScanEntryFragment idScanFragment = new IdScanEntryFragment();
		Bundle args = new Bundle();
		args.putBoolean("profile_update_id", updateId);
		idScanFragment.setArguments(args);
		return idScanFragment;
	}

	private void openIdScan() {
		// Without the PACI plan feature, the ID path ends at once with the same result as a PACI
		// miss.
		if (!isPlanAllowed(FeatureFlag.WITH_PACI)) {
			setFlagResult("result.scan.ids");
		} else {
			RegulaScanFragment regulaScan = RegulaScanFragment.newInstance(updateId);
			regulaScan.setListener(this);
			replaceFragment(regulaScan);
		}
	}

	private void openPassportScan() {
		// Update mode sends a passport choice to customer care instead of returning a result.
		if(updateId)
			replaceFragment(CustomerCareFragment.newInstance());
		else
			setFlagResult("result.scan.passport");
	}

	private void setupViewModel() {
		viewModel = obtainViewModel(this, IdScanViewModel.class);
	}

	@Override
	public void onScanCancel() {
		if(updateId)
			finishActivity();
		else
			setFlagResult("");
	}

	@Override
	protected View bindView() {
		binding = OnboardingScanIdBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void onPaciNotFound() {
		setFlagResult("result.scan.ids");
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViewModel();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// updateId must be read before clicks are bound, since every handler branches on it; the
		// view model already exists because onCreate runs first.
		updateId = getArguments().getBoolean("profile_update_id", false);
		IdScanEntryFragment carriedFragment = this;
		viewModel.addRxClick(binding.scanPassLayout, carriedFragment::onPassportClicked);
		viewModel.addRxClick(binding.scanIdLayout, carriedFragment::onIdClicked);
		if(updateId) {
			binding.scanPassLabel.setText(getResources().getString(R.string.scr_1420_CA_btn_other_id));
			setTitle(R.string.scr_4020_lbl_update_id);
		} else
			setTitle(R.string.scr_1420_lbl_header);
	}
}
