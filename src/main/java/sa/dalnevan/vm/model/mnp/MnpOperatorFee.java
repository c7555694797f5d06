/*
 * Gson model pairing an operator's id and name with a fee amount; amount is a boxed Double, so it
 * is null when the JSON omits it.
 */
package sa.dalnevan.vm.model.mnp;

import com.google.gson.annotations.SerializedName;

public class MnpOperatorFee {
    @SerializedName("amount")
    private Double amount;

    @SerializedName("operator_id")
    private String operatorId;

    @SerializedName("operator_name")
    private String operatorName;

    public Double getAmount() {
        return amount;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}
