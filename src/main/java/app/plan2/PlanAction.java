package app.plan2;

/**
 * Used to determine the add plan or renew plan
 */
public enum PlanAction {
    /**
     * Only two actions: renewing an existing plan or adding a new one.
     */
    RENEW_PLAN, ADD_PLAN
}
