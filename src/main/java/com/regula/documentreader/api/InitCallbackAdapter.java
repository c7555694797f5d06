/*
 * Forwards InitTask's results onto the DocumentReader instance. The transceiver and the parsed
 * scenarios arrive from the worker thread, and the license outcome arrives last on the main
 * thread. onInitialized stores only the non-null parts, reports the status through the owner's
 * pending initCompletion and then clears it so a new init can start.
 */
package com.regula.documentreader.api;

import app.docreader.model.CoreInfo;
import app.docreader.model.DocumentTypeInfo2;

import licensing.LicenseNotifier;

import java.util.List;

/**
 * Routes {@link InitTask} callbacks into the owning {@link DocumentReaderCore}.
 */
class InitCallbackAdapter implements InitTask.Callback {

    final DocumentReaderCore owner;

    InitCallbackAdapter(DocumentReaderCore owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialized(LicenseInfo license, LicenseStatus status, CoreInfo coreInfo) {
        if (license != null) {
            DocumentReader.getInstance().license = license;
        }
        if (status != null) {
            DocumentReader.getInstance().licenseStatus = status;
        }
        if (coreInfo != null) {
            DocumentReader.getInstance().currentSession = coreInfo;
        }
        // A missing status is reported as error code -1 with the message unknown.
        LicenseNotifier.notifyStatus(
                status != null ? status.getErrorCode() : -1,
                status != null ? status.getMessage() : "unknown",
                this.owner.initCompletion
        );
        this.owner.initCompletion = null;
    }

    @Override
    public void onTransceiver(UniversalDataTransceiver transceiver) {
        DocumentReader.getInstance().transceiver = transceiver;
    }

    @Override
    public void onScenarios(List<DocumentTypeInfo2> scenarios) {
        DocumentReader.getInstance().pendingResults.addAll(scenarios);
    }
}
