package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;

import androidx.annotation.NonNull;

import app.valvono.params.ScanResult;
import callbacks.DownloadListener;
import callbacks.InitCompletion;

/**
 * The document reader: one instance for the app (S = getInstance). It is ready once initialisation
 * has started the core and the licence check (InitTask) has accepted the licence.
 * Names the app calls: W = initializeReader, c0 = prepareDatabase, V = the reader's status text.
 */
public class DocumentReader extends DocumentReaderCore {
    private static final DocumentReader INSTANCE = new DocumentReader();

    protected DocumentReader() {
    }

    public static DocumentReader S() {
        return INSTANCE;
    }

    public static DocumentReader getInstance() {
        return INSTANCE;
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
