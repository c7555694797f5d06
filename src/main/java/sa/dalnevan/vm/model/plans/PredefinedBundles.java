/*
 * Holds one group of predefined bundles with its product code, read from JSON. It also holds a
 * SimType that callers attach with setSimType. It is parcelled by hand: the bundle list, then the
 * product code, then the SimType as an ordinal.
 */
package sa.dalnevan.vm.model.plans;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

public class PredefinedBundles extends ObjectDataModel {

    /**
     * Gson reads this from "PreDefinedBundle", singular, while the wrapping list's key is
     * "PreDefinedBundles".
     */
    @SerializedName("PreDefinedBundle")
    private List<PlansBundle> bundles;
    @SerializedName("ProductCode")
    private int productCode;

    /**
     * Has no SerializedName annotation; callers normally set it with setSimType after parsing.
     */
    private SimType simType;

    public SimType getSimType() {
        return simType;
    }

    public void setSimType(SimType simType) {
        this.simType = simType;
    }

    public List<PlansBundle> getBundles() {
        return bundles;
    }

    public int getProductCode() {
        return productCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.bundles);
        dest.writeInt(this.productCode);
        // SimType is stored as its ordinal, with -1 standing for null.
        dest.writeInt(this.simType == null ? -1 : this.simType.ordinal());
    }

    /**
     * Reads in the write order: the list, the product code, then the ordinal.
     */
    protected PredefinedBundles(Parcel in) {
        this.bundles = in.createTypedArrayList(PlansBundle.CREATOR);
        this.productCode = in.readInt();
        int tmpSimType = in.readInt();
        // A stored -1 gives back null. Any other value indexes into SimType.values(), so ordinal 1
        // becomes the second constant.
        this.simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
    }

    public static final Creator<PredefinedBundles> CREATOR = new Creator<PredefinedBundles>() {
        @Override
        public PredefinedBundles createFromParcel(Parcel source) {
            return new PredefinedBundles(source);
        }

        @Override
        public PredefinedBundles[] newArray(int size) {
            return new PredefinedBundles[size];
        }
    };
}
