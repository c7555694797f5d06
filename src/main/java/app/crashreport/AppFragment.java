package app.crashreport;

import version.DebugLog;

/**
 * Parses the managed (.NET) stack trace that a Xamarin or MAUI crash carries in its message: the
 * first line is "ExceptionClass: message", the lines after it are the frames.
 */
class AppFragment {
	private static final String FRAME_PREFIX = "at ";

	private final String managedTrace;
	private final int maxLines;

	AppFragment(String managedTrace, int maxLines) {
		this.managedTrace = managedTrace;
		this.maxLines = maxLines;
	}

	/** The managed trace in the throwable's cause chain (a message with "at ..." frame lines), or null. */
	static String extractStackTrace(Throwable throwable) {
		for (Throwable current = throwable; current != null; current = current.getCause()) {
			String message = current.getMessage();
			if (message != null && message.contains("\n") && message.contains("\n  " + FRAME_PREFIX)) {
				return message;
			}
		}
		return null;
	}

	CrashReport process() {
		String[] lines = managedTrace.trim().split("\n");
		String header = lines[0].trim();
		int colon = header.indexOf(':');
		if (colon <= 0) {
			throw new IllegalArgumentException("no exception class in managed trace");
		}
		String className = DebugLog.limitLength(header.substring(0, colon).trim(), 250);
		String message = DebugLog.limitLength(header.substring(colon + 1).trim(), 1000);
		StringBuilder trace = new StringBuilder(header);
		for (int i = 1; i < lines.length && i < maxLines; i++) {
			trace.append('\n').append(lines[i]);
		}
		return new CrashReport(className, message, trace.toString(), CrashPlatform.XAMARIN);
	}
}
