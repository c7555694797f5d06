package sa.dalnevan.vm.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.ralnevio.documentreader.api.i1_2;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.util.worker.DownloadRegulaDatabaseWorker;
import app.support.App;

/**
 * Static helpers for the bundled database resource, the download work and reader settings.
 */
public class RegulaDatabase {
    /**
     * When true, enqueueDatabaseDownload returns at once. Nothing in this class sets it.
     */
    public static boolean initialized;
    private static WorkManager workManager;

    /**
     * Reads the whole raw resource into one buffer sized by available(). Any exception yields
     * null, so callers must handle null.
     */
    public static byte[] readDatabaseBytes(@NonNull final Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.regula);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return buffer;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static void enqueueDatabaseDownload() {
        if (initialized) {
            return;
        }
        workManager = WorkManager.getInstance(App.getContext());
        if (!i1_2.S().isReady()) {
            // Exponential backoff starts at 10 s and doubles per retry, e.g. 10 s, 20 s, 40 s.
            OneTimeWorkRequest downloadWorkerRequest =
                    new OneTimeWorkRequest.Builder(DownloadRegulaDatabaseWorker.class).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS).build();
            // KEEP with a fixed unique name drops this request while the same work is still
            // pending, so repeated calls do not stack downloads.
            workManager.beginUniqueWork("DownloadRegulaDatabaseWorker", ExistingWorkPolicy.KEEP, downloadWorkerRequest).enqueue();
        }
    }

    public static void configureOcr() {
        i1_2.S().U().b().d(true).a();
        i1_2.S().U().b().c(true).a();
        i1_2.S().b().e = "Ocr";
    }

    /**
     * The same flag goes to all four settings calls. The rest of the method only logs values.
     */
    public static void configureRegula(boolean showDiagnosticInfo) {
        i1_2.S().g0(showDiagnosticInfo);
        i1_2.S().b().h(showDiagnosticInfo);
        i1_2.S().b().d = showDiagnosticInfo;
        i1_2.S().b().i = showDiagnosticInfo;
        // Example result: "<filesDir>/Regula/tmp" inside the app's internal storage.
        i1_2.S().b().j = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + "/Regula/tmp";
        LogUtils.logVerboseWithTag("Regula", "Path: " + i1_2.S().b().j);

        LogUtils.logVerboseWithTag("Regula", "LICENCE-EXPIRY DATE: " + i1_2.S().b0().b());

        LogUtils.logVerboseWithTag("Regula", "Version.API: " + i1_2.S().y.a);
        LogUtils.logVerboseWithTag("Regula", "Version.CORE: " + i1_2.S().y.b);
        LogUtils.logVerboseWithTag("Regula", "Version.CORE-MODE: " + i1_2.S().y.c);

        LogUtils.logVerboseWithTag("Regula", "DATABASE-ID: " + i1_2.S().y.d.a);
        LogUtils.logVerboseWithTag("Regula", "Version.DATABASE: " + i1_2.S().y.d.b);
        LogUtils.logVerboseWithTag("Regula", "DATABASE-EXPORTER: " + i1_2.S().y.d.c);
        LogUtils.logVerboseWithTag("Regula", "supported database documents: " + i1_2.S().y.d.d);
        LogUtils.logVerboseWithTag("Regula", "COUNTRIES NUMBER: " + i1_2.S().y.d.e);
        LogUtils.logVerboseWithTag("Regula", "DOCUMENTS NUMBER: " + i1_2.S().y.d.f);

        LogUtils.logVerboseWithTag("Regula", "TIMEOUT: " + i1_2.S().b().A);
        LogUtils.logVerboseWithTag("Regula", "TIMEOUT First Detect: " + i1_2.S().b().B);
        LogUtils.logVerboseWithTag("Regula", "TIMEOUT First DocType: " + i1_2.S().b().C);

    }
}
