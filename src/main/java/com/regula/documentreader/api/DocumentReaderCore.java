/*
 * Drives the reader's lifecycle. init moves from the caller to a worker thread, which resolves
 * storage paths and migrates old data, then back to the main thread. From there it goes through
 * initCore, which creates the native wrapper and installs the database on another worker, and
 * finally into an InitTask whose results return through InitCallbackAdapter. Each processing entry
 * point checks its input with ScenarioValidator and then hands the work, tagged with a numeric
 * command, to the one shared DocumentProcessor. Listener state (processCallback, lastResults, the
 * transceiver's tag and listener, the log handler) lives in fields shared by these calls, and
 * reset clears it and restores the uncaught exception handler.
 */
package com.regula.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import base.MessageFormatter;

import app.docreader.model.DocumentResult;
import app.valvono.params.BleResult;
import app.valvono.params.ImageResult2;
import app.valvono.params.ProcessParams;
import app.valvono.params.ScanResult;
import app.support.AppLogger;
import support.FileCleaner;
import app.support.LogFormatter;
import app.support.LoggingUncaughtHandler;

import com.regula.documentreader.api.errors.DocumentReaderException;
import com.regula.documentreader.api.internal.utils.FileUtils;
import com.regula.documentreader.api.nfc.IUniversalNfcTag;

import rfid.callback.RfidEventListener;
import rfid.RfidProgressListener;

import callbacks.DownloadListener;
import callbacks.ImageSaveListener;
import callbacks.InitCompletion;
import listeners.ResultListener;

import validation.ScenarioValidator;

import params.ArrayProcessingParams;
import params.CachedImages;
import params.ImageParams;
import params.ProcessingParams;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Base implementation of the document reader API: initialization,
 * processing calls and listener bindings.
 */
abstract class DocumentReaderCore extends MessageFormatter implements DocumentReaderApi {

    WeakReference<ImageSaveListener> activityRef;
    /**
     * Attached to the root java.util.logging logger by enableLogging. closeLog treats a non-null
     * value as the sign that logging is active and closes it.
     */
    private FileHandler logFileHandler;
    /**
     * Chosen by enableLogging only while null, and set back to null by closeLog. So after a log
     * was closed, the next logging session picks a fresh path (a new timestamp in the
     * temp-directory case).
     */
    private File logFile;
    protected boolean isClosing;
    /**
     * Passed to ScenarioValidator.validateContext by startManualCrop; reset clears it together
     * with isClosing.
     */
    protected boolean isOpen;
    /**
     * InitCallbackAdapter assigns this on the DocumentReader instance. startNfcReading stores the
     * active tag and RFID listener on it, and notifyResultAndClear and clearTransceiver null them
     * again.
     */
    UniversalDataTransceiver transceiver;
    /**
     * Non-null while an initialization is under way: init uses it to avoid starting a second run,
     * and InitCallbackAdapter hands it to LicenseNotifier and then clears it.
     */
    InitCompletion initCompletion;
    /**
     * Listener of the current interactive operation. notifyError, notifyErrorWithResults and
     * finishActivity deliver to it, and reset drops it.
     */
    ResultListener processCallback;
    /**
     * One processor shared by all entry points; checkNotBusy and startNfcReading consult its
     * isRunning flag to refuse overlapping work.
     */
    protected final DocumentProcessor processor = new DocumentProcessor();
    /**
     * The three storage roots are filled by initApplicationPath only while still null, so values
     * assigned before init are kept.
     */
    String appDataPath;
    String externalDataPath;
    String processingVideoPath;
    LicenseStatus licenseStatus;
    LicenseInfo license;
    UUID sessionId;
    /**
     * Cleared by prepareForRecognition before each checked bitmap run and required to be non-null
     * by startManualCrop. notifyError and finishActivityWithError pass along whatever it holds,
     * which may be null.
     */
    DocumentResult lastResults;
    View.OnClickListener clickListener;

    /** the processing options the reader sends to the core (kept by DocumentReader) */
    public abstract ProcessParams getProcessingOptions();

    /**
     * Undoes the handler swap made by enableLogging. Only when the current default handler is a
     * LoggingUncaughtHandler does it reinstall the handler that one returns from
     * getDefaultHandler; a null there leaves the logging handler in place.
     */
    private void restoreUncaughtHandler() {
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (currentHandler instanceof LoggingUncaughtHandler) {
            Thread.UncaughtExceptionHandler oldHandler = ((LoggingUncaughtHandler) currentHandler).getDefaultHandler();
            if (oldHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(oldHandler);
            }
        }
    }

