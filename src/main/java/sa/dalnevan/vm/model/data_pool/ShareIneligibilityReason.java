/*
 * Gives the reasons a number can be refused for sharing, each tied by SerializedName to the JSON
 * string Gson reads. The constructor copies that same string into key. Gson matches by these
 * strings, so reordering or renaming the constants does not change parsing, but changing a
 * SerializedName value does.
 */
package sa.dalnevan.vm.model.data_pool;

import com.google.gson.annotations.SerializedName;

public enum ShareIneligibilityReason {

    @SerializedName("NoActivePlan")
    NO_ACTIVE_PLAN("NoActivePlan"),
    @SerializedName("AlreadyWithSharedData")
    ALREADY_WITH_SHARED_DATA("AlreadyWithSharedData"),
    @SerializedName("LeftByConsumer")
    LEFT_BY_CONSUMER("LeftByConsumer"),
    @SerializedName("ExceedTotalSharingLimit")
    EXCEED_TOTAL_SHARING_LIMIT("ExceedTotalSharingLimit"),
    @SerializedName("ExceedMaxNumberOfConsumers")
    EXCEED_MAX_NUMBER_OF_CONSUMERS("ExceedMaxNumberOfConsumers"),
    @SerializedName("ProductNotAllowed")
    PRODUCT_NOT_ALLOWED("ProductNotAllowed"),
    @SerializedName("NotActive")
    NOT_ACTIVE("NotActive");
    private String key;

    ShareIneligibilityReason(String desc) {
        this.key = desc;
    }

}
