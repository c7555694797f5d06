package logging;

import android.util.Log;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A standalone Android log printer.
 * This class implements a console variant of the logging.
 */
public class Logger {
    /**
     * Never assigned in this class, so it stays 0 and the default logger's threshold is Log.WARN.
     */
    private static int minLevel;                     // Minimal log level
    /**
     * Static fields initialize in textual order. minLevel is already 0 here, and
     * createDefaultLogger runs before the callerInfo initializer below, which then sets the same
     * value again.
     */
    private static LogPrinter logger = createDefaultLogger();
    private static boolean callerInfo = true;

    // Maximal length of a single message for the console log
    private static final int MAX_LOG_LENGTH = 2000;

    /**
     * Only static methods; instances are not meant to be created.
     */
    private Logger() {
    }

    /**
     * Prints a debug message with the default log source.
     *
     * @param message I.e. "Module launched".
     * @return Printed length.
     */
    public static int debug(String message) {
        // Resolves to debug(LogCategory, String), the non-varargs overload, so the text is not
        // passed through String.format.
        return debug(logger.getTagSource(), message);
    }

    /**
     * Prints a debug message.
     *
     * @param format A formatted message I.e. "Updating document list (requested: %d)".
     * @param args   Format params.
     * @return Printed length.
     */
    @SuppressWarnings("SameParameterValue")
    public static int debug(String format, Object... args) {
        return debug(logger.getTagSource(), format, args);
    }

    /**
     * Prints an exception debug message as String.
     * This is actually a stack trace.
     *
     * @param throwable A throwable instance to print.
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int debug(Throwable throwable) {
        return debug(logger.getTagSource(), throwable);
    }

    /**
     * Prints a debug message for the category passed.
     *
     * @param category A tag category.
     * @param message  A message to print.
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int debug(LogCategory category,
                            String message) {
        return log(category, Log.DEBUG, message);
    }

    /**
     * Prints a debug message.
     *
     * @param category A tag category.
     * @param format   A formatted message I.e. "Updating document list (requested: %d)".
     * @param args     Format params.
     * @return Printed length.
     */
    @SuppressWarnings({"SameParameterValue", "WeakerAccess"})
    public static int debug(LogCategory category,
                            String format,
                            Object... args) {
        // Checking the level first skips String.format for dropped messages. With the default
        // Log.WARN threshold, every debug call returns 0 here.
        if (!logger.isLoggable(Log.DEBUG)) {
            return 0;
        }

        String message = format;
        // With no args the format is used verbatim, so a '%' in plain text is not treated as a
        // specifier.
        if (args != null && args.length > 0) {
            message = String.format(format, args);
        }

        return log(category, Log.DEBUG, message);
    }

    /**
     * Prints an exception debug message as String.
     * This is actually a stack trace.
     *
     * @param category  A tag category.
     * @param throwable A throwable instance to print.
     * @return Printed length.
     */
    public static int debug(LogCategory category,
                            Throwable throwable) {
        // A null throwable becomes an empty string, which still prints a caller header when
        // callerInfo is set.
        return debug(category, stackTraceToString(throwable));
    }

    /**
     * Prints an error message with the default tag.
     *
     * @param message I.e. "Error while opening a module".
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int error(String message) {
        return error(logger.getTagSource(), message);
    }

    /**
     * Prints an error message.
     *
     * @param format A formatted message I.e. "Updating document list (requested: %d)".
     * @param args   Format params.
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int error(String format, Object... args) {
        return error(logger.getTagSource(), format, args);
    }

    /**
     * Prints an exception error message as String.
     * This is actually a stack trace.
     *
     * @param e A throwable instance to print.
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int error(Throwable e) {
        return error(logger.getTagSource(), e);
    }

    /**
     * Prints an error message for the category passed.
     *
     * @param category A tag category.
     * @param message  I.e. "Cannot open a camera".
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int error(LogCategory category,
                            String message) {
        return log(category, Log.ERROR, message);
    }

    /**
     * Prints an error message.
     *
     * @param category A tag category.
     * @param format   A formatted message I.e. "Updating document list (requested: %d)".
     * @param args     Format params.
     * @return Printed length.
     */
    @SuppressWarnings("WeakerAccess")
    public static int error(LogCategory category,
                            String format,
                            Object... args) {

        // Same gate as debug. Log.ERROR passes the default Log.WARN threshold.
        if (!logger.isLoggable(Log.ERROR)) {
            return 0;
        }

        String message = format;
        if (args != null && args.length > 0) {
            message = String.format(format, args);
        }

        return log(category, Log.ERROR, message);
    }

