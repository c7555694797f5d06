/*
 * Renders the quick top-up number entries as Epoxy models, one per entry, built on the async
 * controller's thread. The list, the currency-side flag and the three listeners are fixed at
 * construction and passed to every model. setItems only triggers a rebuild of that same list.
 */
package sa.dalnevan.vm.ui.quickTopup.controller

import com.airbnb.epoxy.AsyncEpoxyController
import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList
import sa.dalnevan.vm.ui.quickTopup.model.TopUpNumberModel_
import listeners.AmountChangeListener
import listeners.NumberChangeListener
import listeners.NumberDeleteListener

class TopUpNumberController(
    private var topUpNumbers: List<QuickTopUpNumberList>,
    private var showCurrencyLeft: Boolean,
    private var numberChangeListener: NumberChangeListener,
    private var amountChangeListener: AmountChangeListener,
    private var numberDeleteListener: NumberDeleteListener
) :
    AsyncEpoxyController() {
    override fun buildModels() {
        if (topUpNumbers.size > 0) {
            setUpView()
        }
    }

    private fun setUpView() {
        // Ids are the list index, so across rebuilds models are matched by position rather than by
        // the entry they show.
        for (pos in 0 until topUpNumbers.size) {
            TopUpNumberModel_()
                .id(pos)
                .position(pos)
                .numberItem(topUpNumbers[pos])
                .numberDeleteListener(numberDeleteListener)
                .amountChangeListener(amountChangeListener)
                .numberChangeListener(numberChangeListener)
                .showCurrencyLeft(showCurrencyLeft)
                .addTo(this)
        }
    }

    fun setItems() {
        requestModelBuild()
    }


}
