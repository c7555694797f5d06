/*
 * Groups four outgoing prices, calls and SMS, each at a normal and an off-peak rate, as parsed by
 * Gson from the JSON keys shown. Each price is a PriceRate and stays null when its key is absent.
 * CountryRate.hasInternationalRates reads only the two normal prices. Parcel round trips go
 * through writeToParcel and the Parcel constructor, which handle the four fields in the same
 * order.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OutgoingCallRates implements Parcelable {

    @SerializedName ("CallsPrice")
    PriceRate callsPrice;
    @SerializedName ("SMSPrice")
    PriceRate smsPrice;
    @SerializedName ("CallsPriceOffPeak")
    PriceRate callPriceOffPeak;
    @SerializedName ("SMSPriceOffPeak")
    PriceRate SMSPriceOffPeak;

    public OutgoingCallRates() {
    }

    /**
     * readParcelable returns null wherever writeParcelable was given null, so absent prices
     * survive the round trip. The four reads must stay in write order.
     */
    protected OutgoingCallRates(Parcel in) {
        callsPrice = in.readParcelable(PriceRate.class.getClassLoader());
        smsPrice = in.readParcelable(PriceRate.class.getClassLoader());
        callPriceOffPeak = in.readParcelable(PriceRate.class.getClassLoader());
        SMSPriceOffPeak = in.readParcelable(PriceRate.class.getClassLoader());
    }

    public static final Creator<OutgoingCallRates> CREATOR = new Creator<OutgoingCallRates>() {
        @Override
        public OutgoingCallRates createFromParcel(Parcel in) {
            return new OutgoingCallRates(in);
        }

        @Override
        public OutgoingCallRates[] newArray(int size) {
            return new OutgoingCallRates[size];
        }
    };

    public PriceRate getCallPriceOffPeak() {
        return callPriceOffPeak;
    }

    public PriceRate getCallsPrice() {
        return callsPrice;
    }

    public PriceRate getSMSPriceOffPeak() {
        return SMSPriceOffPeak;
    }

    public PriceRate getSmsPrice() {
        return smsPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(callsPrice, flags);
        dest.writeParcelable(smsPrice, flags);
        dest.writeParcelable(callPriceOffPeak, flags);
        dest.writeParcelable(SMSPriceOffPeak, flags);
    }
}
