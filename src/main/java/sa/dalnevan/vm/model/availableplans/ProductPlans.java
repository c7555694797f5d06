/*
 * Groups one product's plans, its package pricing table, its product code and the IDs of its
 * recommended plans, as parsed by Gson, together with a SimType that has no JSON key and is set
 * through setSimType. The parcel constructor reads the fields in the same order writeToParcel
 * writes them, so a field that is added or moved must be changed in both places.
 */
package sa.dalnevan.vm.model.availableplans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.PackagesPricingTable;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;

public class ProductPlans extends ObjectDataModel {

    @SerializedName("AvailablePlans")
    private List<PlanDetails> plans;

    @SerializedName("PackagesPricingTable")
    private List<PackagesPricingTable> packagePricingTable;

    @SerializedName("ProductCode")
    private int productCode;
    
    @SerializedName("RecommendedPlans")
    private int[] recommendedPlansIDs;

    /**
     * Has no serialized name, unlike the other fields, and is meant to be filled in through
     * setSimType.
     */
    private SimType simType;

    public List<PackagesPricingTable> getPackagePricingTable() {
        return packagePricingTable;
    }

    public List<PlanDetails> getPlans() {
        return plans;
    }

    public int getProductCode() {
        return productCode;
    }

    public SimType getSimType() {
        return simType;
    }

    public void setPackagePricingTable(List<PackagesPricingTable> packagePricingTable) {
        this.packagePricingTable = packagePricingTable;
    }

    public void setPlans(List<PlanDetails> plans) {
        this.plans = plans;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setSimType(SimType simType) {
        this.simType = simType;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    public ProductPlans() {
    }

    protected ProductPlans(Parcel in) {
        plans = in.createTypedArrayList(PlanDetails.CREATOR);
        packagePricingTable = in.createTypedArrayList(PackagesPricingTable.CREATOR);
        productCode = in.readInt();
        recommendedPlansIDs = in.createIntArray();
        // A value of -1 marks a null simType. Any other value is an ordinal, so ordinal 1 restores
        // the second SimType constant, and reordering SimType changes what a parcel decodes to.
        int tmpSimType = in.readInt();
        simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
    }

    public static final Parcelable.Creator<ProductPlans> CREATOR = new Parcelable.Creator<ProductPlans>() {
        @Override
        public ProductPlans createFromParcel(Parcel in) {
            return new ProductPlans(in);
        }

        @Override
        public ProductPlans[] newArray(int size) {
            return new ProductPlans[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(plans);
        dest.writeTypedList(packagePricingTable);
        dest.writeInt(productCode);
        dest.writeIntArray(recommendedPlansIDs);
        // Writes -1 for null so that the constructor can tell it apart from ordinal 0.
        dest.writeInt(simType == null ? -1 : simType.ordinal());
    }
}
