/*
 * Holds the outcome of a verification call: query text, order ID, an integer status and a response
 * code. Gson fills the first three from the keys "q", "orderID" and "STATUS". responseCode has no
 * annotation, so under Gson's default naming it maps to the key "responseCode". The four fields
 * are parceled and read back in one fixed order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayFortVerificationResult extends ObjectDataModel {
    @SerializedName("q")
    private String query;
    @SerializedName("orderID")
    private String orderID;
    @SerializedName("STATUS")
    private int status;
    private String responseCode;

    public PayFortVerificationResult(String query, String orderID, int status, String responseCode) {
        this.query = query;
        this.orderID = orderID;
        this.status = status;
        this.responseCode = responseCode;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
        dest.writeString(this.orderID);
        dest.writeInt(this.status);
        dest.writeString(this.responseCode);
    }

    protected PayFortVerificationResult(Parcel in) {
        this.query = in.readString();
        this.orderID = in.readString();
        this.status = in.readInt();
        this.responseCode = in.readString();
    }

    public static final Parcelable.Creator<PayFortVerificationResult> CREATOR = new Parcelable.Creator<PayFortVerificationResult>() {
        @Override
        public PayFortVerificationResult createFromParcel(Parcel source) {
            return new PayFortVerificationResult(source);
        }

        @Override
        public PayFortVerificationResult[] newArray(int size) {
            return new PayFortVerificationResult[size];
        }
    };
}
