/*
 * Builds the description of one certificate from JSON, handing the issuer and subject names to
 * NameInfo, the validity dates to ValidityPeriod and the file name to ValueData, and filling lists
 * of notification codes and extensions. SignerInfo.fromJson calls it for each element of a
 * CertificateChain array, so a chain becomes a list of these objects in array order. Nested parts
 * are null when their key is missing or not an object.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/// Сведения о сертификате.
public class CertificateInfo {

    public @Nullable
    ValueData fileName;            // Имя файла сертификата
    public @Nullable
    NameInfo issuer;               // Информация об эмитенте извлекается из сертификата
    public @Nullable
    NameInfo subject;              // Информация об теме извлекается из сертификата
    public @Nullable
    ValidityPeriod validity;       // Информация о сроке действия сертификата
    public int origin;             // Источник сертификата
    public long paStatus;
    public @Nullable
    String serialNumber;           // Серийный номер сертификата
    public @Nullable
    String signatureAlgorithm;     // Алгоритм цифровой подписи
    public @Nullable
    String subjectPkAlgorithm;     // Алгоритм открытого ключа субъекта
    public int type;               // Тип сертификата
    public int version;            // Версия сертификата
    public @NonNull
    List<TypedData> extensions = new ArrayList<>();
    public @NonNull
    List<Long> notifications = new ArrayList<>();

    public static @Nullable
    CertificateInfo fromJson(JSONObject json) {
        if (json != null) {
            CertificateInfo certificateInfo = new CertificateInfo();

            // optJSONObject returns null for a missing or non-object key, and each nested fromJson
            // then returns null, so these four fields may be null.
            certificateInfo.fileName = ValueData.fromJson(json.optJSONObject("FileName"));
            certificateInfo.issuer = NameInfo.fromJson(json.optJSONObject("Issuer"));
            certificateInfo.subject = NameInfo.fromJson(json.optJSONObject("Subject"));
            certificateInfo.validity = ValidityPeriod.fromJson(json.optJSONObject("Validity"));
            certificateInfo.origin = json.optInt("Origin");
            certificateInfo.paStatus = json.optLong("PA_Status");
            certificateInfo.serialNumber = json.optString("SerialNumber");
            certificateInfo.signatureAlgorithm = json.optString("SignatureAlgorithm");
            certificateInfo.subjectPkAlgorithm = json.optString("SubjectPKAlgorithm");
            certificateInfo.type = json.optInt("Type");
            certificateInfo.version = json.optInt("Version");

            final JSONArray nArray = json.optJSONArray("Notifications");
            if (nArray != null) {
                long value;
                for (int i = 0; i < nArray.length(); i++) {
                    // -100500 is the fallback given to optLong, so an element that cannot be read
                    // as a number is skipped; an element whose value is exactly -100500 is skipped
                    // too.
                    value = nArray.optLong(i, -100500L);
                    if (value != -100500L)
                        certificateInfo.notifications.add(value);
                }
            }

            final JSONArray extensions = json.optJSONArray("Extensions");
            if (extensions != null) {
                for (int i = 0; i < extensions.length(); i++) {
                    // Non-object elements give null from TypedData.fromJson and are left out, so
                    // the list can be shorter than the array.
                    TypedData data = TypedData.fromJson(extensions.optJSONObject(i));
                    if (data != null)
                        certificateInfo.extensions.add(data);
                }
            }


            return certificateInfo;
        }

        return null;
    }
}
