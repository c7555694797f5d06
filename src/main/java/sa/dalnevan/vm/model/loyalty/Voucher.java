/*
 * Loyalty voucher data parsed by Gson, with all nine fields stored as Strings and exposed through
 * getters and setters. It also has a Parcelable form for passing between components.
 * getExpiryDateFormatted reformats the raw offer end date for display and never throws. The parcel
 * uses its own fixed sequence, starting with couponGenerationType and ending with barCode, which
 * differs from the order the fields are declared in.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Voucher implements Parcelable {

    /**
     * Output pattern: a two-digit day, an abbreviated English month name (the formatter is built
     * with Locale.US) and a four-digit year, separated by spaces.
     */
    protected static final String DATE_FORMAT = "dd MMM yyyy";
    @SerializedName("barCode")
    @Expose
    private String barCode;
    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("couponGenerationType")
    @Expose
    private String couponGenerationType;
    @SerializedName("merchantImage")
    @Expose
    private String merchantImage;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    @SerializedName("merchantPin")
    @Expose
    private String merchantPin;
    @SerializedName("offerTitle")
    @Expose
    private String offerTitle;
    @SerializedName("offerToDate")
    @Expose
    private String offerToDate;
    @SerializedName("userID")
    @Expose
    private String userID;

    public String getBarCode() {
        return barCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponGenerationType() {
        return couponGenerationType;
    }

    @NonNull
    public String getExpiryDateFormatted() {
        // The input formatter uses the default locale, while the output formatter is fixed to
        // Locale.US. Both are created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd"), outputFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Date date;
        String expiryDate = "";
        try {
            date = inputFormat.parse(getOfferToDate());
            expiryDate = outputFormat.format(date);
        } catch (Exception e) { }
        return expiryDate;
    }

    public String getMerchantImage() {
        return merchantImage;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPin() {
        return merchantPin;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferToDate() {
        return offerToDate;
    }

    public String getUserID() {
        return userID;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponGenerationType(String couponGenerationType) {
        this.couponGenerationType = couponGenerationType;
    }

    public void setMerchantImage(String merchantImage) {
        this.merchantImage = merchantImage;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPin(String merchantPin) {
        this.merchantPin = merchantPin;
    }

    public void setOfferTitle(String offerTitle) {
        this.offerTitle = offerTitle;
    }

    public void setOfferToDate(String offerToDate) {
        this.offerToDate = offerToDate;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public Voucher createFromParcel(Parcel in) {
            return new Voucher(in);
        }

        @Override
        public Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };

    /**
     * Reads nine strings in exactly the sequence writeToParcel writes them. This order differs
     * from the declaration order, so both methods must change together.
     */
    protected Voucher(Parcel in) {
        couponGenerationType = in.readString();
        offerTitle = in.readString();
        offerToDate = in.readString();
        merchantPin = in.readString();
        userID = in.readString();
        merchantName = in.readString();
        merchantImage = in.readString();
        couponCode = in.readString();
        barCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponGenerationType);
        dest.writeString(offerTitle);
        dest.writeString(offerToDate);
        dest.writeString(merchantPin);
        dest.writeString(userID);
        dest.writeString(merchantName);
        dest.writeString(merchantImage);
        dest.writeString(couponCode);
        dest.writeString(barCode);
    }
}
