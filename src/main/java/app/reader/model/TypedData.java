/*
 * Holds a data string and a type string read from a JSON object, both non-null after fromJson;
 * used for certificate extensions and signed attributes.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class TypedData {

    public @Nullable
    String data;    // Данные
    public @Nullable
    String type;    // Тип данных


    public static @Nullable
    TypedData fromJson(JSONObject json) {
        if (json != null) {
            TypedData data = new TypedData();
            data.data = json.optString("Data");
            data.type = json.optString("Type");

            return data;
        }
        return null;
    }
}
