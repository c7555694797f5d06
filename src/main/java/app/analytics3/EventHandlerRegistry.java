/*
 * Turns each heard event into a JSON object of its name and a "parameters" object copied key by
 * key from the Bundle, then passes it with the "$A$:" prefix to the one registered listener.
 * Events are dropped while no listener has been registered.
 */
package app.analytics3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.AnalyticsEventListener;
import listeners.ListenerRegistry;
import process.Logger;

/** Passes each analytics event, as a line of JSON ("$A$:{name, parameters}"), to the registered listener. */
public class EventHandlerRegistry implements EventHandler, ListenerRegistry {
    /**
     * Volatile, so an event thread sees a listener registered on another thread.
     */
    @Nullable
    private volatile AnalyticsEventListener listener;

    @Override
    public void register(@NonNull AnalyticsEventListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
        Logger.getInstance().debug("Registered analytics event listener.");
    }

    @Override
    public void onEvent(@NonNull String name, @NonNull Bundle params) {
        // Read once into a local, so a concurrent register cannot swap the listener partway
        // through an event.
        AnalyticsEventListener current = listener;
        if (current == null) {
            return;
        }
        try {
            JSONObject parameters = new JSONObject();
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            JSONObject event = new JSONObject().put("name", name).put("parameters", parameters);
            current.onAnalyticsEvent("$A$:" + event);
        } catch (JSONException e) {
            // The event is dropped with only a warning, and the listener never sees it.
            Logger.getInstance().warn("Unable to serialize analytics event " + name);
        }
    }
}
