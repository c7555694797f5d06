/*
 * Sink for crash data: field-wise reports, and crash callbacks carrying the failing thread and
 * throwable.
 */
package app.crashreport;

public interface CrashReporter {
	public void sendReport(String kind, String name, String details, String stackTrace);
	public void onCrash(Thread t, Throwable e);
}
