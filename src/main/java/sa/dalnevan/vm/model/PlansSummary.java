/*
 * Holds a summary of one or more saved plans and their price totals, filled from JSON by Gson and
 * passed between Android components as a Parcelable. Several fields accept two JSON key spellings.
 * The query methods look only at the first entry of the saved-plans list: getNumbersPlans returns
 * it, getFreePlanUserPromo searches its promotions, and hasPlans and hasPlansPaid test it.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, including the
 * presence bytes written ahead of the two boxed nullable fields.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.util.ListUtils;

public class PlansSummary extends ObjectDataModel {
    /**
     * Either "saved_plans" or "SavedPlans" in the JSON fills this list. Only its first element is
     * read by the helper methods below.
     */
    @SerializedName(value = "saved_plans", alternate = "SavedPlans")
    private ArrayList<SavedNumbersPlans> numbersPlans;
    @SerializedName("number_details")
    protected MobileNumberSummary numberDetails;
    @SerializedName("total_amount_vat_included")
    private Price totalAmountVatIncluded;
    @SerializedName("total_amount_vat_excluded")
    private Price totalAmountVatExcluded;
    @SerializedName(value = "TotalOriginalAmountVatIncluded", alternate = "total_original_amount_vat_included")
    private Price totalOriginalAmountVatIncluded;
    @SerializedName("total_original_amount_vat_excluded")
    private Price totalOriginalAmountVatExcluded;
    @SerializedName(value = "TotalDiscountAmount", alternate = "total_discount_amount")
    private Price totalDiscountAmount;
    @SerializedName("vat_amount")
    private Price vatAmount;

    @SerializedName("promotions")
    private ArrayList<PlanDetails> numberPremiumPromotions;
    @SerializedName("extras")
    private ExtraList extrasList;

    @SerializedName("is_plan_paid")
    private boolean isPlanPaid;
    @SerializedName(value = "is_number_paid", alternate = "IsNumberPaid")
    private boolean isNumberPaid;
    /**
     * Boxed so that an absent value stays null and is distinct from zero. The getter returns it
     * unchanged, so callers can receive null.
     */
    @SerializedName(value = "outstanding_amount", alternate = "OutstandingAmount")
    private Double outstandingAmount;
    /**
     * Boxed like outstandingAmount, but getPlanCommitmentPeriod turns null into 0, so callers
     * never see the absent case.
     */
    @SerializedName(value = "plan_commitment_period", alternate = "PlanCommitmentPeriod")
    private Integer planCommitmentPeriod;

    public PlansSummary() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExtraList getExtrasList() {
        return extrasList;
    }

    public @Nullable
    PlanDetails getFreePlanUserPromo() {
        // Returns null when the saved-plans list is null or empty, or when the first plan has no
        // promotions. Otherwise it walks that plan's promotions, skips null entries, and returns
        // the promotional plan of the first promotion flagged as a user promo. If no promotion is
        // flagged, it returns null after the loop.
        if (numbersPlans != null && !numbersPlans.isEmpty() && numbersPlans.get(0).getPromotions() != null && !numbersPlans.get(0).getPromotions().isEmpty()) {
            for (Promotion promotion : numbersPlans.get(0).getPromotions()) {
                if (promotion != null && promotion.isUserPromo()) return promotion.getPromotionalPlan();
            }
        }
        return null;
    }

    public @Nullable
    MobileNumberSummary getNumberDetail() {
        return numberDetails;
    }

    public ArrayList<PlanDetails> getNumberPremiumPromotions() {
        return numberPremiumPromotions;
    }

    public @Nullable
    SavedNumbersPlans getNumbersPlans() {
        // Later saved plans are ignored. The emptiness test is delegated to ListUtils.
        return ListUtils.isNotEmpty(numbersPlans) ? numbersPlans.get(0) : null;
    }

    public Double getOutstandingAmount() {
        return outstandingAmount;
    }

    public int getPlanCommitmentPeriod() {
        return planCommitmentPeriod != null ? planCommitmentPeriod : 0;
    }

    public ArrayList<SavedNumbersPlans> getSavedPlan() {
        return numbersPlans;
    }

    public Price getTotalAmountVatExcluded() {
        return totalAmountVatExcluded;
    }

    public Price getTotalAmountVatIncluded() {
        return totalAmountVatIncluded;
    }

    public Price getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public Price getTotalOriginalAmountVatExcluded() {
        return totalOriginalAmountVatExcluded;
    }

    public Price getTotalOriginalAmountVatIncluded() {
        return totalOriginalAmountVatIncluded;
    }


    public Price getVatAmount() {
        return vatAmount;
    }

    /**
     * The null and isEmpty checks come first, so get(0) is only reached on a non-empty list. True only when
     * the first plan's discounted total price is nonzero and that plan reports plans of its own.
     */
    public boolean hasPlans() {
        return numbersPlans != null && !numbersPlans.isEmpty() && numbersPlans.get(0).getDiscountedPrice().getTotalPrice() != 0 && getNumbersPlans() != null && getNumbersPlans().hasPlans();
    }

    public boolean hasPlansPaid() {
        // Same chain as hasPlans but without the discounted-price check, so a first plan whose
        // discounted total is 0 can still make this true.
        return numbersPlans != null && !numbersPlans.isEmpty() && getNumbersPlans() != null && getNumbersPlans().hasPlans();
    }

    public boolean isNumberPaid() {
        return isNumberPaid;
    }

    public boolean isPlanPaid() {
        return isPlanPaid;
    }

    @Override
    public boolean shouldMaintainMemoryCache() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. PlansSummary(Parcel) reads the fields back in
        // exactly this sequence, so both must change together.
        dest.writeTypedList(this.numbersPlans);
        dest.writeParcelable(this.numberDetails, flags);
        dest.writeParcelable(this.totalAmountVatIncluded, flags);
        dest.writeParcelable(this.totalAmountVatExcluded, flags);
        dest.writeParcelable(this.totalOriginalAmountVatIncluded, flags);
        dest.writeParcelable(this.totalOriginalAmountVatExcluded, flags);
        dest.writeParcelable(this.totalDiscountAmount, flags);
        dest.writeParcelable(this.vatAmount, flags);
        dest.writeTypedList(this.numberPremiumPromotions);
        // Written with writeList and read back with readList into an ExtraList, so ExtraList has
        // to be usable as a List.
        dest.writeList(this.extrasList);
        dest.writeByte(this.isPlanPaid ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNumberPaid ? (byte) 1 : (byte) 0);
        // Presence byte, then the value. For example, 12.5 is written as byte 1 followed by the
        // double 12.5, and null is written as byte 0 alone. The constructor reads the byte first
        // to decide whether a double follows.
        if (outstandingAmount == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeDouble(outstandingAmount);
        }
        if (planCommitmentPeriod == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(planCommitmentPeriod);
        }
    }

    /**
     * Unlike PositiveExtras, neither this constructor nor writeToParcel touches ObjectDataModel's
     * parcel state, so the two stay symmetric.
     */
    protected PlansSummary(Parcel in) {
        this.numbersPlans = in.createTypedArrayList(SavedNumbersPlans.CREATOR);
        this.numberDetails = in.readParcelable(MobileNumberSummary.class.getClassLoader());
        this.totalAmountVatIncluded = in.readParcelable(Price.class.getClassLoader());
        this.totalAmountVatExcluded = in.readParcelable(Price.class.getClassLoader());
        this.totalOriginalAmountVatIncluded = in.readParcelable(Price.class.getClassLoader());
        this.totalOriginalAmountVatExcluded = in.readParcelable(Price.class.getClassLoader());
        this.totalDiscountAmount = in.readParcelable(Price.class.getClassLoader());
        this.vatAmount = in.readParcelable(Price.class.getClassLoader());
        this.numberPremiumPromotions = in.createTypedArrayList(PlanDetails.CREATOR);
        // readList fills a list that it is handed, so an empty ExtraList is created first.
        this.extrasList = new ExtraList();
        in.readList(this.extrasList, ExtraList.class.getClassLoader());
        this.isPlanPaid = in.readByte() != 0;
        this.isNumberPaid = in.readByte() != 0;
        if (in.readByte() == 0)
            this.outstandingAmount = null;
        else
            this.outstandingAmount = in.readDouble();
        // Mirrors the presence byte written for planCommitmentPeriod. Byte 0 leaves the field
        // null, and any other value is followed by an int.
        if (in.readByte() == 0)
            planCommitmentPeriod = null;
        else
            planCommitmentPeriod = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PlansSummary> CREATOR = new Parcelable.Creator<PlansSummary>() {
        @Override
        public PlansSummary createFromParcel(Parcel source) {
            return new PlansSummary(source);
        }

        @Override
        public PlansSummary[] newArray(int size) {
            return new PlansSummary[size];
        }
    };
}
