package app.events;

import app.base.b_2;

import rn.o_2;

import subscription.SubscriptionManager;
import app.util.function.e_2;

/**
 * Process-wide holder for the dashboard plans subject. The instance and its subscription manager
 * are created together, once, under the class lock.
 */
public class DashboardPlansBus {

    private static DashboardPlansBus instance;
    private static SubscriptionManager subscriptions;
    private b_2<Object> subject = b_2.J0();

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

    public o_2<Object> getSubject() {
        synchronized (this) {
            return subject;
        }
    }

    public void subscribe(String key, e_2<Object> callback) {
        // The stored key is the caller's key plus a fixed suffix, e.g. "home" becomes
        // "homeEVENTS_DASHBOARDS_PLANS".
        subscriptions.add(DashboardPlansBus.getInstance().getSubject().k0(callback), key + "EVENTS_DASHBOARDS_PLANS");
    }

}
