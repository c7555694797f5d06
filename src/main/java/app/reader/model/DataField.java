/*
 * Holds a data string and a field type read from JSON; the explicit default passed to optString
 * keeps data non-null to match its NonNull mark, and fieldType is 0 when absent.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Поле данных с типом
public class DataField {
    private @NonNull
    String data = "";
    private int fieldType;

    public static @Nullable
    DataField fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DataField dataField = new DataField();
        dataField.data = jsonObject.optString("Data", "");
        dataField.fieldType = jsonObject.optInt("FieldType");
        return dataField;
    }
}
