/*
 * Shows the search view model's filtered transactions as plain text rows; each emission clears the
 * adapter and refills it, so the list always mirrors the latest result.
 */
package results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.search.SearchViewModel

/** Lists the transactions that match the current search query. */
class SearchResultsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // Taken from the activity, so it outlives this fragment's view.
        val viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        viewModel.filteredTransactions.observe(viewLifecycleOwner) { items ->
            adapter.clear()
            // A row reads code, method and path, with "..." while the code is null.
            adapter.addAll(items.map { "${it.responseCode ?: "..."} ${it.method} ${it.path}" })
        }
        return list
    }

    companion object {
        fun newInstance() = SearchResultsFragment()
    }
}
