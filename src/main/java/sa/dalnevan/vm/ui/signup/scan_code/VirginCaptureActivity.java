/*
 * Shows a full-screen barcode scanner on the layout's barcodeView, driven by the ZXing embedded
 * CaptureManager. A tutorial bottom sheet may open first. onCreate wires up the view and creates
 * the manager, and each later lifecycle callback (pause, resume, destroy, state saving) forwards
 * to that manager, so it must exist before any of them run. Scan options come from the launch
 * intent and any saved state, and the manager handles the decoded result.
 */
package sa.dalnevan.vm.ui.signup.scan_code;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.BarcodeScannerBinding;
import app.bottomsheet.CornerBottomSheetFragment;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.type.FeatureFlag;

public class VirginCaptureActivity extends BaseBindingActivity implements DecoratedBarcodeView.TorchListener {

	private BarcodeScannerBinding binding;
	private CaptureManager captureManager;

	@Override
	public String getToolbarTitle() {
		return null;
	}

	private void showTutorial() {
		// The tutorial sheet only appears when SCAN_SIM_TUTORIAL is enabled, and it is tagged with
		// its class name.
		if (isFeatureEnabled(FeatureFlag.SCAN_SIM_TUTORIAL)) {
			final var fragment = CornerBottomSheetFragment.newInstance();
			fragment.show(getSupportFragmentManager(), CornerBottomSheetFragment.class.getName());
		}
	}

	private void setupView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The torch callbacks below are empty, so registering this listener has no visible effect.
		binding.barcodeView.setTorchListener(this);
		showTutorial();
	}

	@Override
	protected View bindView() {
		binding = BarcodeScannerBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupView runs before the manager is created, and both rely on binding being inflated
		// already.
		setupView();
		captureManager = new CaptureManager(this, binding.barcodeView);
		captureManager.initializeFromIntent(getIntent(), savedInstanceState);
		// decode starts scanning; the decoded code is handled inside CaptureManager, not in this
		// class.
		captureManager.decode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		captureManager.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scanner view sees each key first, and default key handling runs only when it returns
		// false.
		return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		captureManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		captureManager.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		captureManager.onSaveInstanceState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// Both save overloads forward to the manager, so its state is kept whichever one the
		// system calls.
		captureManager.onSaveInstanceState(outState);
	}

	@Override
	public void onTorchOn() {
	}

	@Override
	public void onTorchOff() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This is the same analytics screen that the device scanner reports.
		FlowState.setScreen(AppScreen.ATTACH_SIM_SCAN_SIM_CAMERA);
	}

	@Override
	protected void unBindView() {
		binding = null;
	}
}
