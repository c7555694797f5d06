/*
 * Gson maps payment-method strings to constants, and getValue returns the same text Gson reads, so
 * CREDIT_CARD gives "CrditCard".
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum PaymentMethod {
    @SerializedName("CrditCard") CREDIT_CARD("CrditCard"),
    @SerializedName("Balance") BALANCE("Balance"),
    ;

    private final String id;

    PaymentMethod(String id) {
        this.id = id;
    }

    public String getValue() {
        return this.id;
    }

}
