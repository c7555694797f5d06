package com.regula.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;

import androidx.annotation.NonNull;

import app.docreader.model.CoreInfo;
import app.docreader.model.DocumentTypeInfo2;
import app.valvono.params.ProcessParams;
import app.valvono.params.ScanConfig;
import app.valvono.params.ScanResult;
import callbacks.DownloadListener;
import com.regula.documentreader.api.errors.DocumentReaderException;
import listeners.ResultListener;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;
import rfid.callback.RfidEventListener;
import callbacks.InitCompletion;

import java.lang.ref.WeakReference;
import scenario.ScenarioInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The document reader: one instance for the app (S = getInstance). It is ready once initialisation
 * has started the core and the licence check (InitTask) has accepted the licence.
 * Names the app calls: W = initializeReader, c0 = prepareDatabase, V = the reader's status text.
 */
public class DocumentReader extends DocumentReaderCore {
    private static final DocumentReader INSTANCE = new DocumentReader();

    /** the processing options sent to the core with each recognition */
    private final ProcessParams processParams = new ProcessParams();
    /** the scanner's functionality (camera, delays, BLE device, frame) */
    private final ScanConfig dataManager = new ScanConfig();
    /** the look of the reader's screens */
    private final ScanHelper scanHelper = new ScanHelper();
    /** versions of the SDK, the core and its database, from the licence check */
    public CoreInfo currentSession;
    /** the scenarios the licence allows, added by each initialisation */
    public final List<DocumentTypeInfo2> pendingResults = new ArrayList<>();
    /** the key sent with the licence request (none is set in this app) */
    public String licenseKey;
    /** the app's package, sent with the licence request */
    public String packageName;
    /** the camera's rotation, in the core's orientation codes */
    public int rotation;
    /** where texts the app gives for the reader's strings come from (none by default) */
    WeakReference<ScenarioInfo> localization;
    private Context context;

    protected DocumentReader() {
    }

    public static DocumentReader S() {
        return INSTANCE;
    }

    public static DocumentReader getInstance() {
        return INSTANCE;
    }

    @Override
    public ProcessParams getProcessingOptions() {
        return processParams;
    }

    public ScanConfig getDataManager() {
        return dataManager;
    }

    public ScanHelper getScanHelper() {
        return scanHelper;
    }

    /** the licence the check accepted, or null before */
    public LicenseInfo getLicense() {
        return license;
    }

    /** keeps the application context; the licence request names its package */
    void setContext(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = context.getPackageName();
    }

    /** turns the core's own logs on or off (once the core is started) */
    public void setDebugMode(boolean enabled) {
        if (CoreWrapper.getInstance() != null) {
            CoreWrapper.getInstance().setEnableLogs(enabled);
        }
    }

    /** starts a new session: the results and the session id of the last one are dropped */
    public void startNewSession() {
        this.sessionId = UUID.randomUUID();
        this.lastResults = null;
    }

    @androidx.annotation.Nullable
    public WeakReference<ScenarioInfo> getLocalization() {
        return localization;
    }

    /** the text the localization gives for a string of the reader, else the app's own resource */
    public String getLocalizedString(@NonNull Context context, @androidx.annotation.Nullable ScenarioInfo localization, int resId) {
        String text = localization != null ? localization.getString(resId) : null;
        return text != null ? text : context.getString(resId);
    }

    /** reads the chip on that tag; the listener hears the outcome (unless a reading already runs) */
    public void readRfid(@NonNull IUniversalNfcTag tag, @NonNull RfidEventListener listener) {
        startNfcReading(tag, listener, null);
    }

    /**
     * showScanner: scans a document with the camera in the config's scenario; the listener hears
     * the outcome (0 results, 3 cancelled, 4 error). The camera scanning screen of the reader is not
     * part of this app's tree (no camera here), so a scan that passes the checks ends with error 4.
     */
    public void showScanner(@NonNull Context context, @NonNull scanner.ScanConfig config, @NonNull ResultListener listener) {
        if (!validation.ScenarioValidator.validateContext(context, listener, this.isOpen)) {
            return;
        }
        getProcessingOptions().setScenario(config.getScenario());
        listener.onResult(4, null, new DocumentReaderException(500, "Camera scanner is not available"));
    }

    /** ready only with a started core and a licence the check accepted */
    public boolean isReady() {
        return CoreWrapper.getInstance() != null && licenseStatus != null && licenseStatus.isStatusOk();
    }

    /** the reader's status: the licence check's message, or that it has not been initialised */
    public String V() {
        return licenseStatus == null ? "Document Reader is not initialized" : licenseStatus.getMessage();
    }

    /** initializeReader: starts the core and checks the licence the config carries */
    public void W(@NonNull Context context, @NonNull ScanResult config, @NonNull InitCompletion completion) {
        init(context, config, completion);
    }

    /**
     * prepareDatabase: downloads (or updates) the database of that id into the reader's folder;
     * the listener hears the progress and the outcome on the main thread.
     */
    public void c0(@NonNull Context context, @NonNull String databaseId, @NonNull DownloadListener listener) {
        initApplicationPath(context);
        // The handler is made on the main thread (callers such as a worker have no looper).
        new android.os.Handler(Looper.getMainLooper()).post(() -> {
            DownloadHandler handler = new DownloadHandler(listener);
            Intent intent = new Intent(context, DbDownloadService.class)
                    .putExtra("databaseId", databaseId)
                    .putExtra("applicationPath", appDataPath)
                    .putExtra("storagePath", externalDataPath)
                    .putExtra("Messenger", new Messenger(handler));
            context.startService(intent);
        });
    }
}
