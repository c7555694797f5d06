/*
 * Holds the list of deactivation reasons under the "Reasons" key and parcels it as an untyped list
 * of ReasonItem objects. Besides the CREATOR path, readFromParcel lets an existing instance refill
 * itself from a parcel, replacing whatever list it held.
 */
package sa.dalnevan.vm.model.deactivate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Reasons implements Parcelable {

    // region member_fields
    @SerializedName("Reasons")
    private ArrayList<ReasonItem> reasons;

    // endregion

    // region constructors
    public Reasons() {
    }
    // endregion

    // region parcelable_methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written with a type tag, and both readers pass ReasonItem's class loader
        // so those tags resolve back to ReasonItem.
        dest.writeList(this.reasons);
    }

    public void readFromParcel(Parcel source) {
        // A fresh list is allocated before reading, so a null list written by writeToParcel reads
        // back as empty rather than null.
        this.reasons = new ArrayList<>();
        source.readList(this.reasons, ReasonItem.class.getClassLoader());
    }

    protected Reasons(Parcel in) {
        this.reasons = new ArrayList<>();
        in.readList(this.reasons, ReasonItem.class.getClassLoader());
    }

    public static final Creator<Reasons> CREATOR = new Creator<Reasons>() {
        @Override
        public Reasons createFromParcel(Parcel source) {
            return new Reasons(source);
        }

        @Override
        public Reasons[] newArray(int size) {
            return new Reasons[size];
        }
    };

    // endregion

    // region getters_and_setters

    public ArrayList<ReasonItem> getReasons() {
        return reasons;
    }

    // endregion
}
