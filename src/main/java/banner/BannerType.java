/*
 * Lists the banner types that Gson parses from JSON, each annotated constant taking a main
 * serialized name plus alternates. A name that matches nothing comes back from Gson as null, not
 * UNDEFINED, which has no annotation and matches only its constant name.
 */
package banner;

import com.google.gson.annotations.SerializedName;

public enum BannerType {
    @SerializedName(value = "FullImageBanner", alternate = {"DefaultBanner"})
    TYPE_FULL_IMAGE_BANNER("FullImageBanner"),
    @SerializedName(value = "PlanInformationBanner", alternate = {"PredefinedPlanBanner"})
    TYPE_PLAN_INFORMATION_BANNER("PlanInformationBanner"),
    @SerializedName(alternate = {"PredefinedPlanBanner"}, value = "PredefinedDenominationCard")
    TOP_UP_RECHARGE_BANNER("PredefinedDenominationCard"),
    @SerializedName(alternate = {"CustomizedPlanBanner"}, value = "RightImageBanner")
    TYPE_RIGHT_IMAGE_BANNER("RightImageBanner"),
    @SerializedName(value = "NumbersBanner", alternate = {"Numbers Banner"})
    TYPE_NUMBER_BANNER("NumbersBanner"),
    @SerializedName("DefaultBanner")
    TYPE_DEFAULT_BANNER("DefaultBanner"),
    UNDEFINED("Undefined");

    /**
     * Mirrors the constant's main serialized name.
     */
    private final String id;

    BannerType(String id) {
        this.id = id;
    }

}
