/*
 * Turns a response object's pArrayFields array into a list of barcode results, one per element,
 * and drops elements that parse to null. Any failure, such as a missing pArrayFields key or a
 * non-object element, is logged and makes the whole call return null rather than a partial list.
 */
package app.docreader.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.AppLogger;

public class BarcodeResultList {
    @NonNull public List<BarcodeResult> results = new ArrayList<>();

    @Nullable
    public static BarcodeResultList fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            BarcodeResultList instance = new BarcodeResultList();

            List<BarcodeResult> barcodeResultList = new ArrayList<>();

            JSONArray pArrayFields = json.getJSONArray("pArrayFields");
            for (int i = 0; i < pArrayFields.length(); i++) {
                JSONObject jsonObject = pArrayFields.getJSONObject(i);
                if (jsonObject == null)
                    continue;

                // The outer page_idx is written into each element before parsing so that
                // BarcodeResult picks it up, replacing any per-element value; this changes the
                // caller's JSON.
                if (json.has("page_idx")) {
                    jsonObject.put("page_idx", json.optInt("page_idx"));
                }

                BarcodeResult result = BarcodeResult.fromJson(jsonObject);
                if (result != null)
                    barcodeResultList.add(result);
            }
            instance.results = barcodeResultList;

            return instance;
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return null;
    }
}
