/*
 * Describes one bundle entry, such as those RepurchaseBonus keeps in its list: amount, plan type,
 * unit, charging type, day/night segment, validity in days and id, taken from the capitalised JSON
 * keys. Its only constructor is the protected parcel one, so fields are otherwise filled by Gson.
 * Each enum is parcelled as its ordinal, with -1 standing for null. The parcel constructor reads
 * the seven values in the same order writeToParcel writes them.
 */
package sa.dalnevan.vm.model.packs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class Details implements Parcelable {
    @SerializedName("Value")
    private double value;
    @SerializedName("Type")
    private PlanType type;
    @SerializedName("ValidityInDays")
    private float validityInDays;
    @SerializedName("Unit")
    private UsageUnit unitType;
    @SerializedName("ChargingType")
    private BundleType chargingType;
    @SerializedName("TimeSegment")
    private DayNightFilter timeSegment;
    @SerializedName("ID")
    private int id;

    protected Details(Parcel in) {
        value = in.readDouble();
        int tmpType = in.readInt();
        // Only the index is stored, so the enum's declaration order must be the same when writing
        // and reading.
        type = tmpType == -1 ? null : PlanType.values()[tmpType];
        validityInDays = in.readFloat();
        int tmpUnitType = in.readInt();
        unitType = tmpUnitType == -1 ? null : UsageUnit.values()[tmpUnitType];
        int tmpChargingType = in.readInt();
        chargingType = tmpChargingType == -1 ? null : BundleType.values()[tmpChargingType];
        int tmpTimeSegment = in.readInt();
        // Same -1 convention as above, written with the comparison reversed.
        timeSegment = tmpTimeSegment != -1 ? DayNightFilter.values()[tmpTimeSegment] : null;
        id = in.readInt();
    }

    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };

    public BundleType getChargingType() {
        return chargingType;
    }

    public int getId() {
        return id;
    }

    public PlanType getPlanType() {
        return type;
    }

    public DayNightFilter getTimeSegment() {
        return timeSegment;
    }

    public UsageUnit getUnitType() {
        return unitType;
    }

    public float getValidityInDays() {
        return validityInDays;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        // ordinal() here pairs with values()[n] in the constructor; -1 is reserved for null.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeFloat(validityInDays);
        dest.writeInt(unitType == null ? -1 : unitType.ordinal());
        dest.writeInt(chargingType == null ? -1 : chargingType.ordinal());
        dest.writeInt(timeSegment == null ? -1 : timeSegment.ordinal());
        dest.writeInt(id);
    }
}
