/*
 * Holds immutable metadata about the document list. It is parsed either from a JSON string through
 * parse or from an object through fromJson, and parse delegates to fromJson. parse logs and
 * returns null for malformed text, and both methods return null for null input.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.support.AppLogger;

public class DocumentsInfo {

    public final String id;
    public final String version;
    public final String exportDate;
    public final String description;
    public final int countriesNumber;
    public final int documentsNumber;
    /**
     * Boxed so that an absent size is null, distinct from a size of 0; for example {"size":1024}
     * gives 1024, and no size key gives null.
     */
    public final Long size;

    private DocumentsInfo(String id, String version, String exportDate, String description, int countriesNumber, int documentsNumber, Long size) {
        this.id = id;
        this.version = version;
        this.exportDate = exportDate;
        this.description = description;
        this.countriesNumber = countriesNumber;
        this.documentsNumber = documentsNumber;
        this.size = size;
    }

    @Nullable
    public static DocumentsInfo parse(String docList) {
        // An empty string is treated like null, so an absent DocList yields no info rather than a
        // parse error.
        if (docList == null || docList.isEmpty()) {
            return null;
        }

        try {
            JSONObject docListJson = new JSONObject(docList);
            return fromJson(docListJson);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return null;
    }

    @Nullable
    public static DocumentsInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        int countriesNumber = json.optInt("countriesNumber");
        int documentsNumber = json.optInt("documentsNumber");
        String description = json.optString("description");
        String exportDate = json.optString("export_date");
        String version = json.optString("version");
        String id = json.optString("id");
        Long size = null;
        if (json.has("size")) {
            size = json.optLong("size");
        }

        return new DocumentsInfo(id, version, exportDate, description, countriesNumber, documentsNumber, size);
    }
}