    /**
     * Prints an exception error message as String.
     * This is actually a stack trace.
     *
     * @param category  A tag category.
     * @param throwable A throwable instance to print.
     * @return Printed length.
     */
    public static int error(LogCategory category,
                            Throwable throwable) {
        return error(category, stackTraceToString(throwable));
    }

    /**
     * Converts a stack trace of throwable to String.
     *
     * @param throwable A throwable instance I.e. "new Throwable()".
     * @return  A stack trace in string form.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        return Log.getStackTraceString(throwable);
    }

    /**
     * Prints an information message.
     *
     * @param format A formatted message I.e. "Updating document list (requested: %d)".
     * @param args   Format params.
     * @return Printed length.
     */
    public static int info(String format, Object... args) {
        return info(logger.getTagSource(), format, args);
    }

    private static LogPrinter createDefaultLogger() {
        callerInfo = true;

        // Maps 0 to Log.WARN, 1 to Log.INFO and any other value to Log.VERBOSE. Since minLevel is
        // still 0 at class load, the result is Log.WARN.
        int minLevel = Logger.minLevel == 0 ? Log.WARN :
                (Logger.minLevel == 1) ? Log.INFO : Log.VERBOSE;

        LogPrinter.LogPrinterBuilder builder = new LogPrinter.LogPrinterBuilder();

        builder.setTagSource(LogCategory.DEFAULT)
                .setTag(LogCategory.DEFAULT.tag())
                .setMinLevel(minLevel);

        Set<String> ignoredClasses = new HashSet<>();
        // Excluding Logger makes caller detection skip its frames and report the class that
        // called Logger. Only this exact name is skipped, not nested or synthetic classes of
        // Logger.
        ignoredClasses.add(Logger.class.getName());
        builder.setIgnoredClasses(ignoredClasses);

        return builder.build();
    }

    /**
     * Prints an information message.
     *
     * @param category A tag category.
     * @param message  A message to print.
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int info(LogCategory category,
                           String message) {
        return log(category, Log.INFO, message);
    }

    /**
     * Prints an information message.
     *
     * @param category A tag category.
     * @param format   A formatted message I.e. "Updating document list (requested: %d)".
     * @param args     Format params.
     * @return Printed length.
     */
    public static int info(LogCategory category,
                           String format,
                           Object... args) {
        // At the default Log.WARN threshold, info messages return 0 here.
        if (!logger.isLoggable(Log.INFO)) {
            return 0;
        }

        String message = format;
        if (args != null && args.length > 0) {
            message = String.format(format, args);
        }

        return log(category, Log.INFO, message);
    }

    /**
     * Prints a log message. A message will be parsed for a decoration parts.
     *
     * @param logLevel
     *          A log level for a message. If this value less than
     *          a threshold of the logger then a message will not be printed out.
     *
     * @param message
     *          A message to log.
     *
     * @return  Printed length. If the log level is not appropriate then '0' will be returned.
     */
    private static int log(LogCategory category, int logLevel, String message) {
        // A null message is dropped with 0 and never reaches decorate.
        if (message == null) {
            return 0;
        }

        // A caller class name is usually needed for tracing.
        String decorated = logger.decorate(callerInfo, message);

        if (!logger.isLoggable(logLevel)) {
            return 0;
        }

        if (decorated == null) {
            decorated = logger.decorate(callerInfo, message);
            if (decorated == null) {
                return 0;
            }
        }

        // The tag comes from the category passed in, not from the printer's tag source.
        String tagSource = category.tag();
        int totalPrinted = 0, len = decorated.length();
        int from, to, partNumber = 0;

        // Splits into chunks of at most MAX_LOG_LENGTH chars. For example, 4500 chars print as
        // 0-2000, 2000-4000 and 4000-4500 with part numbers 0, 1 and 2. An empty string skips the
        // loop and returns 0.
        for (from = 0; from < len; from = to) {
            to = from + Math.min(len - from, MAX_LOG_LENGTH);
            totalPrinted += writeChunk(logLevel, tagSource, decorated.substring(from, to), partNumber++);
        }

        return totalPrinted;
    }

