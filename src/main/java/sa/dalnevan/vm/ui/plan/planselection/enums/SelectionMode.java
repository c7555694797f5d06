package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * Selection mode of a plan selection card. No caller sets one: the card's field stays null and
 * only takes part in equals, hashCode and toString.
 */
public enum SelectionMode {
}
