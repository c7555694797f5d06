/*
 * Holds the four edges of a rectangle read from the JSON keys bottom, top, left and right, each
 * defaulting to 0 when missing; a null object gives null.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.support.AppLogger;

public class EdgeRect {
    public int bottom;
    public int top;
    public int left;
    public int right;

    @Nullable
    public static EdgeRect fromJson(JSONObject json) {
        if (json == null)
            return null;

        try {
            EdgeRect instance = new EdgeRect();

            // Values are copied as given, and no ordering between opposite edges is checked.
            instance.bottom = json.optInt("bottom");
            instance.top = json.optInt("top");
            instance.left = json.optInt("left");
            instance.right = json.optInt("right");

            return instance;
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return null;
    }
}
