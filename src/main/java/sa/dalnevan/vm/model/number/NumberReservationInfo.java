/*
 * Reservation record for one number that Gson maps from JSON, including the number-porting state
 * decoded from numeric codes into MnpStatus. Only the booking code, expiry date and number have
 * getters, and getMobileNumber substitutes an empty MobileNumber for null.
 */
package sa.dalnevan.vm.model.number;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import sa.dalnevan.vm.model.MobileNumber;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.OrderStatus;

public class NumberReservationInfo extends ObjectDataModel {
    @SerializedName("BookingCode")
    protected String bookingCode;

    @SerializedName("ExpiryDate")
    protected Date expiryDate;

    @SerializedName("MSISDN")
    protected MobileNumber mobileNumber;


    @SerializedName("PUKCode")
    protected String puk;

    @SerializedName("TagName")
    protected String tag;

    @SerializedName("Email")
    private String email;

    @SerializedName("SubscriptionStatusChangeDays")
    protected int daysUntilSubscriptionStatusChange;

    /**
     * Read as an int here, while NumberDetails reads the same key as a String.
     */
    @SerializedName("VanityLevelId")
    protected int vanityLevelId;

    @SerializedName("InTransferTo")
    protected String mnpMSISDN;


    @SerializedName("IsMNP")
    private boolean isMNP = false;

    @SerializedName("Status")
    protected OrderStatus status;

    @SerializedName("MNPRecentStatus")
    protected MnpStatus mnpRecentStatus;

    /**
     * Uses the same MnpStatus codes as mnpRecentStatus.
     */
    @SerializedName("TransferStatus")
    protected MnpStatus mnpTransferStatus;

    @Nullable
    public String getBookingCode() {
        return bookingCode;
    }

    @Nullable
    public Date getExpiryDate() {
        return expiryDate;
    }

    @NonNull
    public MobileNumber getMobileNumber() {
        return mobileNumber == null ? new MobileNumber() : mobileNumber;
    }

    @NonNull
    public String getNumber() {
        return getMobileNumber().getNumber();
    }
}
