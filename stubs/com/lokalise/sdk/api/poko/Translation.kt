// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk.api.poko

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One translated string of a language bundle. */
data class Translation(
    @SerializedName("key") @Expose(serialize = false, deserialize = true) val key: String,
    @SerializedName("value") @Expose(serialize = false, deserialize = true) val value: String,
    @SerializedName("type") @Expose(serialize = false, deserialize = true) val type: Int
)
