/*
 * Turns one JSON application entry of a chip reading into an ApplicationInfo with its identifiers,
 * status, type and the files read from it, each built by FileInfo.fromJson; ChipResponse.fromJson
 * collects these.
 */
package app.reader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationInfo {
    public @Nullable
    String applicationId; // Идентификатор приложения
    public @Nullable
    String dataHashAlgorithm;
    public int status;                      // Статус приложения
    public int type;                        // Тип приложения
    public @Nullable
    String unicodeVersion;
    public @Nullable
    String version;
    public @NonNull List<FileInfo> files = new ArrayList<>();

    public static @Nullable
    ApplicationInfo fromJson(JSONObject json) {
        if (json != null) {
            ApplicationInfo applicationInfo = new ApplicationInfo();
            // optString never yields null, so these strings are non-null even when the key is
            // absent, although the fields are marked Nullable.
            applicationInfo.applicationId = json.optString("ApplicationID");
            applicationInfo.dataHashAlgorithm = json.optString("DataHashAlgorithm");
            applicationInfo.status = json.optInt("Status");
            applicationInfo.type = json.optInt("Type");
            applicationInfo.unicodeVersion = json.optString("UnicodeVersion");
            applicationInfo.version = json.optString("Version");

            // With no Files array the list stays empty; otherwise the entries keep the array's
            // order.
            JSONArray files = json.optJSONArray("Files");
            if (files != null) {
                for (int i = 0; i < files.length(); i++) {
                    applicationInfo.files.add(FileInfo.fromJson(files.optJSONObject(i)));
                }
            }

            return applicationInfo;
        }
        return null;
    }
}
