package entity

/** The calls made to one host: how many and how many failed. */
data class TransactionSummary(
    val host: String?,
    val count: Int,
    val failedCount: Int
)
