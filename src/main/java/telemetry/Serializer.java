/*
 * Flattens a lifecycle action into one map of values and hands it to JsonEncoder. Each bounding
 * point and each lifecycle step becomes a time and sequence pair, and EventSerializer reuses
 * putPoint for its own start and end points.
 */
package telemetry;

import java.util.LinkedHashMap;
import java.util.Map;

import app.lifecycle3.LifecycleAction;
import measurement.MeasurementPoint;

/** Writes a lifecycle action (its name, start, end and the lifecycle steps it saw) as JSON. */
public class Serializer {
    private final JsonEncoder encoder;

    public Serializer(JsonEncoder encoder) {
        this.encoder = encoder;
    }

    public String serialize(LifecycleAction<?> action) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("name", action.getName());
        putPoint(values, "start", action.getStartPoint());
        putPoint(values, "end", action.getEndPoint());
        // Each event key is written with String.valueOf, so a null key becomes "null_time" and
        // "null_seq".
        for (Map.Entry<?, MeasurementPoint> event : action.getLifecycleEvents().entrySet()) {
            putPoint(values, String.valueOf(event.getKey()), event.getValue());
        }
        return encoder.encode(values);
    }

    /**
     * A null point adds nothing. Key "start" gives "start_time" and "start_seq".
     */
    static void putPoint(Map<String, Object> values, String key, MeasurementPoint point) {
        if (point != null) {
            values.put(key + "_time", point.getTimestamp());
            values.put(key + "_seq", point.getSequenceNumber());
        }
    }
}
