/*
 * Supplies a two-page tab pager: a transactions page at position 0 and a search results page at
 * position 1. Only the current page is resumed, and titles come from string resources looked up
 * through a weakly held context.
 */
package app.search

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference
import res.ids.ExtrasList
import results.SearchResultsFragment
import transactions.TransactionsFragment

class TabPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(
    fragmentManager,
    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Held weakly so the adapter does not keep the context alive.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    override fun getCount(): Int {
        return 2
    }

    /**
     * Any position other than 0 or 1 gets a results page as well.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> TransactionsFragment.newInstance()
            1 -> SearchResultsFragment.newInstance()
            else -> SearchResultsFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val context = contextRef.get()

        // Returns null once the context has been collected, so the tab then has no title.
        return context?.getString(
            when (position) {
                0 -> ExtrasList.transactionsTitle
                1 -> ExtrasList.resultsTitle
                else -> ExtrasList.resultsTitle
            }
        )
    }

    companion object
}
