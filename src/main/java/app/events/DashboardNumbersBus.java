/*
 * Process-wide event bus: one lazily created instance exposes a PublishSubject, and subscribe
 * attaches a callback to it and records the subscription in a SubscriptionManager under the
 * caller's key plus a fixed suffix. A PublishSubject delivers only items emitted after
 * subscribing, with no replay.
 */
package app.events;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import subscription.SubscriptionManager;
import io.reactivex.functions.Consumer;

public class DashboardNumbersBus {

    /**
     * volatile lets the double-checked creation hand other threads a fully built instance.
     */
    private static volatile DashboardNumbersBus instance;
    private static SubscriptionManager subscriptions;
    private PublishSubject<Object> subject = PublishSubject.create();

    public static DashboardNumbersBus getInstance() {
        if (instance == null) {
            synchronized (DashboardNumbersBus.class) {
                if (instance == null) {
                    subscriptions = new SubscriptionManager();
                    instance = new DashboardNumbersBus();
                }
            }
        }
        return instance;
    }

    public Observable<Object> getSubject() {
        synchronized (this) {
            return subject;
        }
    }

    public void subscribe(String key, Consumer<Object> callback) {
        subscriptions.add(DashboardNumbersBus.getInstance().getSubject().subscribe(callback), key + "EVENTS_DASHBOARDS_NUMBERS");
    }

}
