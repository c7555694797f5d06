/*
 * Carries an eligibility flag plus optional lists of ineligibility reasons and warnings, which
 * Gson fills from JSON and Android passes between components as a Parcelable. The parcel layout is
 * one byte for the flag, then, for each list, a presence byte followed by the list only when that
 * byte is 1. This lets null lists survive the round trip as null rather than empty.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DataPoolEligilbity implements Parcelable {

    @SerializedName("IsEligible")
    boolean isEligible;

    @SerializedName("IneligibilityReasons")
    ArrayList<IneligibilityReasons> ineligibilityReasons;

    @SerializedName("Warnings")
    ArrayList<Warning> warnings;

    protected DataPoolEligilbity(Parcel in) {
        isEligible = in.readByte() != 0;
        // A presence byte of 1 means writeToParcel wrote the list; any other value leaves the
        // field null, which keeps null and empty lists distinct.
        if (in.readByte() == 0x01) {
            ineligibilityReasons = new ArrayList<>();
            in.readList(ineligibilityReasons, IneligibilityReasons.class.getClassLoader());
        } else {
            ineligibilityReasons = null;
        }

        if (in.readByte() == 0x01) {
            warnings = new ArrayList<>();
            in.readList(warnings, Warning.class.getClassLoader());
        } else {
            warnings = null;
        }
    }

    public static final Creator<DataPoolEligilbity> CREATOR = new Creator<DataPoolEligilbity>() {
        @Override
        public DataPoolEligilbity createFromParcel(Parcel in) {
            return new DataPoolEligilbity(in);
        }

        @Override
        public DataPoolEligilbity[] newArray(int size) {
            return new DataPoolEligilbity[size];
        }
    };

    public ArrayList<IneligibilityReasons> getIneligibilityReasons() {
        return ineligibilityReasons;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public ArrayList<Warning> getWarnings() {
        return warnings;
    }

    /**
     * Replaces the reasons list exactly as given; null is allowed and later parcels as an absent
     * list.
     */
    public void setIneligibilityReasons(ArrayList<IneligibilityReasons> ineligibilityReasons) {
        this.ineligibilityReasons = ineligibilityReasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the constructor: the flag, then the reasons marker and list,
        // then the warnings marker and list.
        dest.writeByte((byte) (isEligible ? 0x01 : 0x00));
        if (ineligibilityReasons == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ineligibilityReasons);
        }

        if (warnings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(warnings);
        }
    }
}
