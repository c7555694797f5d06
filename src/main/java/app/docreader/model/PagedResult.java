/*
 * Parses a paged response object into its count, result code, page index and a list of feature
 * results built from the List array. Entries that are not objects, or that FeatureResult.fromJson
 * turns into null, are skipped, and a missing List leaves items empty rather than null.
 */
package app.docreader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedResult {
    public int count;
    @NonNull public List<FeatureResult> items = new ArrayList<>();
    public int result;
    public int pageIndex;

    @Nullable
    public static PagedResult fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        PagedResult result = new PagedResult();
        // count is taken as sent and is not compared with the number of parsed items.
        result.count = object.optInt("Count");
        result.result = object.optInt("result");
        result.pageIndex = object.optInt("page_idx");

        JSONArray list = object.optJSONArray("List");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject itemObject = list.optJSONObject(i);
                if (itemObject == null)
                    continue;
                FeatureResult nativeResult = FeatureResult.fromJson(itemObject);
                if (nativeResult != null) {
                    result.items.add(nativeResult);
                }
            }
        }

        return result;
    }
}
