package session;

import androidx.annotation.NonNull;

/**
 * A finished monitoring session waiting to be uploaded by a RequestUploader: its id (as
 * SessionIdTracker hands it out) and when it started and ended.
 */
public class Session {
    @NonNull
    private final String id;
    private final long startTime;
    private final long endTime;

    public Session(@NonNull String id, long startTime, long endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
