/*
 * Host screen for capture steps. The caller's CaptureStep chooses which fragment fills the screen:
 * OCR scanning, signature, or ID scan for any other value. A scanned text comes back to the
 * starting fragment as "valueDetected" with RESULT_OK. The close icon finishes without a result
 * and is shown only for OCR.
 */
package sa.dalnevan.vm.ui.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.binding.ScannerBinding;
import app.idscan.IdScanEntryFragment;
import app.scanner.ScannerFragment;
import app.signature.SignatureFragment;

import document.CaptureStep;

import okhttp.tracing.a_2;

import sa.dalnevan.vm.activity.BaseBindingActivity;
import sa.dalnevan.vm.util.ViewUtils;

public class ScannerActivity extends BaseBindingActivity {

  private ScannerBinding binding;
  private CaptureStep scanType;

  /**
   * Started from a fragment with request code 1021, so the result arrives in that fragment's
   * onActivityResult.
   */
  public static void startScanner(Fragment fragment, CaptureStep scanType) {
    Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);
    intent.putExtra("scanType", scanType);
    fragment.startActivityForResult(intent, 1021);
  }

  @Override
  protected View bindView() {
    binding = ScannerBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    scanType = (CaptureStep) getIntent().getSerializableExtra("scanType");
    initViews();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  private void initViews() {
    binding.closeImage.setOnClickListener(v -> onCloseClicked(this, v));
    configureScanFragment();
  }

  // Click instrumentation wraps the close handler.
  private static void onCloseClicked(ScannerActivity activity, View view) {
    a_2.h(view);
    try {
      activity.closeScanner(view);
    } finally {
      a_2.i();
    }
  }

  private void closeScanner(View view) {
    finish();
  }

  private void configureScanFragment() {
    // A null or unknown scan type falls to the ID-scan branch. That branch and the signature
    // branch hide the close icon.
    if (scanType == CaptureStep.OCR) {
      addFragment(ScannerFragment.newInstance(), false);
    } else if (scanType == CaptureStep.SIGNATURE) {
      addFragment(SignatureFragment.newInstance(), false);
      ViewUtils.hide(binding.closeImage);
    } else {
      addFragment(IdScanEntryFragment.newInstance(), false);
      ViewUtils.hide(binding.closeImage);
    }
  }

  /**
   * Sets RESULT_OK with the text under "valueDetected" and then closes the screen.
   */
  public void returnScannedValue(String text) {
    Intent intent = new Intent();
    intent.putExtra("valueDetected", text);
    setResult(RESULT_OK, intent);
    finish();
  }
}
