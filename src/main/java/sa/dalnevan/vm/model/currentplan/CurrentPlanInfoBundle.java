/*
 * Bundles the plan data for one account into four parts: local plans as a CurrentPlansInfo,
 * international and roaming packs as SubscribedPack, and a list of GarviTo plan groups. Gson maps
 * the annotated fields. Parcel reading and writing use the same field order. Both cache overrides
 * return true.
 */
package sa.dalnevan.vm.model.currentplan;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.ObjectDataModel;

public class CurrentPlanInfoBundle extends ObjectDataModel {

    @SerializedName("Local")
    private CurrentPlansInfo local;

    @SerializedName("international")
    private SubscribedPack international;

    @SerializedName("roaming")
    private SubscribedPack roaming;

    @SerializedName("GarviTo")
    private ArrayList<CurrentPlanDetails> garviTo;

    /**
     * The order local, international, roaming, garviTo must match writeToParcel. Each nested
     * object is read with its declared class's loader.
     */
    protected CurrentPlanInfoBundle(Parcel in) {
        local = in.readParcelable(CurrentPlansInfo.class.getClassLoader()); 
        international = in.readParcelable(SubscribedPack.class.getClassLoader()); 
        roaming = in.readParcelable(SubscribedPack.class.getClassLoader()); 
        garviTo = in.createTypedArrayList(CurrentPlanDetails.CREATOR); 
    }

    public static final Parcelable.Creator<CurrentPlanInfoBundle> CREATOR = new Parcelable.Creator<CurrentPlanInfoBundle>() {
        @Override
        public CurrentPlanInfoBundle createFromParcel(Parcel in) {
            return new CurrentPlanInfoBundle(in);
        }

        @Override
        public CurrentPlanInfoBundle[] newArray(int size) {
            return new CurrentPlanInfoBundle[size];
        }
    };

    @Override
    public boolean shouldMaintainDiskCache() {
        return true;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field null. setLocal and setGarviTo can fill two of them afterwards.
     */
    public CurrentPlanInfoBundle() {
        
    }

    @NonNull
    public ArrayList<CurrentPlanDetails> getGarviTo() {
        return garviTo == null ? new ArrayList<>() : garviTo;
    }

    public SubscribedPack getInternational() {
        return international;
    }

    public CurrentPlansInfo getLocal() {
        return local;
    }

    public SubscribedPack getRoaming() {
        return roaming;
    }

    public void setGarviTo(ArrayList<CurrentPlanDetails> garviTo) {
        this.garviTo = garviTo;
    }

    public void setLocal(CurrentPlansInfo local) {
        this.local = local;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so an unset local, international or roaming value reads
        // back as null.
        dest.writeParcelable(local, flags); 
        dest.writeParcelable(international, flags); 
        dest.writeParcelable(roaming, flags); 
        dest.writeTypedList(garviTo); 
    }
}
