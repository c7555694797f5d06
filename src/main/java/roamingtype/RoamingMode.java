/*
 * Names three roaming modes, with no data attached to any of them.
 */
package roamingtype;

public enum RoamingMode {
    ROAMING, INTERNATIONAL, SHOW_PAYG_INTERNATIONAL
}
