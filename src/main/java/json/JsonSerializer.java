package json;

import com.google.gson.Gson;

/**
 * Turns cacheable models into the JSON the disk and preference caches store. The caches read it
 * back with a plain Gson, so it is written with a plain Gson too.
 */
public final class JsonSerializer {

    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Same output as toJson.
     */
    public static String serialize(Object object) {
        return toJson(object);
    }
}
