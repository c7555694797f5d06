/*
 * Defines sanitizers that each take a key/value attribute and return it unchanged, return a
 * shortened copy, or return null to drop it, writing a debug log line whenever they drop or
 * shorten. Most of them are single checks: restricted namespace, reserved key, reserved key with a
 * non-Boolean value, nested object or array, key length, and a forbidden-key check built from a
 * caller's list. Only the value-length sanitizer changes an attribute instead of dropping it. The
 * checks share nothing beyond the fixed namespace and reserved-key arrays.
 */
package analytics.enrichment

import version.DebugLog

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keys equal to one of these names, or starting with a name followed by a dot, are restricted.
 */
private val restrictedNamespaces = arrayOf("dt", "os", "geo", "client", "browser", "device", "performance", "time_correction")
/**
 * Matched exactly and case-sensitively, so "has_crash" is reserved but "Has_Crash" and
 * "has_crash.x" are not.
 */
private val reservedKeys = arrayOf(
    "has_error",
    "has_anr",
    "has_crash",
    "has_exception",
    "has_failed_request",
    "has_request",
    "has_navigation",
    "has_user_interaction",
    "is_visibility_change",
    "is_appstart",
    "is_api_reported",
    "is_self_monitoring",
    "is_internal"
)
val namespaceSanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    dropRestrictedNamespaceKey(
        jsonAttribute
    )
}
val reservedKeySanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    dropReservedKey(
        jsonAttribute
    )
}

fun String.isReservedKey(): Boolean {
    return reservedKeys.contains(this)
}

private val invalidTypeSanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    dropInvalidTypedCharacteristic(
        jsonAttribute
    )
}
val nestedSanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    dropNestedValue(
        jsonAttribute
    )
}

val keyLengthSanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    enforceKeyLengthLimit(
        jsonAttribute
    )
}
val valueLengthSanitizer = AttributeSanitizer { jsonAttribute: JsonAttribute ->
    trimLongValue(
        jsonAttribute
    )
}

// A key is restricted when it equals a namespace or lies below it ("namespace.something").
fun String.isRestrictedNamespaceKey(): Boolean {
    // Requiring the dot means "geo.lat" is restricted while "geography" is not.
    for (restrictedNamespace in restrictedNamespaces) {
        if (this == restrictedNamespace || startsWith(restrictedNamespace + ".")) {
            return true
        }
    }

    return false
}

private fun enforceKeyLengthLimit(jsonAttribute: JsonAttribute): JsonAttribute? {
    // The limit is 100 characters, so a 100-character key passes and a 101-character key is
    // dropped.
    if (jsonAttribute.key.length > 100) {
        DebugLog.log(
            "dtxEnrichment",
            "sanitation: dropped a key because it was too long; limit: 100; actual length: " + jsonAttribute.key.length + "; key: '" + jsonAttribute.key + "'"
        )
        return null
    }

    return jsonAttribute
}

private fun dropReservedKey(jsonAttribute: JsonAttribute): JsonAttribute? {
    if (jsonAttribute.key.isReservedKey()) {
        DebugLog.log("dtxEnrichment", "sanitation: key '" + jsonAttribute.key + "' is a reserved characteristic and thus dropped")
        return null
    }

    return jsonAttribute
}

/**
 * The vararg array is captured by the returned sanitizer, so the forbidden keys stay fixed for its
 * lifetime; null entries can never equal a String key.
 */
fun forbiddenKeysSanitizer(vararg forbiddenKeys: String?): AttributeSanitizer {
    return AttributeSanitizer { attribute: JsonAttribute ->
        applyForbiddenKeysCheck(
            forbiddenKeys,
            attribute
        )
    }
}

private fun applyForbiddenKeysCheck(forbiddenKeys: Array<out String?>, attribute: JsonAttribute): JsonAttribute? {
    if (forbiddenKeys.contains(attribute.key)) {
        DebugLog.log(
            "dtxEnrichment",
            "sanitation: key '" + attribute.key + "' is among forbidden keys " + forbiddenKeys.contentToString() + " and thus dropped"
        )
        return null
    }

    return attribute
}

private fun dropNestedValue(jsonAttribute: JsonAttribute): JsonAttribute? {
    // Only org.json containers count as nested; strings, numbers and Booleans pass.
    if ((jsonAttribute.value is JSONObject) || (jsonAttribute.value is JSONArray)) {
        DebugLog.log("dtxEnrichment", "sanitation: key '" + jsonAttribute.key + "' is a nested object or array and thus dropped")
        return null
    }

    return jsonAttribute
}

private fun dropInvalidTypedCharacteristic(jsonAttribute: JsonAttribute): JsonAttribute? {
    // A reserved key is dropped unless its value is a Boolean, so "has_crash" with true passes
    // while "has_crash" with "yes" or 1 is dropped; non-reserved keys pass whatever their value
    // type.
    if (jsonAttribute.key.isReservedKey() && jsonAttribute.value !is Boolean) {
        DebugLog.log(
            "dtxEnrichment",
            "sanitation: key '" + jsonAttribute.key + "' is considered a characteristic but has invalid type (" + jsonAttribute.value.javaClass + ") and thus its dropped"
        )
        return null
    }

    return jsonAttribute
}

private fun dropRestrictedNamespaceKey(jsonAttribute: JsonAttribute): JsonAttribute? {
    if (jsonAttribute.key.isRestrictedNamespaceKey()) {
        DebugLog.log("dtxEnrichment", "sanitation: key '" + jsonAttribute.key + "' is in restricted namespace and thus dropped")
        return null
    }

    return jsonAttribute
}

private fun trimLongValue(jsonAttribute: JsonAttribute): JsonAttribute? {
    val value = jsonAttribute.value
    // Only String values are shortened; other value types pass regardless of size.
    if (value is String) {
        if (value.length > 5000) {
            DebugLog.log(
                "dtxEnrichment",
                "sanitation: value of key '" + jsonAttribute.key + "' is too long and thus is trimmed; original length: " + value.length + "; "
            )
            // Keeps the first 5000 characters in a new attribute with the same key, so a
            // 6000-character value becomes 5000; a value of exactly 5000 passes unchanged.
            return JsonAttribute(jsonAttribute.key, value.substring(0, 5000))
        }
    }

    return jsonAttribute
}
