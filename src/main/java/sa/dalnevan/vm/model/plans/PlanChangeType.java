/*
 * Lists the kinds of plan change: Update, Reactivate, AddNewPlan and Resume.
 */
package sa.dalnevan.vm.model.plans;

public enum PlanChangeType {
    Update,
    Reactivate,
    AddNewPlan,
    Resume,
}
