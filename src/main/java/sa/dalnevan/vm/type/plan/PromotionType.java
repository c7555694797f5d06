/*
 * Maps promotion JSON strings to constants and classifies each constant by its string value.
 */
package sa.dalnevan.vm.type.plan;

import com.google.gson.annotations.SerializedName;

/**
 *
 * Promotion types
 *
 */
public enum PromotionType {

    @SerializedName("PercentDiscount")
    PERCENT_DISCOUNT("PercentDiscount"),
    @SerializedName("AmountDiscount")
    AMOUNT_DISCOUNT("AmountDiscount"),
    @SerializedName("FreePlan")
    FREE_PLAN("FreePlan"),
    @SerializedName("PromoPlanId")
    PROMO_PLAN_ID("PromoPlanId"),
    @SerializedName("VanityPercentDiscount")
    VANITY_PERCENT_DISCOUNT("VanityPercentDiscount"),
    @SerializedName("VanityAmountDiscount")
    VANITY_AMOUNT_DISCOUNT("VanityAmountDiscount"),
    UNDEFINED(""),
    ;

    private final String type;

    PromotionType(String type) {
        this.type = type;
    }

    public String getValue() {
        return type;
    }

    /**
     * Case-insensitive full-string match, so only PERCENT_DISCOUNT and AMOUNT_DISCOUNT qualify;
     * the VANITY_ values equal neither string.
     */
    public boolean isAmountORPercentageDiscount(){
        return this.getValue().equalsIgnoreCase("PercentDiscount") || this.getValue().equalsIgnoreCase("AmountDiscount");
    }

    public boolean isPlanPromotion(){
        return this.getValue().equalsIgnoreCase("FreePlan");
    }

}
