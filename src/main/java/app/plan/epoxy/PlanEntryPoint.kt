package app.plan.epoxy

/**
 * Plan entrance point
 */
enum class PlanEntryPoint {
    /**
     * Entered from the manage plan flow.
     */
    MANAGE_PLAN,

    /**
     * Store front
     */
    STORE_FRONT,

    /**
     * Select a new plan
     */
    SELECT_PLAN,

    /**
     * Renew the plan
     */
    RENEW_PLAN,

    /**
     * Coming from promo ads
     */
    PROMO_ADS
}
