/*
 * Reads a bundled asset as UTF-8 text and, through loadAssetJson, turns that text into an object
 * of the requested class with Gson. Both methods log failures through LogUtils and return null
 * instead of throwing, so callers must handle a null result.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetJsonLoader {

    @Nullable
    public static String readAssetText(@NonNull Context context, String fileName) {
        InputStream is = null;
        try {
            //Load the asset as a String
            is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call, so the
            // returned text holds exactly the bytes that call delivered.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.logErrorWithTag("getFileStringFromAsset:" + fileName, e.getMessage());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public static <T> T loadAssetJson( @NonNull Context context, String fileName, Class<T> clazz) {
        String json = readAssetText(context, fileName);
        if (json != null) {
            try {
                // A new Gson instance is made on each call; a syntax error is logged and falls
                // through to the null return, while text that could not be read skips parsing
                // altogether.
                return new Gson().fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                LogUtils.logErrorWithTag("loadCachedJSONFromAsset:" + fileName, e.getMessage());
            }
        }
        return null;
    }
}
