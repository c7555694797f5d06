/*
 * Decodes one text field value from JSON: the Base64 value becomes the inherited data bytes, the
 * fieldRect object becomes an EdgeRect, and the page indexes and type codes are copied. Any
 * exception, including a Base64 decoding error, is logged and yields null, which TextFieldList
 * then skips.
 */
package app.docreader.model;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

import app.support.AppLogger;

public class TextFieldValue extends DocReaderBitmap {
    public int lightIndex = 0;

    @Nullable public EdgeRect rect;
    public int fieldType;
    public int containerType;
    public int pageIndex;
    public int originalPageIndex;

    @Nullable public static TextFieldValue fromJson(JSONObject json) {
        if (json == null)
            return null;

        try {
            TextFieldValue ret = new TextFieldValue();

            // Absent keys take fixed defaults: fieldType 201, lightIndex 6 and containerType 0.
            ret.fieldType = json.optInt("fieldType", 201);
            ret.lightIndex = json.optInt("lightIndex", 6);
            ret.data = Base64.decode(json.optString("value"), Base64.NO_PADDING | Base64.NO_WRAP);
            ret.containerType = json.optInt("containerType", 0);
            ret.rect = EdgeRect.fromJson(json.optJSONObject("fieldRect"));
            ret.pageIndex = json.optInt("pageIndex");
            ret.originalPageIndex = json.optInt("originalPageIndex");

            return ret;
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return null;
    }
}
