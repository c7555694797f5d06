/*
 * Gson maps payment result codes, sent as numeric strings, to constants; getValue returns the int,
 * so "2" gives THREE_D_SECURE_SUCCESS and 2.
 */
package sa.dalnevan.vm.type;

import com.google.gson.annotations.SerializedName;

public enum PaymentResult {
    @SerializedName("8") GENERAL_SUCCESS(8),
    @SerializedName("9") NON_THREE_D_SECURE_SUCCESS(9),
    @SerializedName("2") THREE_D_SECURE_SUCCESS(2),
    UNKNOWN(Integer.MAX_VALUE);

    private final int id;
    PaymentResult(int id){
        this.id=id;
    }

    public int getValue(){
        return id;
    }
}
