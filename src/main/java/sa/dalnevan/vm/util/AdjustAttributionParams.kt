/*
 * Holds attribution fields that Gson maps to and from JSON by the names in each SerializedName.
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null. The
 * property promoCode uses the JSON key "trackerCode". costAmount is the only numeric field.
 */
package sa.dalnevan.vm.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops code shrinking from removing or renaming the class and its fields, which Gson's reflection
 * needs.
 */
@Keep
data class AdjustAttributionParams(
        @SerializedName("trackerToken") var trackerToken : String? = null,
        @SerializedName("trackerName") var trackerName: String? = null,
        @SerializedName("network") var network: String? = null,
        @SerializedName("campaign") var campaign: String? = null,
        @SerializedName("adgroup") var adgroup: String? = null,
        @SerializedName("creative") var creative: String? = null,
        @SerializedName("clickLabel") var clickLabel: String? = null,
        @SerializedName("adid") var adid: String? = null,
        @SerializedName("costType") var costType: String? = null,
        @SerializedName("costAmount") var costAmount: Double? = null,
        @SerializedName("costCurrency") var costCurrency: String? = null,
        @SerializedName("fbInstallReferrer") var fbInstallReferrer: String? = null,
        @SerializedName("trackerCode") var promoCode: String? = null) { }
