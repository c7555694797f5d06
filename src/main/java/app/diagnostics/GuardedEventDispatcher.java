/*
 * Hands the stored RUM event dispatcher to a caller's callback, but only after three checks pass:
 * a dispatcher must be set, and the session must answer true to both n() and l(). A failed check
 * returns silently and logs only when debug logging is on. The dispatcher is set and cleared from
 * outside, so calls to dispatch are skipped until setRumEventDispatcher has run.
 */
package app.diagnostics;

import com.dynatrace.android.agent.data.b_2;

import rum.RumEventDispatcher;
import version.DebugLog;

public class GuardedEventDispatcher {

    private static final String tag = LogConfig.tagPrefix + "GuardedEventDispatcher";

    /**
     * Null until setRumEventDispatcher runs, and null again after clearRumEventDispatcher;
     * dispatch checks it first.
     */
    private RumEventDispatcher rumEventDispatcher = null;

    public interface DispatchCallback {
        void accept(RumEventDispatcher rumEventDispatcher);
    }

    public void dispatch(final b_2 session, final DispatchCallback callback) {

        if (null == rumEventDispatcher) {
            if (LogConfig.debugEnabled) DebugLog.debug(tag, "RumEventDispatcher is not available");
            return;
        }

        if (false == session.n()) {
            if (LogConfig.debugEnabled) DebugLog.debug(tag, "Grail is disabled for current session");
            return;
        }

        if (false == session.l()) {
            if (LogConfig.debugEnabled) DebugLog.debug(tag, "Cannot use event dispatcher when session is inactive");
            return;
        }

        // Runs synchronously on the caller's thread and never receives null.
        callback.accept(rumEventDispatcher);
    }

    public void setRumEventDispatcher(RumEventDispatcher eventDispatcher) {
        this.rumEventDispatcher = eventDispatcher;
    }

    public void clearRumEventDispatcher() {
        this.rumEventDispatcher = null;
    }
}
