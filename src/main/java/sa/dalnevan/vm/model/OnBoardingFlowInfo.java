/*
 * Describes the account onboarding state: a setup status, whether the customer is assisted, and a
 * map of named flags. The flag helpers read the map through getFlowStatusFlags, which tolerates a
 * null map, and skip writes when it is null. equals compares only the status and the assisted
 * flag. The object stays in the memory cache, and the flag map is parcelled as a Serializable.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import sa.dalnevan.vm.type.AccountSetupStatus;

public class OnBoardingFlowInfo extends ObjectDataModel {

    @SerializedName("status")
    protected AccountSetupStatus flowStatus;

    @SerializedName("is_customer_assisted")
    protected boolean isAssisted;

    @SerializedName("flow_status_flags")
    protected HashMap<String, Object> flowStatusFlags;

    public OnBoardingFlowInfo() {
    }

    public AccountSetupStatus getFlowStatus() {
        return flowStatus;
    }

    public boolean hasFlowStatusFlag(String name){
        return !TextUtils.isEmpty(name) && getFlowStatusFlags() != null && getFlowStatusFlags().containsKey(name);
    }

    /**
     * The stored value is cast to boolean, so it must be a Boolean; an absent name gives false.
     */
    public boolean isFlowStatusFlagSet(String name){
        return hasFlowStatusFlag(name) ? (boolean) getFlowStatusFlags().get(name) : false;
    }

    /**
     * When the map is null, a new empty map is returned but not stored, so changes made to it are
     * lost.
     */
    @NonNull
    public HashMap<String, Object> getFlowStatusFlags() {
        return flowStatusFlags == null ? new HashMap<>() : flowStatusFlags;
    }

    public void removeFlowFlag(String name) {
        if (hasFlowStatusFlag(name))
            getFlowStatusFlags().remove(name);
    }

    /**
     * Does nothing when name is empty or the map is null; it never creates the map.
     */
    public void setFlowStatusFlagSet(String name, boolean isSet) {
        if (!TextUtils.isEmpty(name) && flowStatusFlags != null) {
            flowStatusFlags.put(name, isSet);
        }
    }

    /**
     * Flags play no part: two objects with the same status and assisted value are equal whatever
     * their flags hold.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof OnBoardingFlowInfo)
                && (((OnBoardingFlowInfo) obj).isAssisted == isAssisted)
                && (((OnBoardingFlowInfo) obj).getFlowStatus() == getFlowStatus()
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flowStatus == null ? -1 : this.flowStatus.ordinal());
        dest.writeByte(this.isAssisted ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.flowStatusFlags);
    }

    protected OnBoardingFlowInfo(Parcel in) {
        int tmpFlowStatus = in.readInt();
        this.flowStatus = tmpFlowStatus == -1 ? null : AccountSetupStatus.values()[tmpFlowStatus];
        this.isAssisted = in.readByte() != 0;
        this.flowStatusFlags = (HashMap<String, Object>) in.readSerializable();
    }

    public static final Parcelable.Creator<OnBoardingFlowInfo> CREATOR = new Parcelable.Creator<OnBoardingFlowInfo>() {
        @Override
        public OnBoardingFlowInfo createFromParcel(Parcel source) {
            return new OnBoardingFlowInfo(source);
        }

        @Override
        public OnBoardingFlowInfo[] newArray(int size) {
            return new OnBoardingFlowInfo[size];
        }
    };
}
