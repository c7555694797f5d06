/*
 * Lists product kinds, each with a string value read through getValue().
 */
package sa.dalnevan.vm.type.plan;

import com.google.gson.annotations.SerializedName;

public enum ProductType {

    @SerializedName("Regular")
    REGULAR("Regular"),

    @SerializedName("Family")
    FAMILY("Family"),

    @SerializedName("IoT")
    IOT("IoT"),

    @SerializedName("Lost_Sim")
    LOST_SIM("Lost_Sim"),

    SHARE_ESIM_QR_CODE("Share_ESIM_QR"),

    REPLACE_ESIM("replace_esim"),
    ESIM_QR_ONBOARDING("esim_qr_onboarding"),

    OMAN_STORE_LOCATOR("oman_store_locator"),

    ONBOARDING("onboarding"),
;
    public static String TAG = "extra_product_type";
    private final String categoryType;
    ProductType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getValue() {
        return categoryType;
    }
}
