package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * The flow a plan is selected in: a normal purchase, a plan change, a family line (which lists
 * the "family" products) or the summary shown after the selection.
 */
public enum PlanFlow {
    NORMAL,
    CHANGE,
    FAMILY,
    SUMMARY
}
