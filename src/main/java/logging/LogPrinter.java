package logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A variant of log printer to standard output of the Android SDK log.
 * An object of this type may be created with the *LogPrinterBuilder*.
 */
class LogPrinter {
    private LogCategory tagSource;                      // A tag source
    /**
     * One formatter instance is shared by every caller-location timestamp of this printer.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    private int minLevel;                               // Minimal log level
    private Set<String> ignoredClasses;                 // Ignored classes for a caller detection
    private String prefix;                              // A prefix for the log message

    /**
     * Decorates a message with extra fields.
     * A message will be extended with a caller information.
     *
     * @param message A message to decorate.
     * @return Decorated message.
     */
    private String decorateMessage(String message) {
        String callerInfo = callerLocation();
        String header = (callerInfo == null) ? "" : callerInfo;

        // A null location becomes an empty header, so the message still gains a leading space.
        return String.format("%s %s", header, message);
    }

    /**
     * Extracts a caller location: class, method and line particles.
     * The caller class which hit this method is ignored.
     *
     * @return A caller location in the following form:
     * [time FormattedClassName:calledMethod():line].
     */
    private String callerLocation() {
        // The array begins with the thread's own getStackTrace frames and this class's frames,
        // which buildLocation skips.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return buildLocation(stack);
    }

    /**
     * Builds a location string from stack elements.
     *
     * @param stack An array of the stack elements.
     * @return A location string. Null if cannot build.
     */
    private String buildLocation(StackTraceElement[] stack) {
        // Find up a caller stack trace element.
        StackTraceElement ste = null;
        // For a top-level class, the canonical name equals the runtime name reported by stack
        // frames.
        String myClassCanonicalName = this.getClass().getCanonicalName();
        boolean started = false;

        // Frames before the first LogPrinter frame are skipped. After it, the caller is the first
        // frame whose class neither starts with this class name nor is in ignoredClasses.
        // startsWith also skips nested classes such as LogPrinter$LogPrinterBuilder. With Logger
        // ignored, the caller is the class that called Logger.
        for (StackTraceElement element : stack) {
            String className = element.getClassName();

            if (className.equalsIgnoreCase(myClassCanonicalName)) {
                started = true;
            }

            // Do not ignore extra classes after this class but ignore the specific from the list.
            if (started && !className.startsWith(myClassCanonicalName)
                    && !ignoredClasses.contains(className)) {
                ste = element;
                break;
            }
        }

        // No matching frame yields null, which decorateMessage turns into an empty header.
        if (ste == null) {
            return null;
        }

        String[] classNameParts = ste.getClassName().split("\\.");
        String methodName = ste.getMethodName();
        int lineNumber = ste.getLineNumber();

        String time;
        synchronized (timeFormat) {
            time = timeFormat.format(new Date(System.currentTimeMillis()));
        }
        // Keeps only the part after the last dot, so nested classes keep their "$" suffix, e.g.
        // "Outer$Inner".
        String singleClassName = classNameParts[classNameParts.length - 1];

        // Produces "[time Class:method():line]". The line may be negative when the frame has no
        // line information.
        return String.format(Locale.US, "[%s %s:%s():%d]", time, singleClassName,
                methodName, lineNumber);
    }

    LogCategory getTagSource() {
        return tagSource;
    }

    /**
     * Constructs a log message with extra fields specified in a parameters.
     *
     * @param withCallerInfo Defines whether extra info should be added.
     * @param message   A message.
     *
     * @return Constructed message.
     */
    String decorate(boolean withCallerInfo, String message) {
        // A caller class name is usually needed for tracing.
        if (withCallerInfo) {
            message = decorateMessage(message);
        }

        return message;
    }

    boolean isLoggable(int logLevel) {
        // Levels at or above minLevel pass.
        return logLevel >= minLevel;
    }

    /**
     * A builder for the *LogPrinter* class.
     */
    static class LogPrinterBuilder {
        private LogCategory tagSource;         // A tag source category
        /**
         * 0 is below every Log level constant, so a printer built without setMinLevel logs all
         * levels.
         */
        private int minLevel = 0;              // Minimal logged level
        private Set<String> ignoredClasses;    // Ignored classes for a caller detection
        private String tag;                    // A tag source string

        LogPrinterBuilder() {
            tagSource = LogCategory.DEFAULT;
            ignoredClasses = new HashSet<>();
        }

        LogPrinter build() {
            LogPrinter printer = new LogPrinter();
            printer.tagSource = tagSource;
            printer.minLevel = minLevel;

            printer.prefix = tag;
            // The set is stored by reference, so later changes to it affect caller detection.
            printer.ignoredClasses = ignoredClasses;

            return printer;
        }

        LogPrinterBuilder setTagSource(LogCategory tagSource) {
            this.tagSource = tagSource;
            return this;
        }

        LogPrinterBuilder setIgnoredClasses(Set<String> ignoredClasses) {
            // A null set keeps the current set instead of clearing it.
            if (ignoredClasses == null) return this;
            this.ignoredClasses = ignoredClasses;
            return this;
        }

        LogPrinterBuilder setMinLevel(int level) {
            this.minLevel = level;
            return this;
        }

        LogPrinterBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
