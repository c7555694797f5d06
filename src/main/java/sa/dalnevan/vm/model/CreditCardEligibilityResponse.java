/*
 * Holds a card eligibility reply parsed by Gson: whether the card is eligible, a message, and
 * whether recurring payment is supported. The same three values travel between Android components
 * through a Parcel, written and read back in one fixed order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreditCardEligibilityResponse extends ObjectDataModel {

    /**
     * Gson fills this from either "is_eligible" or the alternate spelling "is_eligibile", so both
     * reply shapes set the flag.
     */
    @SerializedName(value = "is_eligible", alternate = "is_eligibile")
    protected boolean eligible;

    @SerializedName("message")
    protected String message;

    @SerializedName("support_recurring_payment")
    protected boolean supportRecurringPayment;

    public String getMessage() {
        return message;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean supportRecurringPayment() {
        return supportRecurringPayment;
    }

    /* Parcelable implementation */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CreditCardEligibilityResponse> CREATOR = new Parcelable.Creator<CreditCardEligibilityResponse>() {
        @Override
        public CreditCardEligibilityResponse createFromParcel(Parcel in) {
            return new CreditCardEligibilityResponse(in);
        }

        @Override
        public CreditCardEligibilityResponse[] newArray(int size) {
            return new CreditCardEligibilityResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the Parcel constructor reads the three
        // values back in this same order.
        dest.writeByte((byte) (eligible ? 1 : 0));
        dest.writeString(message);
        dest.writeByte((byte) (supportRecurringPayment ? 1 : 0));
    }

    protected CreditCardEligibilityResponse(Parcel in) {
        eligible = in.readByte() != 0;
        message = in.readString();
        supportRecurringPayment = in.readByte() != 0;
    }
}
