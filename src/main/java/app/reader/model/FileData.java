/*
 * Copies the content of one file read from the chip, its data string, reported length, status and
 * type, from a JSON object; FileInfo.fromJson builds it from its FileData key.
 */
package app.reader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class FileData {

    public @Nullable
    String data;    // Данные файла
    public int length;
    public long status;
    public int type;    // Тип данных файла

    public static @Nullable
    FileData fromJson(JSONObject json) {
        if (json != null) {
            FileData fileData = new FileData();
            fileData.data = json.optString("Data");
            fileData.length = json.optInt("Length");
            fileData.status = json.optLong("Status");
            fileData.type = json.optInt("Type");

            return fileData;
        }
        return null;
    }
}
