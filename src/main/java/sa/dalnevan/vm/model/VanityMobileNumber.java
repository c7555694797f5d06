/*
 * Adds a vanity level to a mobile number and resolves that level's details through
 * NumberRepository. The Parcel form holds only vanityId. The constructor reads it back after
 * calling super(), and vanityDetails is not parcelled. The details are loaded on first access and
 * cached in the field.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.repository.NumberRepository;

public class VanityMobileNumber extends MobileNumber {

    @SerializedName(value = "VanityLevel")
    protected String vanityId;

    /**
     * Lazily filled cache, with no serialized-name annotation. It starts null again on every
     * instance rebuilt from a Parcel.
     */
    private EvveViaDetails vanityDetails;

    protected VanityMobileNumber(Parcel in) {
        super();
        this.vanityId = in.readString();
    }

    public static final Parcelable.Creator<VanityMobileNumber> CREATOR = new Parcelable.Creator<VanityMobileNumber>() {
        @Override
        public VanityMobileNumber createFromParcel(Parcel source) {
            return new VanityMobileNumber(source);
        }

        @Override
        public VanityMobileNumber[] newArray(int size) {
            return new VanityMobileNumber[size];
        }
    };

    /**
     * @return the vanityDetails
     */
    public EvveViaDetails getVanityDetails() {
        if (vanityDetails == null) {
            // If the repository returns null, nothing is cached, and each later call repeats the
            // lookup.
            vanityDetails = NumberRepository.getInstance().getVanityDetails(vanityId);
        }
        return vanityDetails;
    }

    /**
     * @return the vanityId
     */
    public String getVanityId() {
        return vanityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, and the Parcel constructor reads it as the only value.
        dest.writeString(this.vanityId);
    }
}
