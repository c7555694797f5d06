/*
 * Enumerates the entry actions LOGIN, RECHARGE and PURCHASE, plus UNKNOWN.
 */
package app.flow;

public enum EntryAction {
    LOGIN,
    RECHARGE,
    PURCHASE,
    UNKNOWN
}
