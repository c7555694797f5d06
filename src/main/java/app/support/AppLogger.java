/*
 * Static logging used across the app: every public method tags the message with the calling class
 * and method found on the stack, writes to the Android log when debugEnabled is set (logError
 * always does), and forwards the same text to the Logger given to setLogger. Info methods use
 * Level.INFO and error methods Level.SEVERE. Until setLogger is called, only the Android log can
 * receive anything.
 */
package app.support;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

/// Функции логгирования приложения. Сообщения передаются в заданный Logger,
/// а при включённом debugEnabled дублируются в лог Android
/// (сообщения logError - всегда).

public class AppLogger {

    public static boolean debugEnabled; // Если флаг включен, сообщения дублируются в лог Android

    /**
     * Shared static state set by setLogger; while it is null, log discards everything.
     */
    private static Logger logger;

    public static void logException(Exception exception) {
        if (debugEnabled)
            Log.d(getCallerClassTag(), formatCallerMessage(""), exception);

        logInfoWithException(getCallerClassTag(), formatCallerMessage(""), exception);
    }

    public static void logInfo(String message) {
        if (debugEnabled)
            Log.d(getCallerClassTag(), formatCallerMessage(message));

        logInfoMessage(getCallerClassTag(), formatCallerMessage(message));
    }

    private static void logInfoMessage(String tag, String message) {
        log(Level.INFO, tag, message, null);
    }

    private static void logInfoWithException(String tag, String message, Exception exception) {
        log(Level.INFO, tag, message, exception);
    }

    public static void logErrorException(Exception exception) {
        if (debugEnabled)
            Log.d(getCallerClassTag(), formatCallerMessage(""), exception);

        logErrorWithException(getCallerClassTag(), formatCallerMessage(""), exception);
    }

    public static void logError(String message) {
        // Unlike the other public methods, this one ignores debugEnabled.
        Log.d(getCallerClassTag(), formatCallerMessage(message));

        logErrorMessage(getCallerClassTag(), formatCallerMessage(message));
    }

    private static void logErrorMessage(String tag, String message) {
        log(Level.SEVERE, tag, message, null);
    }

    private static void logErrorWithException(String tag, String message, Exception exception) {
        log(Level.SEVERE, tag, message, exception);
    }

    private static String formatCallerMessage(String message) {
        // Index 0 is this method, 1 the public AppLogger method that called it and 2 that method's
        // caller, so these helpers must be called directly from a public method; one more level of
        // calls would tag the wrong frame.
        StackTraceElement el = new Exception().getStackTrace()[2];
        return "{" + el.getMethodName() + "} " + message;
    }

    private static String getCallerClassTag() {
        StackTraceElement el = new Exception().getStackTrace()[2];
        return  "[" + el.getClassName() + "]";
    }

    private static void log(Level logLevel, String tag, String message, Exception exception) {
        if (logger == null)
            return;

        // The result reads like "[app.Foo]: {bar} text".
        String logMessage = tag + ": " + message;
        if (exception != null) {
            logger.log(logLevel, logMessage, exception);
        }
        else {
            logger.log(logLevel, logMessage);
        }
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

}
