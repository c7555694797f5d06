package sa.dalnevan.vm.util.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.regula.documentreader.api.DbDownloadService;
import com.regula.documentreader.api.DocumentReader;
import com.regula.documentreader.api.errors.DocumentReaderException;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callbacks.DownloadListener;
import sa.dalnevan.vm.AppUser;
import sa.dalnevan.vm.TestApi;
import sa.dalnevan.vm.util.RegulaDatabase;

/**
 * Job: the document reader's database download, queued by the ID scan (and a debug build's splash) and run by
 * WorkManager. The database host is this machine (the setting vm.regula.db.url); the reader's native core is not
 * here, so the download stops where the core reads the description, and the reader stays not ready.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRegulaDatabaseJobTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void pointAtThisMachine() throws Exception {
        System.setProperty("vm.regula.db.url", TestApi.server().baseUrl() + "mobile_sdk_db/");
    }

    @Before
    public void workManagerOfThisApplication() {
        // WorkManager is one for the process, and the Robolectric sandbox keeps it from an earlier test's application;
        // as androidx.work's test helper does, this test's application gets its own.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    @Test
    public void theWorkerStartsTheDownloadOfTheFullDatabaseAndNothingLandsWithoutTheCore() throws Exception {
        RegulaDatabase.enqueueDatabaseDownload();
        assertTrue("work done", AppUser.until(() -> !work().isEmpty() && work().get(0).getState() == WorkInfo.State.SUCCEEDED));
        AppUser.idle(); // the worker hands the start of the service to the main thread before it reports success
        Intent download = startedDownload(app);
        assertEquals("Full", download.getStringExtra("databaseId"));
        assertTrue(download.getStringExtra("applicationPath").endsWith("/files/Regula"));

        Robolectric.buildService(DbDownloadService.class, download).create().startCommand(0, 1);
        AppUser.idle();
        assertFalse(new File(download.getStringExtra("applicationPath"), "update/db.dat").exists());
        assertFalse(DocumentReader.getInstance().isReady());
        assertFalse(RegulaDatabase.initialized);
    }

    @Test
    public void aDescriptionThatTheHostLacksIsReportedApartFromTheMissingCore() {
        assertEquals(5, download("Full").getErrorCode());
        DocumentReaderException unknown = download("Pocket");
        assertEquals(7, unknown.getErrorCode());
        assertEquals("Couldn't find any database description for this ID", unknown.getMessage());
    }

    private DocumentReaderException download(String databaseId) {
        AtomicReference<DocumentReaderException> error = new AtomicReference<>();
        DocumentReader.getInstance().c0(app, databaseId, new DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCompleted(boolean success, @Nullable DocumentReaderException e) {
                error.set(e);
            }
        });
        AppUser.idle();
        Robolectric.buildService(DbDownloadService.class, startedDownload(app)).create().startCommand(0, 1);
        assertTrue(AppUser.until(() -> error.get() != null));
        return error.get();
    }

    private static Intent startedDownload(Application starter) {
        Intent started;
        do {
            started = shadowOf(starter).getNextStartedService();
        } while (started != null && !DbDownloadService.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    private List<WorkInfo> work() {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("DownloadRegulaDatabaseWorker").get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
