package contentservice;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to evaluating a pack or content service for a number: whether buying it needs a
 * promotion first.
 */
public class PlanSelection {
    @SerializedName("PromotionRequired")
    protected boolean promotionRequired;

    public boolean isPromotionRequired() {
        return promotionRequired;
    }
}
