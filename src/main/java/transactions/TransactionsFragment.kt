/*
 * Builds a plain ListView in code and fills it from SearchViewModel's transaction summaries, one
 * text line per host.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.search.SearchViewModel

/** Lists the hosts called, with how many calls each had and how many failed. */
class TransactionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // The view model is scoped to the activity, so this fragment shares it with the other
        // fragments of that activity.
        val viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        // Updates arrive only while the view lifecycle is active. Each one clears and refills the
        // adapter, so host h with 5 calls and 1 failure shows "h: 5 (1 failed)".
        viewModel.transactionSummaries.observe(viewLifecycleOwner) { summaries ->
            adapter.clear()
            adapter.addAll(summaries.map { "${it.host}: ${it.count} (${it.failedCount} failed)" })
        }
        return list
    }

    companion object {
        fun newInstance() = TransactionsFragment()
    }
}
