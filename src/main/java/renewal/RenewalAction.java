package renewal;

/**
 * What the top-up result screen does next after a failed plan renewal (PlanRenewalViewModel posts
 * one; TopUpResultFragment acts on it).
 */
public enum RenewalAction {
    /** Top up again. */
    RECHARGE,
    /** Show the failed plans to renew. */
    SHOW_RENEWAL_OPTIONS,
    /** Show the upgrade offer. */
    SHOW_OFFER,
    /** Show the content-service offers. */
    SHOW_OFFER_SERVICES,
    /** Renewal handled; the flow ends. */
    DONE
}
