/*
 * Builds the wallet breakdown rows. It adds one row for each item of the list passed to the
 * constructor, and the item's type picks the row model. The chained setters only store the
 * amounts, date texts and bonus history that the rows show. None of them requests a build, so
 * values must be set before a build runs. Rows keep the list's order, and the item at the last
 * index is the one told to hide its line.
 */
package sa.dalnevan.vm.ui.dashboard.wallet_brakedown.controller

import com.airbnb.epoxy.EpoxyController
import sa.dalnevan.vm.model.payment.BonusesHistory
import sa.dalnevan.vm.ui.dashboard.wallet_brakedown.model.BreakDownType
import com.annimon.stream.Stream
import app.wallet.WalletBreakdownItem
import app.recharge.model.WBRechargeModel
import app.recharge.model.WbBorrowedModel
import app.recharge.model.WbCashBackBonusModel

class WalletBreakDownController(val list: List<WalletBreakdownItem>) :
    EpoxyController() {

    /**
     * Sent to the recharge row. It stays 0.0 unless setRechargeAmount is called before the build.
     */
    private var rechargeAmount: Double = 0.0

    private var bonusAmount: Double = 0.0

    private var borrowAmount: Float = 0F

    private var cashBackDate: String = ""

    private var expiryDate: String = ""

    /**
     * This can be null. It is passed unchanged to the bonus row.
     */
    private var bonusList: List<BonusesHistory>? = null

    override fun buildModels() {
        // index is the position in list, not the count of rows added. The id "id 0Recharge" is
        // therefore unique even if a type repeats. With three items, only index 2 gets
        // setHideLine(true).
        Stream.of(list).forEachIndexed { index, breakDownItem ->
            breakDownItem.type.apply {
                when (this) {
                    BreakDownType.RECHARGE -> {
                        WBRechargeModel()
                            .id(BREAKDOWN_ITEM_PREFIX + index + this.value)
                            .setRechargeAmount(rechargeAmount)
                            .setHideLine(index == list.size - 1)
                            .addTo(this@WalletBreakDownController)

                    }

                    BreakDownType.BONUS -> {
                        WbCashBackBonusModel()
                            .id(BREAKDOWN_ITEM_PREFIX + index + this.value)
                            .setCashbackBalance(bonusAmount)
                            .setCashbackDateText(cashBackDate)
                            .setBonusList(bonusList)
                            .setHideLine(index == list.size - 1)
                            .addTo(this@WalletBreakDownController)

                    }

                    // The id, balance and expiry text follow the same pattern as the other two
                    // rows. Only the borrow amount is a Float.
                    BreakDownType.BORROW -> {
                        WbBorrowedModel()
                            .id(BREAKDOWN_ITEM_PREFIX + index + this.value)
                            .setBorrowBalance(borrowAmount)
                            .setExpiryDateText(expiryDate)
                            .setHideLine(index == list.size - 1)
                            .addTo(this@WalletBreakDownController)

                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained. It only stores the value and requests no rebuild.
     */
    fun setRechargeAmount(rechargeAmount: Double): WalletBreakDownController {
        this.rechargeAmount = rechargeAmount
        return this
    }

    fun setBonusAmount(bonusAmount: Double): WalletBreakDownController {
        this.bonusAmount = bonusAmount
        return this
    }

    fun setBorrowAmount(borrowAmount: Float): WalletBreakDownController {
        this.borrowAmount = borrowAmount
        return this
    }

    fun setCashBackDate(cashBackDate: String): WalletBreakDownController {
        this.cashBackDate = cashBackDate
        return this
    }

    fun setExpiryDate(expiryDate: String): WalletBreakDownController {
        this.expiryDate = expiryDate
        return this
    }

    /**
     * This can be null. buildModels reads it only when a BONUS item is present.
     */
    fun setBonusList(bonusList: List<BonusesHistory>?): WalletBreakDownController {
        this.bonusList = bonusList
        return this
    }

    companion object {
        private const val BREAKDOWN_ITEM_PREFIX = "id "
    }

}
