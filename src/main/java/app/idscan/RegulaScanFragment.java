/*
 * Screen where the user types or camera-scans a document number, which is check-digit validated
 * and then looked up for PACI before the flow moves on. IdScanViewModel, scoped to this fragment,
 * carries the data: the scanned number, progress, check-digit validity, PACI response and errors
 * arrive as LiveData, while clicks and typing go out through its helpers. Scanning needs the
 * document reader to be ready; if it is not, a blocking dialog waits for the setup broadcast while
 * the database downloads. Results go to the PaciNavigator passed to setListener, which must be set
 * before a PACI response arrives.
 */
package app.idscan;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.FragmentScanPassportBinding;
import scanner.ScanConfig;
import app.navigation.PaciNavigator;
import app.payment.ui.BaseFragment2;
import app.verification.PaciVerificationFragment;

import com.regula.documentreader.api.DocumentReader;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.paci.HasPaciResponse;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.RegulaDatabase;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * Class to interact with the view, show and hide progressbar, error/success messages etc. It
 * will also do things like taking the user's input and pass it to the View model.
 */

public class RegulaScanFragment extends BaseFragment2 {
	private PaciNavigator listener;
	private FragmentScanPassportBinding binding;
	private IdScanViewModel viewModel;
	private boolean updateId;
	/**
	 * Loading dialog shown while the reader is not ready; it stays null until the first such scan
	 * click.
	 */
	AlertDialog dialog;



