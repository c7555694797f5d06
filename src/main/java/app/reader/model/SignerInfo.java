/*
 * Parses one signer of a security object: hash and signature algorithms, the data that was hashed,
 * the signature and key identifiers as ValueData, the issuer name, signed attributes, notification
 * codes and the chain of certificates. It calls CertificateInfo.fromJson for each chain element,
 * which reaches NameInfo, ValidityPeriod and ValueData in turn. A nested object or list element
 * that is missing or not a JSON object ends up null or left out rather than failing the parse.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/// Сведения о цифровой подписи на носителе данных RFID
public class SignerInfo {

    public @Nullable
    String dataToHash;              // Структура данных, задействованная в подписи
    public @Nullable
    String digestAlgorithm;         // Алгоритм хеширования
    public @Nullable
    NameInfo issuer;                // Информация об эмитенте
    public @NonNull
    List<TypedData> signedAttributes = new ArrayList<>(); // Подписанные атрибуты
    public @Nullable
    ValueData serialNumber;         // Серийный номер сертификата
    public @Nullable
    ValueData signature;            // Подпись
    public @Nullable
    String signatureAlgorithm;      // Алгоритм цифровой подписи
    public @Nullable
    ValueData subjectKeyIdentifier; // Идентификатор ключа субъекта
    public @NonNull
    List<Long> notifications = new ArrayList<>();
    public @NonNull
    List<CertificateInfo> certificateChain = new ArrayList<>();
    public long paStatus;
    public int version;


    /**
     * Returns null for null input; scalar keys that are missing read as 0 or non-null strings.
     */
    public static @Nullable
    SignerInfo fromJson(JSONObject json) {
        if (json != null) {
            SignerInfo signerInfo = new SignerInfo();

            signerInfo.dataToHash = json.optString("DataToHash");
            signerInfo.digestAlgorithm = json.optString("DigestAlgorithm");
            signerInfo.issuer = NameInfo.fromJson(json.optJSONObject("Issuer"));
            signerInfo.paStatus = json.optLong("PA_Status");
            signerInfo.serialNumber = ValueData.fromJson(json.optJSONObject("SerialNumber"));
            signerInfo.signature = ValueData.fromJson(json.optJSONObject("Signature"));
            signerInfo.signatureAlgorithm = json.optString("SignatureAlgorithm");
            signerInfo.subjectKeyIdentifier = ValueData.fromJson(json.optJSONObject("SubjectKeyIdentifier"));
            signerInfo.version = json.optInt("Version");

            final JSONArray nArray = json.optJSONArray("Notifications");
            if (nArray != null) {
                long value;
                for (int i = 0; i < nArray.length(); i++) {
                    // Entries that optLong cannot read come back as -100500 and are skipped, as is
                    // any entry equal to that value.
                    value = nArray.optLong(i, -100500L);

                    if (value != -100500L)
                        signerInfo.notifications.add(value);
                }
            }

            final JSONArray certificateChainArray = json.optJSONArray("CertificateChain");
            if (certificateChainArray != null) {
                for (int i = 0; i < certificateChainArray.length(); i++) {
                    // Chain entries keep the array's order; non-object entries are dropped, so
                    // indexes here may differ from those in the JSON.
                    CertificateInfo certificateInfo = CertificateInfo.fromJson(certificateChainArray.optJSONObject(i));
                    if (certificateInfo != null)
                        signerInfo.certificateChain.add(certificateInfo);
                }
            }

            final JSONArray signedAttributesArray = json.optJSONArray("SignedAttributes");
            if (signedAttributesArray != null) {
                for (int i = 0; i < signedAttributesArray.length(); i++) {
                    // Signed attributes reuse TypedData, the same type CertificateInfo uses for
                    // extensions.
                    TypedData data = TypedData.fromJson(signedAttributesArray.optJSONObject(i));
                    if (data != null)
                        signerInfo.signedAttributes.add(data);
                }
            }

            return signerInfo;
        }

        return null;
    }
}
