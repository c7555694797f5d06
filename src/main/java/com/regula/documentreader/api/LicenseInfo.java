package com.regula.documentreader.api;

import androidx.annotation.Nullable;

import app.support.AppLogger;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * License metadata parsed from the native core's response.
 */
public class LicenseInfo {
    private boolean rfidEnabled;
    private Date expiryDate;
    private ArrayList<String> countryFilter;

    /**
     * Creates an empty license descriptor ready to be populated from native data.
     */
    protected LicenseInfo() {
        super();
    }

    /**
     * Pulls fields from the JSON payload exposed by native APIs.
     */
    void parse(JSONObject jsonObject) {
        // An exception stops parsing where it occurs. Fields set before it keep their new values.
        try {
            // The value is in seconds and scaled to milliseconds: 1700000000 becomes
            // 1,700,000,000,000 ms.
            this.expiryDate = jsonObject.has("expiryDate") ? new Date(jsonObject.getLong("expiryDate") * 1000L) : null;
            // "DE, FR" yields ["DE", "FR"]. An empty or absent value leaves the list null.
            String countries = jsonObject.optString("countryFilter");
            if (countries != null && !countries.isEmpty()) {
                this.countryFilter = new ArrayList<>();

                for (String c : countries.split(",")) {
                    this.countryFilter.add(c.trim());
                }
            }

            this.rfidEnabled = jsonObject.has("info") && jsonObject.optJSONObject("info").optBoolean("rfid");
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Retrieves the expiry date reported by the native license manager.
     *
     * @return the expiry date, or null if none was reported
     */
    @Nullable
    public Date getExpiryDate() {
        return this.expiryDate;
    }

    /**
     * Returns whether RFID capabilities are enabled for the current license.
     */
    public boolean isRfidEnabled() {
        return this.rfidEnabled;
    }
}
