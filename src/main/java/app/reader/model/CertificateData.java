/*
 * Holds certificate data as a string plus the length reported beside it, read from one JSON
 * object; CertificateStore.fromJson builds it from its Certificate_Data key.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class CertificateData {

    public @Nullable
    String data;        // Данные сертификата
    public int length;


    public static @Nullable
    CertificateData fromJson(JSONObject json) {
        if (json != null) {
            CertificateData data = new CertificateData();
            data.data = json.optString("Data");
            data.length = json.optInt("Length");
            return data;
        }

        return null;
    }
}
