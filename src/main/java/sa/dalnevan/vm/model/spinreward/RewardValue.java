/*
 * Decoded form of a reward's value: a plan type, a number and a usage unit, plus an optional id.
 * RewardData produces it from its JSON string, and it can also be passed as a Parcelable, with a
 * null-aware layout for the id.
 */
package sa.dalnevan.vm.model.spinreward;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.type.UsageUnit;

public class RewardValue implements Parcelable {

    @Expose
    @SerializedName("ID")
    private Integer id;
    @Expose
    @SerializedName("Type")
    private PlanType type;
    /**
     * Primitive, so an absent "Value" key parses as 0.0.
     */
    @Expose
    @SerializedName("Value")
    private double value;
    @Expose
    @SerializedName("Unit")
    private UsageUnit unit;

    public Integer getId() {
        return id;
    }

    public PlanType getType() {
        return type;
    }

    public UsageUnit getUnit() {
        return unit;
    }

    /**
     * Returns the numeric amount despite the boolean-style name; RewardData passes it to the
     * formatters.
     */
    public double isValue() {
        return value;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(PlanType type) {
        this.type = type;
    }

    public void setUnit(UsageUnit unit) {
        this.unit = unit;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The id is preceded by a 0/1 marker byte so that null survives, e.g. id 7 writes 1 then 7,
     * and null writes only 0. The value is always written. writeValue on the two enums carries
     * null as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeDouble(this.value);
        dest.writeValue(this.type);
        dest.writeValue(this.unit);
    }

    /**
     * Reads in the order writeToParcel wrote: the marker, then id only if the marker is nonzero,
     * then value, type and unit.
     */
    protected RewardValue(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        this.value = in.readDouble();
        this.type = (PlanType) in.readValue(PlanType.class.getClassLoader());
        this.unit = (UsageUnit) in.readValue(UsageUnit.class.getClassLoader());
    }

    public static final Creator<RewardValue> CREATOR = new Creator<RewardValue>() {
        @Override
        public RewardValue createFromParcel(Parcel source) {
            return new RewardValue(source);
        }

        @Override
        public RewardValue[] newArray(int size) {
            return new RewardValue[size];
        }
    };
}
