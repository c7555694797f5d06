/*
 * Holds one top-up amount with its bonus percentage and bonus top-up value. Gson fills it from
 * JSON, and it is parcelled as three doubles in a fixed order.
 */
package sa.dalnevan.vm.model.denominations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DenominationItem implements Parcelable {
    //region member_fields
    @SerializedName("Value")
    private double value = 0.0f;
    @SerializedName("BonusPercentage")
    private double bonusPercentage = 0.0f;
    @SerializedName("BonusTopup")
    private double bonusTopup = 0.0f;
    //endregion

    //region constructors
    public DenominationItem() {
    }
    //endregion

    //region parcelable_methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value);
        dest.writeDouble(this.bonusPercentage);
        dest.writeDouble(this.bonusTopup);
    }

    /**
     * Reads value, then bonus percentage, then bonus top-up, the same order writeToParcel uses.
     * All three are doubles, so swapping the order on either side would mix up the amounts without
     * any error.
     */
    protected DenominationItem(Parcel in) {
        this.value = in.readDouble();
        this.bonusPercentage = in.readDouble();
        this.bonusTopup = in.readDouble();
    }

    public static final Creator<DenominationItem> CREATOR = new Creator<DenominationItem>() {
        @Override
        public DenominationItem createFromParcel(Parcel source) {
            return new DenominationItem(source);
        }

        @Override
        public DenominationItem[] newArray(int size) {
            return new DenominationItem[size];
        }
    };
    //endregion

    //region getters_and_setters

    public double getBonusPercentage() {
        return bonusPercentage;
    }

    public double getBonusTopup() {
        return bonusTopup;
    }

    public double getValue() {
        return value;
    }


    //endregion
}