    /**
     * A true result carries no exception; a false one carries code 0 with the same message
     * onPreconditionsChecked uses when initCore reports an exception.
     */
    private static void notifyInit(DocumentReaderCore.InitCompletionCallback callback, boolean result) {
        callback.onCompleted(result, !result ? new DocumentReaderException(0, "Cannot create native wrapper") : null);
    }

    /**
     * Runs on the worker thread started by initCore: it installs the database under appDataPath,
     * then checks again that the native wrapper exists. The outcome is posted to the main thread,
     * so the callback never runs on the worker.
     */
    private void finishInitialization(Context context, ScanResult scanResult, DocumentReaderCore.InitCompletionCallback callback) {
        DatabaseInstaller.install(context, this.appDataPath, scanResult);
        CoreWrapper instance = CoreWrapper.getInstance();
        boolean result = instance != null;

        ContextCompat.getMainExecutor(context).execute(
                () -> notifyInit(callback, result)
        );
    }

    private void onPreconditionsChecked(InitCompletion completion, ScanResult scanResult,
                                        Context context, boolean success, DocumentReaderException exception) {
        AppLogger.logInfo("completed prepareInitialization");
        // The checks run in order, so an exception wins over the success flag: success=false
        // together with an exception reports code 0, not 500.
        if (exception != null) {
            completion.onCompleted(false, new DocumentReaderException(0, "Cannot create native wrapper"));
        } else if (!success) {
            completion.onCompleted(false, new DocumentReaderException(500, "Native wrapper is not ready"));
        } else if ((scanResult instanceof ImageResult2) && ((ImageResult2) scanResult).getImage() == null) {
            AppLogger.logInfo("Result_License passed is null, exiting");
            completion.onCompleted(isReady(), new DocumentReaderException(400, "License passed is null"));
        } else if (scanResult instanceof BleResult
                && ((BleResult) scanResult).getBle() == null) {
            AppLogger.logInfo("Failure to get hardwareID from bluetooth device");
            completion.onCompleted(isReady(), new DocumentReaderException(400, "Failure to get hardwareID from bluetooth device"));
        } else {
            // Only when every check passes does the license task start, on its own single-thread
            // executor. Its outcome is reported by the adapter through this.initCompletion, not
            // through the completion argument.
            Executors.newSingleThreadExecutor().execute(new InitTask(context, scanResult, new InitCallbackAdapter(this)));
        }
    }

    /**
     * Runs on the main thread once runAfterPrepare has finished, and chains initCore into
     * onPreconditionsChecked using the completion captured when init was called.
     */
    private void prepareAndInit(Context context, ScanResult scanResult, InitCompletion completion) {
        this.initCore(context, scanResult, (success, exception) ->
                this.onPreconditionsChecked(completion, scanResult, context, success, exception));
    }

    /**
     * Worker half of runInitInBackground: the paths must be resolved before migrateData and
     * FileCleaner use them, and only then is the callback posted back to the main thread.
     */
    private void runAfterPrepare(Context context, Runnable callback) {
        this.initApplicationPath(context);
        this.migrateData(context);
        FileCleaner.clean(this.processingVideoPath);
        ContextCompat.getMainExecutor(context).execute(callback);
    }

    /**
     * Completion hook for readNfc: the result is delivered first, then the tag and listener are
     * dropped from the transceiver so the next startNfcReading starts without them.
     */
    private void notifyResultAndClear(RfidEventListener listener, int status,
                                      DocumentResult results, DocumentReaderException exception) {
        if (listener != null) {
            listener.onResult(status, results, exception);
        }
        this.transceiver.nfcTag = null;
        this.transceiver.rfidListener = null;
    }

