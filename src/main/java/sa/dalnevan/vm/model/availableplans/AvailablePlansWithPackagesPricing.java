/*
 * Holds the list of product plans that Gson reads from the "AvailablePlansWithPackagesPricing"
 * key, and lets it travel between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must stay in step: each handles one typed list of ProductPlans, rebuilt through
 * ProductPlans.CREATOR.
 */
package sa.dalnevan.vm.model.availableplans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class AvailablePlansWithPackagesPricing extends ObjectDataModel {

    @SerializedName("AvailablePlansWithPackagesPricing")
    private List<ProductPlans> availablePlans;

    public List<ProductPlans> getAvailablePlans() {
        return availablePlans;
    }

    /**
     * Reads back exactly what writeToParcel wrote, so a null list written by writeTypedList comes
     * back as null rather than empty.
     */
    protected AvailablePlansWithPackagesPricing(Parcel in) {
        availablePlans = in.createTypedArrayList(ProductPlans.CREATOR);
    }

    public static final Parcelable.Creator<AvailablePlansWithPackagesPricing> CREATOR = new Parcelable.Creator<AvailablePlansWithPackagesPricing>() {
        @Override
        public AvailablePlansWithPackagesPricing createFromParcel(Parcel in) {
            return new AvailablePlansWithPackagesPricing(in);
        }

        @Override
        public AvailablePlansWithPackagesPricing[] newArray(int size) {
            return new AvailablePlansWithPackagesPricing[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(availablePlans);
    }
}
