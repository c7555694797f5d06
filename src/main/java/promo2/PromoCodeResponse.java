/*
 * Gson fills promoCode from the JSON promo_code field, and the getter exposes it read-only.
 */
package promo2;

import com.google.gson.annotations.SerializedName;

public class PromoCodeResponse {

    @SerializedName("promo_code")
    private String promoCode;

    public String getPromoCode() {
        return promoCode;
    }
}
