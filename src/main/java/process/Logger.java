/*
 * Writes crash-reporting messages to Android's Log at debug, info, warn and error levels, all
 * under one fixed tag held by a single shared instance.
 */
package process;

import android.util.Log;

/** The log of the crash-reporting code, under one tag. */
public final class Logger {

    private static final Logger INSTANCE = new Logger("FirebaseCrashlytics");

    private final String tag;

    /**
     * Package-private, so other code reaches the logger through getInstance.
     */
    Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
