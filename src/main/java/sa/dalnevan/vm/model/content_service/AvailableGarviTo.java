/*
 * Wraps the list of Service entries that Gson reads from the "Services" key, and parcels that
 * list. Only the list is parceled, as a typed list rebuilt through Service.CREATOR, so the parcel
 * constructor and writeToParcel must keep handling it the same way.
 */
package sa.dalnevan.vm.model.content_service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableGarviTo implements Parcelable {

    @SerializedName("Services")
    @Expose
    private List<Service> services = null;

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AvailableGarviTo(Parcel in) {
        services = in.createTypedArrayList(Service.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(services);
    }

    public static final Creator<AvailableGarviTo> CREATOR = new Creator<AvailableGarviTo>() {
        @Override
        public AvailableGarviTo createFromParcel(Parcel in) {
            return new AvailableGarviTo(in);
        }

        @Override
        public AvailableGarviTo[] newArray(int size) {
            return new AvailableGarviTo[size];
        }
    };
}
