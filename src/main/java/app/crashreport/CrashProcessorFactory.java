/*
 * Chooses how a crash becomes a report, with plain Java stack formatting and no line cap as the
 * fallback.
 */
package app.crashreport;

import app.platform.PlatformType;

public class CrashProcessorFactory {
	/**
	 * Creates crash processor based on platform and crash type
	 */
	public CrashProcessor createProcessor(Throwable throwable, PlatformType type) {
		if(type == PlatformType.XAMARIN || type == PlatformType.MAUI) {
			String message = AppFragment.extractStackTrace(throwable);
			// A null extraction means there is no managed trace, so Xamarin and MAUI crashes drop
			// to the Java formatter below.
			if (message != null)
				return new XamarinCrashProcessor(throwable, message, Integer.MAX_VALUE);
		}
		return new StackTraceFormatter(throwable, Integer.MAX_VALUE);
	}
}
