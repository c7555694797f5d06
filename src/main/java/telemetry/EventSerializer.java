package telemetry;

import java.util.LinkedHashMap;
import java.util.Map;

import measurement.MeasurementPoint;

/** Writes a tracked event (its tag and the two points that bound it) as JSON. */
public class EventSerializer {
    private final JsonEncoder encoder;

    public EventSerializer(JsonEncoder encoder) {
        this.encoder = encoder;
    }

    public String serialize(String tag, MeasurementPoint start, MeasurementPoint end) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("tag", tag);
        Serializer.putPoint(values, "start", start);
        Serializer.putPoint(values, "end", end);
        return encoder.encode(values);
    }
}
