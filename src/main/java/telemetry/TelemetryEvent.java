package telemetry;

/** One named event for the analytics bridge, with the time it happened. */
public class TelemetryEvent {
    private final String name;
    private final long timestamp;

    public TelemetryEvent(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
