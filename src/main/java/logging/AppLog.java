package logging;

import sa.dalnevan.vm.util.LogUtils;

/**
 * Short logging calls on top of LogUtils: only errors and exceptions are written, the other
 * levels are dropped as LogUtils does.
 */
public final class AppLog {

    private final String tag;

    private AppLog(String tag) {
        this.tag = tag;
    }

    /**
     * A logger that writes under the given tag.
     */
    public static AppLog tag(String tag) {
        return new AppLog(tag);
    }

    public void debug(String message) {
        LogUtils.logDebugWithTag(tag, message);
    }

    public static void log(String message) {
        LogUtils.logDebug(message);
    }

    public static void d(String message) {
        LogUtils.logDebug(message);
    }

    public static void i(String message) {
        LogUtils.logInfo(message);
    }

    public static void info(String message) {
        LogUtils.logInfo(message);
    }

    public static void logError(String message) {
        LogUtils.logError(message);
    }

    public static void e(Exception exception) {
        LogUtils.logException(exception);
    }

    public static void logException(Exception exception) {
        LogUtils.logException(exception);
    }
}
