/*
 * Reads a certificate's validity bounds, notBefore and notAfter, each as a ValueData from its own
 * key; either bound is null when its key is absent or not a JSON object.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Срок действия сертификата.
public class ValidityPeriod {

    public @Nullable
    ValueData notAfter;
    public @Nullable
    ValueData notBefore;


    public static @Nullable
    ValidityPeriod fromJson(JSONObject json) {
        if (json != null) {
            ValidityPeriod period = new ValidityPeriod();

            period.notAfter = ValueData.fromJson(json.optJSONObject("NotAfter"));
            period.notBefore = ValueData.fromJson(json.optJSONObject("NotBefore"));

            return period;
        }

        return null;
    }
}
