package com.lokalise.sdk.api.poko

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model that is only read from responses; every field is deserialized and never serialized.
 */
data class LanguageTranslations (

    @SerializedName("iso")
    @Expose(serialize = false, deserialize = true)
    val iso: String,

    @SerializedName("items")
    @Expose(serialize = false, deserialize = true)
    val translations: List<Translation>,

    @SerializedName("is_default")
    @Expose(serialize = false, deserialize = true)
    private val _default: Int
) {
    // The default flag is stored as an integer; 1 marks the default language
    val isDefault: Boolean
        get() = _default == 1
}
