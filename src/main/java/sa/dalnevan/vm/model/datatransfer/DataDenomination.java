/*
 * Holds one data bundle option that Gson fills from the JSON keys in the annotations, and passes
 * it between Android components as a Parcelable. The parcel constructor reads the fields in the
 * same order writeToParcel writes them: id, value, fee, validity, the enough flag as a byte, then
 * the unit. A parcel carries no field names, so both sides must change together.
 */
package sa.dalnevan.vm.model.datatransfer;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.UsageUnit;

public class DataDenomination extends ObjectDataModel {
    @SerializedName("Id")
    private int id;
    @SerializedName("Value")
    private double value;
    @SerializedName("Fee")
    private double fee;
    /**
     * Gson binds this field to the key exactly as written in the annotation, not to the Java field
     * name.
     */
    @SerializedName("ValidatyInDays")
    private float validityInDays;

    @SerializedName("IsCurrentDataEnough")
    private boolean isCurrentDataEnough;

    @SerializedName("Unit")
    private UsageUnit unit;

    @Override
    public int describeContents() {
        return 0;
    }

    protected DataDenomination(Parcel in) {
        id = in.readInt();
        value = in.readDouble();
        fee = in.readDouble();
        validityInDays = in.readFloat();
        isCurrentDataEnough = in.readByte() != 0;

        // The unit travels as its enum ordinal, with -1 standing for null. For example, the first
        // UsageUnit constant is written as 0. Reordering or inserting UsageUnit constants changes
        // which unit an earlier ordinal maps back to.
        final int tmpUnit = in.readInt();
        this.unit = tmpUnit == -1 ? null : UsageUnit.values()[tmpUnit];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(value);
        dest.writeDouble(fee);
        dest.writeFloat(validityInDays);
        dest.writeByte((byte) (isCurrentDataEnough ? 1 : 0));
        dest.writeInt(unit == null ? -1 : unit.ordinal());
    }

    public static final Creator<DataDenomination> CREATOR = new Creator<DataDenomination>() {
        @Override
        public DataDenomination createFromParcel(Parcel source) {
            return new DataDenomination(source);
        }

        @Override
        public DataDenomination[] newArray(int size) {
            return new DataDenomination[size];
        }
    };

    public int getId() {
        return id;
    }

    public double getValue() {
        return value;
    }

    public double getFee() {
        return fee;
    }

    public float getValidityInDays() {
        return validityInDays;
    }

    public boolean isCurrentDataEnough() {
        return isCurrentDataEnough;
    }

    public UsageUnit getUnit() {
        return unit;
    }
}
