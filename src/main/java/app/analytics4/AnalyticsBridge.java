/*
 * Declares how a keyed measurement point becomes a transport span, and how telemetry events are
 * registered.
 */
package app.analytics4;

import telemetry.TelemetryEvent;
import telemetry.Span;
import measurement.MeasurementPoint;

public interface AnalyticsBridge {

    // Get MeasurementPoint transport
    Span createTransport(String key, MeasurementPoint measurementPoint);

    // Event dispatches
    void register(TelemetryEvent event);
}
