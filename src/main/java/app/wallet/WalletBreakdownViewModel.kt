/*
 * Exposes businessConfig.walletBreakDownSequence ordered by each item's order. When
 * ListUtils.isNotEmpty rejects it, a new empty list is returned instead.
 */
package app.wallet

import sa.dalnevan.vm.ui.base.BaseViewModel2
import sa.dalnevan.vm.util.ListUtils

class WalletBreakdownViewModel : BaseViewModel2() {

    private class OrderComparator : Comparator<WalletBreakdownItem> {
        override fun compare(o1: WalletBreakdownItem, o2: WalletBreakdownItem): Int {
            // compareValues puts a null order before any number, so orders null, 3, 1 sort as
            // null, 1, 3.
            return compareValues(o1.order, o2.order)
        }
    }

    // Sorts the configured sequence in place by order and returns it
    val sortedSequence: MutableList<WalletBreakdownItem>
        get() {
            var sequence: MutableList<WalletBreakdownItem> = ArrayList<WalletBreakdownItem>()
            if (ListUtils.isNotEmpty(
                    businessConfig.walletBreakDownSequence
                )
            ) {
                sequence = businessConfig.walletBreakDownSequence

                // A single item is already in order, so the sort is skipped; in longer lists,
                // items with equal order keep their relative positions because the sort is stable.
                if (sequence.size > 1) {
                    val orderComparator = OrderComparator()
                    sequence.sortWith(orderComparator)
                }
            }
            return sequence
        }
}
