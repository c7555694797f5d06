/*
 * Holds one usage-details response split into seven lists of DetailUsageItem: calls, roaming
 * calls, data, SMS, roaming SMS, international calls and international SMS. Gson fills each list
 * from its JSON key, and any key that is absent leaves its list null. The lists travel through an
 * Android Parcel in a fixed order. The Parcel constructor must read them back in that same order.
 * The class reports memory caching as on and disk caching as off.
 */
package sa.dalnevan.vm.model.usage_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;

public class DetailUsage extends ObjectDataModel {

    @SerializedName("calls")
    List<DetailUsageItem> callsUsage;

    @SerializedName("roaming_calls")
    List<DetailUsageItem> roamingCalls;

    @SerializedName("data")
    List<DetailUsageItem> dataUsages;

    @SerializedName("sms")
    List<DetailUsageItem> smsUsages;

    @SerializedName("roaming_sms")
    List<DetailUsageItem> roamingSms;

    @SerializedName("international_calls")
    List<DetailUsageItem> internationCalls;

    @SerializedName("international_sms")
    List<DetailUsageItem> internationalSms;

    public DetailUsage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean shouldMaintainDiskCache() {
        return false;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire order. Swapping two lines here without swapping
        // them in the Parcel constructor would put, for example, roaming calls into the calls
        // list. A null list is written as a -1 length, so it comes back as null, not as an empty
        // list.
        dest.writeTypedList(this.callsUsage);
        dest.writeTypedList(this.roamingCalls);
        dest.writeTypedList(this.dataUsages);
        dest.writeTypedList(this.smsUsages);
        dest.writeTypedList(this.roamingSms);
        dest.writeTypedList(this.internationCalls);
        dest.writeTypedList(this.internationalSms);
    }

    protected DetailUsage(Parcel in) {
        // Each read must match the writeToParcel line at the same position, because a Parcel has
        // no keys.
        this.callsUsage = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.roamingCalls = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.dataUsages = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.smsUsages = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.roamingSms = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.internationCalls = in.createTypedArrayList(DetailUsageItem.CREATOR);
        this.internationalSms = in.createTypedArrayList(DetailUsageItem.CREATOR);
    }

    public static final Parcelable.Creator<DetailUsage> CREATOR = new Parcelable.Creator<DetailUsage>() {
        @Override
        public DetailUsage createFromParcel(Parcel source) {
            return new DetailUsage(source);
        }

        @Override
        public DetailUsage[] newArray(int size) {
            return new DetailUsage[size];
        }
    };

    /**
     * The getters return the live lists with no copy and no null check, so callers must handle a
     * missing category.
     */
    public List<DetailUsageItem> getCallsUsage() {
        return callsUsage;
    }

    public List<DetailUsageItem> getRoamingCalls() {
        return roamingCalls;
    }

    public List<DetailUsageItem> getDataUsages() {
        return dataUsages;
    }

    public List<DetailUsageItem> getSmsUsages() {
        return smsUsages;
    }

    public List<DetailUsageItem> getRoamingSms() {
        return roamingSms;
    }

    public List<DetailUsageItem> getInternationCalls() {
        return internationCalls;
    }

    public List<DetailUsageItem> getInternationalSms() {
        return internationalSms;
    }
}
