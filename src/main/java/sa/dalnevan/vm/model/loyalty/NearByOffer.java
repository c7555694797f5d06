/*
 * Holds one nearby outlet together with the offers available at it. Gson fills it from JSON
 * through its field mappings, and it moves between Android components as a Parcelable. The parcel
 * constructor reads back exactly what writeToParcel writes, in the same order: the offer list
 * first, then the outlet.
 */
package sa.dalnevan.vm.model.loyalty;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearByOffer implements Parcelable {
    @SerializedName("offerDetails")
    @Expose
    private List<OfferDetail> offerDetails = null;
    @SerializedName("outletData")
    @Expose
    private OutletData outletData;

    protected NearByOffer(Parcel in) {
        // createTypedArrayList returns null when the list written was null, so offerDetails can be
        // null after unparceling.
        offerDetails = in.createTypedArrayList(OfferDetail.CREATOR);
        // The class loader lets readParcelable find OutletData.CREATOR from the class name that
        // writeParcelable stored.
        outletData = in.readParcelable(OutletData.class.getClassLoader());
    }

    public static final Creator<NearByOffer> CREATOR = new Creator<NearByOffer>() {
        @Override
        public NearByOffer createFromParcel(Parcel in) {
            return new NearByOffer(in);
        }

        @Override
        public NearByOffer[] newArray(int size) {
            return new NearByOffer[size];
        }
    };

    public List<OfferDetail> getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(List<OfferDetail> offerDetails) {
        this.offerDetails = offerDetails;
    }

    public OutletData getOutletData() {
        return outletData;
    }

    public void setOutletData(OutletData outletData) {
        this.outletData = outletData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(offerDetails);
        dest.writeParcelable(outletData, flags);
    }

}
