/*
 * Logs a crashing exception through AppLogger.logError, including the stack frames of its cause,
 * then passes it to the handler that was the default when this object was constructed, so
 * construct it before installing it as the default.
 */
package app.support;

import androidx.annotation.NonNull;

import java.lang.Thread.UncaughtExceptionHandler;

public class LoggingUncaughtHandler implements UncaughtExceptionHandler {
    private UncaughtExceptionHandler defaultHandler;

    public LoggingUncaughtHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public UncaughtExceptionHandler getDefaultHandler() {
        return defaultHandler;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, Throwable exception) {
        AppLogger.logError(exception.toString());

        // Only the cause's frames are logged, not those of the exception itself.
        if (exception.getCause() != null) {
            StackTraceElement[] elements = exception.getCause().getStackTrace();
            for (StackTraceElement element : elements) {
                AppLogger.logError(element.toString());
            }
        }

        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, exception);
    }
}
