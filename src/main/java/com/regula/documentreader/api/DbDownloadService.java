/*
 * Downloads a document database on request from a started service. It fetches a JSON description
 * by database ID, adds local paths and passes it to the native core. The core's reply decides
 * whether to only report status, skip the download, or fetch a file whose SHA-256 must match.
 * Progress and outcome go back to the caller as Message objects through the Messenger from the
 * intent. Start commands run in order on one worker thread, and the per-task fields checkOnly and
 * messenger are set at the start of each task and read by the reporting methods.
 */
package com.regula.documentreader.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.regula.documentreader.api.errors.DocumentReaderException;
import com.regula.documentreader.api.internal.utils.JsonUtils;

import app.support.AppLogger;
import network.ConnectionTracker;
import params.InitParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Service with no bound interface, whose work starts through onStartCommand and is cancelled
 * through a bind intent.
 */
public class DbDownloadService extends Service {
    /**
     * Shared-preference keys holding the URL and hash of the download in progress; a later task
     * resumes the partial file only when both match.
     */
    private final String lastUrlKey = "lastUrl";
    private final String lastHashKey = "lastHash";
    // The vendor's host by default; the setting vm.regula.db.url points it at this machine.
    private final String baseUrl = System.getProperty("vm.regula.db.url", "https://db.vendor.example/mobile_sdk_db/");
    /**
     * Preference file, opened in private mode, that stores the two keys above.
     */
    private final String prefsName = "downloadUtilSharedPrefs";

    /**
     * Reply channel taken from the task's intent; the report methods send nothing while it is
     * null, and it is cleared when each task ends.
     */
    private Messenger messenger;

    /**
     * Mode of the running task, set by the task lambda just before downloadDatabase so sendResult
     * picks the right message format.
     */
    private boolean checkOnly;

    /**
     * Last percentage sent, used to drop repeats; being static, it carries over between tasks and
     * service instances.
     */
    static int lastProgress;

    /**
     * Single worker thread that runs downloadDatabase for each start command in turn.
     */
    private ExecutorService executor;

    /**
     * Runs on the worker thread; all outcomes are reported through the Messenger, and any
     * exception is caught and reported with code 5 rather than thrown.
     */
    private void downloadDatabase(Intent intent) {
        SharedPreferences pref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The description URL is the base URL, then the databaseId extra, then "/db.json".
        String jsonUrl = baseUrl + intent.getStringExtra("databaseId") + "/db.json";
        String applicationPath = intent.getStringExtra("applicationPath");
        String storagePath = intent.getStringExtra("storagePath");

        messenger = intent.getParcelableExtra("Messenger");
        String tempFileName = "db.dat" + "_unfinished";

        // Values saved by an earlier task; null when none were stored.
        String lastUrl = pref.getString(lastUrlKey, null);
        String lastHash = pref.getString(lastHashKey, null);

        URL url;
        URLConnection urlConnection;
        String downloadUrl;
        String hash_sha;
        HttpURLConnection connection = null;
        HttpURLConnection downloadConnection = null;
        File tempFile = null;
        FileOutputStream fos = null;
        BufferedReader reader = null;
        InputStream is = null;
        try {
            url = new URL(jsonUrl);
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection());
            ConnectionTracker.track(urlConnection);
            connection = (HttpURLConnection) urlConnection;
            // Any status other than 200 is treated as an unknown database ID and ends the task
            // with an error.
            if (ConnectionTracker.getResponseCode(connection) != 200) {
                reportError(new DocumentReaderException(7, "Couldn't find any database description for this ID"));
                return;
            }
            reader = new BufferedReader(new InputStreamReader(ConnectionTracker.getInputStream(connection)));

            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            // Malformed JSON throws here and falls into the general catch below.
            JSONObject jObject = new JSONObject(buffer.toString());
            //add additional data into db json request
            {
                InitParams initParams = new InitParams(storagePath, applicationPath);
                JsonUtils.putValue(jObject, "initParam", initParams.toJson());
            }

            // The core's reply is read as JSON carrying downloadDbJson, url and hash_sha.
            String retString = CoreWrapper.getInstance().process(12109, null, jObject.toString());

            // Check-only tasks stop here: a reply that explicitly sets downloadDbJson to false
            // sends a success with no message, and any other reply, including null or empty, is
            // sent back as is.
            if (checkOnly) {
                boolean nonebody = true;
                if (retString != null && !retString.isEmpty()) {
                    JSONObject json = new JSONObject(retString);
                    if (json.has("downloadDbJson") && !json.optBoolean("downloadDbJson")) {
                        reportSuccess(null);
                    } else {
                        reportSuccess(retString);
                    }
                    nonebody = false;
                }
                if (nonebody)
                    reportSuccess(retString);
                return;
            }

            // The partial file's current size becomes the resume offset.
            File file = new File(applicationPath + "/temp/", tempFileName);
            long progress = 0;
            if (file.exists()) {
                progress = file.length();
            }
            new File(applicationPath + "/temp/").mkdirs(); //make a temp directory if there is none

            // An empty core reply ends the task without sending any message to the caller.
            if (retString == null || retString.isEmpty())
                return;
            JSONObject resultJson = new JSONObject(retString);

            // downloadDbJson present and false means no download is needed.
            if (resultJson.has("downloadDbJson") && !resultJson.optBoolean("downloadDbJson")) {
                reportSuccess("Database is ready");
                return;
            }

            // optString returns an empty string when a key is missing, so a missing url makes the
            // URL constructor throw.
            downloadUrl = resultJson.optString("url");
            hash_sha = resultJson.optString("hash_sha");
                    url = new URL(downloadUrl); // set DownloadURL from json

            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()); // use new HttpURLConnection
            ConnectionTracker.track(urlConnection);
            downloadConnection = (HttpURLConnection) urlConnection;

