/*
 * Holds a list of number details from the JSON key "numbers" and, through the inherited hook, asks
 * for it to be kept in the memory cache.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.number.NumberDetails;

public class MyNumbers extends ObjectDataModel {

    @SerializedName("numbers")
    protected ArrayList<NumberDetails> numbers;



    @Nullable
    public ArrayList<NumberDetails> getNumbers() {
        return numbers;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is parcelled. A null list comes back as null; otherwise it comes back as a
        // new ArrayList built through NumberDetails.CREATOR.
        dest.writeTypedList(this.numbers);
    }

    public MyNumbers() {
    }

    protected MyNumbers(Parcel in) {
        this.numbers = in.createTypedArrayList(NumberDetails.CREATOR);
    }

    public static final Creator<MyNumbers> CREATOR = new Creator<MyNumbers>() {
        @Override
        public MyNumbers createFromParcel(Parcel source) {
            return new MyNumbers(source);
        }

        @Override
        public MyNumbers[] newArray(int size) {
            return new MyNumbers[size];
        }
    };

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show
     * through getNumbers.
     */
    public MyNumbers(ArrayList<NumberDetails> numbers) {
        this.numbers = numbers;
    }
}
