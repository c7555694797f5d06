package listeners;

import androidx.annotation.NonNull;

/** Where analytics event listeners are registered. */
public interface ListenerRegistry {
    void register(@NonNull AnalyticsEventListener listener);
}
