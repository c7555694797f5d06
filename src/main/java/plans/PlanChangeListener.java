/*
 * Notified when a plan is updated, with an upgrade flag and the plan's name.
 */
package plans;

public interface PlanChangeListener {
    void onPlanUpdated(boolean isUpgrading, String planName);
}
