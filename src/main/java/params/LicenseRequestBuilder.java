/*
 * Serialises the licence request into a JSON string. The config's licence bytes are Base64-encoded
 * without line breaks, or become an empty string when the config or its data is null. packageName
 * and userID are put as given, while licenseKey and the config's optional fields are added only
 * when they are non-null. A JSONException is logged, and the partly filled object is still
 * returned.
 */
package params;

import android.util.Base64;

import app.support.AppLogger;
import app.valvono.params.ScanResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the licence request that the core checks at initialisation (command 12100): the licence
 * the config carries, the app's package, the user id and the config's options.
 */
public final class LicenseRequestBuilder {
    private LicenseRequestBuilder() {
    }

    public static String buildRequest(String licenseKey, String packageName, ScanResult config, String userID) {
        JSONObject request = new JSONObject();
        try {
            byte[] license = config != null ? config.getData() : null;
            request.put("license", license != null ? Base64.encodeToString(license, Base64.NO_WRAP) : "");
            if (licenseKey != null) {
                request.put("licenseKey", licenseKey);
            }
            request.put("packageName", packageName);
            request.put("userID", userID);
            if (config != null) {
                if (config.getSuccess() != null) {
                    request.put("licenseUpdate", config.getSuccess());
                }
                // Written whenever a config exists, as a boolean taken from isComplete.
                request.put("delayedNNLoad", config.isComplete());
                if (config.getText() != null) {
                    request.put("customDb", config.getText());
                }
                if (config.getJson() != null) {
                    request.put("blackList", config.getJson());
                }
            }
        } catch (JSONException e) {
            AppLogger.logErrorException(e);
        }
        return request.toString();
    }
}
