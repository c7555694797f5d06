/*
 * Names five entry points; the trailing numbers match each constant's ordinal.
 */
package app.cache3;

public enum EntryPoint {
    ONBOARDING,//0
    ADD_CARD_PAY,//1
    FAMILY,//2
    ADD_NEW_CARD,//3
    QUICK_TOP_UP;//4

}
