/*
 * Selects the number-screen flow: adding, editing, or an expired number.
 */
package app.sim;

public enum SimProcessType {
    ADD_SIM_PROCESS_TYPE,
    EDIT_SIM_PROCESS_TYPE,
    EXPIRED_NUMBER_PROCESS_TYPE;
}
