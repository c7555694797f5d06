/*
 * Holds one plan bundle parsed from JSON by Gson and passed between Android components as a
 * Parcel. Gson fills the annotated fields. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order. The cached discountPrice is left out of the parcel and is
 * rebuilt on demand by getDiscountedAsPrice. The CVM and double-data helpers each take the first
 * matching promotion and read numbers from its promotional plan, falling back to 0, an empty
 * string or null. Equality and hashing depend only on the plans list.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.offers.OfferItem;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.plan.planselection.enums.SimType;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class PlansBundle extends ObjectDataModel {
    /**
     * Accepts either "ID" or "Id" as the JSON key for the same field.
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
     * Lazy cache built from discountedPrice by getDiscountedAsPrice, or set directly through
     * setDiscountPrice. It is not written to the parcel, so it starts as null after unparcelling.
     */
    private Price discountPrice;
    private Price pricingTable;
    @SerializedName("OriginalPrice")
    private Price originalPrice;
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
    /**
     * This VAT-inclusive amount and the next one are compared by getVatPrice, which keeps the
     * smaller.
     */
    @SerializedName("OriginalPriceVATIncl")
    private float originalPriceVATIncl;
    @SerializedName("DiscountedPriceVATIncl")
    private float discountedPriceVATIncl;


    /**
     * promotionsList and listOfferItem have no JSON key annotation. Here they are filled through
     * their setters or the parcel.
     */
    private ArrayList<PlanDetails> promotionsList;

    private ArrayList<OfferItem> listOfferItem;
    @SerializedName("MonthlyDiscountedPrice")
    private float monthlyDiscountedPrice;

    public PlansBundle() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or moving a
     * field on one side only shifts every later read and garbles the rebuilt object.
     */
    protected PlansBundle(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // readList appends into the list it is handed, so a fresh PlanDetailsList must exist
        // before the call.
        plans = new PlanDetailsList();
        in.readList(plans, PlanDetails.class.getClassLoader());
        isPopular = in.readByte() != 0;
        discountedPrice = in.readFloat();
        planCardPrice = in.readFloat();
        planCardDiscountedPrice = in.readFloat();
        // createTypedArrayList gives back null when writeTypedList was passed null, so a missing
        // promotions list stays null instead of becoming empty.
        promotions = in.createTypedArrayList(Promotion.CREATOR);
        paymentFrequency = in.readString();
        planCode = in.readString();
        pricingTable = in.readParcelable(Price.class.getClassLoader());
        originalPrice = in.readParcelable(Price.class.getClassLoader());
        VATPercentage = in.readDouble();
        int tmpSimType = in.readInt();
        // -1 stands for a null SimType and any other value is an ordinal. Reordering the SimType
        // constants therefore changes what an existing parcel decodes to.
        simType = tmpSimType == -1 ? null : SimType.values()[tmpSimType];
        productCode = in.readInt();
        monthlyNetCost = in.readFloat();


        originalPriceVATIncl = in.readFloat();
        discountedPriceVATIncl = in.readFloat();
        promotionsList = in.createTypedArrayList(PlanDetails.CREATOR);
        listOfferItem = in.createTypedArrayList(OfferItem.CREATOR);

        monthlyDiscountedPrice = in.readFloat();

    }

    /**
     * Android looks up this static field by name to rebuild bundles. createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<PlansBundle> CREATOR = new Parcelable.Creator<PlansBundle>() {
        @Override
        public PlansBundle createFromParcel(Parcel in) {
            return new PlansBundle(in);
        }

        @Override
        public PlansBundle[] newArray(int size) {
            return new PlansBundle[size];
        }
    };

    /**
     * Two bundles are equal when their plans lists are equal, whatever their id, name or prices.
     * hashCode hashes the same single field to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlansBundle that = (PlansBundle) o;
        return Objects.equals(plans, that.plans);
    }

    public String getDiscountFormatted() {
        return FormattingUtils.formatPrice(discountedPrice);
    }

    /**
     * Builds the Price from discountedPrice only while the cache is null. A later
     * setDiscountedPrice therefore does not change a Price that was already built.
     */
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

    public ArrayList<OfferItem> getListOfferItem() {
        return listOfferItem;
    }

    public float getMonthlyDiscountedPrice() {
        return monthlyDiscountedPrice;
    }

    public float getMonthlyNetCost() {
        return monthlyNetCost;
    }

    public String getName() {
        return name;
    }

    public Price getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Delegates to originalPrice, so originalPrice must be non-null when this is called.
     */
    public double getOriginalPriceTotalPrice() {
        return originalPrice.getTotalPrice();
    }

    @NonNull
    public String getPaymentFrequency() {
        // Maps both null and "" to "" so the @NonNull return holds.
        return TextUtils.isEmpty(paymentFrequency) ? "" : paymentFrequency;
    }

    /**
     * Linear scan that returns the first plan whose type is the same enum constant, or null when
     * no plan has that type.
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

    public ArrayList<PlanDetails> getPromotionsList() {
        return promotionsList;
    }

    public SimType getSimType() {
        return simType;
    }

    public double getVATPercentage() {
        return VATPercentage;
    }

    /**
     * Requires a plan of the given type to be present, because getPlan's result is dereferenced
     * without a null check.
     */
    public int getValidity(PlanType type) {
        return getPlan(type).getIntValidity();
    }

    public Price getVatPrice() {
        float vatPrice;
        // Keeps the lower VAT-inclusive amount. For example, 115.0 original and 92.0 discounted
        // gives Price(92.0). When the two amounts are equal, the original one is used.
        vatPrice = originalPriceVATIncl > discountedPriceVATIncl ? discountedPriceVATIncl : originalPriceVATIncl;
        return new Price(vatPrice);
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

        // Only the first CVM promotion is examined. If its promotional plan is null the result is
        // 0, even when a later CVM promotion has a plan.
        if (opCVM.isPresent()) {
            PlanDetails cvmPlan = opCVM.get().getPromotionalPlan();
            // The value and unit go through UsageValueFactory, and the returned float is that
            // usage value's valueFloat.
            if (cvmPlan != null)
                return UsageValueFactory.createUsageValue(cvmPlan.getValue(), cvmPlan.getUnit()).valueFloat();
        }

        return 0f;
    }

    /**
     * Returns the discount amount of the first CVM discount promotion.
     *
     * @return the discount, or 0 if there is none
     */
    public float hasCVMDiscount() {
        if (ListUtils.isEmpty(getPromotions())) {
            return 0f;
        }
        // Filters on isCVMDiscountPromotion rather than isCVM, so it can pick a different
        // promotion than hasCVMData and getCVMDuration.
        com.annimon.stream.Optional<Promotion> opCVMDiscount = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVMDiscountPromotion)
                .findFirst();

        if (opCVMDiscount.isPresent()) {
            PlanDetails cvmDiscountPlan = opCVMDiscount.get().getPromotionalPlan();
            // The discount amount is cast to float before it is returned.
            if (cvmDiscountPlan != null)
                return (float) cvmDiscountPlan.getDiscountAmount();
        }

        return 0f;
    }

    /**
     * Returns the plan type of the first CVM discount promotion.
     *
     * @return the plan type, or null if there is none
     */
    public PlanType hasCVMPPlanType() {
        if (ListUtils.isEmpty(getPromotions())) {
            return null;
        }
        // Uses the same discount-promotion filter as hasCVMDiscount, so both read the plan of the
        // same promotion.
        com.annimon.stream.Optional<Promotion> opCVMDiscount = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVMDiscountPromotion)
                .findFirst();

        if (opCVMDiscount.isPresent()) {
            PlanDetails cvmDiscountPlan = opCVMDiscount.get().getPromotionalPlan();
            if (cvmDiscountPlan != null)
                return cvmDiscountPlan.getPlanType();
        }

        return null;
    }

    /**
     * Returns the duration of the first CVM promotion.
     *
     * @return the duration, or 0 if there is none
     */
    public int getCVMDuration() {
        if (ListUtils.isEmpty(getPromotions())) {
            return 0;
        }
        com.annimon.stream.Optional<Promotion> opCVM = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVM)
                .findFirst();

        if (opCVM.isPresent()) {
            PlanDetails cvmPlan = opCVM.get().getPromotionalPlan();
            // The int cast drops any fractional part; for example, a duration of 2.9 would become
            // 2.
            if (cvmPlan != null)
                return (int) cvmPlan.getDuration();
        }

        return 0;
    }

    /**
     * Returns the unit type of the first CVM promotion.
     *
     * @return the unit, or an empty string if there is none
     */
    public String getCVMUnit() {
        if (ListUtils.isEmpty(getPromotions())) {
            return "";
        }
        com.annimon.stream.Optional<Promotion> opCVM = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isCVM)
                .findFirst();

        if (opCVM.isPresent()) {
            PlanDetails cvmPlan = opCVM.get().getPromotionalPlan();
            if (cvmPlan != null)
                return UsageValueFactory.createUsageValue(cvmPlan.getValue(), cvmPlan.getUnit()).getUnitType().toString();
        }

        return "";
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
        // Same first-match rule as the CVM helpers, keyed on isDoubleData: a first match without a
        // promotional plan yields 0.
        com.annimon.stream.Optional<Promotion> optionalDD = com.annimon.stream.Stream.of(getPromotions())
                .filter(Promotion::isDoubleData)
                .findFirst();

        if (optionalDD.isPresent()) {
            PlanDetails doubleDataPlan = optionalDD.get().getPromotionalPlan();
            if (doubleDataPlan != null) {
                return UsageValueFactory.createUsageValue(doubleDataPlan.getValue(),
                        doubleDataPlan.getUnit()).valueFloat();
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

    /**
     * Replaces the cached Price directly, bypassing the lazy build in getDiscountedAsPrice.
     */
    public void setDiscountPrice(Price discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountedPrice(float discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListOfferItem(ArrayList<OfferItem> listOfferItem) {
        this.listOfferItem = listOfferItem;
    }

    public void setMonthlyNetCost(float monthlyNetCost) {
        this.monthlyNetCost = monthlyNetCost;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(Price originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setPlans(PlanDetailsList plans) {
        this.plans = plans;
    }

    public void setPopular(boolean popular) {
        isPopular = popular;
    }

    public void setPricingTable(Price pricingTable) {
        this.pricingTable = pricingTable;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public void setPromotionsList(ArrayList<PlanDetails> promotionsList) {
        this.promotionsList = promotionsList;
    }

    public void setSimType(SimType simType) {
        this.simType = simType;
    }

    public void setVATPercentage(double VATPercentage) {
        this.VATPercentage = VATPercentage;
    }

    /**
     * This write order is the layout that the Parcel constructor reads back. discountPrice is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // writeList records each PlanDetails with its class name, which readList resolves through
        // the PlanDetails class loader.
        dest.writeList(plans);
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeFloat(discountedPrice);
        dest.writeFloat(planCardPrice);
        dest.writeFloat(planCardDiscountedPrice);
        // writeTypedList records a null list as a marker, which the reader turns back into null.
        dest.writeTypedList(promotions);
        dest.writeString(paymentFrequency);
        dest.writeString(planCode);
        dest.writeParcelable(pricingTable, flags);
        dest.writeParcelable(originalPrice, flags);
        dest.writeDouble(VATPercentage);
        // A null SimType is stored as -1, a value no ordinal can take.
        dest.writeInt(simType == null ? -1 : simType.ordinal());
        dest.writeInt(productCode);
        dest.writeFloat(monthlyNetCost);
        dest.writeFloat(originalPriceVATIncl);
        dest.writeFloat(discountedPriceVATIncl);
        dest.writeTypedList(promotionsList);
        dest.writeTypedList(listOfferItem);
        dest.writeFloat(monthlyDiscountedPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
