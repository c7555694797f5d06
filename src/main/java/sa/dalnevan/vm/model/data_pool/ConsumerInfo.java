/*
 * Holds the shared-plan details that Gson fills from the SharedPlanDetails JSON key. It carries
 * them across Android Parcels by nesting one SharedPlanDetails parcelable, which may be null.
 */
package sa.dalnevan.vm.model.data_pool;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ConsumerInfo implements Parcelable {

    @SerializedName("SharedPlanDetails")
    private SharedPlanDetails sharedPlanDetails;

    protected ConsumerInfo(Parcel in) {
        // Reads with SharedPlanDetails' class loader so that the nested object can be rebuilt; a
        // null written by writeToParcel comes back as null.
        sharedPlanDetails = in.readParcelable(SharedPlanDetails.class.getClassLoader());
    }

    public static final Creator<ConsumerInfo> CREATOR = new Creator<ConsumerInfo>() {
        @Override
        public ConsumerInfo createFromParcel(Parcel in) {
            return new ConsumerInfo(in);
        }

        @Override
        public ConsumerInfo[] newArray(int size) {
            return new ConsumerInfo[size];
        }
    };

    public ConsumerInfo() {

    }
    @Nullable
    public SharedPlanDetails getSharedPlanDetails() {
        return sharedPlanDetails;
    }

    /**
     * Refills an existing instance from the same layout that the parcel constructor reads.
     */
    public void readFromParcel(Parcel in) {
        sharedPlanDetails = in.readParcelable(SharedPlanDetails.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sharedPlanDetails, flags);
    }
}
