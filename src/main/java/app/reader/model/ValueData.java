package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/// Значение с данными, длиной, статусом, типом и форматом.
public class ValueData {

    /**
     * This field is not annotated, but optString gives "" for a missing key, so it is never null
     * after fromJson.
     */
    public String data; // Данные значения
    public @Nullable
    String format; // Формат данных
    public int length; // Длина
    public long status; // Статус
    public int type; // Тип данных


    public static @Nullable
    ValueData fromJson(JSONObject json) {
        if (json != null) {
            ValueData data = new ValueData();
            data.data = json.optString("Data");
            // Missing numbers read as 0, and a missing "Format" reads as "".
            data.length = json.optInt("Length");
            data.status = json.optLong("Status");
            data.type = json.optInt("Type");
            data.format = json.optString("Format");

            return data;
        }

        return null;
    }
}
