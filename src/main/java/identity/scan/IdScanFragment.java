/*
 * Runs the front-and-back identity document scan with the document reader, shows the captured
 * images and recognised fields, and submits them through the view model. onViewCreated reads the
 * arguments, then subscribes to the view model's live data, which drives the previews, field list,
 * messages and the next button. The reader must be ready before a scan starts: while it is not,
 * onResume shows a blocking dialog that a local broadcast or a later onResume dismisses. Camera
 * permission comes before each scan, and the view model's callback receives the results.
 */
package identity.scan;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.FragmentScanBinding;

import com.regula.documentreader.api.DocumentReader;

import app.payment.ui.VirginFragment2;

import app.idscan.IdScanViewModel;

import java.util.List;

import address.AddressFormFragment;

import scanner.ScanConfig;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.scanner.scan_identification.controller.OCRDataController;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.RegulaDatabase;
import sa.dalnevan.vm.util.ViewUtils;

import ocr.listener.LoadingView;

public class IdScanFragment extends VirginFragment2 implements LoadingView {

    /**
     * Replaced by a new controller on each field-list update, so a reference held elsewhere can go
     * stale.
     */
    public OCRDataController ocrController;
    private FragmentScanBinding binding;
    /**
     * Set only in onResume while the reader is not ready; it stays null if the reader was ready
     * from the start.
     */
    AlertDialog loadingDialog2;
    private IdScanViewModel viewModel;
    /**
     * Both flags come from the arguments in onViewCreated and stay false when no arguments were
     * given.
     */
    private boolean updateId;
    private boolean passportScan;