    /**
     * Writes a log message to the Android log with the 'android.util.Log' interface.
     *
     * @param logLevel
     *          A log level for a message. Unsupported levels are not printed.
     *
     * @param tagSource
     *          A tag for a message.
     *
     * @param message
     *          A message to print out.
     *
     * @param partNumber
     *          A part number which is used when a message is split into few parts.
     *
     * @return  Printed length.
     */
    private static int writeChunk(int logLevel, String tagSource, String message, int partNumber) {
        String decoration = "", out = message;
        int len = message.length(), printed = 0;

        // Add a part number if necessary
        if (partNumber > 0) {
            // Only continuation chunks get the prefix, e.g. "Cont(1) ", which is added on top of
            // the length limit. Locale.US keeps the digits ASCII.
            decoration = String.format(Locale.US, "Cont(%d) ", partNumber);
        }

        // Trim an out-string length if necessary
        if (len > MAX_LOG_LENGTH) {
            // Chunks from log never exceed the limit, so this only trims longer input passed in
            // directly.
            out = message.substring(0, MAX_LOG_LENGTH);
        }

        String formatted = decoration + out;

        // Level 0 is treated as debug. Levels without a case, such as Log.ASSERT, print nothing
        // and return 0.
        switch (logLevel) {
            case Log.VERBOSE:
                printed = Log.v(tagSource, formatted);
                break;

            case 0:
            case Log.DEBUG:
                printed = Log.d(tagSource, formatted);
                break;

            case Log.INFO:
                printed = Log.i(tagSource, formatted);
                break;

            case Log.WARN:
                printed = Log.w(tagSource, formatted);
                break;

            case Log.ERROR:
                printed = Log.e(tagSource, formatted);
                break;
        }

        return printed;
    }

    /**
     * Prints a warning message with the default log source.
     *
     * @param message I.e. "Module launched".
     * @return Printed length.
     */
    @SuppressWarnings("unused")
    public static int warn(String message) {
        return warn(logger.getTagSource(), message);
    }

    /**
     * Prints a warning message.
     *
     * @param format A formatted message I.e. "Updating document list (requested: %d)".
     * @param args   Format params.
     * @return Printed length.
     */
    public static int warn(String format, Object... args) {
        return warn(logger.getTagSource(), format, args);
    }

    /**
     * Prints an exception warning message as String.
     * This is actually a stack trace.
     *
     * @param throwable A throwable instance to print.
     * @return Printed length.
     */
    public static int warn(Throwable throwable) {
        return warn(logger.getTagSource(), throwable);
    }

    /**
     * Prints a warning message for the category passed.
     *
     * @param category A tag category.
     * @param message  A message to print.
     * @return Printed length.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static int warn(LogCategory category,
                           String message) {
        return log(category, Log.WARN, message);
    }

    /**
     * Prints a warning message.
     *
     * @param category A tag category.
     * @param format   A formatted message I.e. "Updating document list (requested: %d)".
     * @param args     Format params.
     * @return Printed length.
     */
    public static int warn(LogCategory category,
                           String format,
                           Object... args) {
        if (!logger.isLoggable(Log.WARN)) {
            return 0;
        }

        // Unlike the other levels, the format is always applied even with no args. A literal '%'
        // is therefore parsed as a specifier and can throw.
        String message = String.format(format, args);
        return log(category, Log.WARN, message);
    }

    /**
     * Prints an exception warning message as String.
     * This is actually a stack trace.
     *
     * @param category  A tag category.
     * @param throwable A throwable instance to print.
     * @return Printed length.
     */
    public static int warn(LogCategory category,
                           Throwable throwable) {
        return warn(category, stackTraceToString(throwable));
    }
}
