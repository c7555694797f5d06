/*
 * Turns poll JSON into an immutable Poll with optional Details and back, and fills each missing or
 * unreadable field with a fixed default instead of failing. fromJson reads id and title itself and
 * hands the same object to Details.fromJson, which yields no details when none of its keys are
 * present. The parsed poll goes through PollRepository.cache when persist is true and caching is
 * enabled. toBytes and fromBytes go through a private adapter whose overrides call toJson and
 * fromJson. merge combines an incoming poll with a held one, and isMoreRecent's latest timestamps
 * decide whether the incoming copy is ignored.
 */
package com.sendbird.android

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Converts this element to [T], or returns null when the element can't be read as [T].
 */
private inline fun <reified T : Any> JsonElement.asTypeOrNull(): T? {
    return try {
        // Each branch uses the Gson getter for the requested type. A getter that can't convert
        // throws, and the catch turns that into null, so a string primitive "12" read as Long
        // gives 12 while "abc" gives null. Types not listed, such as List, also give null.
        when (T::class) {
            Byte::class -> asByte as T
            Short::class -> asShort as T
            Int::class -> asInt as T
            Long::class -> asLong as T
            Float::class -> asFloat as T
            Double::class -> asDouble as T
            BigDecimal::class -> asBigDecimal as T
            BigInteger::class -> asBigInteger as T
            Char::class -> asCharacter as T
            String::class -> asString as T
            Boolean::class -> asBoolean as T
            JsonObject::class -> asJsonObject as T
            JsonPrimitive::class -> asJsonPrimitive as T
            JsonArray::class -> asJsonArray as T
            JsonNull::class -> asJsonNull as T
            else -> null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads [key] as [T]. Objects and arrays are cast directly, primitives are converted,
 * anything else (missing key, JSON null) gives null.
 */
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String): T? {
    // A missing key and a key mapped to JSON null both end in null, so callers treat absent and
    // null fields alike and apply their own defaults.
    if (!has(key)) return null
    val element: JsonElement = try {
        // Objects and arrays return at once with a cast; only primitives fall through to
        // asTypeOrNull for conversion.
        when (this[key]) {
            is JsonPrimitive -> this[key]
            is JsonObject, is JsonArray -> return this[key] as T
            else -> return null
        }
    } catch (e: Exception) {
        Logger.debug(e)
        return null
    }
    return element.asTypeOrNull<T>()
}

/**
 * details is null when the source JSON carried none of the detail keys, so id and title are the
 * only fields every poll has.
 */
data class Poll(val id: Long, val title: String, val details: Details?) {

    /**
     * fromJson puts -1 into voterCount, createdAt and updatedAt, and Long.MIN_VALUE into closeAt,
     * when the key is missing or unreadable.
     */
    data class Details(
        val data: PollData?,
        val voterCount: Long,
        val options: List<PollOption>,
        val createdBy: String?,
        @get:JvmName("isAnonymous")
        val anonymous: Boolean,
        @get:JvmName("allowUserSuggestion")
        val allowUserSuggestion: Boolean,
        @get:JvmName("allowMultipleVotes")
        val allowMultipleVotes: Boolean,
        val createdAt: Long,
        val updatedAt: Long,
        val closeAt: Long,
        val status: Analytics,
        val votedOptionIds: List<Long>?,
    ) {
        internal companion object {

            /**
             * The presence of any one of these keys is what makes fromJson build a Details; they
             * are the same keys toJson writes for details.
             */
            private val keys = setOf(
                "data",
                "voter_count",
                "options",
                "created_by",
                "is_anonymous",
                "allow_user_suggestion",
                "allow_multiple_votes",
                "created_at",
                "updated_at",
                "close_at",
                "status",
                "voted_option_ids",
            )

            @JvmStatic
            fun fromJson(obj: JsonObject): Details? {
                // Example: {"id":1,"title":"t"} shares no key with the set, so the poll gets null
                // details, while adding only "status":"open" builds a Details with every other
                // field at its default.
                val matchedKeys = obj.keySet().intersect(keys)
                if (matchedKeys.isEmpty()) return null

                val data = PollData.fromJson(obj["data"])
                val voterCount = obj.getAsOrNull<Long>("voter_count") ?: -1L
                // Non-object entries are dropped before parsing, and options for which
                // PollOption.fromJson returns null are skipped, so a malformed entry shortens the
                // list instead of failing the poll.
                val options = obj.getAsOrNull<JsonArray>("options")
                    ?.filter { it.isJsonObject }
                    ?.mapNotNull { PollOption.fromJson(it.asJsonObject) }
                    ?: emptyList()
                // When the key is missing this fixed string is used, so createdBy from this path
                // is never null even though its type allows it.
                val createdBy = obj.getAsOrNull<String>("created_by") ?: "POLL_DETAILS_DEFAULT_CREATED_BY"
                val isAnonymous = obj.getAsOrNull<Boolean>("is_anonymous") ?: false
                val allowUserSuggestion = obj.getAsOrNull<Boolean>("allow_user_suggestion") ?: false
                val allowMultipleVotes = obj.getAsOrNull<Boolean>("allow_multiple_votes") ?: false
                val createdAt = obj.getAsOrNull<Long>("created_at") ?: -1L
                val updatedAt = obj.getAsOrNull<Long>("updated_at") ?: -1L
                val closeAt = obj.getAsOrNull<Long>("close_at") ?: Long.MIN_VALUE
                // An absent or unrecognized status becomes REMOVED through Analytics.from.
                val status = Analytics.from(obj.getAsOrNull<String>("status"))
                // Unlike options, a missing array leaves votedOptionIds null rather than empty,
                // and entries that can't be read as Long are dropped.
                val votedOptionIds = obj.getAsOrNull<JsonArray>("voted_option_ids")
                    ?.mapNotNull { it.asTypeOrNull<Long>() }

                return Details(
                    data = data,
                    voterCount = voterCount,
                    options = options,
                    createdBy = createdBy,
                    anonymous = isAnonymous,
                    allowUserSuggestion = allowUserSuggestion,
                    allowMultipleVotes = allowMultipleVotes,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    closeAt = closeAt,
                    status = status,
                    votedOptionIds = votedOptionIds,
                )
            }
        }
    }

    enum class Analytics(internal val key: String) {
        OPEN("open"),
        CLOSED("closed"),
        REMOVED("removed");

        companion object {
            @JvmStatic
            internal fun from(key: String?): Analytics {
                // Matching ignores case, so "OPEN" maps to OPEN; a null or unknown key maps to
                // REMOVED.
                return values().firstOrNull { it.key.equals(key, ignoreCase = true) } ?: REMOVED
            }

            /**
             * Gives false for null, since equals with a null argument does not match a non-null
             * key.
             */
            fun isValidKey(key: String?): Boolean {
                return values().any { it.key.equals(key, ignoreCase = true) }
            }
        }
    }

    /**
     * Without details only id and title are written, so reading the result back with
     * Details.fromJson gives null details again.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().also { jobj ->
            jobj.addProperty("id", id)
            jobj.addProperty("title", title)

            if (details != null) {
                // A null data is stored as a JSON null entry rather than leaving the key out.
                jobj.add("data", details.data?.toJson())
                jobj.addProperty("voter_count", details.voterCount)
                val options = JsonArray()
                details.options.forEach { options.add(it.toJson()) }
                jobj.add("options", options)
                jobj.addProperty("created_by", details.createdBy)
                jobj.addProperty("is_anonymous", details.anonymous)
                jobj.addProperty("allow_user_suggestion", details.allowUserSuggestion)
                jobj.addProperty("allow_multiple_votes", details.allowMultipleVotes)
                jobj.addProperty("created_at", details.createdAt)
                jobj.addProperty("updated_at", details.updatedAt)
                jobj.addProperty("close_at", details.closeAt)
                jobj.addProperty("status", details.status.key)
                // The key is left out when votedOptionIds is null, so reading it back gives null
                // again, while an empty list is written as an empty array.
                details.votedOptionIds?.let { l ->
                    JsonArray().also {
                        l.forEach { optionId -> it.add(optionId) }
                        jobj.add("voted_option_ids", it)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Its fromJson passes persist = false, so decoding bytes never goes through
         * PollRepository.cache.
         */
        private val adapter = object : FlowManager<Poll>() {
            override fun fromJson(jsonObject: JsonObject): Poll = Poll.fromJson(jsonObject, persist = false)

            override fun toJson(instance: Poll): JsonObject = instance.toJson()
        }

        @JvmStatic
        @JvmOverloads
        fun fromJson(obj: JsonObject, persist: Boolean = true): Poll {
            // Defaults of -1 and a fixed title string keep parsing from failing when these keys
            // are missing or unreadable.
            val id = obj.getAsOrNull<Long>("id") ?: -1L
            val title = obj.getAsOrNull<String>("title") ?: "DEFAULT_POLL_TITLE"
            val details = Details.fromJson(obj)
            val poll = Poll(
                id = id,
                title = title,
                details = details,
            )
            // When caching applies, the caller gets the return value of PollRepository.cache
            // instead of the poll built above.
            val cached = if (persist && CoreUtils.cacheEnabled()) {
                PollRepository.cache(poll)
            } else {
                poll
            }
            return cached
        }

        @JvmStatic
        fun fromBytes(bytes: ByteArray?): Poll? {
            return adapter.deserialize(bytes)
        }

        @JvmStatic
        fun isMoreRecent(poll: Poll?, anotherPoll: Poll?): Boolean? {
            // Returns null rather than false when either poll or its details is missing, so
            // callers must compare the result with true.
            val pollDetails = poll?.details ?: return null
            val anotherPollDetails = anotherPoll?.details ?: return null
            // Each side's time is the latest of updatedAt and all option updatedAt values.
            // Example: poll 100 with options 150 and 120 gives 150, which beats another poll at
            // 140 with no options, so the result is true; equal times give false.
            val pollMaxUpdatedAt =
                maxOf(pollDetails.updatedAt, pollDetails.options.maxOfOrNull { it.updatedAt } ?: -1L)
            val anotherPollMaxUpdatedAt =
                maxOf(
                    anotherPollDetails.updatedAt,
                    anotherPollDetails.options.maxOfOrNull { it.updatedAt } ?: -1L,
                )
            return pollMaxUpdatedAt > anotherPollMaxUpdatedAt
        }

        @JvmStatic
        fun merge(pollToApply: Poll, basePoll: Poll): Poll {
            // check poll is for the same object
            if (basePoll.id != pollToApply.id) return pollToApply

            // if base is more recent ignore the poll event
            if (isMoreRecent(basePoll, pollToApply) == true) return basePoll

            // Here pollToApply is at least as recent as basePoll, or recency couldn't be judged;
            // the ids are equal, so taking basePoll.id changes nothing.
            val id = basePoll.id
            val title = pollToApply.title

            // When only one side has details those are used as they are; when both do,
            // pollToApply's values win except for voter ids and votedOptionIds.
            val details = when {
                basePoll.details == null -> pollToApply.details
                pollToApply.details == null -> basePoll.details
                else -> {
                    Logger.debug("pollToApply: $pollToApply\nbasePoll: $basePoll")

                    val pollToApplyDetails = pollToApply.details
                    val basePollDetails = basePoll.details
                    // The option list comes from pollToApply only, so options found only in
                    // basePoll are dropped, and an option with no base match pairs with itself and
                    // stays unchanged.
                    val options = pollToApplyDetails.options.map { pollOption ->
                        // matching poll option from basePoll details
                        val baseOption = basePollDetails.options.firstOrNull { pollOption.id == it.id } ?: pollOption

                        when {
                            // if the voter_ids are null always take from base
                            pollOption.voterIds == null -> pollOption.copy(voterIds = baseOption.voterIds)
                            // empty voter_ids are replaced by the base ones when it has them
                            pollOption.voterIds.isEmpty() && baseOption.voterIds != null -> pollOption.copy(voterIds = baseOption.voterIds)
                            // otherwise keep the voter_ids of pollToApply
                            else -> pollOption
                        }
                    }
                    // Null and empty are treated alike: an incoming empty list with base [3, 5]
                    // keeps [3, 5].
                    val votedOptionIds = if (pollToApplyDetails.votedOptionIds.isNullOrEmpty()) {
                        basePollDetails.votedOptionIds
                    } else {
                        pollToApplyDetails.votedOptionIds
                    }
                    Details(
                        data = pollToApplyDetails.data,
                        voterCount = pollToApplyDetails.voterCount,
                        options = options,
                        createdBy = pollToApplyDetails.createdBy,
                        anonymous = pollToApplyDetails.anonymous,
                        allowUserSuggestion = pollToApplyDetails.allowUserSuggestion,
                        allowMultipleVotes = pollToApplyDetails.allowMultipleVotes,
                        createdAt = pollToApplyDetails.createdAt,
                        updatedAt = pollToApplyDetails.updatedAt,
                        closeAt = pollToApplyDetails.closeAt,
                        status = pollToApplyDetails.status,
                        votedOptionIds = votedOptionIds,
                    )
                }
            }

            return Poll(
                id = id,
                title = title,
                details = details,
            )
        }
    }

    fun toBytes(): ByteArray {
        return adapter.serialize(this)
    }

    /**
     * Every other field is kept; a poll without details stays without details and so carries no
     * REMOVED status.
     */
    fun removed(): Poll {
        return copy(details = details?.copy(status = Analytics.REMOVED))
    }
}
