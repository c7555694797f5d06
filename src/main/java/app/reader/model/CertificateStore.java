/*
 * Wraps the single certificate found under the Certificate_Data key; FileInfo.fromJson builds it
 * from SecurityObject_Certificates, and certificateData is null when that key is missing or not an
 * object.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Контейнер данных сертификата.
public class CertificateStore {
    public @Nullable
    CertificateData certificateData;    // Данные сертификата


    public static @Nullable
    CertificateStore fromJson(JSONObject json) {
        if (json != null) {
            CertificateStore store = new CertificateStore();
            store.certificateData = CertificateData.fromJson(json.optJSONObject("Certificate_Data"));

            return store;
        }

        return null;
    }
}
