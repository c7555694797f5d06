/*
 * Wraps the list of RoamingInternationalPack items read from the JSON key "SubscripedPack". It
 * passes that list through a Parcel as a typed list and rebuilds it with
 * RoamingInternationalPack's CREATOR.
 */
package sa.dalnevan.vm.model.currentplan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.roaming.RoamingInternationalPack;

public class SubscribedPack implements Parcelable {
    @SerializedName("SubscripedPack")
    private List<RoamingInternationalPack> subscribedPackList;

    /**
     * Returns null when the JSON has no list; a null list is written and read back as null.
     */
    public List<RoamingInternationalPack> getSubscribedPackList() {
        return subscribedPackList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.subscribedPackList);
    }

    public SubscribedPack() {
    }

    protected SubscribedPack(Parcel in) {
        this.subscribedPackList = in.createTypedArrayList(RoamingInternationalPack.CREATOR);
    }

    public static final Parcelable.Creator<SubscribedPack> CREATOR = new Parcelable.Creator<SubscribedPack>() {
        @Override
        public SubscribedPack createFromParcel(Parcel source) {
            return new SubscribedPack(source);
        }

        @Override
        public SubscribedPack[] newArray(int size) {
            return new SubscribedPack[size];
        }
    };
}
