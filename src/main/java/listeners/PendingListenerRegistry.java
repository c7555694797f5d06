package listeners;

import androidx.annotation.NonNull;

/** The registry while no analytics service is available: there are no events to pass on, so nothing is registered. */
public class PendingListenerRegistry implements ListenerRegistry {
    @Override
    public void register(@NonNull AnalyticsEventListener listener) {
    }
}
