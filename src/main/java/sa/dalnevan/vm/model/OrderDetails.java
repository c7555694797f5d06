/*
 * Carries the result of an order payment: an order id, a PaymentResult status, and an HTML answer
 * that Gson reads from either HTML_ANSWER or html. It is parcelled in field order, with the status
 * stored by ordinal and -1 standing for null.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.PaymentResult;

public class OrderDetails extends ObjectDataModel {
    @SerializedName("OrderID")
    protected String orderID;

    @SerializedName("Status")
    protected PaymentResult status;

    @SerializedName(value = "HTML_ANSWER", alternate = "html")
    protected String extraHtml;

    public String getOrderID() {
        return orderID;
    }

    public PaymentResult getStatus() {
        // A missing status is reported as GENERAL_SUCCESS, so callers never get null here.
        return status == null ? PaymentResult.GENERAL_SUCCESS : status;
    }

    public String getExtraHtml() {
        return extraHtml;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderID);
        // Because the status is stored by ordinal, parcels depend on the order of the
        // PaymentResult constants.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.extraHtml);
    }

    protected OrderDetails(Parcel in) {
        this.orderID = in.readString();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : PaymentResult.values()[tmpStatus];
        this.extraHtml = in.readString();
    }

    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel source) {
            return new OrderDetails(source);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };
}
