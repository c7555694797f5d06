package app.nfc.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.regula.documentreader.api.errors.DocumentReaderException;
import com.regula.documentreader.api.DocumentReader;
import com.regula.documentreader.api.ResourceIds;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;

import scenario.ScenarioInfo;

import app.docreader.model.PackedValue;
import app.docreader.model.DocumentResult;
import app.support.AppLogger;
import rfid.callback.RfidEventListener;
import rfid.RfidProgressListener;

/**
 * ViewModel that manages the lifecycle and logic for reading NFC-based documents.
 * <p>
 * Uses LiveData objects to communicate state changes to the UI, including progress, messages,
 * results, loading state, and timeouts.
 */
public class NfcReaderViewModel extends AndroidViewModel {
    /**
     * LiveData for status messages during NFC reading.
     */
    private final MutableLiveData<String> messageData = new MutableLiveData<>();

    /**
     * LiveData holding parsed document data from a successful NFC read.
     */
    private final MutableLiveData<DocumentResult> documentData = new MutableLiveData<>();

    /**
     * Stores the current NFC tag.
     */
    IUniversalNfcTag nfcTag;

    /**
     * LiveData for progress updates from the reader.
     */
    private final MutableLiveData<PackedValue> progressData = new MutableLiveData<>();

    /**
     * LiveData to indicate if the reader is currently processing.
     */
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    /**
     * LiveData holding final results or errors after NFC reading completes.
     */
    private final MutableLiveData<ReadOutcome> resultData = new MutableLiveData<>();

    /**
     * LiveData triggered when a read attempt times out.
     */
    private final MutableLiveData<Void> timeoutData = new MutableLiveData<>();

    /**
     * Handler used for timeout scheduling.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Internal flag indicating whether progress updates and messages should be displayed.
     */
    private boolean progressVisible;

    /**
     * Scenario data used to look up localized messages.
     */
    private ScenarioInfo session;

    /**
     * Initializes the ViewModel and sets up the initial timeout if applicable.
     *
     * @param application the application context
     */
    public NfcReaderViewModel(@NonNull Application application) {
        super(application);
        // When c() returns null, session stays null and is passed as-is to every message lookup
        // below.
        if (DocumentReader.S().getLocalization() != null) {
            session = DocumentReader.S().getLocalization().get();
        }
        // The timeout is armed as soon as the ViewModel exists, before any tag arrives;
        // startReading cancels it.
        scheduleTimeout();
    }

    /**
     * Called when the timeout is reached. Notifies UI via timeoutData.
     */
    private void onTimeout() {
        // A Void LiveData still notifies observers on setValue(null). This runs on the main
        // looper, so setValue is allowed.
        timeoutData.setValue(null);
    }

    /**
     * Resets all state and rearms the timeout.
     */
    public void reset() {
        // setValue requires the main thread, so reset must be called from it. timeoutData is not
        // cleared here.
        messageData.setValue(null);
        progressData.setValue(null);
        loadingData.setValue(null);
        resultData.setValue(null);
        documentData.setValue(null);
        scheduleTimeout();
    }

    /**
     * Returns LiveData for NFC reading status messages.
     *
     * @return LiveData containing status messages
     */
    public MutableLiveData<String> getMessageData() {
        return messageData;
    }

    /**
     * Returns LiveData containing parsed document result.
     *
     * @return LiveData of the parsed document
     */
    public MutableLiveData<DocumentResult> getDocumentData() {
        return documentData;
    }

    /**
     * Returns the current NFC tag instance.
     *
     * @return the current NFC tag
     */
    public IUniversalNfcTag getNfcTag() {
        return nfcTag;
    }

    /**
     * Returns LiveData for NFC read progress updates.
     *
     * @return LiveData of current progress
     */
    public MutableLiveData<PackedValue> getProgressData() {
        return progressData;
    }

    /**
     * Returns LiveData that indicates whether NFC reading is in progress.
     *
     * @return LiveData indicating loading state
     */
    public MutableLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    /**
     * Cleans up session and timeout handlers when the ViewModel is destroyed.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // always clear references
        session = null;
        // Drops any pending onTimeout so it cannot fire after the ViewModel is cleared.
        cancelTimeout();
    }

    /**
     * Returns LiveData containing final results or errors after an NFC read.
     *
     * @return LiveData containing read outcomes
     */
    public MutableLiveData<ReadOutcome> getResultData() { return resultData; }

    /**
     * Returns LiveData that signals when a timeout has occurred.
     *
     * @return LiveData for timeout notifications
     */
    public MutableLiveData<Void> getTimeoutData() { return timeoutData; }

