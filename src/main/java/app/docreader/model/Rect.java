package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.support.AppLogger;

/**
 * Integer rectangle, zero by default, that serializes to a JSON string with x, y, width and height
 * keys.
 */
public class Rect {
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;

    /**
     * Returns a string rather than a JSONObject; on any exception it logs and returns null.
     */
    @Nullable
    public String toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("x", x);
            object.put("y", y);
            object.put("width", width);
            object.put("height", height);
            return object.toString();
        } catch (Exception e) {
            AppLogger.logException(e);
            return null;
        }
    }
}
