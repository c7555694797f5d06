package com.regula.documentreader.api;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Holds runtime status information reported by native libraries after licensing checks.
 */
class LicenseStatus {
    /**
     * These defaults remain whenever the response lacks the matching field.
     */
    private boolean rfidAvailable;
    private int errorCode = -1;
    private String message = "Not checked";
    private boolean showLogo = false;
    private boolean status = false;
    /**
     * Constructs status metadata with default values.
     */
    protected LicenseStatus() {
    }

    /**
     * Updates internal flags from the native JSON status response.
     */
    void parse(JSONObject jsonObject) {
        // rfid comes from "initialized" and everything else from "license". Without a license
        // object, only rfid changes and earlier values stay.
        if (jsonObject == null) {
            return;
        }
        JSONObject initialized = jsonObject.optJSONObject("initialized");
        if (initialized != null) {
            this.rfidAvailable = initialized.optBoolean("rfid", false);
        }

        JSONObject lic = jsonObject.optJSONObject("license");
        if (lic == null) {
            return;
        }
        this.message = lic.optString("message", "Not checked");
        this.showLogo = lic.optBoolean("showLogo", false);
        this.status = lic.optBoolean("status", false);
        this.errorCode = lic.optInt("errorCode", -1);
    }

    /**
     * Human-readable message from the native core.
     */
    @NonNull
    public String getMessage() {
        return this.message;
    }

    /**
     * Native error code associated with the status response.
     */
    int getErrorCode() {
        return this.errorCode;
    }

    /**
     * @return true when RFID support is reported as initialized
     */
    public boolean isRfidAvailable() {
        return this.rfidAvailable;
    }

    /**
     * @return true if the license response asks for the logo to be displayed
     */
    public boolean isShowLogo() {
        return this.showLogo;
    }

    /**
     * @return the license status flag of the response
     */
    public boolean isStatusOk() {
        return status;
    }
}
