/*
 * Keeps a search query for the transactions list and turns it into a live, filtered list, next to
 * the stored transaction summaries. Each new query set through setSearchQuery makes the switchMap
 * call SearchQueryTransform, which picks the repository lookup to run. The clearing methods launch
 * their repository deletes in viewModelScope.
 */
package app.search

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.HttpTransaction
import entity.TransactionListItem
import entity.TransactionSummary
import kotlinx.coroutines.launch
import notification.NotificationHelper
import repository.Repositories

class SearchViewModel : ViewModel() {
    private val searchQuery = MutableLiveData<String>("")
    /**
     * switchMap drops the list from the previous query and observes only the one returned for the
     * newest query; the empty initial query yields the unfiltered list.
     */
    val filteredTransactions: LiveData<List<TransactionListItem>> = searchQuery.switchMap(SearchQueryTransform()::apply)
    val transactionSummaries: LiveData<List<TransactionSummary>> = Repositories.summaryRepository.allTransactions

    fun clearTransactions() {
        viewModelScope.launch { Repositories.summaryRepository.clear() }
    }

    fun clearHistory() {
        viewModelScope.launch {
            Repositories.httpTransactionRepository.deleteAll()
        }
        // Runs at once, without waiting for the launched deletion to finish.
        NotificationHelper.dismiss()
    }

    suspend fun loadTransactions(): List<HttpTransaction> = Repositories.httpTransactionRepository.findAll()

    fun setSearchQuery(query: String) {
        // Setting value this way must happen on the main thread.
        searchQuery.value = query
    }

    class SearchQueryTransform : Function<String?, LiveData<List<TransactionListItem>>> {
        override fun apply(query: String?): LiveData<List<TransactionListItem>> {
            val repository = Repositories.httpTransactionRepository
            // A null, empty or whitespace-only query returns every item, so the digit check below
            // never sees an empty string.
            return if (query.isNullOrBlank()) {
                repository.findAllItems()
            } else {
                // An all-digit query fills the first filter argument, any other query the second;
                // for example "404" gives findAllFiltered("404", "") and "GET" gives
                // findAllFiltered("", "GET").
                if (TextUtils.isDigitsOnly(query)) {
                    repository.findAllFiltered(query as String, "")
                } else {
                    repository.findAllFiltered("", query as String)
                }
            }
        }
    }
}
