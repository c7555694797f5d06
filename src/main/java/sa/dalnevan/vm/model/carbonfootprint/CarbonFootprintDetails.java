/*
 * Carries a carbon footprint status and a cost that Gson reads from "Status" and "Cost", and
 * parcels both. The cost is a nullable Double, so a presence byte comes before it in the parcel,
 * while the status goes through writeValue and readValue. Reading must follow the write order: the
 * cost flag, then the optional double, then the status.
 */
package sa.dalnevan.vm.model.carbonfootprint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.model.ObjectDataModel;

public class CarbonFootprintDetails extends ObjectDataModel {

    @SerializedName("Status")
    @Expose
    private CarbonFootprintStatus status;
    @SerializedName("Cost")
    @Expose
    private Double cost;

    public CarbonFootprintStatus getStatus() {
        return status;
    }

    public void setStatus(CarbonFootprintStatus status) {
        this.status = status;
    }

    public Double getCost() {
        return cost;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CarbonFootprintDetails() {
    }

    protected CarbonFootprintDetails(Parcel in) {
        // A 0 byte means the cost was null and no double follows, and 1 means a double follows.
        // For example, a cost of 12.5 is written as byte 1 and then 12.5.
        if (in.readByte() == 0) {
            cost = null;
        } else {
            cost = in.readDouble();
        }
        // Casts the value that writeValue stored back to CarbonFootprintStatus, and a null status
        // comes back as null.
        status = (CarbonFootprintStatus) in.readValue(CarbonFootprintStatus.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (cost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(cost);
        }
        dest.writeValue(status);
    }

    public static final Parcelable.Creator<CarbonFootprintDetails> CREATOR = new Parcelable.Creator<CarbonFootprintDetails>() {
        @Override
        public CarbonFootprintDetails createFromParcel(Parcel in) {
            return new CarbonFootprintDetails(in);
        }

        @Override
        public CarbonFootprintDetails[] newArray(int size) {
            return new CarbonFootprintDetails[size];
        }
    };
}
