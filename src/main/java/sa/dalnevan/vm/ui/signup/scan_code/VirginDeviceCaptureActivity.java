/*
 * Shows a barcode scanner on the layout's barcodeScanner view through the ZXing embedded
 * CaptureManager, without any tutorial sheet. onCreate prepares the view and then creates,
 * configures and starts the manager. The pause, resume, destroy and state-saving callbacks each
 * forward to it afterwards, so the manager must be built before they run.
 */
package sa.dalnevan.vm.ui.signup.scan_code;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.ActivityVirginDeviceBarcodeScannerBinding;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import sa.dalnevan.vm.activity.BaseBindingActivity;

public class VirginDeviceCaptureActivity extends BaseBindingActivity implements DecoratedBarcodeView.TorchListener {

	private ActivityVirginDeviceBarcodeScannerBinding binding;
	private CaptureManager captureManager;

	@Override
	public String getToolbarTitle() {
		return null;
	}

	private void setupView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Both torch callbacks are empty, so this listener does nothing visible.
		binding.barcodeScanner.setTorchListener(this);
	}

	@Override
	protected View bindView() {
		binding = ActivityVirginDeviceBarcodeScannerBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view setup needs the inflated binding, and the manager below is attached to that
		// same scanner view.
		setupView();
		captureManager = new CaptureManager(this, binding.barcodeScanner);
		captureManager.initializeFromIntent(getIntent(), savedInstanceState);
		// Scan options come from the intent and saved state, and decoding starts right away.
		captureManager.decode();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		captureManager.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scanner view gets each key press first, and the default handling runs only when it
		// does not consume it.
		return binding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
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
		// This mirrors the single-argument overload, so manager state is saved through either
		// path.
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
		// This screen matches the other camera scanner.
		FlowState.setScreen(AppScreen.ATTACH_SIM_SCAN_SIM_CAMERA);
	}

	@Override
	protected void unBindView() {
		binding = null;
	}
}
