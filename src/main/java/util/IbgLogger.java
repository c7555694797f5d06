/*
 * Thin static wrappers over android.util.Log. Each method passes the tag, message and any
 * throwable straight to one log level: verbose, debug, info, warning or error.
 */
package util;

import android.util.Log;

/** Tagged log lines of the SDK code (feature requests, surveys, settings, first-seen). */
public final class IbgLogger {

    private IbgLogger() {
    }

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Gives the same output as debug, since both call Log.d.
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /**
     * error, logException and the three-argument logError all call Log.e with the throwable, so
     * its stack trace is logged.
     */
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
