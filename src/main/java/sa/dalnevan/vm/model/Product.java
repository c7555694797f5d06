/*
 * Describes one product: names, codes, status and dates from JSON, its allowed features, and
 * commitment terms. Other fields (available plans, bundles, saved plans, current plan info) are
 * attached afterwards through setters. Products order by total duration, which is duration
 * multiplied by commitmentDuration. Feature checks scan the AllowedFeatures list. Parceling writes
 * dates as epoch milliseconds and SimType as its ordinal, using -1 for null in both cases. The
 * Parcel constructor reads every field back in the write order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sa.dalnevan.vm.model.availableplans.ProductPlans;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.CompareUtils;
import sa.dalnevan.vm.util.LocaleStrings;

public class Product extends ObjectDataModel implements Comparable<Product>, ProductFeatureChecker {
    @SerializedName("Name")
    private String name;
    @SerializedName("CurrencyDesc")
    private String currency;
    @SerializedName("CustomerProfile")
    private String customerProfile;
    @SerializedName("ProductCode")
    private int productCode;
    @SerializedName("ProductId")
    private int productId;
    @SerializedName("VanityLevel")
    private String vanityId;
    @SerializedName("EndDateTime")
    private Date endDate;
    @SerializedName("StartDateTime")
    private Date starDate;
    @SerializedName("WithdrawalDateTime")
    private Date withdrawalDate;
    @SerializedName("StatusDesc")
    private String statusDescription;
    @SerializedName("StatusId")
    private int statusId;
    @SerializedName("ProductCategory")
    private String productCategory = "";
    @SerializedName("AllowedFeatures")
    private ArrayList<ProductFeature> allowedProductFeature;
    @SerializedName("CommitmentDiscountPercent")
    private double commitmentDiscountPercentage;
    @SerializedName("CommitmentDuration")
    private int commitmentDuration;
    @SerializedName("SimType")
    private SimType simType;

    /**
     * These four fields have no SerializedName annotation and are normally filled through their
     * setters after parsing.
     */
    private ProductPlans availablePlan;

    private List<PlansBundle> bundles;
    private List<SavedNumbersPlans> plansSummary;

    @SerializedName("Duration")
    private int duration;

    private CurrentPlanInfoBundle currentPlanInfoBundle;


    public Product() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ProductFeature> getAllowedProductFeature() {
        return allowedProductFeature;
    }

    public ProductPlans getAvailablePlan() {
        return availablePlan;
    }

    public List<PlansBundle> getBundles() {
        return bundles;
    }

    public double getCommitmentDiscountPercentage() {
        return commitmentDiscountPercentage;
    }

    public int getCommitmentDuration() {
        return commitmentDuration;
    }

    public CurrentPlanInfoBundle getCurrentPlanInfoBundle() {
        return currentPlanInfoBundle;
    }

    public int getDuration() {
        return duration;
    }

    public List<SavedNumbersPlans> getPlansSummary() {
        return plansSummary;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public int getProductCode() {
        return productCode;
    }

    public int getProductId() {
        return productId;
    }

    public SimType getSimType() {
        return simType;
    }

    public String getTabName() {
        // Builds the key from productCode, duration and commitmentDuration together, so products
        // that differ in any one of these get different keys.
        return LocaleStrings.buildCommitmentTabKey(this.productCode, this.duration, this.commitmentDuration);
    }

    public int getTotalDuration() {
        // For example, duration 3 and commitmentDuration 4 give 12. If either is 0, the result is
        // 0.
        return (this.duration * this.commitmentDuration);
    }

    @Override
    public boolean isProductFeatureAllowed(sa.dalnevan.vm.type.ProductFeature featureFlag) {
        // A null or empty feature list means no feature is allowed.
        if (getAllowedProductFeature() != null && !getAllowedProductFeature().isEmpty()) {
            for (ProductFeature feature : getAllowedProductFeature()) {
                // Null entries are skipped. The first entry whose code matches the flag returns
                // true, and ProductFeature.equal already returns false for a null code or a null
                // flag.
                if (feature != null) if (feature.equal(featureFlag)) return true;
            }
        }
        return false;
    }

    public void setAvailablePlan(ProductPlans availablePlan) {
        this.availablePlan = availablePlan;
    }

    public void setBundles(List<PlansBundle> bundles) {
        this.bundles = bundles;
    }

    public void setCommitmentDuration(int commitmentDuration) {
        this.commitmentDuration = commitmentDuration;
    }

    public void setCurrentPlanInfoBundle(CurrentPlanInfoBundle currentPlanInfoBundle) {
        this.currentPlanInfoBundle = currentPlanInfoBundle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPlansSummary(List<SavedNumbersPlans> plansSummary) {
        this.plansSummary = plansSummary;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency);
        dest.writeString(this.customerProfile);
        dest.writeString(this.name);
        dest.writeInt(this.productCode);
        dest.writeInt(this.productId);
        dest.writeString(this.vanityId);
        // -1 marks a null date. A real date at exactly -1 ms would therefore come back as null.
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeLong(this.starDate != null ? this.starDate.getTime() : -1);
        dest.writeLong(this.withdrawalDate != null ? this.withdrawalDate.getTime() : -1);
        dest.writeString(this.statusDescription);
        dest.writeInt(this.statusId);
        dest.writeString(this.productCategory);
        dest.writeList(this.allowedProductFeature);
        dest.writeDouble(this.commitmentDiscountPercentage);
        dest.writeInt(this.commitmentDuration);
        // Stored as an ordinal, so the order of the SimType constants is part of the parcel
        // format.
        dest.writeInt(this.simType == null ? -1 : this.simType.ordinal());
        dest.writeParcelable(this.availablePlan, flags);
        dest.writeTypedList(this.bundles);
        dest.writeTypedList(this.plansSummary);
        dest.writeInt(this.duration);
        dest.writeParcelable(this.currentPlanInfoBundle, flags);
    }

    @Override
    public int compareTo(@NonNull Product product) {
        // Both branches compare getTotalDuration() with CompareUtils.compareInts, so the order is
        // the same whatever the debug-logging flag.
        if (EndpointConfig.isDebugLogging()) {
            return CompareUtils.compareInts(getTotalDuration(), product.getTotalDuration());
        } else {
            return CompareUtils.compareInts(getTotalDuration(), product.getTotalDuration());
        }
    }

    protected Product(Parcel in) {
        this.currency = in.readString();
        this.customerProfile = in.readString();
        this.name = in.readString();
        this.productCode = in.readInt();
        this.productId = in.readInt();
        this.vanityId = in.readString();
        long tmpEndDate = in.readLong();
        // Reverses the -1 convention used in writeToParcel.
        this.endDate = tmpEndDate == -1 ? null : new Date(tmpEndDate);
        long tmpStarDate = in.readLong();
        this.starDate = tmpStarDate == -1 ? null : new Date(tmpStarDate);
        long tmpWithdrawalDate = in.readLong();
        this.withdrawalDate = tmpWithdrawalDate == -1 ? null : new Date(tmpWithdrawalDate);
        this.statusDescription = in.readString();
        this.statusId = in.readInt();
        this.productCategory = in.readString();
        // readList fills an existing list, so a fresh one is created before reading.
        this.allowedProductFeature = new ArrayList<ProductFeature>();
        in.readList(this.allowedProductFeature, ProductFeature.class.getClassLoader());
        this.commitmentDiscountPercentage = in.readDouble();
        this.commitmentDuration = in.readInt();
        int tmpSimType = in.readInt();
        // Indexes values() with the stored ordinal, and -1 gives null.
        this.simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
        this.availablePlan = in.readParcelable(ProductPlans.class.getClassLoader());
        this.bundles = in.createTypedArrayList(PlansBundle.CREATOR);
        this.plansSummary = in.createTypedArrayList(SavedNumbersPlans.CREATOR);
        this.duration = in.readInt();
        this.currentPlanInfoBundle = in.readParcelable(CurrentPlanInfoBundle.class.getClassLoader());
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
