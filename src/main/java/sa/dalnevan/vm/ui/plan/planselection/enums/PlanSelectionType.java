package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * Whether plans are listed for a first selection or for a plan change.
 */
public enum PlanSelectionType {
    NORMAL,
    CHANGE
}
