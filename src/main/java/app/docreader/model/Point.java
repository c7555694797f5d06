/*
 * Integer x/y coordinate that is read from and written back to JSON under the keys x and y, so
 * fromJson and toJson mirror each other.
 */
package app.docreader.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.regula.documentreader.api.internal.utils.JsonUtils;

public class Point {
    public int x;
    public int y;

    /**
     * Missing keys give 0, which matches the origin used by the no-argument constructor.
     */
    @Nullable
    public static Point fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }

        Point instance = new Point();
        instance.x = object.optInt("x");
        instance.y = object.optInt("y");
        return instance;
    }

    public Point() {
        x = 0; y = 0;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        JsonUtils.putValue(json, "x", x);
        JsonUtils.putValue(json, "y", y);

        return json;
    }
}