    /**
     * Starts reading the NFC tag.
     * Updates LiveData throughout the operation and handles callbacks.
     *
     * @param tag       the NFC tag object
     * @param aProgress configuration for the reading process
     */
    public void startReading(IUniversalNfcTag tag, RfidProgressListener aProgress) {
        // Stops the pending timeout before reading, so it cannot fire mid-read.
        cancelTimeout();
        loadingData.setValue(true);
        DocumentReader.S().readRfid(tag, new RfidEventListener() {
            @Override
            public void onRfidResult(@NonNull PackedValue aPackedValue) {
                // Guarded despite @NonNull, because the annotation is not enforced at runtime.
                if (aPackedValue == null) return;
                Context context = getApplication().getApplicationContext();
                // 65536: progress notification, 196608: new group notification
                if (aPackedValue.highHalf() == 65536) {
                    if (progressVisible) {
                        // postValue is used because this callback may arrive off the main thread.
                        // Progress is published only after a group notification has turned
                        // progressVisible on.
                        progressData.postValue(aPackedValue);
                    }
                    AppLogger.logInfo("Progress: " + aPackedValue.withoutLowNibble()
                            + " code: " + aPackedValue.highHalf()
                            + " type: " + aPackedValue.lowHalf());
                } else if (aPackedValue.highHalf() == 196608) {
                    AppLogger.logInfo("New group: " + aPackedValue.lowHalf());
                    String anMessage;
                    switch (aPackedValue.lowHalf()) {
                        case 2:
                        case 102:
                        case 152:
                            // progressVisible persists across callbacks. The default case leaves
                            // it unchanged, so an unknown group keeps the previous visibility.
                            progressVisible = true;
                            anMessage = DocumentReader.S().getLocalizedString(context, session, ResourceIds.rfidReadingPhoto);
                            break;

                        case 3:
                        case 103:
                            progressVisible = true;
                            anMessage = DocumentReader.S().getLocalizedString(context, session, ResourceIds.rfidReadingFingerprints);
                            break;

                        case 21:
                        case 23:
                        case 150:
                        case 165:
                            progressVisible = false;
                            anMessage = DocumentReader.S().getLocalizedString(context, session, ResourceIds.rfidReadingOtherData);
                            break;

                        case 153:
                            progressVisible = true;
                            anMessage = DocumentReader.S().getLocalizedString(context, session, ResourceIds.rfidReadingFingerprints);
                            break;

                        default:
                            anMessage = DocumentReader.S().getLocalizedString(context, session, ResourceIds.rfidReadingData);
                            break;
                    }

                    // the message is only shown while progress is visible
                    String message = progressVisible ? anMessage : null;
                    // Posting null while progress is hidden clears any earlier message shown by
                    // the UI.
                    messageData.postValue(message);
                }
            }

            @Override
            public void onResult(int resultCode, @Nullable DocumentResult aResults, @Nullable
                            DocumentReaderException anException) {
                // Only codes 0 and 4 publish the document and drop the tag; any other code leaves
                // documentData and nfcTag as they were.
                if (resultCode == 0 || resultCode == 4) {
                    // setValue throws off the main thread, so this relies on onCompleted being
                    // delivered there.
                    documentData.setValue(aResults);
                    // A later read needs a fresh tag from setNfcTag.
                    nfcTag = null;
                }
                // Every code ends the read: loading stops and the outcome goes to the UI.
                loadingData.setValue(false);
                resultData.setValue(new ReadOutcome(resultCode, aResults, anException));
            }
        });
    }

    /**
     * Sets the NFC tag instance for communication.
     *
     * @param nfcTag the tag to store
     */
    public void setNfcTag(IUniversalNfcTag nfcTag) {
        this.nfcTag = nfcTag;
    }

    /**
     * Schedules a timeout for the NFC reading process based on the configured value.
     */
    void scheduleTimeout() {
        final Integer seconds = DocumentReader.S().getDataManager().getRfidTimeout();
        // A null or non-positive value disables the timeout. The math is in int: 30 gives 30000
        // ms, and values above 2147483 seconds overflow.
        if (seconds != null && seconds > 0) handler.postDelayed(this::onTimeout, seconds * 1000);
    }

    /**
     * Cancels all timeout callbacks.
     */
    void cancelTimeout() {
        // A null token removes every callback and message on this handler, not just onTimeout.
        handler.removeCallbacksAndMessages(null);
    }
}
