package com.sendbird.android

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The extra data of a poll: its text. */
data class PollData(val text: String) {
    internal fun toJson(): JsonObject = JsonObject().also { it.addProperty("text", text) }

    internal companion object {
        /** null unless the element is an object */
        @JvmStatic
        fun fromJson(element: JsonElement?): PollData? {
            if (element == null || !element.isJsonObject) return null
            val text = element.asJsonObject.get("text")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            return PollData(text)
        }
    }
}
