/*
 * Runs the document chip-reading screen, reading through the phone's NFC adapter or through an
 * external Bluetooth LE reader, and shows the view model's loading, message, progress, result,
 * outcome and timeout data on screen. On the BLE path the callbacks run in a chain: battery value,
 * MTU negotiation, polling, parameters response, power-on and ATR response. The ATR response
 * stores a BLE transport as the tag and relaunches this activity single-top, so onNewIntent starts
 * reading on that transport. On the NFC path, foreground dispatch delivers a tech-discovered
 * intent to onNewIntent. A finished read shows a success or error overlay, then schedules a retry
 * or finishes the activity with a result code.
 */
package com.regula.documentreader.api;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import bleadapter.TorchListener;
import listeners.BleCallback;
import bletag.BleTransport;
import okhttp.tracing.ClickTracker;
import com.regula.common.http.RequestResponseData;
import com.regula.documentreader.api.errors.DocReaderRfidException;
import com.regula.documentreader.api.errors.DocumentReaderException;
import com.regula.documentreader.api.internal.utils.NfcHelper;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;
import com.regula.documentreader.api.nfc.IsoDepTag;
import app.nfc.ui.NfcReaderViewModel;
import app.nfc.ui.NfcReaderViewModelFactory;
import app.nfc.ui.ReadOutcome;
import orientation.OrientationUtil;
import rfid.callback.RfidCallbackAdapter;
import qualitycheck.ResourceStrings;
import scenario.ScenarioInfo;
import app.docreader.model.DocumentResult;
import app.docreader.model.PackedValue;
import app.support.AppLogger;
import app.support.DeviceInfo;
import app.support.PermissionChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uses bleWrapper, handler, dialog, notReady and batteryValueRequested, which it inherits from
 * BleDeviceActivity.
 */
public class RfidActivity extends BleDeviceActivity {
    /**
     * Set true on each way out (back, skip, final result, failed readiness check) and false once
     * polling or reading is under way; completeUsingBleDevice reads it to decide whether to stop
     * BLE polling.
     */
    public boolean needsStopPolling = true;

    private NfcReaderViewModel viewModel;
    private NfcAdapter nfcAdapter;

    // UI.
    private RelativeLayout overlayLayout;
    private LinearLayout infoLayout;
    private TextView messageText;
    private TextView statusText;
    private TextView hintText;
    private ImageView statusIcon;
    private ImageView animatedImage;
    private ImageView cardImage;
    private ImageView batteryIcon;
    private ImageView bleStatusIcon;
    private ProgressBar progressBar;
    private Button nfcButton;
    private ImageButton skipButton;
    private View nfcHintView;

    /**
     * Mirrors the view model's loading flag; while it is true, startAnimation does nothing.
     */
    private boolean isProcessing;
    /** the texts the app gives for the reader's strings, if any */
    private final ScenarioInfo isForeground = DocumentReader.getInstance().getLocalization() != null
            ? DocumentReader.getInstance().getLocalization().get() : null;
    /**
     * Replaced by a new set on each startAnimation and cancelled when loading starts.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * A single thread, so progress values reach the rfid listener off the main thread in the order
     * they arrived; shut down in onDestroy.
     */
    private final ExecutorService progressExecutor = Executors.newSingleThreadExecutor();
    /**
     * Kept as one instance so that setProcessing and onDestroy can take back a pending retry
     * through the handler; a new lambda each time would not match the posted one.
     */
    private final Runnable restartReadingTask = this::restartReading;

