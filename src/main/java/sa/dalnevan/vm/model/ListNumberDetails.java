/*
 * Wraps the list of number details found under the JSON key "numbers" and carries it across
 * Android components as a Parcel.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.number.NumberDetails;

public class ListNumberDetails extends ObjectDataModel {


    @SerializedName("numbers")
    protected List<NumberDetails> numbers;

    public List<NumberDetails> getNumbers() {
        return numbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the list is written. It is read back as an ArrayList through NumberDetails.CREATOR,
        // and a null list comes back as null.
        dest.writeTypedList(this.numbers);
    }

    protected ListNumberDetails(Parcel in) {
        this.numbers = in.createTypedArrayList(NumberDetails.CREATOR);
    }

    public static final Creator<ListNumberDetails> CREATOR = new Creator<ListNumberDetails>() {
        @Override
        public ListNumberDetails createFromParcel(Parcel source) {
            return new ListNumberDetails(source);
        }

        @Override
        public ListNumberDetails[] newArray(int size) {
            return new ListNumberDetails[size];
        }
    };
}
