/*
 * Maps each action card type to the string value that getValue returns; DEFAULT carries an empty
 * string.
 */
package sa.dalnevan.vm.model.payment;

public enum ActionCardType {
    DEFAULT(""), CREDIT_TRANSFER("credit_transfer"), BOY_BOOSTER("buy_booster");

    private String value;

    ActionCardType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
