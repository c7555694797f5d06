/*
 * Gson maps bundle-type strings to constants that carry an int value; RenewableBundle and
 * NonRenewableBundle both read as Plan (value 0), and Other has no serialized name.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum BundleType {
    @SerializedName("PAYG") PAYG(1),
    @SerializedName(value = "RenewableBundle", alternate = "NonRenewableBundle") Plan(0),
    @SerializedName("Booster") Booster(2),
    @SerializedName("Promotion") Promotion(3),
    Other(4),
    ;



    private int value;
    BundleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
