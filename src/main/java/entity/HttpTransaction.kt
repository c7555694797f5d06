package entity

/** One recorded HTTP call: request, response code and timing. */
data class HttpTransaction(
    val id: Long,
    val requestDate: Long?,
    val method: String?,
    val host: String?,
    val path: String?,
    val responseCode: Int?,
    val tookMs: Long?,
    val error: String? = null
) {
    fun toListItem() = TransactionListItem(id, requestDate, method, host, path, responseCode, tookMs, error)
}