	/**
	 * Dismisses the loading dialog on the setup broadcast; it is registered only between onResume
	 * and onPause, so a broadcast that comes while paused leaves the dialog up.
	 */
	private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	};

	/**
	 * method to start the actual regula scan on camera callback
	 */


	private void startRegulaScan() {
		// Readiness is checked again because this runs later, from the permission callback; an
		// unready reader gets no scanner and no message.
		if (!DocumentReader.S().isReady()) {
			return;
		}

		// The options are set before the session starts; the scanner then uses the current
		// scenario and reports to the view model's scanCallback.
		DocumentReader.S().getProcessingOptions().multipageProcessing = (false);

		DocumentReader.S().startNewSession();

		final ScanConfig.Builder config = new ScanConfig.Builder(DocumentReader.S().getProcessingOptions().scenario);

		final ScanConfig scannerConfig = config
				.build();
		DocumentReader.S().showScanner(requireContext(), scannerConfig, viewModel.scanCallback);
	}




	private void handlePaciResponse(HasPaciResponse response) {
		// Boolean.TRUE.equals treats a null hasPaci like false, so a missing value routes to
		// onPaciNotFound.
		if (Boolean.TRUE.equals(response.getHasPaci())) {
			PaciVerificationFragment verification = PaciVerificationFragment.newInstance(updateId);
			// The verification screen gets the same navigator, so its outcomes still reach the
			// entry screen.
			verification.setNavigator(listener);
			replaceFragment(verification);
		}
		else {
			listener.onPaciNotFound();
		}
	}

	private void onNextClicked(View v) throws Exception {
		// Sends the field text unchanged, together with the update mode.
		viewModel.checkPaci(binding.etPassportNumber.getText().toString(), updateId);
	}

	private void onScanClicked(View v) throws Exception {
		// An unready reader only gets a non-cancelable dialog and a queued database download; the
		// user has to tap scan again after the broadcast dismisses the dialog.
		if(!DocumentReader.S().isReady()) {
			dialog = showLoadingDialog(getString(R.string.scr_1418_lbl_title_ocr_initializing));
			RegulaDatabase.enqueueDatabaseDownload();
		}
		else  {
			requestCameraScan();
		}
	}

	private void setInputText(String passport) {
		binding.etPassportNumber.setText(passport);
	}

	private void showProgress(Boolean visible) {
		ViewUtils.setVisibleOrGone(getProgress(), visible);
	}

	private void setNextEnabled(Boolean enabled) {
		binding.actionNextPaci.setEnabled(enabled);
	}

	private void onDigitsEntered(CharSequence s) throws Exception {
		// Empty text is ignored, so clearing the field does not revalidate and Next keeps its last
		// enabled state.
		if(!TextUtils.isEmpty(s)) {
			int digit[] = new int[s.length()];
			for (int i = 0; i < s.length(); i++) {
				// Subtracting 48, the code of '0', maps '7' to 7; a non-digit character gives a
				// value outside 0-9, such as 17 for 'A', and is passed on as is.
				digit[i] = s.charAt(i) - 48;
			}
			viewModel.validateCheckDigit(digit);
		}
	}

	private void requestCameraScan() {
		// Puts the view model on the front side and in manual-entry mode before the camera
		// permission is asked for.
		viewModel.setBackSide(false);
		viewModel.setManualEntry(true);
		// CAMERA is requested through the holder activity; a grant starts the scan, while the
		// rationale strings and the settings-on-deny option shape what the user sees otherwise.
		PermissionRequester.PermissionRequest.PermissionRequestBuilder cameraPermissionRequest = PermissionRequester.PermissionRequest.builder();
		cameraPermissionRequest.permission("android.permission.CAMERA");
		RegulaScanFragment carriedFragment = this;
		cameraPermissionRequest.onGranted(carriedFragment::startRegulaScan);
		cameraPermissionRequest.showRationale(true);
		cameraPermissionRequest.titleResId(R.string.scr_5101_cc_popup_camera_lbl_title);
		cameraPermissionRequest.messageResId(R.string.scr_5101_cc_popup_camera_lbl_description);
		cameraPermissionRequest.openSettingsOnDeny(true);
		getHolderActivity2().getPermissionHandler().requestPermission(cameraPermissionRequest.build());
	}

	private Observer<HasPaciResponse> paciObserver() {
		RegulaScanFragment carriedFragment = this;
		return carriedFragment::handlePaciResponse;
	}

	private void bindClicks() {
		RegulaScanFragment carriedFragment = this;
		viewModel.addRxClick(binding.actionNextPaci, carriedFragment::onNextClicked);
		viewModel.addRxClick(binding.imgScanner, carriedFragment::onScanClicked);
	}

	@Override
	protected View bindView() {
		binding = FragmentScanPassportBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void unBindView() {
		binding = null;
	}

	/**
	 * method to return progress bar of the fragment
	 */
	@Override
	protected View getProgress() {
		return binding.progress.progressBar;
	}

	public void setListener(PaciNavigator listener) {
		this.listener = listener;
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scanReceiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scanReceiver, new IntentFilter("regula-setup-broadcast"));
		super.onResume();
	}

	private void observeViewModel() {
		RegulaScanFragment carriedFragment = this;
		// Observers are tied to the view lifecycle, so they stop with the view and are added again
		// on each onViewCreated.
		viewModel.getDocumentNumber().observe(getViewLifecycleOwner(), carriedFragment::setInputText);
		viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), carriedFragment::showProgress);
		viewModel.getCheckDigitValid().observe(getViewLifecycleOwner(), carriedFragment::setNextEnabled);
		// Only edits made after the initial text reach onDigitsEntered.
		viewModel.addTextWatcherNoFilterSkipInitial(binding.etPassportNumber, carriedFragment::onDigitsEntered);
		viewModel.getPaciLive().observe(getViewLifecycleOwner(), paciObserver());
	}

	@Override
	public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle(R.string.scr_1418_CA_lbl_id_title);
		// The key UpdateId differs from the entry screen's profile_update_id; newInstance writes
		// this one.
		updateId = getArguments().getBoolean("UpdateId", false);
		viewModel = getFragmentScopedViewModel(this, IdScanViewModel.class);
		viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
		// Next starts disabled until the view model reports a valid check digit.
		binding.actionNextPaci.setEnabled(false);
		bindClicks();
		observeViewModel();
	}

	private AlertDialog showLoadingDialog(String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

		View dialogView = getLayoutInflater().inflate(R.layout.simple_dialog, null);
		builder.setTitle(title);
		builder.setView(dialogView);
		builder.setCancelable(false);
		return builder.show();
	}

	public static RegulaScanFragment newInstance(Boolean updateId) {
		RegulaScanFragment fragment = new RegulaScanFragment();
		Bundle args = new Bundle();
		args.putBoolean("UpdateId", updateId);
		fragment.setArguments(args);
		return fragment;
	}
}
