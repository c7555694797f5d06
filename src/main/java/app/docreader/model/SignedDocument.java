/*
 * Builds a signed-document record from JSON, and the constructor is private, so instances come
 * from fromJson. Scalar fields and the raw Message object are read directly, and the Signature and
 * Certificate objects are parsed by SignatureData. The Notifications array becomes a long array,
 * and the CertificateChain array becomes a list of CertificateInfo entries.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.model.CertificateInfo;

public class SignedDocument {
    private String type;
    private int version;
    private String issuingCountry;
    private JSONObject message;
    private String signatureAlg;
    private SignatureData signature;
    private SignatureData certificate;
    private long[] notifications;
    private List<CertificateInfo> certificateChain = new ArrayList<>();

    private SignedDocument() {
    }

    @Nullable
    public static SignedDocument fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        SignedDocument instance = new SignedDocument();
        instance.type = json.optString("Type");
        instance.version = json.optInt("Version");
        instance.issuingCountry = json.optString("IssuingCountry");
        instance.message = json.optJSONObject("Message");
        instance.signatureAlg = json.optString("SignatureAlg");
        // A missing Signature or Certificate key passes null to SignatureData.fromJson, so the
        // field stays null.
        instance.signature = SignatureData.fromJson(json.optJSONObject("Signature"));
        instance.certificate = SignatureData.fromJson(json.optJSONObject("Certificate"));

        JSONArray notifications = json.optJSONArray("Notifications");
        // notifications stays null, not an empty array, when the key is missing or the array is
        // empty; non-numeric entries become 0.
        if (notifications != null && notifications.length() > 0) {
            long[] array = new long[notifications.length()];
            for (int i = 0; i < notifications.length(); i++) {
                array[i] = notifications.optLong(i);
            }
            instance.notifications = array;
        }

        JSONArray certificateChain = json.optJSONArray("CertificateChain");
        if (certificateChain != null && certificateChain.length() > 0) {
            for (int i = 0; i < certificateChain.length(); i++) {
                // Non-object entries reach CertificateInfo.fromJson as null. Any entry for which
                // it returns null is dropped, and the chain list itself is never null.
                CertificateInfo info = CertificateInfo.fromJson(certificateChain.optJSONObject(i));
                if (info != null) {
                    instance.certificateChain.add(info);
                }
            }
        }

        return instance;
    }
}
