/*
 * Holds a plan bundle in which OriginalPrice arrives as a plain float rather than a Price, parsed
 * by Gson and carried as a Parcel. The Parcel constructor reads fields in the order writeToParcel
 * writes them. That order differs from PlansBundle's, since the plan card prices come after
 * monthlyNetCost, so the two parcel layouts are not interchangeable. There are no PlanDetails
 * promotion or offer-item lists, and the CVM helpers read only the data value and the duration.
 * Equality and hashing depend only on plans.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class PlansBundleSF extends ObjectDataModel {
    /**
     * Accepts either "ID" or "Id" as the JSON key.
     */
    @SerializedName(alternate = {"Id"}, value = "ID")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Plan")
    private PlanDetailsList plans;
    @SerializedName("IsPopular")
    private boolean isPopular;
    @SerializedName("DiscountedPrice")
    private float discountedPrice;
    @SerializedName("Promotions")
    private List<Promotion> promotions;
    @SerializedName("PaymentFrequency")
    private String paymentFrequency;
    @SerializedName("PlanCode")
    private String planCode;
    /**
     * Lazily built from discountedPrice by getDiscountedAsPrice. With no setter and no parcel
     * entry, it stays null until that method runs.
     */
    private Price discountPrice;
    private Price pricingTable;
    /**
     * A bare float here, so getOriginalPriceFormatted can format it directly.
     */
    @SerializedName("OriginalPrice")
    private float originalPrice;
    @SerializedName("VATPercentage")
    public double VATPercentage;
    private SimType simType;
    private int productCode;
    @SerializedName("MonthlyNetCost")
    private float monthlyNetCost;
    @SerializedName("PlanCardPrice")
    private float planCardPrice;
    @SerializedName("PlanCardDiscountedPrice")
    private float planCardDiscountedPrice;
    @SerializedName("OriginalPriceVATIncl")
    private float originalPriceVATIncl;
    @SerializedName("DiscountedPriceVATIncl")
    private float discountedPriceVATIncl;

    /**
     * Bound to the same MonthlyDiscountedPrice JSON key that PlansBundle uses.
     */
    @SerializedName("MonthlyDiscountedPrice")
    private float monthlyDiscountdPrice;

    /**
     * Must mirror writeToParcel field for field. Here planCardPrice and planCardDiscountedPrice
     * are read after monthlyNetCost.
     */
    protected PlansBundleSF(Parcel in) {
        id = in.readInt();
        name = in.readString();
        plans = new PlanDetailsList();
        // readList appends into the given list, so an empty PlanDetailsList is created first.
        in.readList(plans, PlanDetails.class.getClassLoader());
        isPopular = in.readByte() != 0;
        discountedPrice = in.readFloat();
        // Yields null when a null list was written, keeping a missing promotions list null.
        promotions = in.createTypedArrayList(Promotion.CREATOR);
        paymentFrequency = in.readString();
        planCode = in.readString();
        pricingTable = in.readParcelable(Price.class.getClassLoader());
        originalPrice = in.readFloat();
        VATPercentage = in.readDouble();
        int tmpSimType = in.readInt();
        // -1 means no SimType. Other values index SimType.values(), so the order of the constants
        // matters for stored parcels.
        simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
        productCode = in.readInt();
        monthlyNetCost = in.readFloat();
        planCardPrice = in.readFloat();
        planCardDiscountedPrice = in.readFloat();
        originalPriceVATIncl = in.readFloat();
        discountedPriceVATIncl = in.readFloat();
        monthlyDiscountdPrice = in.readFloat();
    }

    /**
     * Equality ignores everything but the plans list, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlansBundleSF that = (PlansBundleSF) o;
        return Objects.equals(plans, that.plans);
    }

    public int getCVMDuration() {
        if (ListUtils.isEmpty(getPromotions())) {
            return 0;
        }
        // Takes the first CVM promotion only. A null promotional plan on it yields 0 without
        // checking later ones.
        com.annimon.stream.Optional<Promotion> opCVM = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVM)
                .findFirst();

        if (opCVM.isPresent()) {
            PlanDetails cvmPlan = opCVM.get().getPromotionalPlan();
            // The int cast drops any fractional part of the duration.
            if (cvmPlan != null)
                return (int) cvmPlan.getDuration();
        }

        return 0;
    }

    public String getDiscountFormatted() {
        return FormattingUtils.formatPrice(discountedPrice);
    }

    /**
     * Returns the cache as is, which is null until getDiscountedAsPrice has run once.
     */
    public Price getDiscountPrice() {
        return discountPrice;
    }

    public Price getDiscountedAsPrice() {
        if (discountPrice == null) {
            discountPrice = new Price(discountedPrice);
        }
        return discountPrice;
    }

    public float getDiscountedPrice() {
        return discountedPrice;
    }

    public int getId() {
        return id;
    }

    public float getMonthlyDiscountdPrice() {
        return monthlyDiscountdPrice;
    }

    public float getMonthlyNetCost() {
        return monthlyNetCost;
    }

    public String getName() {
        return name;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Float getOriginalPrice() {
        return originalPrice;
    }

    public String getOriginalPriceFormatted() {
        return FormattingUtils.formatPrice(originalPrice);
    }

    @NonNull
    public String getPaymentFrequency() {
        return TextUtils.isEmpty(paymentFrequency) ? "" : paymentFrequency;
    }

    /**
     * Returns the first plan of the given type, or null when none matches.
     */
    public PlanDetails getPlan(PlanType type) {
        for (PlanDetails plan : plans) {
            if (plan.getPlanType() == type)
                return plan;
        }
        return null;
    }

    public float getPlanCardDiscountedPrice() {
        return planCardDiscountedPrice;
    }

    public float getPlanCardPrice() {
        return planCardPrice;
    }

    public String getPlanCode() {
        // Turns a null or empty code into "".
        return TextUtils.isEmpty(planCode) ? "" : planCode;
    }

    public PlanDetailsList getPlans() {
        return plans;
    }

    public Price getPricingTable() {
        return pricingTable;
    }

    public int getProductCode() {
        return productCode;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public SimType getSimType() {
        return simType;
    }

    public double getVATPercentage() {
        return VATPercentage;
    }

    /**
     * Always looks up the DATA plan, so the bundle must contain one, or the null from getPlan is
     * dereferenced.
     */
    public int getValidity() {
        return getPlan(PlanType.DATA).getIntValidity();
    }

    /**
     * Returns the data value of the first CVM promotion.
     *
     * @return the value, or 0 if there is none
     */
    public float hasCVMData() {
        if (ListUtils.isEmpty(getPromotions())) {
            return 0f;
        }
        com.annimon.stream.Optional<Promotion> opCVM = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVM)
                .findFirst();

        // Only the first CVM promotion counts. Its plan's value and unit are converted by
        // UsageValueFactory, and a missing plan gives 0.
        if (opCVM.isPresent()) {
            PlanDetails promotion = opCVM.get().getPromotionalPlan();
            if (promotion != null) {
                return UsageValueFactory.createUsageValue(promotion.getValue(), promotion.getUnit()).valueFloat();
            }
        }

        return 0f;
    }

    /**
     * Returns the data value of the first double data promotion.
     *
     * @return the value, or 0 if there is none
     */
    public float hasDoubleData() {
        if (ListUtils.isEmpty(getPromotions())) {
            return 0f;
        }
        // Same first-match rule, keyed on isDoubleData.
        com.annimon.stream.Optional<Promotion> optionalDD = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isDoubleData)
                .findFirst();

        if (optionalDD.isPresent()) {
            PlanDetails promotion = optionalDD.get().getPromotionalPlan();
            if (promotion != null) {
                return UsageValueFactory.createUsageValue(promotion.getValue(), promotion.getUnit()).valueFloat();
            }
        }

        return 0f;
    }

    @Override
    public int hashCode() {
        return Objects.hash(plans);
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setPricingTable(Price pricingTable) {
        this.pricingTable = pricingTable;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setSimType(SimType simType) {
        this.simType = simType;
    }

    /**
     * The read order in the Parcel constructor depends on this sequence. discountPrice is not
     * written, so it is rebuilt after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeList(plans);
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeFloat(discountedPrice);
        dest.writeTypedList(promotions);
        dest.writeString(paymentFrequency);
        dest.writeString(planCode);
        dest.writeParcelable(pricingTable, flags);
        dest.writeFloat(originalPrice);
        dest.writeDouble(VATPercentage);
        // Null is written as -1, a value no ordinal can take.
        dest.writeInt(simType == null ? -1 : simType.ordinal());
        dest.writeInt(productCode);
        dest.writeFloat(monthlyNetCost);
        dest.writeFloat(planCardPrice);
        dest.writeFloat(planCardDiscountedPrice);
        dest.writeFloat(originalPriceVATIncl);
        dest.writeFloat(discountedPriceVATIncl);
        dest.writeFloat(monthlyDiscountdPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PlansBundleSF> CREATOR = new Parcelable.Creator<PlansBundleSF>() {
        @Override
        public PlansBundleSF createFromParcel(Parcel in) {
            return new PlansBundleSF(in);
        }

        @Override
        public PlansBundleSF[] newArray(int size) {
            return new PlansBundleSF[size];
        }
    };
}
