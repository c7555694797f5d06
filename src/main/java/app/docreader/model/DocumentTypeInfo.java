/*
 * Maps one document-type JSON object to a mutable record. ID and DocumentName come from the top
 * level, page_idx is also read from the top level, and the remaining fields, including the field
 * id list, come from the nested FDSIDList object. Missing keys fall back to org.json defaults, and
 * any exception is logged and yields null.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.AppLogger;

public class DocumentTypeInfo {
    public int id;
    @Nullable public String documentName;
    public int documentType;
    public boolean isMrz;
    @Nullable public String countryName;
    @Nullable public String year;
    public int format;
    @Nullable public String icaoCode;
    @Nullable public String description;
    public boolean isDeprecated;
    @Nullable public int[] fieldIds;
    public int pageIndex;

    @Nullable
    public static DocumentTypeInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            DocumentTypeInfo ret = new DocumentTypeInfo();
            ret.id = json.optInt("ID");
            ret.documentName = json.optString("DocumentName");

            JSONObject fdsidList = json.optJSONObject("FDSIDList");
            // Without FDSIDList only id and documentName are set, and pageIndex then stays 0 even
            // when the outer object has page_idx.
            if (fdsidList != null) {
                ret.documentType = fdsidList.optInt("dType");
                ret.isMrz = fdsidList.optBoolean("dMRZ");
                ret.countryName = fdsidList.optString("dCountryName");
                ret.year = fdsidList.optString("dYear");
                ret.format = fdsidList.optInt("dFormat");
                ret.icaoCode = fdsidList.optString("ICAOCode");
                // Unlike the other strings, a missing description stays null instead of becoming
                // an empty string.
                ret.description = fdsidList.optString("dDescription", null);
                ret.isDeprecated = fdsidList.optBoolean("isDeprecated");
                ret.pageIndex = json.optInt("page_idx");

                JSONArray fieldIdsJson = fdsidList.optJSONArray("List");
                // fieldIds stays null for a missing or empty list, and non-numeric entries become
                // 0.
                if (fieldIdsJson != null && fieldIdsJson.length() > 0) {
                    ret.fieldIds = new int[fieldIdsJson.length()];
                    for (int i = 0; i < fieldIdsJson.length(); i++) {
                        ret.fieldIds[i] = fieldIdsJson.optInt(i);
                    }
                }
            }

            return ret;
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return null;
    }
}
