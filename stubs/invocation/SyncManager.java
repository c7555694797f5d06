// Stand-in for Instabug's InvocationManager under the name the app's code imports (the SDK is not served by Maven
// Central): holds the invocation events the app configured through Instabug.Builder.
package invocation;

import androidx.annotation.Nullable;

public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    @Nullable
    private volatile InvocationEvent[] invocationEvents;

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    /** The configured events, or null when none were set. */
    @Nullable
    public InvocationEvent[] getInvocationEvents() {
        return invocationEvents;
    }

    public void setInvocationEvents(@Nullable InvocationEvent... events) {
        invocationEvents = events;
    }
}
