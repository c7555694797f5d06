package model;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One recorded item of a session: its type, when it started, how long it took (in microseconds),
 * the number of the session it belongs to and the settings in force, as JsonItemSerializer writes it.
 */
public class Item {
    private final String type;
    private final long startTime;
    private final long durationMicros;
    private final int sessionNumber;
    @Nullable
    private final Map<String, String> settings;

    public Item(String type, long startTime, long durationMicros, int sessionNumber, @Nullable Map<String, String> settings) {
        this.type = type;
        this.startTime = startTime;
        this.durationMicros = durationMicros;
        this.sessionNumber = sessionNumber;
        this.settings = settings;
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDurationMicros() {
        return durationMicros;
    }

    public int getSessionNumber() {
        return sessionNumber;
    }

    @Nullable
    public Map<String, String> getSettings() {
        return settings;
    }
}
