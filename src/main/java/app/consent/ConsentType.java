/*
 * Defines two consent kinds, each serialized by Gson as the same lowercase string that
 * getConsentType returns.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;

public enum ConsentType {
    @SerializedName("external_call")
    EXTERNAL_CALL("external_call"),
    @SerializedName("internal_call")
    INTERNAL_CALL("internal_call");
    private final String consent_type;

    ConsentType(String consent_type) {
        this.consent_type = consent_type;
    }

    public String getConsentType() {
        return consent_type;
    }
}