    protected void migrateData(Context context) {
        AppLogger.logInfo("performMigration");
        File externalDb = new File(this.externalDataPath + "/db.dat");
        File internalDb = new File(this.appDataPath + "/db.dat");
        // db.dat is copied from the external root only when it is missing internally, so an
        // existing internal copy is never overwritten.
        if (externalDb.exists() && !internalDb.exists()) {
            FileUtils.copyFile(this.externalDataPath, "db.dat", this.appDataPath);
        }

        // Afterwards resource.dat and any db directory under appDataPath are deleted on every run,
        // whether or not a copy happened.
        FileUtils.deleteFile(this.appDataPath + "/resource.dat");
        String dbDir = this.appDataPath + "/db";
        File dbFolder = new File(dbDir);
        if (dbFolder.isDirectory() && dbFolder.exists()) {
            FileUtils.deleteDirectory(dbDir);
        }

    }

    /**
     * While the processor is running, reports status 4 with an exception to the given callback and
     * returns false. Otherwise it clears lastResults and returns true, and callers must stop when
     * it returns false.
     */
    protected boolean checkNotBusy(ResultListener callback) {
        if (this.processor.isRunning()) {
            callback.onResult(4, null,
                    new DocumentReaderException("Recognition already in process"));
            return false;
        } else {
            this.prepareForRecognition();
            return true;
        }
    }

    /** a new recognition drops the results of the last one */
    protected void prepareForRecognition() {
        this.lastResults = null;
    }

    /**
     * Only the path setup and migration run off the caller's thread; the callback itself is posted
     * back to the main thread by runAfterPrepare.
     */
    protected void runInitInBackground(Context context, Runnable callback) {
        AppLogger.logInfo("prepareInitialization");
        Executors.newSingleThreadExecutor().execute(
                () -> this.runAfterPrepare(context, callback)
        );
    }

    /**
     * The session is reset before validation. checkNotBusy is evaluated only after the bitmap
     * passes, because of short-circuit evaluation, so invalid input never clears lastResults.
     */
    protected void processBitmap(@NonNull Bitmap bitmap,
                                 @NonNull ProcessingParams processParam,
                                 @NonNull ResultListener callback) {
        ReaderSettings.resetSession();
        if (!ScenarioValidator.validateBitmap(callback, null, bitmap, processParam)
                || !this.checkNotBusy(callback)) {
            return;
        }

        if (ReaderSettings.isCameraStopped()) {
            processParam.release();
            ReaderSettings.resetSession();
            throw null;
        }

        this.processor.processBitmap(12104, bitmap, processParam, callback);
    }

    /**
     * Builds ProcessingParams from the caller's image params plus the DocumentReader instance's
     * current processing options. It does not call checkNotBusy, so lastResults is left untouched.
     */
    protected void processImageArray(@NonNull CoreImageData[] imageData,
                                     @NonNull ImageParams imageParams,
                                     @NonNull ResultListener callback) {
        if (!ScenarioValidator.validate(callback, imageData, imageParams)) {
            return;
        }

        ProcessingParams processParam = new ProcessingParams(imageParams,
                DocumentReader.getInstance().getProcessingOptions());
        this.processor.processImages(12104, imageData, processParam, callback);
    }

    /**
     * Returns false when validation fails and otherwise whatever processor.processBitmap returns.
     * It uses command 12101, where processBitmap uses 12104, and it does not call checkNotBusy.
     */
    protected boolean processBitmapChecked(@NonNull Bitmap bitmap,
                                           @NonNull ImageParams imageParams,
                                           @NonNull ResultListener callback) {
        if (!ScenarioValidator.validate(callback, bitmap, imageParams)) {
            return false;
        }

        ProcessingParams processParam = new ProcessingParams(imageParams,
                DocumentReader.getInstance().getProcessingOptions());
        return this.processor.processBitmap(12101, bitmap, processParam, callback);
    }

    /**
     * Unlike the other entry points, it passes the ImageParams straight to the processor without
     * merging in the reader's processing options.
     */
    public void processByteArray(@NonNull byte[] imageData,
                                 @NonNull ImageParams imageParams,
                                 @NonNull ResultListener callback) {
        if (!ScenarioValidator.validate(callback, imageData, imageParams)) {
            return;
        }

        this.processor.processBytes(imageData, imageParams, callback);
    }

    /**
     * Same flow as processImageArray, but the options are wrapped in ArrayProcessingParams and the
     * command is 12101 instead of 12104.
     */
    protected void processImageArrayChecked(@NonNull CoreImageData[] imageData,
                                            @NonNull ImageParams imageParams,
                                            @NonNull ResultListener callback) {
        if (!ScenarioValidator.validate(callback, imageData, imageParams)) {
            return;
        }

        ArrayProcessingParams processParam = new ArrayProcessingParams(imageParams,
                DocumentReader.getInstance().getProcessingOptions());
        this.processor.processImages(12101, imageData, processParam, callback);
    }

