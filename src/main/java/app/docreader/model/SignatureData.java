/*
 * Reads Data, Length, Status and Type from a signature JSON object into private fields, with
 * missing keys giving an empty string or 0; a null object gives null.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SignatureData {
    private String data;
    private int length;
    private long status;
    private int type;

    @Nullable
    public static SignatureData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        SignatureData instance = new SignatureData();
        instance.data = json.optString("Data");
        instance.length = json.optInt("Length");
        instance.status = json.optLong("Status");
        instance.type = json.optInt("Type");

        return instance;
    }
}
