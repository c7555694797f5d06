package app.lifecycle2;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.listener.LifecycleListener;
import app.util.CollectionUtils;

/**
 * An implementation of a {@link LifecycleListenerRegistry} that maintains a set of
 * {@link LifecycleListener}s and forwards lifecycle events to them.
 */
public final class LifecycleListenerSet implements LifecycleListenerRegistry {

    // Listeners are held weakly so that unused ones can be garbage collected.
    private final Set<LifecycleListener<?>> listeners = Collections.newSetFromMap(
            new WeakHashMap<>());

    public void clear() {
        listeners.clear();
    }

    @NonNull
    public List<LifecycleListener<?>> getListeners() {
        return CollectionUtils.toList(listeners);
    }

    public void addListener(@NonNull LifecycleListener<?> listener) {
        // The backing set keeps one entry per equal listener, so adding the same listener twice
        // still means one callback per event.
        listeners.add(listener);
    }

    public void removeListener(@NonNull LifecycleListener<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDestroy() {
        // Each event iterates CollectionUtils.toList(listeners) rather than the live weak set, so
        // listeners can change the registry from inside a callback.
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.toList(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.toList(listeners)) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleListener<?> lifecycleListener : CollectionUtils.toList(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