            // Resumes only when both the URL and the expected hash match the saved pair; otherwise
            // the new pair is saved and the old partial file is removed.
            if (downloadUrl.equals(lastUrl) && hash_sha.equals(lastHash)) {
                AppLogger.logInfo("Continuing unfinished download from " + progress + " bytes");
                // Asks the server for the bytes from the offset onwards, so the stream below
                // carries only the remaining part.
                downloadConnection.setRequestProperty("Range", "bytes=" + progress + "-"); //set the file offset
            } else {
                pref.edit().putString(lastUrlKey, downloadUrl).putString(lastHashKey, hash_sha).apply();
                file.delete();
            }
            downloadConnection.connect();

            // Length of this response only; getContentLength returns -1 when the server gives
            // none.
            int totalSize = downloadConnection.getContentLength();

            tempFile = new File(applicationPath + "/temp/", tempFileName);
            // Append mode, so resumed bytes follow those already on disk.
            fos = new FileOutputStream(tempFile, true);

            is = ConnectionTracker.getInputStream(downloadConnection);

            byte[] buffer2 = new byte[1024];
            // bytes already on disk count towards the progress
            double downloaded = progress;
            int length;
            while ((length = is.read(buffer2)) > 0) {
                downloaded += length;
                // The total is the remaining length plus the bytes already on disk; with 400 bytes
                // on disk and 600 remaining, after reading 100 bytes this gives 500 / 1000 * 100 =
                // 50.
                int percentage = (int) (downloaded / (totalSize + progress) * 100d);
                reportProgress(percentage);
                fos.write(buffer2, 0, length);
            }

