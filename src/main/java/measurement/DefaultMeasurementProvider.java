/*
 * Builds a fresh measurement on every call, pairing the session's current timestamp with
 * DebugLog's sequence number at that moment.
 */
package measurement;

import app.diagnostics.Session;

import version.DebugLog;

public class DefaultMeasurementProvider implements MeasurementProvider {
    private final Session source;

    public DefaultMeasurementProvider(Session source) {
        this.source = source;
    }

    @Override
    public MeasurementPoint getMeasurement() {
        return new MeasurementPoint(source.getTimestamp(), DebugLog.getSequenceNumber());
    }
}
