package connector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connector.EventConnector;

/**
 * The analytics service as other components reach it: events are logged through it, and a
 * listener registered for an origin hears the events logged.
 */
public interface AnalyticsConnector extends EventConnector {

    /** Registers the listener for the origin; null when one is already registered there. */
    @Nullable
    ListenerHandle registerListener(@NonNull String origin, @NonNull AnalyticsConnectorListener listener);

    /** Hears analytics messages: an id and the extras (the event's "name" and "params"). */
    interface AnalyticsConnectorListener {
        void onMessage(int id, @Nullable Bundle extras);
    }

    /** Stands for a registration; unregister ends it. */
    interface ListenerHandle {
        void unregister();
    }
}
