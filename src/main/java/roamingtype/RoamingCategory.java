/*
 * Maps roaming categories to string values; INTERNATIONAL and INTERNATIONAL_PAYG share one value,
 * so the value alone cannot tell them apart.
 */
package roamingtype;

public enum RoamingCategory {

    ROAMING("roaming"), INTERNATIONAL("international"), INTERNATIONAL_PAYG("international");

    public String value;

    RoamingCategory(String value) {
        this.value = value;
    }
}
