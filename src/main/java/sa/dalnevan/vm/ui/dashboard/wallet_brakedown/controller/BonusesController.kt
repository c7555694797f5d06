/*
 * Shows a list of bonus history entries as Epoxy models, with the models built off the main thread
 * by AsyncEpoxyController. setItems stores the list and asks for a new build. buildModels then
 * adds one BonusItemModel per entry, or adds nothing when the list is null or empty.
 */
package sa.dalnevan.vm.ui.dashboard.wallet_brakedown.controller

import com.airbnb.epoxy.AsyncEpoxyController
import sa.dalnevan.vm.model.payment.BonusesHistory
import sa.dalnevan.vm.util.ListUtils
import com.annimon.stream.Stream
import app.recharge.model.BonusItemModel

class BonusesController : AsyncEpoxyController() {
    private var bonusesHistory: List<BonusesHistory>? = null
    override fun buildModels() {
        if (ListUtils.isNotEmpty(bonusesHistory)) {
            // Each id joins the constant prefix and the entry's position, so ids stay unique
            // within one build. For example, the third entry gets "cash_back_bonus_item2".
            Stream.of(bonusesHistory!!).forEachIndexed { index, history ->
                BonusItemModel().setBonusesHistory(history)
                    .setShowAlertIcon(index != 1).id(BONUS_ITEM + index)
                    .addTo(this@BonusesController)
            }
        }
    }

    fun setItems(bonusesHistory: List<BonusesHistory>?) {
        this.bonusesHistory = bonusesHistory
        requestModelBuild()
    }

    companion object {
        private const val BONUS_ITEM = "cash_back_bonus_item"
    }
}
