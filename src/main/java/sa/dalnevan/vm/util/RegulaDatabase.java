/*
 * Supports the Regula DocumentReader library: reads a bundled database from a raw resource,
 * schedules a background download of the database, and sets scanning and diagnostic options on the
 * reader singleton. The static initialized flag gates the scheduling, and the WorkManager instance
 * is kept in a static field once scheduling runs.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.regula.documentreader.api.DocumentReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.util.worker.DownloadRegulaDatabaseWorker;

public class RegulaDatabase {
    /**
     * When this is true, enqueueDatabaseDownload returns at once; this class only reads the flag.
     */
    public static boolean initialized;
    private static WorkManager workManager;

    /**
     * Reads the whole raw resource into one buffer, chunk by chunk until end of stream. Any exception yields
     * null, so callers must handle null.
     */
    public static byte[] readDatabaseBytes(@NonNull final Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.regula);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int count;
            // A read may fill less than the chunk, so only count bytes are copied. A 20000-byte
            // resource arrives as 8192, 8192 and 3616 bytes, and then -1 ends the loop.
            while ((count = inputStream.read(chunk)) != -1) {
                output.write(chunk, 0, count);
            }
            inputStream.close();
            return output.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void enqueueDatabaseDownload() {
        if (initialized) {
            return;
        }
        workManager = WorkManager.getInstance(BaseApplication.getInstance());
        // Work is scheduled only when the reader reports that it isn't ready.
        if (!DocumentReader.getInstance().isReady()) {
            // When the worker asks for a retry, WorkManager waits 10 seconds first and doubles the
            // wait on later retries under the exponential policy.
            OneTimeWorkRequest downloadWorkerRequest =
                    new OneTimeWorkRequest.Builder(DownloadRegulaDatabaseWorker.class).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS).build();
            // A unique name with KEEP means that while work under this name is pending or running,
            // later calls add nothing.
            workManager.beginUniqueWork("DownloadRegulaDatabaseWorker", ExistingWorkPolicy.KEEP, downloadWorkerRequest).enqueue();
        }
    }

    public static void configureOcr() {
        // Each setting goes through its own builder round trip on the data manager, and then the
        // "Ocr" scenario is selected in the processing options.
        DocumentReader.getInstance().getDataManager().toBuilder().withAutoFocus(true).applySource();
        DocumentReader.getInstance().getDataManager().toBuilder().withVibration(true).applySource();
        DocumentReader.getInstance().getProcessingOptions().scenario = "Ocr";
    }

    public static void configureRegula(boolean showDiagnosticInfo) {
        // One flag drives debug mode, logging, and the saving of debug images and logs together,
        // and session logs go to Regula/tmp under the app's files directory.
        DocumentReader.getInstance().setDebugMode(showDiagnosticInfo);
        DocumentReader.getInstance().getProcessingOptions().setLog(showDiagnosticInfo);
        DocumentReader.getInstance().getProcessingOptions().debugSaveImages = showDiagnosticInfo;
        DocumentReader.getInstance().getProcessingOptions().debugSaveLogs = showDiagnosticInfo;
        DocumentReader.getInstance().getProcessingOptions().sessionLogFolder = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/Regula/tmp";
        LogUtils.logVerboseWithTag("Regula", "Path: " + DocumentReader.getInstance().getProcessingOptions().sessionLogFolder);

        // The logging below dereferences the license and currentSession with no null checks, so
        // call this method once the reader holds both.
        LogUtils.logVerboseWithTag("Regula", "LICENCE-EXPIRY DATE: " + DocumentReader.getInstance().getLicense().getExpiryDate());

        LogUtils.logVerboseWithTag("Regula", "Version.API: " + DocumentReader.getInstance().currentSession.sdkVersion);
        LogUtils.logVerboseWithTag("Regula", "Version.CORE: " + DocumentReader.getInstance().currentSession.coreVersion);
        LogUtils.logVerboseWithTag("Regula", "Version.CORE-MODE: " + DocumentReader.getInstance().currentSession.coreMode);

        LogUtils.logVerboseWithTag("Regula", "DATABASE-ID: " + DocumentReader.getInstance().currentSession.docList.id);
        LogUtils.logVerboseWithTag("Regula", "Version.DATABASE: " + DocumentReader.getInstance().currentSession.docList.version);
        LogUtils.logVerboseWithTag("Regula", "DATABASE-EXPORTER: " + DocumentReader.getInstance().currentSession.docList.exportDate);
        LogUtils.logVerboseWithTag("Regula", "supported database documents: " + DocumentReader.getInstance().currentSession.docList.description);
        LogUtils.logVerboseWithTag("Regula", "COUNTRIES NUMBER: " + DocumentReader.getInstance().currentSession.docList.countriesNumber);
        LogUtils.logVerboseWithTag("Regula", "DOCUMENTS NUMBER: " + DocumentReader.getInstance().currentSession.docList.documentsNumber);

        LogUtils.logVerboseWithTag("Regula", "TIMEOUT: " + DocumentReader.getInstance().getProcessingOptions().timeout);
        LogUtils.logVerboseWithTag("Regula", "TIMEOUT First Detect: " + DocumentReader.getInstance().getProcessingOptions().timeoutFromFirstDetect);
        LogUtils.logVerboseWithTag("Regula", "TIMEOUT First DocType: " + DocumentReader.getInstance().getProcessingOptions().timeoutFromFirstDocType);

    }
}
