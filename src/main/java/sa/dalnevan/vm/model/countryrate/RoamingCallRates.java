/*
 * Describes roaming for one operator: the operator name, a list of preferred carrier names, and a
 * PreferedCarriersRating with the prices. CountryRate keeps one of these directly and also a list
 * of them, and collects the operator names from that list. Setters let callers fill or replace
 * each part. Parceling writes and reads the three fields in one fixed order.
 */
package sa.dalnevan.vm.model.countryrate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoamingCallRates implements Parcelable {

    @SerializedName ("PreferedCarriersRating")
    private PreferedCarriersRating preferedCarriersRating;
    @SerializedName ("PreferedCarriers")
    private ArrayList<String> preferedCarries;
    /**
     * Defaults to an empty string when the key is absent. A null can still arrive through the
     * setter or the parcel, so getOperatorName maps null to an empty string.
     */
    @SerializedName ("OperatorName")
    String operatorName = "";

    public RoamingCallRates() {
    }

    /**
     * Reads the rating, the carrier list and the name in the same order that writeToParcel writes
     * them.
     */
    protected RoamingCallRates(Parcel in) {
        preferedCarriersRating = in.readParcelable(PreferedCarriersRating.class.getClassLoader());
        preferedCarries = in.createStringArrayList();
        operatorName = in.readString();
    }

    public static final Creator<RoamingCallRates> CREATOR = new Creator<RoamingCallRates>() {
        @Override
        public RoamingCallRates createFromParcel(Parcel in) {
            return new RoamingCallRates(in);
        }

        @Override
        public RoamingCallRates[] newArray(int size) {
            return new RoamingCallRates[size];
        }
    };

    public String getOperatorName() {
        return operatorName == null ? "" : operatorName;
    }

    public PreferedCarriersRating getPreferedCarriersRating() {
        return preferedCarriersRating;
    }

    public ArrayList<String> getPreferedCarries() {
        return preferedCarries;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPreferedCarriersRating(PreferedCarriersRating preferedCarriersRating) {
        this.preferedCarriersRating = preferedCarriersRating;
    }

    public void setPreferedCarries(ArrayList<String> preferedCarries) {
        this.preferedCarries = preferedCarries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(preferedCarriersRating, flags);
        dest.writeStringList(preferedCarries);
        dest.writeString(operatorName);
    }
}
