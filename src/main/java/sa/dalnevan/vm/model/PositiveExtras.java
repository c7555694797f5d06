/*
 * Carries one extra as strings plus a double, read from JSON by Gson and passed around as a
 * Parcelable. Unlike PlansSummary, its parcel code chains to ObjectDataModel, so the base class's
 * data comes first in the parcel and the seven own fields follow in a fixed order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PositiveExtras extends ObjectDataModel {
    @SerializedName("plan_id")
    protected String planId;
    /**
     * The JSON key "showHistory" fills the field named type, which getType returns.
     */
    @SerializedName("showHistory")
    protected String type;
    /**
     * Kept as a string with the default text "0", not as a number.
     */
    @SerializedName("amount")
    protected String amount = "0";
    @SerializedName("UID")
    protected String UID;
    @SerializedName("country_code")
    protected String countryRate;
    @SerializedName("value")
    protected double value;
    @SerializedName("buy_pack_category")
    protected String buyPackCategory;

    protected PositiveExtras(Parcel in) {
        // Must come first because writeToParcel writes the superclass data before this class's
        // fields.
        super(in);
        this.planId = in.readString();
        this.type = in.readString();
        this.amount = in.readString();
        this.UID = in.readString();
        this.countryRate = in.readString();
        // A primitive double, so it needs no presence flag, unlike the boxed fields in
        // PlansSummary.
        this.value = in.readDouble();
        this.buyPackCategory = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyPackCategory() {
        return buyPackCategory;
    }

    public String getCountryRate() {
        return countryRate;
    }

    public String getPlanId() {
        return planId;
    }

    public String getType() {
        return type;
    }

    public String getUID() {
        return UID;
    }

    public double getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the own fields to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.planId);
        dest.writeString(this.type);
        dest.writeString(this.amount);
        dest.writeString(this.UID);
        dest.writeString(this.countryRate);
        dest.writeDouble(this.value);
        dest.writeString(this.buyPackCategory);
    }

    public static final Parcelable.Creator<PositiveExtras> CREATOR = new Parcelable.Creator<PositiveExtras>() {
        @Override
        public PositiveExtras createFromParcel(Parcel source) {
            return new PositiveExtras(source);
        }

        @Override
        public PositiveExtras[] newArray(int size) {
            return new PositiveExtras[size];
        }
    };
}
