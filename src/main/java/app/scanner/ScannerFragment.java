/*
 * Runs the back camera preview and, on a button press, takes a photo and hands it to
 * ScannerViewModel for text recognition. The recognized text is then sent back to the hosting
 * ScannerActivity. The camera is built in onActivityCreated, started in onStart and stopped in
 * onStop, and its frame processor records the preview frame size once. When the photo bitmap
 * arrives, it is passed to processPhoto together with the camera view's size and the frame size.
 * The view model's scanResult observer forwards the result with all spaces removed.
 */
package app.scanner;

import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.FragmentScannerBinding;
import app.network.ApiException2;
import app.payment.ui.VirginFragment2;
import instrumentation.ClickCallback;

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

import kotlin.Unit;

import sa.dalnevan.vm.ui.scanner.ScannerActivity;

public class ScannerFragment extends VirginFragment2 {

    private FragmentScannerBinding binding;
    private ScannerViewModel viewModel;
    /**
     * Built in onActivityCreated; onStart and onStop call it without a null check, so it has to
     * exist before onStart.
     */
    private Fotoapparat camera;
    /**
     * Each size is captured once, on first use, and then reused for every later photo.
     */
    private Size frameSize, photoSize;

    public static ScannerFragment newInstance() {
        return new ScannerFragment();
    }

    /**
     * Wraps the capture in the enter and exit click callbacks; the finally block makes sure the
     * exit runs even if capture throws.
     */
    private static void onScanButtonClicked(ScannerFragment fragment, View view) {
        ClickCallback.onClickEnter(view);
        try {
            fragment.capture(view);
        } finally {
            ClickCallback.onClickExit();
        }
    }

    private void onCodeScanned(String code) {
        // Without a host activity the result is dropped; with one, the host must be a
        // ScannerActivity for the cast to succeed.
        if (getHostActivity() != null) {
            // For example, a scanned "12 34" is returned as "1234".
            code = code.replaceAll(" ", "");
            ((ScannerActivity) getHostActivity()).returnScannedValue(code);
        }
    }

    /**
     * On a camera error the stack trace is printed and the camera is stopped; it restarts only at
     * the next onStart.
     */
    private void onCameraError(CameraException e) {
        e.printStackTrace();
        camera.stop();
    }

    private void onFrame(Frame frame) {
        // frame size is kept with width and height swapped
        if (frameSize == null) {
            // Only the first frame sets it, so a 1920x1080 frame is stored once as 1080x1920.
            frameSize = new Size(frame.getSize().height, frame.getSize().width);
        }
    }

    private void capture(View view) {
        takePhoto();
    }

    /**
     * Returns the Unit type because the bitmap callback takes a Kotlin function; a null photo
     * shows an error popup and nothing is processed.
     */
    private Unit onPhotoCaptured(BitmapPhoto bitmapPhoto) {

        if (bitmapPhoto == null) {
            showErrorPopup(new ApiException2(24906));
            return null;
        }

        // photoSize, the camera view's size, fills the view model's viewSize parameter, and
        // frameSize fills its photoSize parameter.
        viewModel.processPhoto(bitmapPhoto.bitmap, bitmapPhoto.rotationDegrees, photoSize, frameSize);

        return null;
    }

    private void takePhoto() {
        if (photoSize == null) {
            // Read at the first capture and kept afterwards, so later size changes of the camera
            // view are not picked up.
            photoSize = new Size(binding.cameraView.getWidth(), binding.cameraView.getHeight());
        }
        // Taking the picture and converting it to a bitmap are both asynchronous; onPhotoCaptured
        // runs once the bitmap is ready.
        camera.takePicture().toBitmap().whenAvailable(bitmapPhoto -> onPhotoCaptured(bitmapPhoto));
    }

    private void setupView() {
        binding.scanButton.setOnClickListener(v -> onScanButtonClicked(this, v));
    }

    private void setupViewModel() {
        viewModel = getFragmentScopedViewModel(this, ScannerViewModel.class);
        // The observers are bound to the view lifecycle owner, so they stop when the view is
        // destroyed and are added again on each onViewCreated.
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.scanResult.observe(getViewLifecycleOwner(), scanObserver());
    }

    @Override
    protected View bindView() {
        binding = FragmentScannerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    protected Observer<String> scanObserver() {
        return code -> onCodeScanned(code);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preview and photo both use the highest resolution, and JPEG quality is set to the
        // highest on the back lens. The focus mode is the first one supported among continuous
        // picture focus, auto focus and fixed.
        camera = Fotoapparat.with(getContext())
                .into(binding.cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .previewResolution(ResolutionSelectorsKt.highestResolution())
                .jpegQuality(JpegQualitySelectorsKt.highestQuality())
                .photoResolution(ResolutionSelectorsKt.highestResolution())
                .lensPosition(LensPositionSelectorsKt.back())
                .focusMode(SelectorsKt.firstAvailable(
                        FocusModeSelectorsKt.continuousFocusPicture(),
                        FocusModeSelectorsKt.autoFocus(),
                        FocusModeSelectorsKt.fixed()
                ))
                .logger(LoggersKt.loggers(LoggersKt.logcat()))
                .cameraErrorCallback(e -> onCameraError(e))
                .frameProcessor(frame -> onFrame(frame))
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        FlowState.setScreen(AppScreen.VOUCHER_SCAN);
        // The camera runs only between onStart and onStop, which pairs each start with the stop
        // below.
        camera.start();
    }

    @Override
    public void onStop() {
        camera.stop();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is set up before the button listener, so a click always finds viewModel
        // assigned.
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
