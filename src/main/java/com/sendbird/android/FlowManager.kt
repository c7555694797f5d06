package com.sendbird.android

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger
import java.nio.charset.StandardCharsets

/** Turns an object into bytes (its JSON, UTF-8) and back, for storing it in the cache. */
internal abstract class FlowManager<T> {
    abstract fun fromJson(jsonObject: JsonObject): T

    abstract fun toJson(instance: T): JsonObject

    fun serialize(instance: T): ByteArray = toJson(instance).toString().toByteArray(StandardCharsets.UTF_8)

    /** null for no bytes or bytes that are not a JSON object */
    fun deserialize(bytes: ByteArray?): T? {
        if (bytes == null || bytes.isEmpty()) return null
        return try {
            fromJson(JsonParser.parseString(String(bytes, StandardCharsets.UTF_8)).asJsonObject)
        } catch (e: Exception) {
            Logger.debug(e)
            null
        }
    }
}
