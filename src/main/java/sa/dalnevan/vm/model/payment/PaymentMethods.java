/*
 * Wraps the list of saved card payment methods that Gson reads from the "PaymentMethods" key. The
 * list can be parcelled, with each CreditCardDetails element written through its own Parcelable
 * code.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class PaymentMethods extends ObjectDataModel{

    /**
     * Can be null when the JSON has no "PaymentMethods" key.
     */
    @SerializedName("PaymentMethods")
    private List<CreditCardDetails> paymentMethods;

    public List<CreditCardDetails> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<CreditCardDetails> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size followed by each element. A null list is written as a
        // marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.paymentMethods);
    }

    /**
     * Public no-argument constructor, so an empty instance can be created and filled with
     * setPaymentMethods.
     */
    public PaymentMethods() {
    }

    protected PaymentMethods(Parcel in) {
        // Uses CreditCardDetails.CREATOR to rebuild each element; this must match the typed list
        // written in writeToParcel.
        this.paymentMethods = in.createTypedArrayList(CreditCardDetails.CREATOR);
    }

    public static final Creator<PaymentMethods> CREATOR = new Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel source) {
            return new PaymentMethods(source);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };
}
