/*
 * Parses one security object of the chip: a file reference, object type and version, the signers
 * that signed it, each built by SignerInfo.fromJson with its own certificate chain, and a list of
 * notification codes. ChipResponse.fromJson calls it for each element of SecurityObjects.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/// Объект безопасности на носителе информации RFID
//со сведениями о подписантах и уведомлениями
public class SecurityObject {
    public int fileReference;           // Ссылка на файл объекта на носителе информации RFID
    public @Nullable
    String objectType;                  // Тип объекта, сохраняемого в файле
    public @NonNull
    List<Long> notifications = new ArrayList<>();
    public @NonNull
    List<SignerInfo> signerInfos = new ArrayList<>();   // Сведения о подписантах
    public int version;            // Версия


    /**
     * Returns null only for null input; fileReference and version are 0 when missing.
     */
    public static @Nullable
    SecurityObject fromJson(JSONObject json) {
        if (json != null) {
            SecurityObject securityObject = new SecurityObject();

            securityObject.fileReference = json.optInt("FileReference");
            securityObject.objectType = json.optString("ObjectType");
            securityObject.version = json.optInt("Version");

            // Signer elements that are not objects come back null and are skipped.
            final JSONArray siArray = json.optJSONArray("SignerInfos");
            if (siArray != null) {
                for (int i = 0; i < siArray.length(); i++) {
                    SignerInfo signerInfo = SignerInfo.fromJson(siArray.optJSONObject(i));
                    if (signerInfo != null)
                        securityObject.signerInfos.add(signerInfo);
                }
            }

            final JSONArray nArray = json.optJSONArray("Notifications");
            if (nArray != null) {
                long value;
                for (int i = 0; i < nArray.length(); i++) {
                    // -100500 is the optLong fallback, so non-numeric entries, and any entry equal
                    // to -100500, are not added; [5, "x"] gives [5].
                    value = nArray.optLong(i, -100500L);
                    if (value != -100500L)
                        securityObject.notifications.add(value);
                }
            }

            return securityObject;
        }

        return null;
    }

}
