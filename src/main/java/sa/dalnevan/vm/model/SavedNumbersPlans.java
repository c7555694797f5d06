/*
 * Holds one saved-number plan offer as parsed by Gson: its plan list, prices with and without VAT,
 * discount figures, promotions and product code, and carries it between Android components as a
 * Parcelable. Derived getters read these fields and give defaults: getPlanCode gives "" for a
 * missing code and getProductCode gives the one-month duration. getRenawablePlans filters the plan
 * list by charging type, and getFreePlanUserPromo searches the promotions. The parcel constructor
 * and writeToParcel must keep the same field order.
 */
package sa.dalnevan.vm.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.ui.plan.planselection.enums.PlanDuration;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ViewUtils;

public class SavedNumbersPlans implements Parcelable {

	@SerializedName("Plans")
	protected ArrayList<PlanDetails> plans;

	@SerializedName("discount_percentage")
	private float discountPercentage;
	@SerializedName("DiscountedPrice")
	private Price discountedPrice;
	@SerializedName("OriginalPrice")
	private Price originalPrice;

	@SerializedName("DiscountValue")
	private float discountValue;
	@SerializedName("IsBundle")
	private boolean isBundlePlan;
	@SerializedName("PlanCode")
	private String planCode;
	@SerializedName("PlanPromotions")
	private List<Promotion> promotions;

	@SerializedName("DiscountedPriceVATExc")
	private Price discountedPriceVATExc;

	@SerializedName("OriginalPriceVATExc")
	private Price originalPriceVATExc;

	@SerializedName(value = "productCode", alternate = {"ProductCode"})
	private String productCode;

	@SerializedName("MonthlyNetCost")
	private Price monthlyNetCost;


	/**
	 * Reads fields in the same order that writeToParcel writes them. If one side is reordered or
	 * extended without the other, every later value is read from the wrong position.
	 */
	protected SavedNumbersPlans(Parcel in) {
		plans = in.createTypedArrayList(PlanDetails.CREATOR);
		discountPercentage = in.readFloat();
		discountedPrice = in.readParcelable(Price.class.getClassLoader());
		originalPrice = in.readParcelable(Price.class.getClassLoader());
		discountValue = in.readFloat();
		// The flag travels as a single byte, so any non-zero byte reads as true, matching the 1 or
		// 0 written below.
		isBundlePlan = in.readByte() != 0;
		planCode = in.readString();
		discountedPriceVATExc = in.readParcelable(Price.class.getClassLoader());
		originalPriceVATExc = in.readParcelable(Price.class.getClassLoader());
		productCode = in.readString();
	}

	public Price getDiscountedPrice() {
		return discountedPrice;
	}

	/**
	 * Returns the promotional plan of the first non-null promotion flagged as a user promo. It
	 * returns null when there are no promotions or none match. A matching promotion whose plan is
	 * null also yields null.
	 */
	public PlanDetails getFreePlanUserPromo() {
		if (getPromotions() != null) {
			for (Promotion promotion : getPromotions())
				if (promotion != null && promotion.isUserPromo())
					return promotion.getPromotionalPlan();
		}
		return null;
	}

	public Price getMonthlyNetCost() {
		return monthlyNetCost;
	}

	public Price getOriginalPrice() {
		return originalPrice;
	}


	@NonNull
	public String getPlanCode() {
		// A null or empty code comes back as "", so callers can use the result without a null
		// check.
		if (ViewUtils.isNotEmpty(planCode))
			return planCode;
		return "";
	}

	public ArrayList<PlanDetails> getPlans() {
		return plans;
	}

	/**
	 * Parses the string code as an int, for example "12" gives 12. An empty or null code, or text
	 * such as "abc" that makes parseInt throw, falls back to the one-month PlanDuration value.
	 */
	public int getProductCode() {
		try {
			if (ViewUtils.isNotEmpty(productCode))
				return Integer.parseInt(productCode);
		} catch (Exception e) {
			return PlanDuration.ONE_MONTH.getDuration();
		}
		return PlanDuration.ONE_MONTH.getDuration();
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	/**
	 * Builds a new list each call and never returns null. It keeps only the plans for which
	 * EnumUtils.notContainsEnum reports that the charging type lacks PAYG, so pay-as-you-go plans
	 * are dropped. A null plan list gives an empty result.
	 */
	public ArrayList<PlanDetails> getRenawablePlans() {
		ArrayList<PlanDetails> renewablePlans = new ArrayList<>();
		if (getPlans() == null)
			return renewablePlans;
		for (PlanDetails planDetail : getPlans())
			if (EnumUtils.notContainsEnum(planDetail.getChargingType(), BundleType.PAYG))
				renewablePlans.add(planDetail);
		return renewablePlans;
	}

	/**
	 * False when the plan list is null or empty.
	 */
	public boolean hasPlans() {
		return ListUtils.isNotEmpty(plans);
	}

	public void setProductCode(final String productCode) {
		this.productCode = productCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here is the read order in the parcel constructor. Nullable prices go through
		// writeParcelable so that a null is preserved.
		dest.writeTypedList(plans);
		dest.writeFloat(discountPercentage);
		dest.writeParcelable(discountedPrice, flags);
		dest.writeParcelable(originalPrice, flags);
		dest.writeFloat(discountValue);
		dest.writeByte((byte) (isBundlePlan ? 1 : 0));
		dest.writeString(planCode);
		dest.writeParcelable(discountedPriceVATExc, flags);
		dest.writeParcelable(originalPriceVATExc, flags);
		dest.writeString(productCode);
	}

	public static final Creator<SavedNumbersPlans> CREATOR = new Creator<SavedNumbersPlans>() {
		@Override
		public SavedNumbersPlans createFromParcel(Parcel in) {
			return new SavedNumbersPlans(in);
		}

		@Override
		public SavedNumbersPlans[] newArray(int size) {
			return new SavedNumbersPlans[size];
		}
	};

	public Price getDiscountedPriceVATExc() {
		return discountedPriceVATExc;
	}

	public Price getOriginalPriceVATExc() {
		return originalPriceVATExc;
	}
}
