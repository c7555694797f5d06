package analytics.enrichment

/** One sanitation step: gives the attribute back (maybe changed) or null to drop it. */
fun interface AttributeSanitizer {
    fun sanitize(attribute: JsonAttribute): JsonAttribute?
}
