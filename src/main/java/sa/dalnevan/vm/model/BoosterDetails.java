/*
 * Describes one booster (add-on) offer from the server: its id, subscription, name, price, plan
 * type, usage unit and amount, validity, a recommended flag and per-region price details. Display
 * strings for the amount and unit come from UsageValueFactory using the stored value and unit.
 * Identity rests on the numeric id alone, through equals and hashCode, while compareTo sorts
 * offers by amount. writeToParcel and the Parcel constructor share one field order, and enums
 * travel as ordinals.
 */
package sa.dalnevan.vm.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.roaming.PriceDetail;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.CompareUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class BoosterDetails extends ObjectDataModel implements Comparable<BoosterDetails> {
    @SerializedName("ID")
    protected int id;
    @SerializedName("SubscriptionID")
    protected int subscriptionId;
    @SerializedName("Name")
    protected String name;
    @SerializedName("Price")
    protected Price price;
    @SerializedName("Type")
    protected PlanType type;
    @SerializedName("Unit")
    protected UsageUnit unit;
    @SerializedName("Value")
    protected float value;
    @SerializedName("Validity")
    protected String validity;
    @SerializedName("Recommended")
    protected boolean recommended;
    @SerializedName(value = "PriceDetails")
    private List<PriceDetail> priceDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A booster matches a PlanPrice whose plan ID equals this id, or another BoosterDetails with
     * the same id; all other fields are ignored. Null and every other type give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof PlanPrice) {
                return ((PlanPrice) obj).getPlanID() == id;
            } else if (obj instanceof BoosterDetails) {
                return ((BoosterDetails) obj).id == id;
            }
        } else {
            return false;
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Lazily fills in a zero Price when the JSON had none, so callers never get null. The first
     * call changes this object.
     */
    @NonNull
    public Price getPrice() {
        if (price == null) {
            price = new Price(0.0f);
        }
        return price;
    }

    public List<PriceDetail> getPriceDetails() {
        return priceDetails;
    }

    /**
     * Falls back to PlanType.UNKNOWN instead of returning null when the JSON type is missing or
     * unrecognised.
     */
    public PlanType getType() {
        return type == null ? PlanType.UNKNOWN : type;
    }

    public String getUnitFormatted(Context context) {
        return UsageValueFactory.create(context, value, unit).fullTypeOnly(context);
    }

    public String getValidity() {
        return validity;
    }

    public float getValue() {
        return value;
    }

    /**
     * Joins the formatted value and the unit text with nothing in between, building two
     * UsageValueFactory results from the same value and unit.
     */
    public String getValueAndUnitFormatted(Context context) {
        return TextUtils.concat(getValueFormatted(context), getUnitFormatted(context)).toString();
    }

    public String getValueFormatted(Context context) {
        return UsageValueFactory.create(context, value, unit).formatted();
    }

    /**
     * Uses the id as the hash, matching how equals compares two BoosterDetails.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.subscriptionId);
        dest.writeString(this.name);
        dest.writeParcelable(this.price, flags);
        // Enums are written as their ordinal, with -1 standing for null. The reader indexes
        // values() with that number, so both sides must use the same enum constant order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.unit != null ? this.unit.ordinal() : -1);
        dest.writeString(this.validity);
        dest.writeFloat(this.value);
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
        // The typed list is read back with PriceDetail.CREATOR below.
        dest.writeTypedList(this.priceDetails);
    }

    protected BoosterDetails(Parcel in) {
        this.id = in.readInt();
        this.subscriptionId = in.readInt();
        this.name = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        int tmpType = in.readInt();
        // -1 marks a null type; any other number is taken as an index into PlanType.values().
        this.type = tmpType == -1 ? null : PlanType.values()[tmpType];
        int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
        this.validity = in.readString();
        this.value = in.readFloat();
        this.recommended = in.readByte() != 0;
        this.priceDetails = in.createTypedArrayList(PriceDetail.CREATOR);
    }

    public static final Parcelable.Creator<BoosterDetails> CREATOR = new Parcelable.Creator<BoosterDetails>() {
        @Override
        public BoosterDetails createFromParcel(Parcel source) {
            return new BoosterDetails(source);
        }

        @Override
        public BoosterDetails[] newArray(int size) {
            return new BoosterDetails[size];
        }
    };

    /**
     * Orders boosters by their numeric amount alone, so two offers with equal values compare as
     * equal even when their ids differ.
     */
    @Override
    public int compareTo(@NonNull BoosterDetails another) {
        return CompareUtils.compareFloats(getValue(), another.getValue());
    }
}