    protected void setProcessCallback(ResultListener callback) {
        this.processCallback = callback;
    }

    /**
     * Any previous log is always closed first. A new one opens only when debugSaveLogs is
     * explicitly true; null counts as off.
     */
    protected void enableLogging(boolean useTempDirectory) {
        this.closeLog();
        if (this.getProcessingOptions().debugSaveLogs != null && this.getProcessingOptions().debugSaveLogs) {
            if (this.logFile == null) {
                // A file is picked only when none is remembered. The temp-directory case names it
                // with a yyyy-MM-dd_HH-mm-ss local timestamp so each session gets its own file;
                // otherwise it is a fixed android_log.txt in sessionLogFolder.
                if (useTempDirectory) {
                    // Timestamped log file under <externalDataPath>/tmp
                    File tmpDir = new File(this.externalDataPath + "/tmp");
                    if (!tmpDir.exists()) tmpDir.mkdirs();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
                    String timestamp = sdf.format(new Date(System.currentTimeMillis()));
                    this.logFile = new File(tmpDir, "android_log_" + timestamp + ".txt");
                } else {
                    this.logFile = new File(this.getProcessingOptions().sessionLogFolder, "android_log.txt");
                }
            }

            try {
                // The logging uncaught handler is installed before the file is opened;
                // restoreUncaughtHandler undoes this on reset.
                Thread.setDefaultUncaughtExceptionHandler(new LoggingUncaughtHandler());
                Logger logger = LogManager.getLogManager().getLogger("");
                // Appends to one file with a size limit of 1024*1024*15 = 15,728,640 bytes and a
                // count of one, so no numbered backup files are kept.
                this.logFileHandler = new FileHandler(this.logFile.getAbsolutePath(), 1024 * 1024 * 15, 1, true);
                this.logFileHandler.setFormatter(new LogFormatter());
                logger.addHandler(this.logFileHandler);
                AppLogger.setLogger(logger);
                AppLogger.debugEnabled = false;
            } catch (IOException exception) {
                // If the file cannot be opened, only the stack trace is printed. The uncaught
                // handler installed above stays in place and no logger is handed to AppLogger.
                exception.printStackTrace();
            }

        }
    }

    /**
     * Opens CropImageActivity for manual cropping of the latest results.
     *
     * @param context  a context used to launch the activity
     * @param listener receives the final recognition result after cropping completes
     */
    void startManualCrop(@NonNull Context context, @NonNull ResultListener listener) {
        if (!ScenarioValidator.validateContext(context, listener, this.isOpen)) return;

        // Checks run in order: context, then the manual-crop option, then lastResults. Each
        // failure reports status 4 and leaves processCallback unchanged.
        if (!DocumentReader.getInstance().getProcessingOptions().isManualCropEnabled()) {
            listener.onResult(4, null, new DocumentReaderException(500, "ManualCrop setting is not turn on in the processParams"));
            return;
        }

        if (lastResults == null) {
            listener.onResult(4, null, new DocumentReaderException(500, "Latest document reader results are empty"));
            return;
        }

        try {
            // The listener is stored before the activity starts so the crop screen's outcome can
            // reach it through processCallback. Logging goes to sessionLogFolder, not the temp
            // directory.
            this.setProcessCallback(listener);
            this.enableLogging(false);
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            listener.onResult(4, null, new DocumentReaderException(ex));
            this.reset();
        }
    }

    /**
     * Starts reading the chip on the given NFC tag unless a reading is already running.
     *
     * @param nfcTag       NFC tag to read
     * @param rfidCallback receives the reading result
     */
    protected void startNfcReading(@NonNull IUniversalNfcTag nfcTag,
                                   @NonNull RfidEventListener rfidCallback,
                                   @androidx.annotation.Nullable RfidProgressListener listener) {
        // Tag and listener are stored before the busy check, so a call made while the processor
        // runs only replaces them on the transceiver and returns without starting a read.
        this.transceiver.rfidListener = rfidCallback;
        this.transceiver.nfcTag = nfcTag;
        if (this.processor.isRunning()) {
            return;
        }

        ScanState.ready = false;
        this.processor.readNfc(nfcTag, (status, results, exception) ->
                this.notifyResultAndClear(rfidCallback, status, results, exception));
    }

