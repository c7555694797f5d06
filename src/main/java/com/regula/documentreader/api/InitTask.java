/*
 * Runs the license check on a worker thread. It derives a stable per-device user id and wires a
 * new transceiver into the native wrapper. It then sends a license request, built from the
 * reader's key, package name, scan config and user id, together with an asset resource blob, and
 * parses the JSON reply. Scenario names from the reply become DocumentTypeInfo2 entries passed to
 * the callback on the worker thread, while the final license outcome is posted to the main thread.
 * Both early exits report onInitialized with three nulls.
 */
package com.regula.documentreader.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.docreader.model.CoreInfo;
import app.docreader.model.DocumentTypeInfo2;
import app.valvono.params.ScanResult;
import app.support.AppLogger;

import com.regula.documentreader.api.internal.utils.FileUtils;

import config.ConfigLoader;

import params.LicenseRequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background task that checks the license with the native core
 * and reports the parsed license data to its callback.
 */
class InitTask implements Runnable {

    private final ScanResult licenseConfig;
    /**
     * Held weakly; run reads it again before building the license request and stops if the context
     * is gone.
     */
    WeakReference<Context> contextRef;
    private final Callback callback;
    /**
     * Preference key under which the derived user id is cached, so the id stays the same across
     * runs.
     */
    private final String userIdKey = "RGLUserID";
    private final Executor mainExecutor;


    InitTask(Context context, ScanResult licenseConfig, Callback transceiverCallback) {
        this.contextRef = new WeakReference<>(context);
        this.licenseConfig = licenseConfig;
        this.callback = transceiverCallback;
        // Resolved here from the live context so the later posts do not depend on the weak
        // reference.
        this.mainExecutor = ContextCompat.getMainExecutor(context);
        // getDefaultAdapter returns null on devices without NFC, so this records whether any
        // adapter exists.
        ScanState.active = NfcAdapter.getDefaultAdapter(context) != null;
    }

    private void notifyNoContext() {
        callback.onInitialized(null, null, null);
    }

    private void notifyNoLicense() {
        callback.onInitialized(null, null, null);
    }

    private void notifySuccess(LicenseInfo info, LicenseStatus status, CoreInfo coreInfo) {
        callback.onInitialized(info, status, coreInfo);
    }

    @Override
    public void run() {
        AppLogger.logInfo("doInBackground initialization in InitTask");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.contextRef.get());
        String userID = prefs.getString(userIdKey, null);
        // The id is derived once as a name-based UUID of the ANDROID_ID bytes and saved, so later
        // runs read the stored value instead of deriving it again.
        if (userID == null) {
            String androidId = Settings.Secure.getString(contextRef.get().getContentResolver(), "android_id");
            userID = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            prefs.edit().putString(userIdKey, userID).apply();
        }

        // The transceiver is set on the native wrapper and passed to the callback before the
        // context check, so it is published even when the task then exits early.
        UniversalDataTransceiver transceiver = new UniversalDataTransceiver();
        CoreWrapper.getInstance().setSender(transceiver);
        callback.onTransceiver(transceiver);

        Context context = this.contextRef != null ? this.contextRef.get() : null;
        if (context == null) {
            this.mainExecutor.execute(this::notifyNoContext);
            return;
        }

        String licenseString = LicenseRequestBuilder.buildRequest(
                DocumentReader.getInstance().licenseKey,
                DocumentReader.getInstance().packageName,
                licenseConfig,
                userID
        );

        byte[] resourceData = FileUtils.readAssetBytes(context, "Regula/resource.dat");

        // Command 12100 carries the request string and the resource bytes; a reply that fails to
        // parse as JSON is treated like no license.
        String licenseResult = CoreWrapper.getInstance().processCommand(context, 12100, resourceData, licenseString);
        AppLogger.logInfo("License result: " + licenseResult);

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(licenseResult);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        if (jsonObject == null) {
            this.mainExecutor.execute(this::notifyNoLicense);
            return;
        }

        List<DocumentTypeInfo2> docTypes = new ArrayList<>();

        // A missing scenario array yields an empty list, and names ConfigLoader cannot parse are
        // skipped, so the list can be shorter than the array.
        JSONArray jsonArray = jsonObject.optJSONArray("scenario");

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String scenarioName = jsonArray.optString(i);
                DocumentTypeInfo2 docTypeInfo = ConfigLoader.parseScenario(scenarioName);
                if (docTypeInfo != null) {
                    docTypes.add(docTypeInfo);
                }
            }
        }

        // Delivered directly on the worker thread, before the license result is posted.
        callback.onScenarios(docTypes);

        AppLogger.logInfo("API version: 6.9.9406");

        LicenseInfo info = new LicenseInfo();
        LicenseStatus status = new LicenseStatus();

        // LicenseInfo reads only the nested license object, while LicenseStatus gets the whole
        // reply because it needs both the initialized and license sections.
        info.parse(jsonObject.optJSONObject("license"));
        status.parse(jsonObject);
        CoreInfo coreInfo = CoreInfo.fromJson(jsonObject.optJSONObject("coreInfo"));

        // Posted to the main thread, so InitCallbackAdapter.onInitialized runs there.
        this.mainExecutor.execute(() -> this.notifySuccess(info, status, coreInfo));
    }


    interface Callback {
        void onInitialized(LicenseInfo lic, LicenseStatus status, CoreInfo coreInfo);

        void onTransceiver(UniversalDataTransceiver t);

        void onScenarios(List<DocumentTypeInfo2> docTypes);
    }
}
