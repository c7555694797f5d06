package logging;

import android.util.Log;

/**
 * The log of the document reader's native core wrapper (NativeWrapper); silent until logging is
 * enabled with NativeWrapper.setEnableLogs(true).
 */
public final class NativeLogger {
    public static boolean enabled = false;

    private NativeLogger() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
