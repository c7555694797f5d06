/*
 * Renders a throwable and its cause chain as Java-style text under caps on lines, total
 * characters, message length and class-name length. process trims the class name and top-level
 * message to their caps and builds the trace through buildTrace, which cuts each message with
 * truncate against the remaining character budget. The public constructor fixes the character caps
 * at 128000, 1000 and 250, leaving only the line cap to the caller.
 */
package app.crashreport;

import version.DebugLog;

public class StackTraceFormatter implements CrashProcessor {
	private final Throwable throwable;
	private final int maxLines;
	private final int maxChars;
	private final int maxMessageLength;
	private final int maxClassNameLength;

	public StackTraceFormatter(Throwable throwable, int maxLines) {
		this(throwable, maxLines, 128000, 1000, 250);
	}

	StackTraceFormatter(Throwable throwable, int maxLines, int maxChars, int maxMessageLength, int maxClassNameLength) {
		this.throwable = throwable;
		this.maxLines = maxLines;
		this.maxChars = maxChars;
		this.maxMessageLength = maxMessageLength;
		this.maxClassNameLength = maxClassNameLength;
	}

	/**
	 * Walks the cause chain, putting the 12-character "\nCaused by: " between throwables, then
	 * each message, then "\tat" frames until the line or character budget runs out. A message with
	 * more lines than remain is cut to fit and ends the walk. If the last frame pushed the total
	 * past maxChars, the result is cut back to the length recorded before that frame, so an
	 * overflowing frame is dropped whole.
	 */
	private String buildTrace() {
		StringBuilder buffer = new StringBuilder();
		Throwable current = throwable;
		int lines = 0;
		int lastLenght = 0;
		int chars = 0;
		while ( current != null && lines < maxLines && chars <= maxChars ) {
			if ( lines > 0 ) {
				buffer.append("\nCaused by: ");
				chars += 12;
			}

			String message = truncate(current.toString(), lastLenght, lines > 0);
			String [] messageLines = message.split("\n");
			if(messageLines.length > maxLines - lines) {
				for(int i = 0; i < messageLines.length && lines < maxLines; i++, lines++) {
					if(i > 0)
						buffer.append("\n");
					buffer.append(messageLines[i]);
				}
				chars = buffer.length();
				break;
			}
			buffer.append(message);
			lines += messageLines.length;
			chars = buffer.length();

			// lastLenght ends up as the length before the last appended frame
			lastLenght = chars;
			StackTraceElement[] trace = current.getStackTrace();
			if(trace != null) {
				int top = Math.min(trace.length, maxLines - lines);
				for ( int i = 0; i < top && chars < maxChars; i++ ) {
					lastLenght = chars;
					buffer.append("\n");
					buffer.append("\tat ").append(trace[i]);
					chars = buffer.length();
					lines++;
				}
			}
			current = current.getCause();
		}
		if(chars > maxChars)
			return buffer.substring(0, lastLenght).trim();
		return buffer.toString().trim();
	}

	private String truncate(String string, int currentLength, boolean cause) {
		if(string == null)
			return "";

		// The budget is measured from lastLenght and never goes negative; with the defaults, a
		// cause at lastLenght 127500 gets 128000 - 127500 - 12 = 488 chars, which is below the
		// 1000-char message cap.
		int limit = Math.max(0, maxChars - currentLength - (cause? 12 : 0));
		limit = Math.min(limit, maxMessageLength);
		if(string.length() > limit)
			return string.substring(0, limit);
		return string;
	}

	@Override
	public CrashReport process() {
		String className = DebugLog.limitLength(throwable.getClass().getName(), maxClassNameLength);
		String message = DebugLog.limitLength(throwable.toString(), maxMessageLength);
		String trace = buildTrace();
		return new CrashReport(className, message, trace , CrashPlatform.JAVA);
	}
}
