package app.events;

import app.base.b_2;

import rn.o_2;

import subscription.SubscriptionManager;
import app.util.function.e_2;

/**
 * Process-wide holder for the dashboard numbers subject. The instance and its subscription manager
 * are created together, once, under the class lock.
 */
public class DashboardNumbersBus {

    private static DashboardNumbersBus instance;
    private static SubscriptionManager subscriptions;
    private b_2<Object> subject = b_2.J0();

    public static DashboardNumbersBus getInstance() {
        if (instance == null) {
            synchronized (DashboardNumbersBus.class) {
                if (instance == null) {
                    instance = new DashboardNumbersBus();
                    subscriptions = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    public o_2<Object> getSubject() {
        synchronized (this) {
            return subject;
        }
    }

    /**
     * The stored key is the caller's key plus a fixed suffix, e.g. "home" becomes
     * "homeEVENTS_DASHBOARDS_NUMBERS".
     */
    public void subscribe(String key, e_2<Object> callback) {
        subscriptions.add(DashboardNumbersBus.getInstance().getSubject().k0(callback), key + "EVENTS_DASHBOARDS_NUMBERS");
    }

}
