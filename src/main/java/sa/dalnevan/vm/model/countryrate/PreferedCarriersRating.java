/*
 * Holds roaming prices for preferred carriers: four kinds of call price, SMS sending and
 * receiving, and data. Each price is a PriceRate that stays null when its JSON key is missing.
 * hasCalls, hasSMS and hasData report which groups have at least one price, and CountryRate uses
 * these flags to decide whether roaming rates exist. Parceling writes and reads all seven prices
 * in one fixed order.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PreferedCarriersRating implements Parcelable {

    @SerializedName ("InsideCountryPrice")
    private PriceRate insideCountryPrice;
    @SerializedName ("BackToHomePrice")
    private PriceRate backToHomePrice;
    @SerializedName ("ToAnotherCountryPrice")
    private PriceRate toAnotherCountryPrice;
    @SerializedName ("CallReceivingPrice")
    private PriceRate callReceivingPrice;
    @SerializedName ("SMSSendingPrice")
    private PriceRate SMSSendingPrice;
    @SerializedName ("SMSReceivingPrice")
    private PriceRate SMSReceivingPrice;
    /**
     * The JSON key is RoamingData, although the field is named DataReceivingPrice. hasData checks
     * only this field.
     */
    @SerializedName ("RoamingData")
    private PriceRate DataReceivingPrice;

    public PreferedCarriersRating() {
    }

    /**
     * Reads the seven prices in exactly the order that writeToParcel writes them. A price written
     * as null reads back as null.
     */
    protected PreferedCarriersRating(Parcel in) {
        insideCountryPrice = in.readParcelable(PriceRate.class.getClassLoader());
        backToHomePrice = in.readParcelable(PriceRate.class.getClassLoader());
        toAnotherCountryPrice = in.readParcelable(PriceRate.class.getClassLoader());
        callReceivingPrice = in.readParcelable(PriceRate.class.getClassLoader());
        SMSSendingPrice = in.readParcelable(PriceRate.class.getClassLoader());
        SMSReceivingPrice = in.readParcelable(PriceRate.class.getClassLoader());
        DataReceivingPrice = in.readParcelable(PriceRate.class.getClassLoader());
    }

    public static final Creator<PreferedCarriersRating> CREATOR = new Creator<PreferedCarriersRating>() {
        @Override
        public PreferedCarriersRating createFromParcel(Parcel in) {
            return new PreferedCarriersRating(in);
        }

        @Override
        public PreferedCarriersRating[] newArray(int size) {
            return new PreferedCarriersRating[size];
        }
    };

    public PriceRate getBackToHomePrice() {
        return backToHomePrice;
    }

    public PriceRate getCallReceivingPrice() {
        return callReceivingPrice;
    }

    public PriceRate getDataReceivingPrice() {
        return DataReceivingPrice;
    }

    public PriceRate getInsideCountryPrice() {
        return insideCountryPrice;
    }

    public PriceRate getSMSReceivingPrice() {
        return SMSReceivingPrice;
    }

    public PriceRate getSMSSendingPrice() {
        return SMSSendingPrice;
    }

    public PriceRate getToAnotherCountryPrice() {
        return toAnotherCountryPrice;
    }

    /**
     * Any one of the four call prices is enough. For example, if only callReceivingPrice is set,
     * the result is true.
     */
    public boolean hasCalls() {
        return insideCountryPrice != null || backToHomePrice != null
                || toAnotherCountryPrice != null || callReceivingPrice != null;
    }

    /**
     * Checks only the RoamingData price, which hasCalls and hasSMS never count.
     */
    public boolean hasData() {
        return DataReceivingPrice != null;
    }

    /**
     * True if either SMS direction has a price.
     */
    public boolean hasSMS() {
        return SMSSendingPrice != null || SMSReceivingPrice != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(insideCountryPrice, flags);
        dest.writeParcelable(backToHomePrice, flags);
        dest.writeParcelable(toAnotherCountryPrice, flags);
        dest.writeParcelable(callReceivingPrice, flags);
        dest.writeParcelable(SMSSendingPrice, flags);
        dest.writeParcelable(SMSReceivingPrice, flags);
        dest.writeParcelable(DataReceivingPrice, flags);
    }
}