            AppLogger.logInfo("Download completed, checking hash");
            is.close();
            fos.close();
            is = new FileInputStream(tempFile);
            // The whole temp file is hashed again, including any resumed part, so the check covers
            // the complete database.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Reuses the download buffer, which is no longer needed.
            byte[] buffer1 = buffer2;
            int numRead = 0;
            while (numRead != -1) {
                numRead = is.read(buffer1);
                if (numRead > 0) {
                    messageDigest.update(buffer1, 0, numRead);
                }
            }
            byte[] hashBytes = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte hashByte : hashBytes) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // every byte gives two characters: 0x0A becomes "10a" then "0a", and 0xFF becomes
                // "1ff" then "ff".
                sb.append(Integer.toString((hashByte & 0xff) + 0x100, 16).substring(1));
            }

            // Case-insensitive, so the expected hash may use upper- or lower-case hex.
            if (!hash_sha.equalsIgnoreCase(sb.toString())) {
                reportError(new DocumentReaderException(9, "Error during downloading database, incorrect checksum value"));
                return;
            }

            AppLogger.logInfo("Hash check completed, writing to final file");
            new File(applicationPath + "/update/").mkdirs();
            File uf = new File(applicationPath + "/update/db.dat");
            // Overwrites any earlier update/db.dat, and only after the hash has matched.
            FileOutputStream updateStream = new FileOutputStream(uf);
            try {
                // Reopens the temp file so the copy starts from its first byte.
                is.close();
                is = new FileInputStream(tempFile);
                while ((length = is.read(buffer2)) > 0) {
                    updateStream.write(buffer2, 0, length);
                }
            } finally {
                updateStream.close();
            }

            reportSuccess(null);
        } catch (Exception ex) {
            AppLogger.logException(ex);
            try {
                reportError(new DocumentReaderException(5, ex.getMessage()));
            } catch (RemoteException exception) {
                AppLogger.logErrorException(exception);
            }
        } finally {
            // Runs on every path: the temp file and saved URL/hash are removed, connections and
            // streams are closed, and messenger is cleared so late reports are dropped.
            if (tempFile != null) {
                tempFile.delete();
            }
            pref.edit().remove(lastUrlKey).remove(lastHashKey).apply();
            if (connection != null) {
                connection.disconnect();
            }
            if (downloadConnection != null) {
                downloadConnection.disconnect();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    AppLogger.logException(e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AppLogger.logException(e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    AppLogger.logException(e);
                }
            }
            messenger = null;
        }
    }

    void reportError(DocumentReaderException e) throws RemoteException {
        sendResult(false, null, e);
    }

    void reportSuccess(String message) throws RemoteException {
        sendResult(true, message, null);
    }

    /**
     * Check-only results use arg1 3 and carry a bundle only for a success with a message; full
     * downloads use arg1 2 with a bundle holding status, message and exception.
     */
    void sendResult(boolean status, String message, DocumentReaderException ex) throws RemoteException {
        AppLogger.logInfo("DbDownloadComplete: " + status + " " + message);
        if (messenger == null) return;
        Message result = new Message();
        if (checkOnly) {
            result.arg1 = 3;
            if (status) {
                if (message != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", message);
                    result.obj = bundle;
                }
            }
        } else {
            result.arg1 = 2;
            Bundle b = new Bundle();
            b.putBoolean("status", status);
            b.putString("message", message);
            b.putSerializable("exception_message", ex);
            result.obj = b;
        }
        messenger.send(result);
    }

    /**
     * Progress messages use arg1 1 with the percentage in arg2.
     */
    void reportProgress(int progress) throws RemoteException {
        AppLogger.logInfo("DbDownloadProgress: " + progress);
        if (messenger == null) return;
        if (progress == lastProgress) return;
        Message percentage = new Message();
        percentage.arg1 = 1;
        percentage.arg2 = progress;
        lastProgress = progress;
        messenger.send(percentage);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is used only as a cancel signal: shutdownNow interrupts the running task and
        // discards queued ones, then the service stops itself, and no binder is ever returned.
        boolean cancel = intent != null && intent.getBooleanExtra("cancelDownloadTask", false);
        if (cancel) {
            if (executor != null)
                executor.shutdownNow();
            stopSelf();
        }
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent is treated as a full download.
        final boolean check = intent != null && intent.getBooleanExtra("checkOnly", false);
        // Start commands share one executor, so tasks run one after another and a cancel
        // reaches all of them.
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            checkOnly = check;
            downloadDatabase(intent);
        });
        // If the process is killed, the system restarts the service and redelivers the same
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // shutdown lets the running and queued tasks finish but accepts no new ones, unlike the
        // cancel path.
        if (executor != null)
            executor.shutdown();
        super.onDestroy();
    }

    /**
     * Groups a task outcome's status, message and exception, the same three values that sendResult
     * puts in a bundle.
     */
    static class DownloadResult {
        boolean status;
        String message;
        DocumentReaderException exception;

        DownloadResult(boolean status, String message, DocumentReaderException exception) {
            this.status = status;
            this.message = message;
            this.exception = exception;
        }
    }
}
