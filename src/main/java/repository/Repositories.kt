package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import entity.HttpTransaction
import entity.TransactionListItem
import entity.TransactionSummary

/** The recorded HTTP transactions, kept in memory; the newest comes first. */
class HttpTransactionRepository {
    private val transactions = MutableLiveData<List<HttpTransaction>>(emptyList())

    fun insert(transaction: HttpTransaction) {
        synchronized(this) {
            transactions.postValue(listOf(transaction) + current().filter { it.id != transaction.id })
        }
    }

    private fun current(): List<HttpTransaction> = transactions.value.orEmpty()

    fun all(): LiveData<List<HttpTransaction>> = transactions

    suspend fun findAll(): List<HttpTransaction> = current()

    suspend fun deleteAll() {
        transactions.postValue(emptyList())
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

    val allTransactions: LiveData<List<TransactionSummary>> = source.all().map { list ->
        list.filter { it.id > clearedBefore }.groupBy { it.host }.map { (host, calls) ->
            TransactionSummary(host, calls.size, calls.count { it.error != null || (it.responseCode ?: 0) >= 400 })
        }
    }

    suspend fun clear() {
        clearedBefore = source.findAll().maxOfOrNull { it.id } ?: clearedBefore
    }
}

/** The repositories that the search screen reads. */
object Repositories {
    val httpTransactionRepository = HttpTransactionRepository()
    val summaryRepository = TransactionSummaryRepository(httpTransactionRepository)
}
