/*
 * Parses a certificate name, as used for issuer and subject, into its raw data string, a friendly
 * name held as ValueData and a list of AttributeEntry items; attribute elements that are not JSON
 * objects are skipped, so the list keeps only parsed entries in array order.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameInfo {

    public @Nullable
    String data;
    public @NonNull
    List<AttributeEntry> attributes = new ArrayList<>();
    public @Nullable
    ValueData friendlyName;


    public static @Nullable
    NameInfo fromJson(JSONObject json) {
        if (json != null) {
            NameInfo nameInfo = new NameInfo();
            nameInfo.data = json.optString("Data");

            // Null when FriendlyName is absent or not an object.
            nameInfo.friendlyName = ValueData.fromJson(json.optJSONObject("FriendlyName"));

            final JSONArray attributesArray = json.optJSONArray("Attributes");
            if (attributesArray != null) {
                for (int i = 0; i < attributesArray.length(); i++) {
                    AttributeEntry attributeEntry = AttributeEntry.fromJson(attributesArray.optJSONObject(i));
                    if (attributeEntry != null)
                        nameInfo.attributes.add(attributeEntry);
                }
            }

            return nameInfo;
        }

        return null;
    }
}
