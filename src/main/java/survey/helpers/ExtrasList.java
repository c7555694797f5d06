package survey.helpers;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The keys of the survey questions that are active for the current user; cleared when a survey is shown. */
public final class ExtrasList {

    private static final Set<String> activeKeys = ConcurrentHashMap.newKeySet();

    private ExtrasList() {
    }

    public static void add(String key) {
        activeKeys.add(key);
    }

    public static boolean isActive(String key) {
        return key != null && activeKeys.contains(key);
    }

    public static void clear() {
        activeKeys.clear();
    }
}
