/*
 * Represents one redeemed or held voucher as sent in JSON, with every field a String. Gson fills
 * it by the annotated keys, and the Parcelable code writes and reads the ten strings in
 * declaration order. getDateFormatted reformats ccExpiredDate from a full timestamp into a short
 * day, month and year string for display, and returns an empty string when that fails.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyVoucher implements Parcelable {

    /**
     * Output pattern for getDateFormatted: two-digit day, abbreviated month name and four-digit
     * year.
     */
    protected static final String DATE_FORMAT = "dd MMM yyyy";
    @SerializedName("dateRedemption")
    @Expose
    private String dateRedemption;
    @SerializedName("ccExpiredDate")
    @Expose
    private String ccExpiredDate;
    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("offerID")
    @Expose
    private String offerID;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("redeemBy")
    @Expose
    private String redeemBy;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("outletAddress")
    @Expose
    private String outletAddress;

    /**
     * Has no setter here, so after construction it is set only through deserialization or the
     * Parcel constructor.
     */
    @SerializedName("merchantName")
    @Expose
    private String merchantName;

    @SerializedName("offerImage")
    @Expose
    private String offerImage;

    /**
     * Android uses this field to recreate vouchers; it delegates to the Parcel constructor.
     */
    public static final Creator<MyVoucher> CREATOR = new Creator<MyVoucher>() {
        @Override
        public MyVoucher createFromParcel(Parcel source) {
            return new MyVoucher(source);
        }

        @Override
        public MyVoucher[] newArray(int size) {
            return new MyVoucher[size];
        }
    };


    public String getDateRedemption() {
        return dateRedemption;
    }

    public void setDateRedemption(String dateRedemption) {
        this.dateRedemption = dateRedemption;
    }

    public String getCcExpiredDate() {
        return ccExpiredDate;
    }

    public void setCcExpiredDate(String ccExpiredDate) {
        this.ccExpiredDate = ccExpiredDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOfferID() {
        return offerID;
    }

    public void setOfferID(String offerID) {
        this.offerID = offerID;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public String getRedeemBy() {
        return redeemBy;
    }

    public void setRedeemBy(String redeemBy) {
        this.redeemBy = redeemBy;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOfferImage() {
        return offerImage;
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them; a shifted read would
     * put, for example, a coupon code into offerID.
     */
    protected MyVoucher(Parcel in) {
        dateRedemption = in.readString();
        ccExpiredDate = in.readString();
        couponCode = in.readString();
        offerID = in.readString();
        offerTitle = in.readString();
        redeemBy = in.readString();
        outletName = in.readString();
        outletAddress = in.readString();
        merchantName = in.readString();
        offerImage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this sequence identical to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateRedemption);
        dest.writeString(ccExpiredDate);
        dest.writeString(couponCode);
        dest.writeString(offerID);
        dest.writeString(offerTitle);
        dest.writeString(redeemBy);
        dest.writeString(outletName);
        dest.writeString(outletAddress);
        dest.writeString(merchantName);
        dest.writeString(offerImage);
    }

    /**
     * Never returns null: any exception during parsing or formatting is swallowed, and the empty
     * string set below is returned instead.
     */
    @NonNull
    public String getDateFormatted() {
        // Expects ccExpiredDate as year-month-day followed by a 24-hour time with seconds; a value
        // in another shape fails to parse.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = "";
        try {
            // Parses with the timestamp pattern, then formats with DATE_FORMAT under Locale.US, so
            // the month abbreviation is in English whatever the device locale is.
            formattedDate = new SimpleDateFormat(DATE_FORMAT, Locale.US).format(format.parse(getCcExpiredDate()));

        } catch (Exception ignored) {
        }
        // Holds the formatted date on success, or the initial empty string if parsing or
        // formatting threw.
        return formattedDate;
    }
}
