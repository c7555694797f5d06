/*
 * Stands in for an analytics connector that may arrive later. Until the Deferred delivers it,
 * events go to the starting EventLogger and listeners go to the starting ListenerRegistry.
 * getEventLogger and getListenerProxy return lambdas that read the current fields on every call,
 * so callers keep working across the swap. On arrival, onAnalyticsAvailable registers an
 * AnalyticsListener, replays remembered listeners into a new EventHandlerRegistry and swaps both
 * fields under the object lock that addListener also takes.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import connector.AnalyticsConnector;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import process.Logger;

import app.analytics3.AnalyticsEventLogger;
import app.analytics3.EventHandlerRegistry;
import app.analytics3.EventLogger;
import app.analytics3.NoOpEventLogger;
import app.analytics3.TimeoutEventLogger;

import listeners.AnalyticsEventListener;
import listeners.ListenerRegistry;
import listeners.PendingListenerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsDeferredProxy {
    private final Deferred<AnalyticsConnector> analyticsProvider;
    private volatile ListenerRegistry listenerRegistry;

    /**
     * Filled only while the current registry is a PendingListenerRegistry; with any other starting
     * registry, nothing is remembered for replay.
     */
    @GuardedBy("this")
    private final List<AnalyticsEventListener> pendingListeners;

    /**
     * Read without the lock in forwardEvent, so volatile makes the swap visible to other threads.
     */
    private volatile EventLogger eventLogger;

    private void subscribeToProvider() {
        analyticsProvider.whenAvailable(c -> onAnalyticsAvailable(c));
    }

    private void forwardEvent(String name, Bundle params) {
        this.eventLogger.logEvent(name, params);
    }

    /**
     * The lock keeps a registration from landing between the replay loop and the swap in
     * onAnalyticsAvailable.
     */
    private void addListener(AnalyticsEventListener listener) {
        synchronized (this) {
            // Remember listeners until the real registry replaces the pending one
            if (this.listenerRegistry instanceof PendingListenerRegistry) {
                this.pendingListeners.add(listener);
            }

            this.listenerRegistry.register(listener);
        }
    }

    private void onAnalyticsAvailable(Provider<AnalyticsConnector> p) {
        Logger.getInstance().debug("AnalyticsConnector now available.");

        AnalyticsConnector connector = p.get();
        AnalyticsEventLogger logger = new AnalyticsEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();

        // A null handle means neither origin accepted the listener, so the starting logger and
        // registry stay in use.
        if (registerCrashlyticsListener(connector, listener) != null) {
            Logger.getInstance().debug("Registered Firebase Analytics listener.");
            EventHandlerRegistry registry = new EventHandlerRegistry();

            // From the swap on, forwardEvent sends events through this wrapper, built with a 500
            // millisecond limit.
            TimeoutEventLogger timeoutLogger = new TimeoutEventLogger(
                    logger, 500, TimeUnit.MILLISECONDS);

            synchronized (this) {
                for (AnalyticsEventListener pendingAnalyticsEventListener : this.pendingListeners) {
                    registry.register(pendingAnalyticsEventListener);
                }
                // The listener sends non-"clx" events to this registry and "clx" events to the
                // timeout logger.
                listener.setDefaultHandler(registry);
                listener.setCrashlyticsHandler(timeoutLogger);
                this.listenerRegistry = registry;
                this.eventLogger = timeoutLogger;
            }
        } else {
            Logger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    // Tries the "clx" origin first and falls back to the older "crash" origin
    private static AnalyticsConnector.ListenerHandle registerCrashlyticsListener(@NonNull AnalyticsConnector api, @NonNull AnalyticsListener listener) {
        AnalyticsConnector.ListenerHandle handle;
        // Yields the "clx" handle if it is accepted, else the "crash" handle, else null.
        if ((handle = api.registerListener("clx", listener)) == null) {
            Logger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            if ((handle = api.registerListener("crash", listener)) != null) {
                Logger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return handle;
    }

    public EventLogger getEventLogger() {
        return (name, params) -> forwardEvent(name, params);
    }

    public ListenerRegistry getListenerProxy() {
        return listener -> addListener(listener);
    }

    public AnalyticsDeferredProxy(Deferred<AnalyticsConnector> analyticsProvider, @NonNull ListenerRegistry listenerRegistry, @NonNull EventLogger eventLogger) {
        this.analyticsProvider = analyticsProvider;
        this.listenerRegistry = listenerRegistry;
        this.pendingListeners = new ArrayList<>();
        this.eventLogger = eventLogger;
        // Subscribing last means every field is set before the availability callback reads them.
        subscribeToProvider();
    }

    public AnalyticsDeferredProxy(Deferred<AnalyticsConnector> analyticsProvider) {
        this(analyticsProvider, new PendingListenerRegistry(), new NoOpEventLogger());
    }
}
