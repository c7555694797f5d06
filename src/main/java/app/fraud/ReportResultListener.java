/*
 * Receives whether a fraud report succeeded, from FraudReportFragment's success event.
 */
package app.fraud;

public interface ReportResultListener {

    void onResult(boolean state);
}