    /**
     * Returns the core to idle: drops the listeners and the transceiver's NFC binding, clears the
     * open and closing flags, closes the log and restores the uncaught handler. lastResults and
     * the storage paths are kept.
     */
    void reset() {
        this.processCallback = null;
        this.clickListener = null;
        this.clearTransceiver();
        this.isOpen = false;
        this.isClosing = false;
        this.closeLog();
        this.restoreUncaughtHandler();
    }

    /**
     * Returns quietly when no transceiver has been assigned yet.
     */
    protected void clearTransceiver() {
        if (this.transceiver == null) {
            return;
        }

        this.transceiver.nfcTag = null;
        this.transceiver.rfidListener = null;
    }

    /**
     * Initializes the native wrapper and installs the database for the reader.
     *
     * @param context        application context
     * @param scanResult               reader configuration
     * @param callback       completion callback
     */
    protected void initCore(Context context, ScanResult scanResult,
                            DocumentReaderCore.InitCompletionCallback callback) {
        // A null context fails at once on the caller's thread. An existing wrapper returns success
        // right away, so repeated calls do not initialize again or reinstall the database.
        if (context == null) {
            callback.onCompleted(false, new DocumentReaderException("Context cannot be null"));
            return;
        }

        context.getApplicationContext();
        CoreWrapper wrapper = CoreWrapper.getInstance();
        if (wrapper != null) {
            callback.onCompleted(true, null);
            return;
        }

        // The context is handed to the reader before the wrapper is initialized. Debug mode then
        // follows the options' getLog(), with null treated as false.
        try {
            DocumentReader.getInstance().setContext(context);
            CoreWrapper.initialize();
            DocumentReader.getInstance().setDebugMode(
                    Boolean.TRUE.equals(DocumentReader.getInstance().getProcessingOptions().getLog())
            );
        } catch (Exception ex) {
            AppLogger.logException(ex);
            callback.onCompleted(false, new DocumentReaderException(ex));
            return;
        }


        // Database install runs off the calling thread; success is then decided only by whether
        // CoreWrapper.getInstance() is non-null.
        Executors.newSingleThreadExecutor().execute(
                () -> this.finishInitialization(context, scanResult, callback)
        );
    }

    /**
     * Drops the static image cache and the reader's current document. Listeners and logging are
     * left alone; reset handles those.
     */
    protected void releaseResources() {
        CachedImages.data = null;
        CachedImages.path = null;
        ReaderSettings.clearDocument(null);
    }

    /**
     * Does nothing unless a handler was opened. It detaches AppLogger, closes the file handler and
     * forgets logFile, so the next enableLogging picks a new path.
     */
    protected void closeLog() {
        if (this.logFileHandler == null) {
            return;
        }

        AppLogger.setLogger(null);
        this.logFileHandler.close();
        this.logFile = null;
    }

    /**
     * Resolves internal/external storage directories used by the core.
     */
    protected void initApplicationPath(Context context) {
        // Each root is derived only while null: the external files dir plus a fixed subfolder, the
        // internal files dir plus the same subfolder, and the internal files dir plus
        // ProcessingVideo.
        AppLogger.logInfo("initApplicationPath");
        if (this.externalDataPath == null) {
            File extFiles = context.getExternalFilesDir(null);
            File externalPath = new File(extFiles, "Regula");
            this.externalDataPath = externalPath.getPath();
        }

        if (this.appDataPath == null) {
            File internalFiles = context.getFilesDir();
            File internalPath = new File(internalFiles, "Regula");
            this.appDataPath = internalPath.getPath();
        }

        if (this.processingVideoPath == null) {
            File videoFiles = context.getFilesDir();
            File videoPath = new File(videoFiles, "ProcessingVideo");
            this.processingVideoPath = videoPath.getPath();
        }
    }

