package app.verification;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.TakeSelfieBinding;
import app.network.ApiException2;
import app.elvelix.SessionNavigator;
import app.payment.ui.BaseFragment2;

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

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.BitmapUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.fab_menu.IconTextUtils;

/**
 * Fragment responsible for taking a selfie using the front camera, resizing it,
 * and uploading it as part of the PACI flow.
 *
 * This class uses the Fotoapparat library for the camera, manages permissions,
 * displays a preview, captures a photo, and uploads it via a backend service.
 */
public class SelfieCameraFragment extends BaseFragment2 {

    private TakeSelfieBinding binding;         // View binding for this fragment
    private Size previewSize;                  // Preview size reported by the camera frame
    private Size photoSize;                    // Size of the photo to be captured
    private PhotoUploadViewModel photoViewModel; // ViewModel handling the upload logic
    private Bitmap capturedBitmap;             // Bitmap of the captured selfie
    private Fotoapparat camera;                // Fotoapparat camera instance

    // -------------------------------------------------------------------------------
    // Permissions
    // -------------------------------------------------------------------------------
    /**
     * Request permission to capture an image using the front camera.
     */
    private void requestPhotoPermission() {
        // takePhoto runs only once CAMERA is granted. Denial can open the app settings.
        getHolderActivity2().getPermissionManager().requestPermission(
                PermissionRequester.PermissionRequest.builder()
                        .permission("android.permission.CAMERA")
                        .onGranted(this::takePhoto)
                        .showRationale(true)
                        .titleResId(R.string.scr_5101_cc_popup_camera_lbl_title)
                        .messageResId(R.string.scr_5101_cc_popup_camera_lbl_description)
                        .openSettingsOnDeny(true)
                        .build()
        );
    }

    /**
     * Stops the camera.
     */
    private void stopCamera() {
        // camera is built in onViewCreated, so this relies on the view having been created.
        camera.stop();
    }

    /**
     * Requests camera permission before starting the camera preview.
     */
    private void requestPreviewPermission() {
        // The preview starts from onStart only after the permission is granted. It pairs with
        // stopCamera in onStop.
        getHolderActivity2().getPermissionManager().requestPermission(
                PermissionRequester.PermissionRequest.builder()
                        .permission("android.permission.CAMERA")
                        .onGranted(this::startCamera)
                        .showRationale(true)
                        .titleResId(R.string.scr_5101_cc_popup_camera_lbl_title)
                        .messageResId(R.string.scr_5101_cc_popup_camera_lbl_description)
                        .openSettingsOnDeny(true)
                        .build()
        );
    }

    // -------------------------------------------------------------------------------
    // Click handlers
    // -------------------------------------------------------------------------------
    /**
     * Handles the capture button click by requesting camera permission and taking a photo.
     */
    private void onRetakePhotoClick(View v) {
        requestPhotoPermission();
    }

    /**
     * Starts the camera preview.
     */
    private void startCamera() {
        camera.start();
    }

    // -------------------------------------------------------------------------------
    // ViewModel observers
    // -------------------------------------------------------------------------------
    /**
     * Sets an empty flag result once the selfie submission flag has been stored.
     *
     * @param uploadStatus result of storing the selfie submission flag.
     */
    private void onSelfieSubmitted(Boolean uploadStatus) throws Exception {
        setFlagResult("");
    }

    /**
     * Observer for upload state; stores the selfie submission flag on success.
     */
    private void onUploadStateChanged(Boolean uploadState) {
        // The Boolean is unboxed, and only true acts. The flag result is set only after the flag
        // call emits.
        if (uploadState) {
            photoViewModel.addDisposableDefault(
                    SessionNavigator.setFlowStatusFlag("selfie_submitted", true, true),
                    this::onSelfieSubmitted
            );
        }
    }

    /**
     * Provides an Observer for handling upload success events.
     *
     * @return Observer that listens for upload completion.
     */
    private Observer<Boolean> createUploadObserver() {
        return this::onUploadStateChanged;
    }

    // -------------------------------------------------------------------------------
    // Camera helpers
    // -------------------------------------------------------------------------------
    /**
     * Error callback when the camera encounters an exception.
     */
    private void onCameraError(CameraException cameraException) {
        // The preview stays stopped until the next onStart asks for permission again and restarts
        // it.
        cameraException.printStackTrace();
        camera.stop();
    }

    /**
     * Frame processor callback executed for every preview frame – stores the first frame's size.
     */
    private void onPreviewFrame(Frame frame) {
        // Only the first frame's size is stored. Later frames, including those after a restart,
        // leave it unchanged.
        if (previewSize == null) {
            previewSize = new Size(frame.getSize().width, frame.getSize().height);
        }
    }

