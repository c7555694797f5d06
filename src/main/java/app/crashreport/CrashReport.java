package app.crashreport;

/** One crash as it is reported: the exception class, its message, the trace text and the platform. */
public class CrashReport {
	private final String className;
	private final String message;
	private final String stackTrace;
	private final CrashPlatform platform;

	public CrashReport(String className, String message, String stackTrace, CrashPlatform platform) {
		this.className = className;
		this.message = message;
		this.stackTrace = stackTrace;
		this.platform = platform;
	}

	public String getClassName() {
		return className;
	}

	public String getMessage() {
		return message;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public CrashPlatform getPlatform() {
		return platform;
	}
}
