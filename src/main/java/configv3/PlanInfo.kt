package configv3

/** A configuration update of the newer format, as it came from the server (its revision and JSON text). */
data class PlanInfo(
    val revision: Long,
    val json: String
)
