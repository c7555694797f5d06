// Stand-in for the Dynatrace agent (not served by Maven Central): its session data under the obfuscated name
// b_2 that the app's code imports. h() = the session start time, n() = Grail enabled, l() = session active,
// c() = the session id. There is no monitoring here: a session is created inactive.
package com.dynatrace.android.agent.data;

public class b_2 {
    private final long startTime;
    private final long sessionId;
    private final boolean grailEnabled;
    private final boolean active;

    public b_2(long startTime, long sessionId, boolean grailEnabled, boolean active) {
        this.startTime = startTime;
        this.sessionId = sessionId;
        this.grailEnabled = grailEnabled;
        this.active = active;
    }

    /** The session an event belongs to (background flag, event time): a new inactive session here. */
    public static b_2 c(boolean background, long timestamp) { return new b_2(timestamp, 0L, false, false); }

    public long h() { return startTime; }

    public long c() { return sessionId; }

    public boolean n() { return grailEnabled; }

    public boolean l() { return active; }
}
