/*
 * Wraps the core mode, core version and parsed document list read from a JSON object into an
 * immutable value; a null object gives null.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class CoreInfo {
    @Nullable public final String sdkVersion;
    @Nullable public final String coreVersion;
    @Nullable public final String coreMode;
    @Nullable public final DocumentsInfo docList;

    private CoreInfo(@Nullable String sdkVersion, @Nullable String coreVersion, @Nullable String coreMode, @Nullable DocumentsInfo docList) {
        this.sdkVersion = sdkVersion;
        this.coreVersion = coreVersion;
        this.coreMode = coreMode;
        this.docList = docList;
    }

    @Nullable
    public static CoreInfo fromJson(JSONObject json) {
        if (json != null) {
            String coreMode = json.optString("CoreMode");
            String coreVersion = json.optString("CoreVersion");
            DocumentsInfo docList = DocumentsInfo.parse(json.optString("DocList"));
            // sdkVersion is a fixed literal, not read from the JSON, and a missing or empty
            // DocList leaves docList null through DocumentsInfo.parse.
            return new CoreInfo("6.9.9406", coreVersion, coreMode, docList);
        }
        return null;
    }
}