    /**
     * Registered only between onResume and onPause, so a setup broadcast sent while paused never
     * dismisses the dialog.
     */
    private BroadcastReceiver setupReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
        }
    };

    /**
     * A non-null image disables the upload tile, so no new front scan can start until the remove
     * button clears the bitmap; null restores the empty tile.
     */
    private void showFrontPreview(Bitmap bitmap) {
        if (bitmap != null) {
            binding.ivFirstPage.setImageBitmap(bitmap);
            binding.uploadFirstLayout.setEnabled(false);
            ViewUtils.showAll(binding.removeFirstImage, binding.ivFirstPage);
        } else {
            ViewUtils.hideAll(binding.ivFirstPage, binding.removeFirstImage);
            binding.uploadFirstLayout.setEnabled(true);
        }
    }

    /**
     * Same rules as the front preview, applied to the second page's views.
     */
    private void showBackPreview(Bitmap bitmap) {
        if (bitmap != null) {
            binding.ivSecondPage.setImageBitmap(bitmap);
            binding.uploadSecondLayout.setEnabled(false);
            ViewUtils.showAll(binding.removeSecondImage, binding.ivSecondPage);
        } else {
            ViewUtils.hideAll(binding.ivSecondPage, binding.removeSecondImage);
            binding.uploadSecondLayout.setEnabled(true);
        }
    }

    /**
     * The listener is this fragment, so the controller's callbacks arrive in hideLoading and
     * showError.
     */
    private void showOcrFields(List fields) {
        ocrController = new OCRDataController();
        binding.epoxyOcrData.setController(ocrController);
        ocrController.setListener(this);
        ocrController.setOcrDataFields(fields);
    }

    /**
     * Does nothing if the reader is not ready. Unlike launchScanner, it turns on vibration and
     * multipage processing and starts a new session before opening the scanner.
     */
    private void startScanner() {
        if (!DocumentReader.S().isReady()) {
            return;
        }
        DocumentReader.S()
                .getDataManager()
                .toBuilder()
                .withVibration(true)
                .applySource();
        // The flag is set on the reader's shared processing options, so it also holds for later
        // scans that skip this method.
        DocumentReader.S().getProcessingOptions().multipageProcessing = true;
        DocumentReader.S().startNewSession();
        // The scanner uses whatever scenario is already set in the reader's processing options.
        ScanConfig config
                = new ScanConfig.Builder(DocumentReader.S().getProcessingOptions().scenario)
                .build();
        DocumentReader.S().showScanner(requireContext(), config, viewModel.scanCallback);
    }

    /**
     * Reopens the scanner without starting a new session, so results add to the current one.
     */
    private void launchScanner() {
        if (!DocumentReader.S().isReady()) {
            return;
        }

        ScanConfig config
                = new ScanConfig.Builder(DocumentReader.S().getProcessingOptions().scenario)
                .build();
        DocumentReader.S().showScanner(requireContext(), config, viewModel.scanCallback);
    }

    /**
     * Side 0 is the front; its scan starts a fresh session, while side 1 in onBackScanClick
     * continues it.
     */
    private void onFrontScanClick(View view) throws Exception {
        viewModel.setScanSide(0);
        requestCameraPermissionForScan();
    }

    private void onBackScanClick(View view) throws Exception {
        viewModel.setScanSide(1);
        requestCameraPermissionForRescan();
    }

    /**
     * Bound to the first image's remove button; clearing the front scan makes the preview observer
     * hide the image again.
     */
    private void onCaptureClick(View view) throws Exception {
        viewModel.resetFrontScan();
    }


    /**
     * Bound to the second image's remove button.
     */
    private void onRetakeClick(View view) throws Exception {
        viewModel.resetBackScan();
    }

    private void onNextClick(View view) throws Exception {
        viewModel.submitData(updateId);
    }

    private void showMessageFromPair(Pair message) {
        // Only the pair's second element is used and must be an Integer string resource id; any
        // other type throws ClassCastException.
        showMessage(getString((Integer) message.second));
    }

    private void setSubmitEnabled(Boolean isEnabled) {
        binding.nextButton.setEnabled(isEnabled);
    }

    private void hideMessage() {
        // The check is needed because this runs from a delayed post that can fire after unBindView
        // has set the binding to null.
        if (binding != null && binding._alertScanPassError != null) {
            ViewUtils.hide(binding._alertScanPassError.getRoot());
        }
    }


    /**
     * The two keys written here must match those read in onViewCreated.
     */
    public static IdScanFragment newInstance(boolean passportScan, boolean updateId) {
        Bundle args = new Bundle();
        IdScanFragment fragment = new IdScanFragment();
        args.putBoolean("passport_scan", passportScan);
        args.putBoolean("update.id", updateId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clicks go through the view model's addRxClick, which takes these handlers although they
     * declare Exception.
     */
    private void setupListeners() {
        viewModel.addRxClick(binding.uploadFirstLayout, this::onFrontScanClick);
        viewModel.addRxClick(binding.uploadSecondLayout, this::onBackScanClick);
        viewModel.addRxClick(binding.removeFirstImage, this::onCaptureClick);
        viewModel.addRxClick(binding.removeSecondImage, this::onRetakeClick);
        viewModel.addRxClick(binding.nextButton, this::onNextClick);
    }

    private void setupView() {
        // Clipping keeps the preview images inside each tile's outline shape.
        binding.uploadFirstLayout.setClipToOutline(true);
        binding.uploadSecondLayout.setClipToOutline(true);
    }

    private void setupViewModel() {
        // Takes the view model with the hosting activity rather than this fragment, and observes
        // on the view lifecycle, so updates stop with the view.
        viewModel = getViewModel(requireActivity(), IdScanViewModel.class);
        viewModel.getPresentationList().observe(getViewLifecycleOwner(), ocrDataObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
        // Depends on passportScan, which onViewCreated must read from the arguments before calling
        // this method.
        viewModel.setBackSide(passportScan);
        viewModel.setManualEntry(false);
        viewModel.getMessageLive().observe(getViewLifecycleOwner(), this::showMessageFromPair);
        viewModel.getFrontBitmap().observe(getViewLifecycleOwner(), this::showFrontPreview);
        viewModel.getBackBitmap().observe(getViewLifecycleOwner(), this::showBackPreview);
        viewModel.getSubmitEnabled().observe(getViewLifecycleOwner(), this::setSubmitEnabled);
        // Every scan-success value, whatever it holds, sets the flag result to an empty string.
        viewModel.getScanSuccess().observe(getViewLifecycleOwner(), result -> setFlagResult(""));
        viewModel.initPresentationList();
    }

    private Observer<? super List<ScannedField>> ocrDataObserver() {
        return this::showOcrFields;
    }

    /**
     * Request the required permission for the task
     * Once the permission is granted the: {@link #startScanner()} method is executed
     */
    private void requestCameraPermissionForScan() {
        // On grant, startScanner runs; a denial can show the rationale text given here and open
        // the settings screen.
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.CAMERA);
        builder.onGranted(this::startScanner);
        builder.showRationale(true);
        builder.titleResId(R.string.scr_5101_cc_popup_camera_lbl_title);
        builder.messageResId(R.string.scr_5101_cc_popup_camera_lbl_description);
        builder.openSettingsOnDeny(true);
        getHolderActivity2().getPermissionHandler().requestPermission(builder.build());
    }

    /**
     * Matches the scan request except that a grant runs launchScanner, keeping the current
     * session.
     */
    private void requestCameraPermissionForRescan() {
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.CAMERA);
        builder.onGranted(this::launchScanner);
        builder.showRationale(true);
        builder.titleResId(R.string.scr_5101_cc_popup_camera_lbl_title);
        builder.messageResId(R.string.scr_5101_cc_popup_camera_lbl_description);
        builder.openSettingsOnDeny(true);
        getHolderActivity2().getPermissionHandler().requestPermission(builder.build());
    }

    /**
     * Starts with a controller that has no fields, until the first list from the view model
     * arrives.
     */
    private void setupOcrController() {
        ocrController = new OCRDataController();
        binding.epoxyOcrData.setController(ocrController);
        ocrController.setListener(this);
    }

    /**
     * The dialog is not cancelable. The setup broadcast receiver dismisses it, as does onResume once
     * the reader is ready.
     */
    private AlertDialog showProgressDialog(String title) {
        // Its inflated layout gets no parent, and the method returns the shown dialog so onResume
        // and the receiver can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View dialogView = getLayoutInflater().inflate(R.layout.simple_dialog, null);
        builder.setTitle(title);
        builder.setView(dialogView);
        builder.setCancelable(false);
        return builder.show();
    }

    private void showMessage(String message) {
        binding._alertScanPassError.errorLabel.setText(message);
        ViewUtils.show(binding._alertScanPassError.getRoot());
        // Each call posts its own hide after 3000 ms, so a message shown at 2000 ms is hidden at
        // 3000 ms by the earlier call's timer.
        new Handler().postDelayed((this::hideMessage), 3000);
    }


    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(setupReceiver,
                new IntentFilter("regula-setup-broadcast"));

        // When the reader is not ready, a dialog is shown only if none is showing, then the
        // database download is queued; when it is ready, any leftover dialog closes and the reader
        // is configured.
        if (!DocumentReader.S().isReady()) {
            if (loadingDialog2 == null || !loadingDialog2.isShowing()) {
                loadingDialog2 = showProgressDialog(getString(R.string.scr_1418_lbl_title_ocr_initializing));
            }
            RegulaDatabase.enqueueDatabaseDownload();
        } else {
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            RegulaDatabase.configureRegula(false);
        }
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass call, matching the registration in onResume.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(setupReceiver);
        super.onPause();
    }

    @Override
    protected View bindView() {
        binding = FragmentScanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        // After this, code that touches the binding without a null check, such as showMessage,
        // would throw.
        binding = null;
    }

    /**
     * Despite its name, this opens the address form with the view model's user info and slides it
     * in over this screen.
     */
    @Override
    public void hideLoading() {
        AddressFormFragment screen
                = AddressFormFragment.newInstance(true);
        screen.setAddressData(viewModel.getUserInfo().getValue());
        replaceFragmentWithSlide(screen);
    }

    @Override
    public void showError(String name) {
        // keeps only the digits
        viewModel.setPendingName(name.replaceAll("[^0-9]", ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the screen title is never set.
        if (arguments == null) return;

        setTitle(R.string.scr_1420_lbl_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the front scan in the view model, which is taken with the activity and so can
        // outlive this fragment.
        viewModel.resetFrontScan();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read first because setupViewModel passes passportScan to the view model.
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            passportScan = arguments.getBoolean("passport_scan");
            updateId = arguments.getBoolean("update.id");
        }
        setupViewModel();
        setupView();
        setupListeners();
        setupOcrController();
    }
}
