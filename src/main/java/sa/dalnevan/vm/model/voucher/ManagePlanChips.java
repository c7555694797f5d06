/*
 * Holds three chip-visibility settings, read from the JSON keys data, minute and mix, and moves
 * them through a Parcel as nested Parcelables. The Parcel constructor reads the three values in
 * exactly the order writeToParcel writes them: data, then minute, then mix. Changing one order
 * without the other would give each field another field's value.
 */
package sa.dalnevan.vm.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ChipVisibility;

public class ManagePlanChips implements Parcelable {

    public static final Creator<ManagePlanChips> CREATOR = new Creator<ManagePlanChips>() {
        @Override
        public ManagePlanChips createFromParcel(Parcel in) {
            return new ManagePlanChips(in);
        }

        @Override
        public ManagePlanChips[] newArray(int size) {
            return new ManagePlanChips[size];
        }
    };

    @SerializedName("data")
    private ChipVisibility dataChipVisibility;
    @SerializedName("minute")
    private ChipVisibility minuteChipVisibility;
    @SerializedName("mix")
    private ChipVisibility mixChipVisibility;

    protected ManagePlanChips(Parcel in) {
        dataChipVisibility = in.readParcelable(ChipVisibility.class.getClassLoader());
        minuteChipVisibility = in.readParcelable(ChipVisibility.class.getClassLoader());
        mixChipVisibility = in.readParcelable(ChipVisibility.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChipVisibility getDataChipVisibility() {
        return dataChipVisibility;
    }

    public ChipVisibility getMinuteChipVisibility() {
        return minuteChipVisibility;
    }

    public ChipVisibility getMixChipVisibility() {
        return mixChipVisibility;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null chip as null, and readParcelable returns it as null.
        dest.writeParcelable(this.dataChipVisibility, flags);
        dest.writeParcelable(this.minuteChipVisibility, flags);
        dest.writeParcelable(this.mixChipVisibility, flags);
    }

    /**
     * Gives each chip a new default ChipVisibility, so an instance built by hand has three
     * non-null values. The order of the assignments here has no effect on the Parcel layout.
     */
    public ManagePlanChips() {
        dataChipVisibility = new ChipVisibility();
        mixChipVisibility = new ChipVisibility();
        minuteChipVisibility = new ChipVisibility();

    }
}
