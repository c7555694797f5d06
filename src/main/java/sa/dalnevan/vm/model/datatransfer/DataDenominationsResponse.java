/*
 * Wraps the list of data denominations that the server returns under "Denominations". Parcelling
 * is delegated element by element to DataDenomination's own writer and CREATOR.
 */
package sa.dalnevan.vm.model.datatransfer;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class DataDenominationsResponse extends ObjectDataModel {

    public static final Creator<DataDenominationsResponse> CREATOR = new Creator<DataDenominationsResponse>() {
        @Override
        public DataDenominationsResponse createFromParcel(Parcel source) {
            return new DataDenominationsResponse(source);
        }

        @Override
        public DataDenominationsResponse[] newArray(int size) {
            return new DataDenominationsResponse[size];
        }
    };
    @SerializedName("Denominations")
    protected List<DataDenomination> denominations;

    protected DataDenominationsResponse(Parcel in) {
        // createTypedArrayList rebuilds each element through DataDenomination.CREATOR, matching
        // writeTypedList in writeToParcel. A list written as null reads back as null.
        this.denominations = in.createTypedArrayList(DataDenomination.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.denominations);
    }

    public List<DataDenomination> getDenominations() {
        return denominations;
    }
}
