/*
 * Wraps the list of payment history entries that Gson reads from the "PaymentTransaction" key.
 * Instances are kept in the memory cache and not on disk, as the two cache overrides say.
 */
package sa.dalnevan.vm.model.paymenthistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.payment.PaymentTransaction2;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PaymentTransaction extends ObjectDataModel
{
    /**
     * The field name matches the JSON key and the getter, and the element type is
     * PaymentTransaction2.
     */
    @SerializedName("PaymentTransaction")
    private List<PaymentTransaction2> PaymentTransaction;

    public List<PaymentTransaction2> getPaymentTransaction() {
        return PaymentTransaction;
    }


    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }
}
