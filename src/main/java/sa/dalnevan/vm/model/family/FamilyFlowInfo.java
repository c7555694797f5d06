/*
 * Tracks the state of a family account-setup flow: its AccountSetupStatus, a pending email,
 * whether a customer is being assisted, a force-3DS flag, a product code and a map of named
 * boolean flags. Gson fills it from JSON, and writeToParcel with the Parcel constructor carries it
 * between components in one fixed field order. Callers read and set flags by key through
 * isFlowStatusFlagSet and setFlowStatusFlagSet. Equality looks only at the assisted flag and the
 * flow status.
 */
package sa.dalnevan.vm.model.family;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.AccountSetupStatus;

public class FamilyFlowInfo extends ObjectDataModel {

    /**
     * Accepts three spellings of the key, ProductCode, ProdactCode and prodact_code, and any of
     * them fills the same field.
     */
    @SerializedName(value = "ProductCode", alternate = {"ProdactCode", "prodact_code"})
    private int productCode;

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    /**
     * Two instances are equal when both isAssisted and flowStatus match. The pending email, the
     * flags, force3ds and the product code are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FamilyFlowInfo
                && ((FamilyFlowInfo) obj).isAssisted == isAssisted
                && ((FamilyFlowInfo) obj).getFlowStatus() == getFlowStatus();
    }

    public static final Parcelable.Creator<FamilyFlowInfo> CREATOR = new Parcelable.Creator<FamilyFlowInfo>() {
        @Override
        public FamilyFlowInfo createFromParcel(Parcel source) {
            return new FamilyFlowInfo(source);
        }

        @Override
        public FamilyFlowInfo[] newArray(int size) {
            return new FamilyFlowInfo[size];
        }
    };


    /**
     * Returns false for an empty key, a missing map or an absent key. A present entry is cast to
     * Boolean, so it must hold a Boolean value.
     */
    public boolean isFlowStatusFlagSet(String key) {
        if (!TextUtils.isEmpty(key) && getFlowStatusFlags() != null && getFlowStatusFlags().containsKey(key)) {
            return (Boolean) getFlowStatusFlags().get(key);
        }
        return false;
    }

    /**
     * Writes only into an existing flowStatusFlags map and does nothing when the field is null. It
     * cannot go through getFlowStatusFlags, because in that case the getter hands back a throwaway
     * map.
     */
    public void setFlowStatusFlagSet(String key, boolean isSet) {
        if (!TextUtils.isEmpty(key) && flowStatusFlags != null) {
            flowStatusFlags.put(key, isSet);
        }
    }

    @SerializedName(value = "status")
    protected AccountSetupStatus flowStatus;
    @SerializedName(value = "PendingEmail", alternate = "pending_email")
    protected String pendingEmail;
    @SerializedName(value = "is_customer_assisted")
    protected boolean isAssisted;
    @SerializedName(value = "flow_status_flags")
    protected HashMap<String, Object> flowStatusFlags;
    @SerializedName(value = "force_3ds")
    protected boolean force3ds;

    public AccountSetupStatus getFlowStatus() {
        return flowStatus;
    }

    /**
     * Never returns null: when the map is missing it returns a new empty HashMap that is not
     * stored, so changes made to it are lost.
     */
    @NonNull
    public HashMap<String, Object> getFlowStatusFlags() {
        return flowStatusFlags == null ? new HashMap<>() : flowStatusFlags;
    }

    public String getPendingEmail() {
        return pendingEmail;
    }

    public int getProductCode() {
        return productCode;
    }

    public FamilyFlowInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // A null status is written as -1 and any other status as its ordinal, so reordering the
        // AccountSetupStatus constants changes what existing parcels decode to.
        dest.writeInt(this.flowStatus == null ? -1 : this.flowStatus.ordinal());
        dest.writeByte(this.isAssisted ? (byte) 1 : (byte) 0);
        // The flags map goes through Java serialization, so every value in it must be
        // Serializable.
        dest.writeSerializable(this.flowStatusFlags);
        dest.writeByte(this.force3ds ? (byte) 1 : (byte) 0);
        dest.writeInt(this.productCode);
        dest.writeString(this.pendingEmail);
    }

    protected FamilyFlowInfo(Parcel in) {
        int tmpFlowStatus = in.readInt();
        // Mirrors the -1 sentinel: -1 restores null, and any other value indexes
        // AccountSetupStatus.values().
        this.flowStatus = tmpFlowStatus == -1 ? null : AccountSetupStatus.values()[tmpFlowStatus];
        this.isAssisted = in.readByte() != 0;
        this.flowStatusFlags = (HashMap<String, Object>) in.readSerializable();
        this.force3ds = in.readByte() != 0;
        this.productCode = in.readInt();
        this.pendingEmail = in.readString();
    }
}
