/*
 * Holds a user id and a session id in static volatile fields, so a value set on one thread is seen
 * by reads on others. Either may be null, and clearAll drops both together.
 */
package th;

import androidx.annotation.Nullable;

/** User and session ids kept from the SDK's older storage. */
public final class LegacyStore {

    @Nullable
    private static volatile String userId;
    @Nullable
    private static volatile String sessionId;

    private LegacyStore() {
    }

    public static void setUserId(@Nullable String id) {
        userId = id;
    }

    @Nullable
    public static String getUserId() {
        return userId;
    }

    public static void setSessionId(@Nullable String id) {
        sessionId = id;
    }

    @Nullable
    public static String getSessionId() {
        return sessionId;
    }

    public static void clearAll() {
        userId = null;
        sessionId = null;
    }
}