    // Reacts to NFC adapter state changes.
    private final BroadcastReceiver nfcStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                return;
            }

            // When BLE is required, turning NFC on stops BLE polling, and turning it off
            // renegotiates the MTU (if permissions and Bluetooth allow), which restarts polling
            // through onMtuChanged.
            if (isBleRequired()) {
                if (isNfcEnabled()) {
                    if (bleWrapper != null && bleWrapper.isConnected()) {
                        bleWrapper.stopPolling();
                    }
                } else if (checkPermissionsAndBluetooth()) {
                    negotiateMtu();
                }
            }
            updateNfcUi();
        }
    };

    private final BleCallback bleCallback = new TorchListener() {
        @Override
        public void onBatteryValueReceived(int value) {
            AppLogger.logInfo("onCharacteristicNotified battery level: " + value);

            // A received battery value moves the chain on to MTU negotiation, then refreshes the
            // connected UI with no device.
            negotiateMtu();

            bleCallback.onDeviceConnected(null);
        }

        @Override
        public void onMtuChanged(int mtu) {
            // Polling is now active, so leaving should not stop it unless a later step sets the
            // flag again.
            needsStopPolling = false;
            bleWrapper.startPolling();
        }

        @Override
        public void onParametersResponse(byte[] data) {
            // The reader answered the parameters request, so the card is powered on; its ATR
            // arrives in onReceivedATRResponse.
            bleWrapper.powerOn();
        }

        @Override
        public void onReceivedATRResponse(byte[] data) {
            // The card answered with an ATR, so the BLE transport becomes the tag to read. The
            // single-top relaunch reaches this instance through onNewIntent, whose action is not
            // tech-discovered, so handleNfcIntent reads this stored tag.
            viewModel.setNfcTag(new BleTransport(bleWrapper));
            Intent intent = new Intent(RfidActivity.this, RfidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        @Override
        public void onCardStatusChanged(byte[] data, boolean cardPlugged) {
            // When a card is plugged the reader is powered off; otherwise the stored tag, cast to
            // BleTransport, ends its session.
            if (cardPlugged) {
                bleWrapper.powerOff();
            } else {
                ((BleTransport) viewModel.getNfcTag()).stopSession();
            }
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            AppLogger.logInfo("BLE has connected");
            needsStopPolling = false;

            // Closes the reconnect dialog that a disconnect or a failed search opened.
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }

            bleStatusIcon.setColorFilter(Color.GREEN);
            if (bleWrapper != null) {
                setBatteryIcon(bleWrapper.getBatteryValue(), batteryIcon);
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            // The dialog waits for the resumed state, so a disconnect while paused does not show
            // it at once.
            showDialogWhenResumed();
        }

        @Override
        public void onDeviceStopSearching() {
            AppLogger.logInfo("onDeviceStopSearching");
            // The dialog appears only when searching ended without a connection.
            if (!bleWrapper.isConnected()) {
                showDialogWhenResumed();
            }
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
            AppLogger.logInfo("Connection loss");
            onDeviceDisconnected(bluetoothDevice);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // checkReady reads nfcAdapter, so the adapter is set before super.onCreate in case the
        // base class checks readiness during creation.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        super.onCreate(savedInstanceState);
        // When the base class marks the activity as not ready, views are not bound and no
        // observers are registered.
        if (notReady) {
            return;
        }

        setContentView(LayoutIds.rfidActivity);
        // Orientation values 2, 3 and 4 lock to sensor landscape, 1 locks to portrait, and any
        // other value keeps the default.
        if (ReaderSettings.getOrientation() == 2 ||
                ReaderSettings.getOrientation() == 3 ||
                ReaderSettings.getOrientation() == 4) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (ReaderSettings.getOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        skipButton = findViewById(ViewIds.skipButton);
        nfcButton = findViewById(ViewIds.nfcButton);
        progressBar = findViewById(ViewIds.progressBar);
        infoLayout = findViewById(ViewIds.infoLayout);
        batteryIcon = findViewById(ViewIds.batteryIcon);
        bleStatusIcon = findViewById(ViewIds.bleStatusIcon);

        if (!ReaderSettings.isSkipEnabled()) {
            skipButton.setVisibility(View.GONE);
        }

        overlayLayout = findViewById(ViewIds.overlayLayout);
        messageText = findViewById(ViewIds.messageText);
        messageText.setText(DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.nfcTitle));
        statusText = findViewById(ViewIds.statusText);
        animatedImage = findViewById(ViewIds.animatedImage);
        cardImage = findViewById(ViewIds.cardImage);

        statusIcon = findViewById(ViewIds.statusIcon);

        hintText = findViewById(ViewIds.hintText);
        nfcHintView = findViewById(ViewIds.nfcHintView);

        // The provider keeps the view model across recreation, so isProcessing starts from the
        // current loading value and a recreated screen does not restart the animation during a
        // read.
        viewModel = new ViewModelProvider(
                this,
                new NfcReaderViewModelFactory(getApplication())
        ).get(NfcReaderViewModel.class);
        isProcessing = Boolean.TRUE.equals(viewModel.getLoadingData().getValue());

        // setupButtons binds listeners, picks the document image and calls updateViews, so it must
        // run after every view above is found.
        setupButtons();

        // Observers are registered last because their callbacks touch the views bound above.
        viewModel.getLoadingData().observe(this, this::onProcessingChanged);
        viewModel.getMessageData().observe(this, this::onMessageChanged);
        viewModel.getProgressData().observe(this, this::onProgressChanged);
        viewModel.getDocumentData().observe(this, this::onProcessResult);
        viewModel.getResultData().observe(this, outcome -> onOutcomeChanged(outcome));
        viewModel.getTimeoutData().observe(this, ignored -> onTimeout(ignored));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending retry and the delayed finishProcessing so neither runs on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        progressExecutor.shutdown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppLogger.logInfo("onNewIntent");

        String action = intent.getAction();
        // A tech-discovered action carries a phone NFC tag; any other action, such as the
        // single-top relaunch after an ATR, reads the tag already stored in the view model.
        boolean isNfcDispatch = action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED);
        handleNfcIntent(intent, isNfcDispatch);
        needsStopPolling = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppLogger.logInfo("onPause");

        // Matches the enableForegroundDispatch call in updateNfcUi, which onResume reaches again.
        if (isNfcEnabled() && PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC))
            NfcHelper.disableForegroundDispatch(this, nfcAdapter);

        // unregisterReceiver throws if the receiver is not registered, for example when
        // registration in onResume failed, so the error is only logged.
        try {
            unregisterReceiver(nfcStateReceiver);
        } catch (Exception e) {
            AppLogger.logErrorException(e);
        }

        // Without this, BLE events would reach a paused activity and update its views.
        if (bleWrapper != null)
            bleWrapper.removeCallback(bleCallback);

        AppLogger.logInfo("OnPause: all reg_done");
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.logInfo("onResume");

        // Applies the tint to the progress bar again each time the screen comes back.
        onActionFinished();

        try {
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            registerReceiver(nfcStateReceiver, filter);
        } catch (Exception e) {
            AppLogger.logErrorException(e);
        }

        // Registers nothing by itself, but re-enables foreground dispatch, which onPause turned
        // off.
        updateNfcUi();
    }

    /**
     * Tints the third layer (index 2) of the progress bar's layer drawable, so the drawable must
     * have at least three layers.
     */
    @Override
    public void onActionFinished() {
        ((LayerDrawable) progressBar.getProgressDrawable())
                .getDrawable(2)
                .setColorFilter(getResources().getColor(TextResourceIds.textResourceId), PorterDuff.Mode.SRC);
    }

    @Override
    public void onDataReceived(RequestResponseData respApdu, boolean sw, String tag) {
    }

    @Override
    protected boolean isBleRequired() {
        return ReaderSettings.isBleRequired();
    }

    @Override
    protected BleCallback createBleListener() {
        return bleCallback;
    }

    /**
     * If the tag is already a BLE transport, the base class handles the connection. Otherwise,
     * with a live link: when battery was already requested, go straight to MTU negotiation; when
     * battery is readable, read it, and the value continues the chain in onBatteryValueReceived;
     * else negotiate the MTU directly.
     */
    @Override
    protected void notifyDeviceConnected() {
        updateViews();
        updateNfcUi();

        if (viewModel.getNfcTag() instanceof BleTransport) {
            super.notifyDeviceConnected();
        } else if (bleWrapper != null && bleWrapper.isConnected()) {
            bleStatusIcon.setColorFilter(Color.GREEN);

            if (batteryValueRequested) {
                negotiateMtu();
                bleCallback.onDeviceConnected(null);
            } else if (ReaderSettings.canReadBatteryLevel(bleWrapper)) {
                AppLogger.logInfo("Read battery level");
                bleWrapper.readBatteryLevel();
            } else {
                AppLogger.logInfo("Request new mtu");
                negotiateMtu();
            }
        }
    }

    @Override
    protected void completeUsingBleDevice() {
        AppLogger.logInfo("completeUsingBleDevice: isNeedToStopPolling=" + needsStopPolling);
        // Polling stops only when a way out has set needsStopPolling; leaving while polling or
        // reading is under way keeps it running.
        if (bleWrapper != null && needsStopPolling) {
            AppLogger.logInfo("Stop polling");
            bleWrapper.stopPolling();
        }
        super.completeUsingBleDevice();
    }

    @Override
    public void onBackPressed() {
        // Clears the rfid listener and pending request latches so no reader callback reaches the
        // caller after the user backs out.
        needsStopPolling = true;
        DocumentReader.getInstance().transceiver.rfidListener = null;
        RequestLatchRegistry.getInstance().clearAll();
        super.onBackPressed();
    }

    private boolean isNfcEnabled() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    private void negotiateMtu() {
        // Skipped while phone NFC is on. If the MTU is already at its maximum, onMtuChanged runs
        // directly (it ignores its argument); otherwise the result of the request arrives through
        // the BLE callback.
        if (isNfcEnabled())
            return;

        if (bleWrapper.isMtuValueMax()) {
            bleCallback.onMtuChanged(512);
        } else {
            bleWrapper.requestMaxMtu();
        }
    }

    private void updateNfcUi() {
        // With supported BLE hardware the button shows only while NFC is on. Without it, and with
        // BLE not required, NFC on hides the button and enables foreground dispatch; NFC off shows
        // the button so the user can open settings. With BLE required but no supported hardware,
        // nothing changes.
        if (ReaderSettings.isSupportedHardware(bleWrapper)) {
            nfcButton.setVisibility(!isNfcEnabled() ? View.GONE : View.VISIBLE);
        } else if (!isBleRequired()) {
            if (isNfcEnabled()) {
                nfcButton.setVisibility(View.GONE);

                if (DocumentReader.getInstance().isReady()
                        && PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC))
                    NfcHelper.enableForegroundDispatch(this, nfcAdapter);
            } else {
                nfcButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tells the rfid listener that the previous session is over before a new tag is read.
     */
    private void handleNfcIntent(Intent intent, boolean isNfcDispatch) {
        AppLogger.logInfo("Intent received");

        ((RfidCallbackAdapter) DocumentReader.getInstance().transceiver.rfidListener).onRfidCompleted();

        IUniversalNfcTag tag;
        if (isNfcDispatch) {
            String action = intent.getAction();

            AppLogger.logInfo("NfcAdapter.ACTION: " + action);
            // Returns without reading if the intent is not tech-discovered, carries no tag, or the
            // tag does not support IsoDep (IsoDep.get returns null).
            if (action == null || !action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                return;
            }

            AppLogger.logInfo("Chip reading started!");

            Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            AppLogger.logInfo("nfcTag extracted from NfcAdapter.EXTRA_TAG");
            if (nfcTag == null) {
                return;
            }

            IsoDep isoDep = IsoDep.get(nfcTag);
            AppLogger.logInfo("IsoDep.get(nfcTag) successful");
            if (isoDep == null) {
                return;
            }

            AppLogger.logInfo("Passing to fragment");
            tag = new IsoDepTag(isoDep);
        } else {
            tag = viewModel.getNfcTag();
        }
        // Reads the phone NFC tag or the stored BLE tag through the same view model path.
        viewModel.startReading(tag, null);

    }

    private void setupButtons() {
        // ClickTracker exit sits in finally so each enter is paired even if startActivity throws.
        nfcButton.setOnClickListener(v -> {
            ClickTracker.onClickEnter(v);
            try {
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
            } finally {
                ClickTracker.onClickExit();
            }
        });

        skipButton.setOnClickListener(view -> {
            ClickTracker.onClickEnter(view);
            try {
                AppLogger.logInfo("Clicked on skip button");

                // Sets needsStopPolling first so that completeUsingBleDevice stops polling, then
                // finishes with result code 3.
                needsStopPolling = true;

                completeUsingBleDevice();

                DocumentReader.getInstance().finishActivityWithError(this, 3, null);
            } finally {
                ClickTracker.onClickExit();
            }
        });

        if (ReaderSettings.isEnabledFeature()) {
            nfcHintView.setVisibility(View.VISIBLE);
            hintText.setTextColor(getResources().getColor(TextResourceIds.textResourceId));
        }

        // Stays hidden unless updateViews finds supported BLE hardware.
        infoLayout.setVisibility(View.INVISIBLE);

        // Orientation type 2 with country "USA" picks the USA vertical image, type 2 alone picks
        // the vertical one, and any other type picks the horizontal one. The tag stores the
        // resource id for getAnimationOffset.
        int orientationType = OrientationUtil.getOrientationType(DocumentReader.getInstance().lastResults);
        String countryCode = getCountryCode();

        if (countryCode != null && orientationType == 2 && countryCode.equals("USA")) {
            animatedImage.setImageResource(BatteryIcons.usaVerticalDocument);
            animatedImage.setTag(BatteryIcons.usaVerticalDocument);
        } else if (orientationType == 2) {
            animatedImage.setImageResource(BatteryIcons.verticalDocument);
            animatedImage.setTag(BatteryIcons.verticalDocument);
        } else {
            animatedImage.setImageResource(BatteryIcons.horizontalDocument);
            animatedImage.setTag(BatteryIcons.horizontalDocument);
        }

        updateViews();
    }

    private void updateViews() {
        // Supported BLE hardware shows the device picture with the animated document in front;
        // otherwise the phone picture is drawn over the document.
        if (ReaderSettings.isSupportedHardware(bleWrapper)) {
            infoLayout.setVisibility(View.VISIBLE);
            nfcButton.setText(DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.bleNfcButtonText));
            cardImage.setImageResource(BatteryIcons.bleDeviceImage);
            animatedImage.bringToFront();
        } else {
            cardImage.setImageResource(BatteryIcons.phoneImage);
            cardImage.bringToFront();
        }
        updateTitle();
    }

    private String getCountryCode() {
        // Text field 1 of the last results, or null when there are no results yet.
        return DocumentReader.getInstance().lastResults != null ? DocumentReader.getInstance().lastResults.getText(1) : null;
    }

    private void onProcessingChanged(Boolean isLoading) {
        if (isLoading == null) {
            return;
        }
        setProcessing(isLoading);
    }

    private void onMessageChanged(String message) {
        if (message == null) {
            return;
        }
        messageText.setText(message);
    }

    private void onProgressChanged(PackedValue packedProgress) {
        if (packedProgress == null) {
            return;
        }
        // Only values from 0 to 100 move the bar, but each packed value is still passed to the
        // rfid listener on the progress executor.
        int progress = packedProgress.withoutLowNibble();
        if (progress >= 0 && progress <= 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }

        progressExecutor.execute(() ->
                dispatchRfidResult(packedProgress));
    }

    private static void dispatchRfidResult(PackedValue packedProgress) {
        ((RfidCallbackAdapter) DocumentReader.getInstance().transceiver.rfidListener).onRfidResult(packedProgress);
    }

    private static void reportOutcome(ReadOutcome outcome) {
        DocumentReader.getInstance().notifyErrorWithResults(outcome.getResultCode(), outcome.getResults(), outcome.getError());
    }

    private static void onOutcomeChanged(ReadOutcome outcome) {
        if (outcome == null) {
            return;
        }
        // Result code 101 is reported to the reader on a new background thread; codes 0 and 3
        // clear the pending request latches.
        if (outcome.getResultCode() == 101) {
            Executors.newSingleThreadExecutor().execute(()->reportOutcome(outcome));
        }
        int rc = outcome.getResultCode();
        if (rc == 0 || rc == 3) {
            RequestLatchRegistry.getInstance().clearAll();
        }
    }

    private void onTimeout(Void ignored) {
        // Finishes with code 6, the last results and a timeout exception.
        DocumentReader.getInstance().finishActivity(this, 6,
                DocumentReader.getInstance().lastResults, new DocumentReaderException("Rfid reader timeout"));
    }

    public void onProcessResult(DocumentResult documentResult) {
        if (documentResult == null) {
            return;
        }

        statusText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        animatedImage.animate().translationX(0).translationY(0);

        // minStage decides between retry and finish: retryable or ScanState.ready gives rc 4, a
        // retry after the retryDelay resource and a visible skip button. Otherwise rc is 0 for
        // code 1 and 4 for any other. Example: minStage 1, not retryable, ScanState.ready false
        // gives rc 0, a success overlay and a finish with no exception after 300 ms.
        int errorCode = documentResult.minStage;

        boolean retryPossible = NfcHelper.isRetryable(errorCode);
        boolean shouldFinish;

        int rc = 0;
        if (retryPossible || ScanState.ready) { //failed with retry attempt
            AppLogger.logInfo("Processing finished: failed with retry attempt");

            DocReaderRfidException exception = new DocReaderRfidException(errorCode);
            ((RfidCallbackAdapter) DocumentReader.getInstance().transceiver.rfidListener).onRfidError(exception);

            //enable 'skip' button only for retry
            handler.postDelayed(restartReadingTask, getResources().getInteger(DimenIds.retryDelay));
            skipButton.setVisibility(View.VISIBLE);

            rc = 4;
            shouldFinish = false;
        } else {
            AppLogger.logInfo("Processing finished: closing RFIDActivity, code: " + errorCode);

            rc = errorCode == 1 ? 0 : 4;
            shouldFinish = true;

            needsStopPolling = true;
        }

        String message = "";
        DocumentReaderException exception = null;
        int statusImage = 0;

        // A failure message is the localized reading-failed text plus a newline and the lookup
        // text for the error code; the same text becomes the exception message.
        if (rc == 4) {
            message = DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.readingFailed);
            message += "\n" + ResourceStrings.lookupText(this, errorCode);
            exception = new DocumentReaderException(message);
            statusImage = BatteryIcons.errorIcon;
        } else {
            message = DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.readingSucceeded);
            statusImage = BatteryIcons.successIcon;
        }

        showMessage(statusImage, message);

        final int fRc = rc;
        final DocumentReaderException fException = exception;
        if (shouldFinish) {
            // The 300 ms delay keeps the overlay visible briefly before the activity finishes.
            handler.postDelayed(() -> finishProcessing(fRc, fException), 300);
        }
    }

    void updateTitle() {
        String title = ReaderSettings.isSupportedHardware(bleWrapper) ?
                DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.bleTitle) :
                DocumentReader.getInstance().getLocalizedString(this, isForeground, ResourceIds.nfcTitle);

        // On large screens with supported BLE hardware, each "1120" in the title is replaced with
        // "1110".
        if (DeviceInfo.isLargeScreen() && ReaderSettings.isSupportedHardware(bleWrapper)) {
            title = title.replace("1120", "1110");
        }

        messageText.setText(title);
        // Hides any result overlay left from the last read before the animation restarts.
        overlayLayout.setVisibility(View.GONE);
        startAnimation();
    }

    private void restartReading() {
        // Cleared before updateTitle so its startAnimation call is not skipped; then the view
        // model is reset for the next read.
        isProcessing = false;
        updateTitle();
        viewModel.reset();
    }

    private void finishProcessing(int result, DocumentReaderException error) {
        AppLogger.logInfo("Processing finished: finished with " + result + " action, exception: " + error);

        DocumentReader.getInstance().finishActivityWithError(this, result, error);
    }

    private float getAnimationOffset() {
        // Card height minus the full image height for the vertical and horizontal images, or half
        // of it (integer division) for the USA image. Example: card 400 and image 300 gives 100;
        // the USA image gives 400 - 150 = 250.
        return cardImage.getHeight() - ((getImageTag(animatedImage) == BatteryIcons.verticalDocument) ||
                (getImageTag(animatedImage) == BatteryIcons.horizontalDocument) ? animatedImage.getHeight() : animatedImage.getHeight() / 2);
    }

    private int getImageTag(ImageView image) {
        // Unboxes the resource id set in setupButtons; an image with no tag would fail here.
        return (int) image.getTag();
    }

    private void setProcessing(boolean isLoading) {
        isProcessing = isLoading;

        // Loading cancels any pending retry, hides skip and the overlay, and stops the animation;
        // when loading ends, the animation restarts (isProcessing is already false) and skip
        // returns.
        if (isLoading) {
            needsStopPolling = false;

            handler.removeCallbacks(restartReadingTask);
            messageText.setText(DocumentReader.getInstance().getLocalizedString(this,
                    isForeground,
                    ResourceIds.readingMessage));
            skipButton.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.GONE);

            animatorSet.cancel();
        } else {
            startAnimation();
            skipButton.setVisibility(View.VISIBLE);
        }

    }

    private void showMessage(int imageResId, String message) {
        messageText.setText(message);
        statusIcon.setImageResource(imageResId);
        overlayLayout.setVisibility(View.VISIBLE);
        overlayLayout.bringToFront();
    }

    private void startAnimation() {
        if (isProcessing) {
            return;
        }

        // Posted to the image so its height, and the card's, are measured before
        // getAnimationOffset reads them.
        animatedImage.post(new Runnable() {
            @Override
            public void run() {
                String countryCode = getCountryCode();
                ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(animatedImage, View.ALPHA, 0.0f, 1.0f);
                fadeAnimation.setDuration(getResources().getInteger(DimenIds.fadeDuration));

                // After the fade-in, the image moves to the offset and back, repeating without
                // end: 2250 ms each way for "USA", 2000 ms otherwise.
                final ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(animatedImage, View.TRANSLATION_Y, new float[]{getAnimationOffset()});
                translateAnimation.setRepeatCount(ValueAnimator.INFINITE);
                translateAnimation.setRepeatMode(ValueAnimator.REVERSE);
                if (countryCode != null && countryCode.equals("USA")) {
                    translateAnimation.setDuration(2250);
                } else {
                    translateAnimation.setDuration(2000);
                }
                // A fresh AnimatorSet replaces the previous one on every start.
                animatorSet.cancel();
                animatorSet = new AnimatorSet();
                animatorSet.playSequentially(fadeAnimation, translateAnimation);

                animatedImage.setVisibility(View.VISIBLE);
                animatorSet.start();

            }
        });
    }

    @Override
    protected boolean checkReady() {
        if (!super.checkReady()) {
            return false;
        }
        String errorMessage = null;
        boolean notReady = false;
        // Checked in order: no NFC adapter and no BLE device in use; a BLE device with no BTDevice
        // API; no NFC permission while BLE is not used. The first match finishes with result code
        // 4 and exception code 600.
        if (nfcAdapter == null && !ReaderSettings.isBleDeviceUsed()) {
            notReady = true;
            errorMessage = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
        } else if (ReaderSettings.isBleDeviceUsed() && !ReaderSettings.isBtDeviceApiAvailable()) {
            notReady = true;
            errorMessage = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
        } else if (!ReaderSettings.isBleDeviceUsed() && !PermissionChecker.hasPermission(getApplicationContext(), Manifest.permission.NFC)) {
            notReady = true;
            errorMessage = "android.permission.NFC permission is missing in the AndroidManifest.xml";
        }
        if (notReady) {
            needsStopPolling = true;
            AppLogger.logInfo(errorMessage);
            DocumentReader.getInstance().finishActivityWithError(this, 4,
                    new DocumentReaderException(600, errorMessage));
            return false;
        }
        return true;
    }

}
