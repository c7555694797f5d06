/*
 * Wraps a number search result: the list of vanity mobile numbers and whether they are recommended
 * ones. The list is parcelled first, then the flag as one byte. Both cache flags are overridden to
 * false, so the cache layer is told to keep it neither on disk nor in memory.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NumberSearchResponse extends ObjectDataModel {

    @SerializedName("numbers")
    protected ArrayList<VanityMobileNumber> numbers;

    @SerializedName("is_recommended_number")
    protected boolean isRecommendedNumbers;

    public ArrayList<VanityMobileNumber> getNumbers() {
        return numbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.numbers);
        dest.writeByte(this.isRecommendedNumbers ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order, rebuilding the list with VanityMobileNumber.CREATOR.
     */
    protected NumberSearchResponse(Parcel in) {
        this.numbers = in.createTypedArrayList(VanityMobileNumber.CREATOR);
        this.isRecommendedNumbers = in.readByte() != 0;
    }

    /**
     * Overrides the base default of true.
     */
    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return false;
    }

    public static final Creator<NumberSearchResponse> CREATOR = new Creator<NumberSearchResponse>() {
        @Override
        public NumberSearchResponse createFromParcel(Parcel source) {
            return new NumberSearchResponse(source);
        }

        @Override
        public NumberSearchResponse[] newArray(int size) {
            return new NumberSearchResponse[size];
        }
    };
}
