package app.diagnostics;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import activity.identity.ComponentIdentity;
import app.lifecycle.LifecycleState;
import version.DebugLog;

/**
 * Follows how far each live activity has come through its start (created, started, resumed); an
 * activity is forgotten once it stops.
 */
public class ProgressStep {
    private static final String TAG = LogConfig.tagPrefix + "ProgressStep";

    private final Map<ComponentIdentity, LifecycleState> reached = new ConcurrentHashMap<>();

    public void onStep(ComponentIdentity identity, LifecycleState state) {
        reached.put(identity, state);
        if (LogConfig.debugEnabled) {
            DebugLog.debug(TAG, identity + " reached " + state);
        }
    }

    public void onGone(ComponentIdentity identity) {
        reached.remove(identity);
    }

    @Nullable
    public LifecycleState getReached(ComponentIdentity identity) {
        return reached.get(identity);
    }
}
