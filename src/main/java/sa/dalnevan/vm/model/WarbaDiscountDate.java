/*
 * Maps a Gson promotion entry holding an expiry date string, a promotion type, and discount amount
 * and percent strings. Because compareTo returns 0 for every pair, a stable sort such as
 * Collections.sort leaves the list in its original order.
 */
package sa.dalnevan.vm.model;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.plan.PromotionType;

public class WarbaDiscountDate extends ObjectDataModel implements Comparable<WarbaDiscountDate> {
    private static final int SMALL_FLAG_WIDTH = 20;

    /**
     * Kept as the raw JSON string. No date parsing happens here.
     */
    @SerializedName("ExpiryDate")
    private String ExpiryDate;

    @SerializedName("Type")
    private PromotionType Type;

    @SerializedName("DiscountAmount")
    private String discountAmount;

    @SerializedName("DiscountPercent")
    private String discountPercent;


    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public PromotionType getType() {
        return Type;
    }


    @Override
    public int compareTo(WarbaDiscountDate warbaDiscountDate) {
        // Reports every pair as equal, whatever their fields hold.
        return 0;
    }
}
