// Stand-in for Instabug's InvocationManager, under its simple name in the package the app's code imports (the SDK
// is not served by Maven Central): holds the invocation events the app configured through Instabug.Builder.
package invocation;

import androidx.annotation.Nullable;

public final class InvocationManager {

    private static final InvocationManager INSTANCE = new InvocationManager();

    @Nullable
    private volatile InstabugInvocationEvent[] invocationEvents;

    private InvocationManager() {
    }

    public static InvocationManager getInstance() {
        return INSTANCE;
    }

    /** The configured events, or null when none were set. */
    @Nullable
    public InstabugInvocationEvent[] getInvocationEvents() {
        return invocationEvents;
    }

    public void setInvocationEvents(@Nullable InstabugInvocationEvent... events) {
        invocationEvents = events;
    }
}
