package placeholder;

import androidx.annotation.Nullable;

import com.instabug.library.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Texts of the SDK screens that the app may replace, by key; a key with no replacement keeps the built-in text. */
public final class PlaceholderResolver {

    private static final Map<f_2.a_2, String> overrides = new ConcurrentHashMap<>();

    private PlaceholderResolver() {
    }

    /** The replacement set for the key, else the given built-in text. */
    public static String resolve(f_2.a_2 key, String builtIn) {
        String override = overrides.get(key);
        return override != null ? override : builtIn;
    }

    public static void setOverride(f_2.a_2 key, @Nullable String text) {
        if (text == null) {
            overrides.remove(key);
        } else {
            overrides.put(key, text);
        }
    }
}
