/*
 * Lists the offer kinds and the JSON string Gson maps to each one. OfferItem also stores these by
 * ordinal in Parcels, so the declaration order matters.
 */
package sa.dalnevan.vm.model.offers;

import com.google.gson.annotations.SerializedName;

public enum OfferType {
    @SerializedName("UNLIMITED_MINUTES")
    UNLIMITED_MINUTES,

    @SerializedName("ESIM_DOUBLE_DATA")
    ESIM_DOUBLE_DATA,

    @SerializedName("DOUBLE_DATA")
    DOUBLE_DATA,

    @SerializedName("Code Promo")
    CODE_PROMO,

    /**
     * Reading accepts either spelling; writing uses AmountDiscount.
     */
    @SerializedName(value = "AmountDiscount", alternate = "AMOUNT_DISCOUNT")
    AMOUNT_DISCOUNT,

    @SerializedName("PercentDiscount")
    PERCENT_DISCOUNT,

    @SerializedName("VanityPercentDiscount")
    VANITY_PERCENT_DISCOUNT,

    @SerializedName("VanityAmountDiscount")
    VANITY_AMOUNT_DISCOUNT,

    @SerializedName("DoubleSocial10GB")
    DOUBLE_SOCIAL_10_GB,

    @SerializedName("Multi_12M_50Discount")
    MULTI_12M_50DISCOUNT,

    /**
     * Has no JSON name; OfferItem returns it when no other type is set.
     */
    UNKNOWN
}
