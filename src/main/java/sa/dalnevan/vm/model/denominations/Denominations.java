/*
 * Groups the top-up denominations into two lists, one for auto top-up and one for regular top-up,
 * each read by Gson from its own JSON key. Both are parcelled as typed lists through
 * DenominationItem's writer and CREATOR, auto top-up first. The reader must take them in that same
 * order.
 */
package sa.dalnevan.vm.model.denominations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Denominations implements Parcelable {

    // region member_fields
    @SerializedName("DenominationsAutoTopUp")
    private ArrayList<DenominationItem> denominationsAutoTopUp;
    @SerializedName("DenominationsTopUp")
    private ArrayList<DenominationItem> denominationsTopUp;
    // endregion

    // region parcelable_methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.denominationsAutoTopUp);
        dest.writeTypedList(this.denominationsTopUp);
    }

    protected Denominations(Parcel in) {
        // A list written as null reads back as null here rather than empty, so either getter may
        // return null, for example when the JSON lacked that key.
        this.denominationsAutoTopUp = in.createTypedArrayList(DenominationItem.CREATOR);
        this.denominationsTopUp = in.createTypedArrayList(DenominationItem.CREATOR);
    }

    public static final Creator<Denominations> CREATOR = new Creator<Denominations>() {
        @Override
        public Denominations createFromParcel(Parcel source) {
            return new Denominations(source);
        }

        @Override
        public Denominations[] newArray(int size) {
            return new Denominations[size];
        }
    };

    // endregion

    // region getters_and_setters

    public ArrayList<DenominationItem> getDenominationsAutoTopUp() {
        return denominationsAutoTopUp;
    }

    public ArrayList<DenominationItem> getDenominationsTopUp() {
        return denominationsTopUp;
    }

    // endregion
}
