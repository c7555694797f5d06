/*
 * Passes an attribute through each sanitizer in order, returning null as soon as one drops it.
 */
package analytics.enrichment

internal fun JsonAttribute.applySanitizers(sanitizers: Array<out AttributeSanitizer>): JsonAttribute? {
    var attribute: JsonAttribute? = this

    for (sanitizer in sanitizers) {
        attribute = sanitizer.sanitize(attribute!!)

        if (attribute == null) {
            return null
        }
    }

    return attribute
}
