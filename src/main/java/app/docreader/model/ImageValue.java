/*
 * Creates a bitmap holder whose inherited data field is filled by Base64-decoding the JSON image
 * string; a null object gives null.
 */
package app.docreader.model;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.regula.documentreader.api.internal.utils.DocReaderBitmap;

import org.json.JSONObject;

public class ImageValue extends DocReaderBitmap {

    @Nullable
    public static ImageValue fromJson(JSONObject json) {
        if (json == null)
            return null;

        ImageValue ret = new ImageValue();
        ret.data = Base64.decode(json.optString("image"), Base64.NO_PADDING | Base64.NO_WRAP);

        return ret;
    }
}
