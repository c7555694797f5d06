/*
 * Gson model for a bill's totals: the original amount with VAT, the discount, the total with VAT,
 * the VAT amount and the payment amount, each a Price read from its named JSON key.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillSummary {

    @Expose
    @SerializedName("TotalOriginalAmountVatIncluded")
    private Price TotalOriginalAmountVatIncluded;

    @Expose
    @SerializedName("TotalDiscountAmount")
    private Price TotalDiscountAmount;

    @Expose
    @SerializedName("TotalVatIncluded")
    private Price totalVatIncluded;

    @Expose
    @SerializedName("VatAmount")
    private Price vatAmount;

    @Expose
    @SerializedName("PaymnetAmount")
    private Price paymnetAmount;

    public Price getPaymnetAmount() {
        return paymnetAmount;
    }

    public Price getTotalDiscountAmount() {
        return TotalDiscountAmount;
    }

    public Price getTotalOriginalAmountVatIncluded() {
        return TotalOriginalAmountVatIncluded;
    }

    public Price getTotalVatIncluded() {
        return totalVatIncluded;
    }

    public Price getVatAmount() {
        return vatAmount;
    }

}
