/*
 * Holds one poll option and converts it to and from the API's JSON field names, so toJson and
 * fromJson must use the same keys.
 */
package com.sendbird.android

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** One option of a poll, as the API sends it. */
data class PollOption(
    val pollId: Long,
    val id: Long,
    val text: String,
    val voteCount: Long,
    val createdBy: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val voterIds: List<String>?,
) {
    internal fun toJson(): JsonObject = JsonObject().also { obj ->
        obj.addProperty("poll_id", pollId)
        obj.addProperty("id", id)
        obj.addProperty("text", text)
        obj.addProperty("vote_count", voteCount)
        // A null createdBy is written as a JSON null, which fromJson reads back as null because it
        // is not a primitive.
        obj.addProperty("created_by", createdBy)
        obj.addProperty("created_at", createdAt)
        obj.addProperty("updated_at", updatedAt)
        // Voter ids are written only when present; a null list leaves the key out, and fromJson
        // then gives null again.
        voterIds?.let { ids -> obj.add("partial_voter_ids", JsonArray().also { a -> ids.forEach { a.add(it) } }) }
    }

    internal companion object {
        /** null without an id; a missing field takes the same defaults as Poll's (-1, empty) */
        @JvmStatic
        fun fromJson(obj: JsonObject): PollOption? {
            // An option whose id is missing or not a primitive is rejected as a whole.
            val id = obj.get("id")?.takeIf { it.isJsonPrimitive }?.asLong ?: return null
            // A missing or non-primitive field reads as -1; for example, an absent vote_count
            // gives -1, not 0.
            fun long(key: String) = obj.get(key)?.takeIf { it.isJsonPrimitive }?.asLong ?: -1L
            return PollOption(
                pollId = long("poll_id"),
                id = id,
                text = obj.get("text")?.takeIf { it.isJsonPrimitive }?.asString ?: "",
                voteCount = long("vote_count"),
                createdBy = obj.get("created_by")?.takeIf { it.isJsonPrimitive }?.asString,
                createdAt = long("created_at"),
                updatedAt = long("updated_at"),
                voterIds = obj.get("partial_voter_ids")?.takeIf { it.isJsonArray }?.asJsonArray
                    ?.filter { it.isJsonPrimitive }?.map { it.asString },
            )
        }
    }
}
