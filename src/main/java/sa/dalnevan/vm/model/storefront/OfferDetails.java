/*
 * Holds a single offer name, listed in the OfferDetails of ExtraDetails. That one string is the
 * whole parcel: writeToParcel writes it, and the protected constructor reads it back through
 * CREATOR.
 */
package sa.dalnevan.vm.model.storefront;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferDetails implements Parcelable {
    private String Name;

    protected OfferDetails(Parcel in) {
        Name = in.readString();
    }

    public String getName() {
        return Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
    }

    public static final Creator<OfferDetails> CREATOR = new Creator<OfferDetails>() {
        @Override
        public OfferDetails createFromParcel(Parcel in) {
            return new OfferDetails(in);
        }

        @Override
        public OfferDetails[] newArray(int size) {
            return new OfferDetails[size];
        }
    };
}
