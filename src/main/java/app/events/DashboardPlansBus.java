/*
 * Singleton bus backed by a PublishSubject; subscribe attaches a callback to the shared subject
 * and stores the subscription in a static SubscriptionManager keyed by the caller's key with
 * EVENTS_DASHBOARDS_PLANS appended.
 */
package app.events;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import subscription.SubscriptionManager;
import io.reactivex.functions.Consumer;

public class DashboardPlansBus {

    private static DashboardPlansBus instance;
    private static SubscriptionManager subscriptions;
    private PublishSubject<Object> subject = PublishSubject.create();

    public static DashboardPlansBus getInstance() {
        if (instance == null) {
            synchronized (DashboardPlansBus.class) {
                if (instance == null) {
                    instance = new DashboardPlansBus();
                    subscriptions = new SubscriptionManager();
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
        // Goes through getInstance rather than this, so callbacks always attach to the singleton's
        // subject.
        subscriptions.add(DashboardPlansBus.getInstance().getSubject().subscribe(callback), key + "EVENTS_DASHBOARDS_PLANS");
    }

}
