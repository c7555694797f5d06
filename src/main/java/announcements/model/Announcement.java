package announcements.model;

import java.io.Serializable;

/** An announcement to the app's users: shown until the user has answered it, and when it was last shown (seconds). */
public class Announcement implements Serializable {
    private final long id;
    private boolean answered;
    private long lastShownAt;

    public Announcement(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public long getLastShownAt() {
        return lastShownAt;
    }

    /** Whether the announcement may still be shown: the user has not answered it. */
    public boolean shouldShow() {
        return !answered;
    }

    /** Records that the announcement is being shown now. */
    public void markShown() {
        lastShownAt = System.currentTimeMillis() / 1000L;
    }
}