    /**
     * Begins initialization and reports the result to the completion listener.
     *
     * @param context        application context
     * @param scanResult               reader configuration
     * @param completion completion listener
     */
    protected void init(@NonNull Context context, @NonNull ScanResult scanResult,
                        @NonNull InitCompletion completion) {
        // With a null completion there is no one to report to, so the call is only logged.
        if (completion != null) {
            // A reader that is already ready reports isReady(), which is true here, together with
            // a 500 exception instead of initializing again.
            if (this.isReady()) {
                AppLogger.logInfo("===Document Reader initialized already===");
                completion.onCompleted(
                        this.isReady(),
                        new DocumentReaderException(
                                500, "Document Reader initialized already"));
            } else {
                AppLogger.logInfo("===Document Reader init started===");
                if (context == null) {
                    AppLogger.logInfo("Context passed is null, exiting");
                    completion.onCompleted(
                            this.isReady(),
                            new DocumentReaderException(400, "Context passed is null"));
                } else if (scanResult == null) {
                    AppLogger.logInfo("Config passed is null, exiting");
                    completion.onCompleted(
                            this.isReady(),
                            new DocumentReaderException(400, "Config passed is null"));
                } else {
                    // Concurrent calls are merged: only the first one starts the background chain.
                    // A later call replaces initCompletion, which the adapter uses for the license
                    // report, but precondition failures still go to the completion captured by the
                    // first call.
                    boolean isAlreadyInit = this.initCompletion != null;
                    this.initCompletion = completion;
                    if (!isAlreadyInit) {
                        this.runInitInBackground(
                                context,
                                () -> this.prepareAndInit(context, scanResult, completion)
                        );
                    }

                }
            }
        } else {
            AppLogger.logInfo("===IDocumentReaderInitCompletion is null===");
        }
    }

    /**
     * Reports to processCallback with whatever lastResults holds at this moment, possibly null.
     */
    protected void notifyError(int status, DocumentReaderException exception) {
        this.notifyErrorWithResults(status, lastResults, exception);
    }

    protected void notifyErrorWithResults(int status, DocumentResult results,
                                          DocumentReaderException exception) {
        this.notifyResult(processCallback, status, results, exception);
    }

    /**
     * Status 3 or 6 resets the core before the listener runs, so processCallback is already null
     * inside the listener. Other statuses leave state untouched, and a null callback is skipped.
     */
    protected void notifyResult(ResultListener callback, int status,
                                DocumentResult results, DocumentReaderException exception) {
        if (status == 3 || status == 6) {
            this.reset();
        }

        if (callback != null) {
            callback.onResult(status, results, exception);
        }
    }

    protected void finishActivityWithError(Activity activity, int status,
                                           DocumentReaderException exception) {
        this.finishActivity(activity, status, lastResults, exception);
    }

    /**
     * processCallback is read before reset clears it. reset then runs for every status, the
     * listener is notified (notifyResult may reset again for status 3 or 6), and the activity is
     * finished last.
     */
    protected void finishActivity(Activity activity, int status, DocumentResult results,
                                  DocumentReaderException exception) {
        ResultListener callback =
                this.processCallback;

        this.reset();

        this.notifyResult(callback, status, results, exception);

        activity.finish();

    }

    /**
     * Internal completion contract of initCore; the exception is null on success.
     */
    protected interface InitCompletionCallback {
        void onCompleted(boolean success, @androidx.annotation.Nullable DocumentReaderException e);
    }

    /**
     * Handles download messages by arg1: 1 forwards arg2 as progress, 2 unpacks a Bundle into a
     * DownloadResult, and any other value is ignored. A null listener skips both cases.
     */
    protected static class DownloadHandler extends Handler {
        DownloadListener callback;

        protected DownloadHandler(@NonNull DownloadListener listener) {
            this.callback = listener;
        }

        @Override
        public void handleMessage(@NonNull Message message) {
            int arg1 = message.arg1;

            switch (arg1) {
                case 1:
                    if (this.callback != null) {
                        this.callback.onProgress(message.arg2);
                    }
                    break;
                case 2:
                    if (this.callback != null) {
                        // The Bundle is read under the keys status, message and exception_message.
                        // Only the status and the exception reach the listener; the message is not
                        // passed on.
                        Bundle data = (Bundle) message.obj;
                        DbDownloadService.DownloadResult result =
                                new DbDownloadService.DownloadResult(
                                        data.getBoolean("status"),
                                        data.getString("message"),
                                        (DocumentReaderException) data.getSerializable("exception_message"));

                        this.callback.onCompleted(result.status, result.exception);
                    }
            }

        }
    }
}
