/*
 * Follow-up actions that handleBackAction in the number screen maps to results.
 */
package app.sim;

public enum SimBackAction {
    CHOOSE_ANOTHER,
    CHOOSE_MNP,
    JUST_CANCEL,
    BACK_PRESSED
}
