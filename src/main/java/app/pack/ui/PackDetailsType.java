/*
 * Selects which row PackDetailsBase.bind fills: validity or price.
 */
package app.pack.ui;

public enum PackDetailsType {
    VALIDITY, PRICE
}
