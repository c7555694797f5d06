/*
 * Serializes any object to a JSON string with a new default Gson each call; null input returns
 * null instead of the text null.
 */
package sa.dalnevan.vm.chat.converter;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public final class JsonConverter {

    @Nullable
    public static String convertToJson(Object objectToConvert) {
        if (objectToConvert == null) return null;

        Gson gson = new Gson();
        return gson.toJson(objectToConvert);
    }
}