    /**
     * Called by Fotoapparat when a photo is ready.
     * Rotates and resizes the bitmap, stores and shows it.
     */
    private Unit onPhotoCaptured(BitmapPhoto bitmapPhoto) {
        // Java must return a value for Kotlin's Unit type, and null satisfies the signature.
        if (bitmapPhoto == null) {
            showErrorPopup(new ApiException2(24906));
            return null;
        }
        // A rotation of 270 gives 90, and 90 gives 270. A rotation that is a multiple of 360,
        // including 0, is forced to 90.
        int angle = bitmapPhoto.rotationDegrees % 360 != 0 ? 360 - bitmapPhoto.rotationDegrees : 90;
        // Rotates the image first, then resizes it. uploadPhoto later scales the result again to a
        // height of 400.
        capturedBitmap = BitmapUtils.resize(
                BitmapUtils.rotate(bitmapPhoto.bitmap, angle),
                1000);
        binding.scannerResult.ivPhoto.setImageBitmap(capturedBitmap);
        ViewUtils.show(binding.scannerResult.getRoot());
        ViewUtils.hide(binding.groupTakePhoto);
        setTitle(getString(R.string.scr_5101_cc_lbl_title));

        return null;
    }

    //region newInstance
    public static SelfieCameraFragment newInstance() {
        Bundle args = new Bundle();
        SelfieCameraFragment fragment = new SelfieCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    // -------------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------------
    /**
     * Initializes the camera with preview/photo resolution and provides
     * error and preview-frame callbacks.
     */
    private void configureCamera() {
        // Must run after binding exists, because it draws into cameraView, and before onStart
        // starts the camera. Uses the front lens. Focus takes the first supported mode of
        // continuous, auto and fixed.
        camera = Fotoapparat
                .with(requireContext())
                .into(binding.cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .previewResolution(ResolutionSelectorsKt.highestResolution())
                .jpegQuality(JpegQualitySelectorsKt.highestQuality())
                .photoResolution(ResolutionSelectorsKt.highestResolution())
                .lensPosition(LensPositionSelectorsKt.front())
                .focusMode(
                        SelectorsKt.firstAvailable(
                                FocusModeSelectorsKt.continuousFocusPicture(), FocusModeSelectorsKt.autoFocus(), FocusModeSelectorsKt.fixed()
                        )
                )
                .logger(LoggersKt.loggers(LoggersKt.logcat()))
                .cameraErrorCallback(this::onCameraError)
                .frameProcessor(this::onPreviewFrame)
                .build();
    }

    /**
     * Triggers photo capture and retrieves the result as a Bitmap.
     */
    private void takePhoto() {
        // Captured once from the view's size, so the view should already be laid out. Otherwise
        // the size is 0x0.
        if (this.photoSize == null)
            this.photoSize = new Size(binding.cameraView.getWidth(), binding.cameraView.getHeight());
        // Asynchronous. onPhotoCaptured runs later with the result, or with null.
        camera.takePicture().toBitmap().whenAvailable(this::onPhotoCaptured);
    }

    /**
     * Initializes click listeners for capture, retake and upload actions.
     */
    private void setupListeners() {
        binding.btnScan.setOnClickListener(this::onRetakePhotoClick);
        photoViewModel.addRxClick(binding.scannerResult.btnRetake, v -> {
            // Frees the pixels of the current capture. The take-photo group is shown again so that
            // a new capture replaces capturedBitmap.
            capturedBitmap.recycle();
            ViewUtils.hide(binding.scannerResult.getRoot());
            ViewUtils.show(binding.groupTakePhoto);
            setTitle(getString(R.string.scr_5101_cb_lbl_title));
        });
        photoViewModel.addRxClick(binding.scannerResult.btnSubmit, v -> photoViewModel.uploadPhoto(capturedBitmap));
    }

    private void setupView() {
        //noinspection deprecation
        binding.scannerResult.btnRetake.setText(IconTextUtils.withIcon(
                getResources().getDrawable(R.drawable.ic_camera_retake),
                getString(R.string.scr_5101_cc_action_retake_photo)));
    }

    /**
     * Initializes the photo upload ViewModel and binds UI loading state and observers.
     */
    private void setupViewModel() {
        photoViewModel = getFragmentScopedViewModel(this, PhotoUploadViewModel.class);
        photoViewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        // Bound to the fragment lifecycle rather than the view lifecycle, so this observer
        // outlives the view.
        photoViewModel.getSimpleProgressLoading().observe(this, observerLoadingState());
        photoViewModel.getUploadSuccess().observe(getViewLifecycleOwner(), createUploadObserver());
    }

    /**
     * Binds the fragment's view and returns its root view.
     *
     * @return Root view of the fragment.
     */
    @Override
    protected View bindView() {
        binding = TakeSelfieBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Releases the view binding.
     */
    @Override
    protected void unBindView() {
        this.binding = null;
    }

    // -------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------
    /**
     * Called when the fragment becomes visible.
     * Sets the screen title, updates flow state, and requests camera permission.
     */
    @Override
    public void onStart() {
        super.onStart();
        setTitle(getString(R.string.scr_5101_cb_lbl_title));
        FlowState.setScreen(AppScreen.CHANGE_PLAN_PAUSE_RENEWAL_CONFIRMATION);
        // Runs on every start, so the preview resumes after each stop once permission holds.
        requestPreviewPermission();
    }

    /**
     * Called when the fragment is no longer visible.
     * Stops the camera.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopCamera();
    }

    /**
     * Called after the view is created.
     * Sets up view references, observers, and listeners.
     *
     * @param view               The root view of the fragment.
     * @param savedInstanceState Optional saved state.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. setupListeners uses photoViewModel, and configureCamera needs
        // binding.cameraView.
        setupView();
        setupViewModel();
        setupListeners();
        configureCamera();
    }
}
