/*
 * Enumerates ten service categories, from charge and data through wallet, content services and
 * promotions.
 */
package app.suspend.model;

public enum ServiceCategory {

    CHARGE,
    DATA,
    LOCAL,
    INTERNATIONAL,
    BOOSTERS,
    ROAMING,
    WALLET,
    DATA_SHARING,
    CONTENT_SERVICE,
    PROMOTIONS
}
