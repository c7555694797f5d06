/*
 * Copies the four integer sides of a JSON rect into an android Rect; a null object gives null, and
 * missing sides become 0.
 */
package app.ocr.json;

import android.graphics.Rect;

import org.json.JSONObject;

class RectParser {
  static Rect parseRect(JSONObject rectJson) {
    if (rectJson == null) {
      return null;
    }

    final Rect rect = new Rect();

    rect.bottom = rectJson.optInt("bottom");
    rect.left = rectJson.optInt("left");
    rect.right = rectJson.optInt("right");
    rect.top = rectJson.optInt("top");

    return rect;
  }

}
