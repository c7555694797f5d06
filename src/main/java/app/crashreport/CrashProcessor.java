/*
 * Strategy that turns crash data it holds into a CrashReport.
 */
package app.crashreport;

public interface CrashProcessor {
	CrashReport process();
}
