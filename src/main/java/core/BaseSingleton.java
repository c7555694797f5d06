package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A shared holder of the latest T: update() keeps the value and passes it to the screens that listen, so
 * a change made on one screen (a vote on a feature request, say) shows on the others.
 */
public abstract class BaseSingleton<T> {

    public interface Listener<T> {
        void onUpdate(T value);
    }

    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
    private volatile T latest;

    public void update(T value) {
        latest = value;
        for (Listener<T> listener : listeners) {
            listener.onUpdate(value);
        }
    }

    public T getLatest() {
        return latest;
    }

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }
}
