/*
 * Builds a report from an extracted managed stack trace through AppFragment; if that processing
 * throws any Exception, it formats the original throwable as a plain Java trace instead.
 */
package app.crashreport;

import app.diagnostics.LogConfig;

import version.DebugLog;

class XamarinCrashProcessor implements CrashProcessor {
	private static final String TAG = LogConfig.tagPrefix + "SafeXamarinCrashProcessor";
	private final Throwable throwable;
	private final String message;
	private final int limit;

	public XamarinCrashProcessor(Throwable throwable, String message, int limit) {
		this.throwable = throwable;
		this.message = message;
		this.limit = limit;
	}

	@Override
	public CrashReport process() {
		try {
			return new AppFragment(message, limit).process();
		} catch (Exception e) {
			// The failure is logged only when debug logging is on.
			if(LogConfig.debugEnabled) {
				DebugLog.warn(TAG, "invalid Xamarin crash", e);
			}
			return new StackTraceFormatter(throwable, limit).process();
		}
	}
}
