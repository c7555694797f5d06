/*
 * Pairs a list of Referee entries with a Limits object; Gson parses it, and it passes between
 * components as a Parcelable. The parcel holds the typed referee list followed by the Limits
 * parcelable, and the constructor reads them back in that order.
 */
package sa.dalnevan.vm.model.mgm_refer_a_friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentRefereesResponse implements Parcelable {

    @SerializedName("Referees")
    @Expose
    private List<Referee> referees = null;
    @SerializedName("Limits")
    @Expose
    private Limits limits;

    public List<Referee> getReferees() {
        return referees;
    }

    public Limits getLimits() {
        return limits;
    }

    public void setLimits(Limits limits) {
        this.limits = limits;
    }

    public void setReferees(List<Referee> referees) {
        this.referees = referees;
    }

    public static final Creator<RecentRefereesResponse> CREATOR = new Creator<RecentRefereesResponse>() {
        @Override
        public RecentRefereesResponse createFromParcel(Parcel in) {
            return new RecentRefereesResponse(in);
        }

        @Override
        public RecentRefereesResponse[] newArray(int size) {
            return new RecentRefereesResponse[size];
        }
    };

    /**
     * createTypedArrayList needs Referee.CREATOR to rebuild each element. readParcelable is given
     * the Limits class loader so it can load the class recorded in the parcel.
     */
    protected RecentRefereesResponse(Parcel in) {
        referees = in.createTypedArrayList(Referee.CREATOR);
        limits = in.readParcelable(Limits.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(referees);
        dest.writeParcelable(limits, flags);
    }

}
