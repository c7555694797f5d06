/*
 * start always replaces the current session with a new one stamped with wall-clock time. cancel
 * marks its own session and clears the current reference only if that reference still points to
 * it, so cancelling an older session leaves a newer one in place.
 */
package diagnostics;

import androidx.annotation.Nullable;

/** The monitoring session in progress, if any; cancel ends it without recording it. */
public final class SessionTracker {
	@Nullable
	private static volatile SessionTracker current;

	private final long startTime;
	private volatile boolean cancelled;

	private SessionTracker(long startTime) {
		this.startTime = startTime;
	}

	@Nullable
	public static SessionTracker getInstance() {
		return current;
	}

	public static SessionTracker start() {
		SessionTracker session = new SessionTracker(System.currentTimeMillis());
		current = session;
		return session;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
		if (current == this) {
			current = null;
		}
	}
}
