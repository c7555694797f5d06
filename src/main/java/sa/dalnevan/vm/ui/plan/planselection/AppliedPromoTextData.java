/*
 * Mutable, parcelable holder for the texts of an applied promotion: title, unit, subtitle,
 * description, amount, validity, ribbon and promo code strings, plus two PromotionType values.
 * Some fields are named unlike their accessors: the category field backs getTitle and setTitle,
 * and category2 backs getCategory and setCategory. A second set of alias setters writes into the
 * same fields. writeToParcel and the Parcel constructor must keep the same field order, and both
 * carry the enums as ordinals.
 */
package sa.dalnevan.vm.ui.plan.planselection;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.type.plan.PromotionType;

public class AppliedPromoTextData extends ObjectDataModel {


	/**
	 * Backs getTitle, setTitle, setPlanDiscount and setDiscountStatus.
	 */
	private String category;
	private String unit;
	private String subtitle;
	private PromotionType promoType;
	private String description;
	private String amount;
	/**
	 * The promotion type returned by getCategory; both setCategory and setVanityPromotionType
	 * write it.
	 */
	private PromotionType category2;
	private String validity;
	private String ribbon;
	private String promoCode;

	/**
	 * Arguments are positional: the first parameter is the title and the seventh is the
	 * getCategory value, so swapping getTitle and getCategory here would mix up the String and
	 * PromotionType slots.
	 */
	public AppliedPromoTextData(AppliedPromoTextData toObject) {
		this(toObject.getTitle(), toObject.getUnit(), toObject.getSubtitle(), toObject.getPromoType(), toObject.getDescription(), toObject.getAmount(), toObject.getCategory(), toObject.getValidity(), toObject.getRibbon(), toObject.getPromoCode());
	}

	public PromotionType getCategory() {
		return category2;
	}

	public String getAmount() {
		return amount;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return category;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public PromotionType getPromoType() {
		return promoType;
	}

	public String getUnit() {
		return unit;
	}

	public String getDescription() {
		return description;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public String getRibbon() {
		return ribbon;
	}

	public String getValidity() {
		return validity;
	}

	/**
	 * An empty string still counts as a ribbon.
	 */
	public boolean hasRibbon() {
		return ribbon != null;
	}

	public boolean hasPositiveAmount() {
		// The amount is parsed again on every call: "2.5" gives true, "0" or "-1" give false, and
		// null gives false without parsing. A non-numeric string makes Float.parseFloat throw
		// NumberFormatException.
		return amount != null && Float.parseFloat(amount) > 0;
	}

	public AppliedPromoTextData(String category, String unit, String subtitle, PromotionType promoType, String description, String amount, PromotionType category2, String validity, String ribbon, String promoCode) {
		this.category = category;
		this.unit = unit;
		this.subtitle = subtitle;
		this.promoType = promoType;
		this.description = description;
		this.amount = amount;
		this.category2 = category2;
		this.validity = validity;
		this.ribbon = ribbon;
		this.promoCode = promoCode;
	}

	public void setCategory(PromotionType category) {
		this.category2 = category;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String category) {
		this.category = category;
	}

	public void setPromoType(PromotionType promoType) {
		this.promoType = promoType;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRibbon(String ribbon) {
		this.ribbon = ribbon;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in the Parcel constructor, so adding or moving a
		// field needs the same change in both places.
		dest.writeString(this.category);
		dest.writeString(this.unit);
		dest.writeString(this.subtitle);
		// Each enum is written as its ordinal, with -1 for null. The reader indexes
		// PromotionType.values() with that number, so reordering the enum's constants changes what
		// a parcel decodes to.
		dest.writeInt(this.promoType == null ? -1 : this.promoType.ordinal());
		dest.writeString(this.description);
		dest.writeString(this.amount);
		dest.writeInt(this.category2 == null ? -1 : this.category2.ordinal());
		dest.writeString(this.validity);
		dest.writeString(this.ribbon);
		dest.writeString(this.promoCode);
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	/*
	 * The same fields under the names the family and offer screens use: a plan promotion's code
	 * is the description, its value the unit, the monthly cost the subtitle and the
	 * "plan_discount_yes" flag the title; a vanity promotion's type is the category, its value the
	 * amount, the number's name the validity and the "vanity_discount_yes" flag the ribbon.
	 */

	public void setPromotionCode(String promotionCode) {
		this.description = promotionCode;
	}

	public void setPromotionValue(String promotionValue) {
		this.unit = promotionValue;
	}

	public void setPromotionType(PromotionType promotionType) {
		this.promoType = promotionType;
	}

	public void setMonthlyNetCost(String monthlyNetCost) {
		this.subtitle = monthlyNetCost;
	}

	/**
	 * setMonthlyNetCost also writes subtitle, so whichever of the two runs last wins.
	 */
	public void setMonthlyPrice(String monthlyPrice) {
		this.subtitle = monthlyPrice;
	}

	public void setPlanDiscount(String planDiscount) {
		this.category = planDiscount;
	}

	public void setDiscountStatus(String discountStatus) {
		// Shares the title field with setPlanDiscount; the later call overwrites the earlier one.
		this.category = discountStatus;
	}

	public boolean hasPlanDiscount() {
		// As hasRibbon: only null counts as none.
		return category != null;
	}

	public void setVanityDiscount(String vanityDiscount) {
		this.ribbon = vanityDiscount;
	}

	public boolean hasVanityDiscount() {
		// The vanity discount is stored in ribbon, so this uses the same null-only test.
		return hasRibbon();
	}

	public void setVanityPromotionType(PromotionType vanityPromotionType) {
		this.category2 = vanityPromotionType;
	}

	public void setVanityPromotionValue(String vanityPromotionValue) {
		this.amount = vanityPromotionValue;
	}

	public void setVanityName(String vanityName) {
		this.validity = vanityName;
	}

	/**
	 * Leaves every field null, so hasRibbon, hasPlanDiscount and hasPositiveAmount all return
	 * false.
	 */
	public AppliedPromoTextData() {
	}

	protected AppliedPromoTextData(Parcel in) {
		this.category = in.readString();
		this.unit = in.readString();
		this.subtitle = in.readString();
		int tmpPromoType = in.readInt();
		// An ordinal outside the range of PromotionType.values() throws
		// ArrayIndexOutOfBoundsException.
		this.promoType = tmpPromoType == -1 ? null : PromotionType.values()[tmpPromoType];
		this.description = in.readString();
		this.amount = in.readString();
		int tmpCategory = in.readInt();
		this.category2 = tmpCategory == -1 ? null : PromotionType.values()[tmpCategory];
		this.validity = in.readString();
		this.ribbon = in.readString();
		this.promoCode = in.readString();
	}

	/**
	 * Parcelable requires this field; Android uses it to rebuild instances through the Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<AppliedPromoTextData> CREATOR = new Parcelable.Creator<AppliedPromoTextData>() {
		@Override
		public AppliedPromoTextData createFromParcel(Parcel source) {
			return new AppliedPromoTextData(source);
		}

		@Override
		public AppliedPromoTextData[] newArray(int size) {
			return new AppliedPromoTextData[size];
		}
	};
}
