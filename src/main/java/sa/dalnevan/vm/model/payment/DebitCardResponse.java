/*
 * Holds a debit card payment response read from JSON through Gson: the HTML content, the order ID
 * and the status. It also carries a PaymentOption that callers attach with setActionCardType. It
 * implements Parcelable by hand, and writeToParcel and the Parcel constructor must read and write
 * the fields in the same order.
 */
package sa.dalnevan.vm.model.payment;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.payment.cards.PaymentOption;

import sa.dalnevan.vm.model.ObjectDataModel;

public class DebitCardResponse extends ObjectDataModel {

    /**
     * Gson fills this field from the key "HTML", or from "HTML_ANSWER" when that is the key
     * present.
     */
    @SerializedName(alternate = "HTML_ANSWER", value = "HTML")
    private String html;

    @SerializedName(value = "OrderID")
    private String orderId;


    @SerializedName(value = "Status")
    private String status;


    /**
     * Has no SerializedName annotation; callers normally set it with setActionCardType after
     * parsing.
     */
    private PaymentOption actionCardType;

    public PaymentOption getActionCardType() {
        return actionCardType;
    }

    public String getHtml() {
        return html;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setActionCardType(PaymentOption actionCardType) {
        this.actionCardType = actionCardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.html);
        dest.writeString(this.orderId);
        dest.writeString(this.status);
        // The enum is stored as its ordinal, with -1 standing for null, because Parcel has no
        // direct enum writer.
        dest.writeInt(this.actionCardType == null ? -1 : this.actionCardType.ordinal());
    }

    /**
     * Reads html, orderId, status and then the ordinal, which is the order writeToParcel wrote
     * them in; changing one order without the other mixes up the fields.
     */
    protected DebitCardResponse(Parcel in) {
        this.html = in.readString();
        this.orderId = in.readString();
        this.status = in.readString();
        int tmpActionCardType = in.readInt();
        // A stored -1 gives back null. Any other value indexes into PaymentOption.values(), so
        // ordinal 2 becomes the third constant.
        this.actionCardType = tmpActionCardType == -1 ? null : PaymentOption.values()[tmpActionCardType];
    }

    public static final Creator<DebitCardResponse> CREATOR = new Creator<DebitCardResponse>() {
        @Override
        public DebitCardResponse createFromParcel(Parcel source) {
            return new DebitCardResponse(source);
        }

        @Override
        public DebitCardResponse[] newArray(int size) {
            return new DebitCardResponse[size];
        }
    };
}
