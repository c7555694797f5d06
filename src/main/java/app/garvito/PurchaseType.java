/*
 * Four purchase types, including None.
 */
package app.garvito;

public enum PurchaseType {
    StandaloneRenewal,
    AdOn,
    Promotion,
    None
}
