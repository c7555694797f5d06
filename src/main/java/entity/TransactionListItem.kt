package entity

/** The fields of a transaction that the list rows show. */
data class TransactionListItem(
    val id: Long,
    val requestDate: Long?,
    val method: String?,
    val host: String?,
    val path: String?,
    val responseCode: Int?,
    val tookMs: Long?,
    val error: String?
)
