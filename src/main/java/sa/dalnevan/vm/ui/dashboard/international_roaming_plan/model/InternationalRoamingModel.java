/*
 * Holds the roaming screen's country rate response and its bundle list, with plain getters and
 * setters, and is Parcelable. Only bundles go through a parcel. On an instance rebuilt by CREATOR,
 * countryRates stays null until setCountryRates is called again.
 */
package sa.dalnevan.vm.ui.dashboard.international_roaming_plan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import retrofit2.Response;

import sa.dalnevan.vm.model.countryrate.CountryRateList;

public class InternationalRoamingModel implements Parcelable {

    private Response<CountryRateList> countryRates;
    private ArrayList<InternationalBundle> bundles;

    public Response<CountryRateList> getCountryRates() {
        return countryRates;
    }

    public ArrayList<InternationalBundle> getBundles() {
        return bundles;
    }

    public void setCountryRates(Response<CountryRateList> countryRates) {
        this.countryRates = countryRates;
    }

    public void setBundles(ArrayList<InternationalBundle> bundles) {
        this.bundles = bundles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each bundle is written by its own writeToParcel, and the constructor below reads the
        // list back with the matching InternationalBundle.CREATOR.
        dest.writeTypedList(this.bundles);
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public InternationalRoamingModel() {
    }

    protected InternationalRoamingModel(Parcel in) {
        this.bundles = in.createTypedArrayList(InternationalBundle.CREATOR);
    }

    public static final Parcelable.Creator<InternationalRoamingModel> CREATOR = new Parcelable.Creator<InternationalRoamingModel>() {
        @Override
        public InternationalRoamingModel createFromParcel(Parcel source) {
            return new InternationalRoamingModel(source);
        }

        @Override
        public InternationalRoamingModel[] newArray(int size) {
            return new InternationalRoamingModel[size];
        }
    };
}
