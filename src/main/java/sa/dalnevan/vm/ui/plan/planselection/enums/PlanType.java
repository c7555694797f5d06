package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * Account type of a plan picker card. No caller sets one: the card's field stays null and only
 * takes part in equals, hashCode and toString.
 */
public enum PlanType {
}
