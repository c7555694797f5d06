/*
 * Seven categories a plan can belong to, from subscribe to non-renewable bundle.
 */
package plans;

public enum PlanCategory {
    SUBSCRIBE, PAID_PROMO, UPCOMING, UPSELLING, RENEWABLE, UPGRADE_RENEWABLE, NON_RENEWABLE_BUNDLE;
}
