/*
 * Formats java.util.logging records as one line each: a local timestamp, an Android-style level
 * letter, the message and any stack trace, ending in a newline.
 */
package app.support;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {

	private String formatDate(Date date)
	{
		if (date == null){
			return null;
		}
		// A new SimpleDateFormat per call keeps the non-thread-safe formatter from being shared
		// between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
		return format.format(date);
	}

	private int toPriority(Level logLevel) {
		// SEVERE maps to ERROR and WARNING to WARN; INFO and any other level map to DEBUG, so
		// AppLogger's info messages print with " D/".
		if (Level.SEVERE.equals(logLevel))
			return Log.ERROR;
		if (Level.WARNING.equals(logLevel))
			return Log.WARN;
		if (Level.INFO.equals(logLevel))
			return Log.DEBUG;
		return Log.DEBUG;
	}

	private String formatTimestamp(final LogRecord logRecord) {
		return formatDate(new Date(logRecord.getMillis()));
	}

	private String levelTag(final LogRecord logRecord) {
		switch (toPriority(logRecord.getLevel())) {
			case Log.DEBUG:
				return " D/";
			case Log.INFO:
				return " I/";
			case Log.WARN:
				return " W/";
			case Log.ERROR:
				return " E/";
		}
		return " D/";
	}

	public String formatMessage(final LogRecord logRecord) {
		String message = logRecord.getMessage();
		if (logRecord.getThrown() != null) {
			// The stack trace text follows the message directly, and getMessage is used raw,
			// without parameter substitution.
			message +=Log.getStackTraceString(logRecord.getThrown());
		}
		return message;
	}

	@Override
	public String format(final LogRecord logRecord) {
		return formatTimestamp(logRecord) + levelTag(logRecord) + formatMessage(logRecord)+"\n";
	}
}
