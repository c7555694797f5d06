/*
 * Reads one attribute of a certificate name: a type string and a nested ValueData, which is null
 * when the Value key is absent or not an object; NameInfo.fromJson uses it for each attribute.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Атрибут с типом и значением.
public class AttributeEntry {
    public @Nullable
    String type; // Тип атрибута
    public @Nullable
    ValueData value;

    public static @Nullable
    AttributeEntry fromJson(JSONObject json) {
        if (json != null) {
            AttributeEntry attributeEntry = new AttributeEntry();
            attributeEntry.type = json.optString("Type");
            attributeEntry.value = ValueData.fromJson(json.optJSONObject("Value"));
            return attributeEntry;
        }

        return null;
    }


}
