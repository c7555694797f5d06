/*
 * Flattens a two-level fieldList, in which each field holds a valueList, into one flat list of
 * text field values. Each value inherits its parent field's fieldType and is then parsed by
 * TextFieldValue.fromJson, and values that are not objects or fail to parse are skipped. A missing
 * fieldList gives an empty list.
 */
package app.docreader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.AppLogger;

public class TextFieldList {
    @NonNull public List<TextFieldValue> fields = new ArrayList<>();

    @Nullable
    public static TextFieldList fromJson(JSONObject json) {
        if (json == null)
            return null;

        TextFieldList ret = new TextFieldList();

        List<TextFieldValue> fields = new ArrayList<>();

        JSONArray fieldList = json.optJSONArray("fieldList");
        if (fieldList != null) {
            for (int i = 0; i < fieldList.length(); i++) {
                JSONObject jsonObject = fieldList.optJSONObject(i);
                if (jsonObject == null)
                    continue;

                JSONArray valueList = jsonObject.optJSONArray("valueList");
                if (valueList != null) {
                    for (int j = 0; j < valueList.length(); j++) {
                        JSONObject jsonValue = valueList.optJSONObject(j);
                        if (jsonValue == null)
                            continue;

                        try {
                            // The parent's type is written into the value JSON, changing the
                            // caller's data, only when the value has none. For example, parent
                            // type 25 with the values {} and {fieldType:3} gives 25 and 3. A
                            // parent without fieldType writes 0, so TextFieldValue's default of
                            // 201 does not apply on this path.
                            if (!jsonValue.has("fieldType")) {
                                jsonValue.put("fieldType", jsonObject.optInt("fieldType"));
                            }
                        } catch (JSONException e) {
                            AppLogger.logErrorException(e);
                        }
                        TextFieldValue field = TextFieldValue.fromJson(jsonValue);
                        if (field != null) {
                            fields.add(field);
                        }
                    }
                }
            }
        }

        ret.fields = fields;

        return ret;
    }
}
