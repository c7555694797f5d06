/*
 * Lists the plan states that a plan can report, including Unknown.
 */
package sa.dalnevan.vm.model.plans;

public enum PlanStatus {
    New,
    Active,
    NotActive,
    Terminated,
    Failed,
    Hibernated,
    Expired,
    NextRenew,
    InActive,
    Disabled,
    Unknown,
}
