/*
 * Photo capture screen using the front camera through Fotoapparat. A shot is rotated, resized and
 * shown for review; Retake returns to the live preview. Confirm hands the bitmap to the view
 * model. Any string the view model's result then emits makes the screen compress that bitmap to
 * JPEG and return the bytes as "result.picture" with RESULT_OK, then close. The camera runs
 * between onStart and onStop.
 */
package sa.dalnevan.vm.ui.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentScannerIdBinding;
import app.idscan.ScanResultViewModel;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.JpegQualitySelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;

import okhttp.tracing.a_2;

import sa.dalnevan.vm.activity.BaseViewModelActivity;
import sa.dalnevan.vm.util.BitmapUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class CameraActivity extends BaseViewModelActivity {

  private FragmentScannerIdBinding binding;

  private Fotoapparat fotoapparat;

  private ScanResultViewModel cameraViewModel;

  private Size photoSize;

  private Size previewSize;

  private Bitmap capturedBitmap;

  @Override
  protected View bindView() {
    binding = FragmentScannerIdBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Order matters: setupView registers clicks through cameraViewModel, and the camera must be
    // built before onStart calls start.
    super.onCreate(savedInstanceState);
    initViewModel();
    setupView();
    initCamera();
  }

  @Override
  public void onStart() {
    super.onStart();
    FlowState.setScreen(AppScreen.VOUCHER_SCAN);
    // Paired with stopPreview in onStop, so the camera is held only while the screen is visible.
    startPreview();
  }

  @Override
  protected void unBindView() {
    binding = null;
  }

  private void stopPreview() {
    fotoapparat.stop();
  }

  private void initViewModel() {
    cameraViewModel = createViewModel(this, ScanResultViewModel.class);
    cameraViewModel.getErrorResponse().observe(this, observerError());
    cameraViewModel.getSimpleProgressLoading().observe(this, observerProgress());
    cameraViewModel.getResult().observe(this, createStatusObserver());
  }

  @Override
  public void onStop() {
    super.onStop();
    stopPreview();
  }

  private void startPreview() {
    fotoapparat.start();
  }

  /**
   * The status text is ignored; any emission finishes the screen with the picture.
   */
  private void onStatusChanged(String status) {
    returnPictureResult();
  }

  private void onCameraError(@androidx.annotation.NonNull CameraException e) {
    e.printStackTrace();
    // After a camera error the camera is stopped and only the stack trace is printed.
    fotoapparat.stop();
  }

  private void onFrameAvailable(@androidx.annotation.NonNull Frame frame) {
    if (previewSize == null) {
      // Recorded once, from the first preview frame, with width and height swapped.
      previewSize = new Size(frame.getSize().height, frame.getSize().width);
    }
  }

  // Click instrumentation wraps the scan handler.
  private static void onScanButtonClicked(CameraActivity activity, View view) {
    a_2.h(view);
    try {
      activity.capturePhoto(view);
    } finally {
      a_2.i();
    }
  }

  private void capturePhoto(View v) {
    takePhoto();
  }

  private void onRetakeClicked(View v) throws Exception {
    ViewUtils.hide(binding.scannerResultBinding.getRoot());
    ViewUtils.show(binding.groupTakePhoto);
  }

  private void onConfirmClicked(View view) throws Exception {
    cameraViewModel.setBitmap(capturedBitmap);
  }

  private Unit onPhotoTaken(@androidx.annotation.NonNull BitmapPhoto bitmapPhoto) {
    int rotationDegrees = bitmapPhoto.rotationDegrees;
    // A non-zero rotation r is turned by 360 minus r, so 90 gives 270 and 270 gives 90. A rotation
    // of 0, or any multiple of 360, falls through to a fixed turn of 90.
    int angleToRotate = rotationDegrees % 360 != 0 ? 360 - rotationDegrees : 90;

    capturedBitmap = bitmapPhoto.bitmap;
    capturedBitmap = BitmapUtils.rotate(capturedBitmap, angleToRotate);
    capturedBitmap = BitmapUtils.resize(capturedBitmap, 1000);
    binding.scannerResultBinding.previewImage.setImageBitmap(capturedBitmap);
    ViewUtils.show(binding.scannerResultBinding.getRoot());
    // Shows the review panel and hides the capture controls; onRetakeClicked swaps them back.
    ViewUtils.hide(binding.groupTakePhoto);
    return null;
  }

  private void returnPictureResult() {
    capturedBitmap.recycle();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // The view model's bitmap is encoded as JPEG at quality 50 into memory, and the resulting byte
    // array becomes the result extra.
    cameraViewModel.getBitmap().compress(Bitmap.CompressFormat.JPEG, 50, bos);
    byte[] bs = bos.toByteArray();
    cameraViewModel.getBitmap().recycle();

    Intent intent = new Intent();
    intent.putExtra("result.picture", bs);
    setResult(RESULT_OK, intent);
    // The result is set first, so closing through Back hands RESULT_OK and the bytes to the
    // caller.
    onBackPressed();
  }

  private void initCamera() {
    fotoapparat =
        Fotoapparat.with(this)
            .into(binding.cameraView)
            .previewScaleType(ScaleType.CenterCrop)
            .previewResolution(ResolutionSelectorsKt.highestResolution())
            .jpegQuality(JpegQualitySelectorsKt.highestQuality())
            .photoResolution(ResolutionSelectorsKt.highestResolution())
            .lensPosition(LensPositionSelectorsKt.front())
            .focusMode(
                SelectorsKt.firstAvailable(
                    FocusModeSelectorsKt.continuousFocusPicture(),
                    FocusModeSelectorsKt.autoFocus(),
                    FocusModeSelectorsKt.fixed()))
            .logger(LoggersKt.loggers(LoggersKt.logcat()))
            .cameraErrorCallback((e) -> onCameraError(e))
            .frameProcessor(frame -> onFrameAvailable(frame))
            .build();
  }

  private void takePhoto() {
    if (photoSize == null) {
      // Taken once from the camera view's size on the first shot.
      photoSize = new Size(binding.cameraView.getWidth(), binding.cameraView.getHeight());
    }

    // Capture runs asynchronously; onPhotoTaken receives the decoded bitmap when it is ready.
    fotoapparat.takePicture().toBitmap().whenAvailable(photo -> onPhotoTaken(photo));
  }

  private void setupView() {
    // The scan button uses a plain listener through the instrumented wrapper, while retake and
    // confirm are registered through the view model's addRxClick.
    binding.btnScan.setOnClickListener(v -> onScanButtonClicked(this, v));
    cameraViewModel.addRxClick(
        binding.scannerResultBinding.retakeButton, v -> onRetakeClicked(v));
    cameraViewModel.addRxClick(
        binding.scannerResultBinding.confirmButton, v -> onConfirmClicked(v));
  }

  protected Observer<String> createStatusObserver() {
    return this::onStatusChanged;
  }
}
