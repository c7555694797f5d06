package subscription;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Holds one subscription per key: adding a subscription under a key that already has one disposes
 * the older one, so a screen that subscribes again is not called twice.
 */
public class SubscriptionManager {

    private final Map<String, Disposable> subscriptions = new HashMap<>();

    public synchronized void add(Disposable subscription, String key) {
        Disposable previous = subscriptions.put(key, subscription);
        if (previous != null && previous != subscription) {
            previous.dispose();
        }
    }
}
