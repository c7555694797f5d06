package app.crashreport;

/** The runtime whose trace a crash report holds. */
public enum CrashPlatform {
	JAVA,
	XAMARIN
}
