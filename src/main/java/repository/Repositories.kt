/*
 * Keeps recorded HTTP transactions in memory and exposes them as LiveData, with per-host summaries
 * derived from the same list. Writes run in synchronized blocks that update a plain copy and then
 * post it, so suspend readers see the newest list at once while observers get it later on the main
 * thread. Repositories holds one shared instance of each.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import entity.HttpTransaction
import entity.TransactionListItem
import entity.TransactionSummary

/** The recorded HTTP transactions, kept in memory; the newest comes first. */
class HttpTransactionRepository {
    private val transactions = MutableLiveData<List<HttpTransaction>>(emptyList())
    private var latest: List<HttpTransaction> = emptyList()

    fun insert(transaction: HttpTransaction) {
        synchronized(this) {
            // Dropping any entry with the same id makes a repeated insert a replace that moves to
            // the front: inserting id 2 into [3, 2, 1] gives [2, 3, 1].
            latest = listOf(transaction) + latest.filter { it.id != transaction.id }
            transactions.postValue(latest)
        }
    }

    private fun current(): List<HttpTransaction> = synchronized(this) { latest }

    fun all(): LiveData<List<HttpTransaction>> = transactions

    suspend fun findAll(): List<HttpTransaction> = current()

    suspend fun deleteAll() {
        synchronized(this) {
            latest = emptyList()
            transactions.postValue(latest)
        }
    }

    fun findAllItems(): LiveData<List<TransactionListItem>> =
        transactions.map { list -> list.map { it.toListItem() } }

    /** Keeps the transactions whose response code starts with [code] and whose path contains [path]. */
    fun findAllFiltered(code: String, path: String): LiveData<List<TransactionListItem>> =
        transactions.map { list ->
            list.filter {
                (it.responseCode?.toString() ?: "").startsWith(code) && (it.path ?: "").contains(path)
            }.map { it.toListItem() }
        }
}

/** Per-host summaries of the recorded transactions; clearing hides those recorded so far. */
class TransactionSummaryRepository(private val source: HttpTransactionRepository) {
    @Volatile
    private var clearedBefore = Long.MIN_VALUE
    private val clearTrigger = MutableLiveData(Unit)

    /**
     * switchMap rebuilds the mapping on each clear, so the new cutoff applies even before the
     * source emits again; a call counts as failed on an error or on a code of 400 or more.
     */
    val allTransactions: LiveData<List<TransactionSummary>> = clearTrigger.switchMap { source.all().map { list ->
        list.filter { it.id > clearedBefore }.groupBy { it.host }.map { (host, calls) ->
            TransactionSummary(host, calls.size, calls.count { it.error != null || (it.responseCode ?: 0) >= 400 })
        }
    } }

    suspend fun clear() {
        // An empty list leaves the cutoff as it was.
        clearedBefore = source.findAll().maxOfOrNull { it.id } ?: clearedBefore
        clearTrigger.postValue(Unit)
    }
}

/** The repositories that the search screen reads. */
object Repositories {
    val httpTransactionRepository = HttpTransactionRepository()
    val summaryRepository = TransactionSummaryRepository(httpTransactionRepository)
}
