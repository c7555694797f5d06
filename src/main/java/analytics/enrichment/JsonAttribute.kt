package analytics.enrichment

/**
 * Pairs an attribute key with a non-null value of any type.
 */
data class JsonAttribute(
    val key: String,
    val value: Any
)
