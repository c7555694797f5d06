/*
 * Extends a phone number with the offer data shown for it: vanity level id, price, discounted
 * price, SIM price, category, and eSIM and number-portability flags. Vanity details are fetched
 * lazily from NumberRepository by vanity id and then kept on the object. The full set, details
 * included, is carried across Android components as a Parcel.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.repository.NumberRepository;

public class MobileNumberSummary extends MobileNumber {

    @SerializedName("VanityLevelID")
    protected String vanityId;

    @SerializedName("Price")
    protected Price price;

    @SerializedName("SimPrice")
    protected int simPrice;

    @SerializedName("Cateogry")
    String cateogry;

    @SerializedName("DiscountedPrice")
    Price discountedPrice;

    @SerializedName("IsEsim")
    boolean isEsim;


    @SerializedName("IsMNP")
    boolean isMNP;

    /**
     * Filled on first use by getVanityDetails.
     */
    private EvveViaDetails vanityDetails;

    public void setVanityId(String vanityId) {
        this.vanityId = vanityId;
    }

    public String getVanityId() {
        return vanityId;
    }

    public MobileNumberSummary() {
    }

    public String getCateogry() {
        return cateogry;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getPrice() {
        return price;
    }

    public Price getDiscountedPrice() {
        return discountedPrice;
    }

    public int getSimPrice() {
        return simPrice;
    }

    public boolean isEsim() {
        return isEsim;
    }

    public boolean isMNP() {
        return isMNP;
    }

    public  EvveViaDetails getVanityDetails() {
        // A null result from the repository is not remembered, so the next call asks again. A
        // non-null result is reused even if vanityId later changes through setVanityId.
        if (vanityDetails == null) {
            vanityDetails = NumberRepository.getInstance().getVanityDetails(vanityId);
        }
        return vanityDetails;
    }

    /**
     * Goes through the setters, so number and the remaining fields start at their defaults: null,
     * 0 or false.
     */
    public MobileNumberSummary(String vanityId, Price price) {
        setVanityId(vanityId);
        setPrice(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited number goes first, then vanity id, price, SIM price, category, discounted
        // price, two flag bytes and vanity details. The constructor below must read in exactly
        // this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.vanityId);
        dest.writeParcelable(this.price, flags);
        dest.writeInt(this.simPrice);
        dest.writeString(this.cateogry);
        dest.writeParcelable(this.discountedPrice, flags);
        // Booleans are stored as one byte each, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isEsim ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMNP ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.vanityDetails, flags);
    }

    protected MobileNumberSummary(Parcel in) {
        super(in);
        this.vanityId = in.readString();
        // Both prices are read with Price's class loader to match how writeParcelable stored them,
        // and a null price round-trips as null.
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.simPrice = in.readInt();
        this.cateogry = in.readString();
        this.discountedPrice = in.readParcelable(Price.class.getClassLoader());
        this.isEsim = in.readByte() != 0;
        this.isMNP = in.readByte() != 0;
        this.vanityDetails = in.readParcelable(EvveViaDetails.class.getClassLoader());
    }

    public static final Creator<MobileNumberSummary> CREATOR = new Creator<MobileNumberSummary>() {
        @Override
        public MobileNumberSummary createFromParcel(Parcel source) {
            return new MobileNumberSummary(source);
        }

        @Override
        public MobileNumberSummary[] newArray(int size) {
            return new MobileNumberSummary[size];
        }
    };
}
