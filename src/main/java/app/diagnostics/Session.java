package app.diagnostics;

/**
 * The monitoring session: when it started, and the clock that timestamps its measurements
 * (milliseconds since the session started).
 */
public class Session {
    private final long startTime;

    public Session() {
        this(System.currentTimeMillis());
    }

    public Session(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Milliseconds since the session started. */
    public long getTimestamp() {
        return System.currentTimeMillis() - startTime;
    }
}
