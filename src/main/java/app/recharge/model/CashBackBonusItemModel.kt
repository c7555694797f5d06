/*
 * Renders the cashback balance row with three parts: the formatted balance, an optional nested
 * list of bonus histories, and an alert built from cashbackAmount and cashbackDate. bind drives
 * all of it, and bindController hands the histories to a fresh BonusesController attached to the
 * nested list. @JvmOverloads lets Java callers use the constructor with trailing defaults.
 */
package app.recharge.model

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.binding.CashbackBalanceBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.payment.BonusesHistory
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.dashboard.wallet_brakedown.controller.BonusesController
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ListUtils
import sa.dalnevan.vm.util.ViewUtils

@EpoxyModelClass
abstract class CashBackBonusItemModel @JvmOverloads constructor(
    @EpoxyAttribute
    var histories: List<BonusesHistory>? = null,

    @EpoxyAttribute
    var cashbackAmount: Double = 0.0,

    @EpoxyAttribute
    var cashbackDate: String = "",

    @EpoxyAttribute
    @get:JvmName("isShowDetails")
    var showDetails: Boolean = false
) : BaseRxController<CashBackBonusItemModel.BonusItemHolder>() {

    private var context: Context? = null

    override fun bind(holder: BonusItemHolder) {
        super.bind(holder)
        context = holder.binding?.cashbackTitleText?.context
        ViewUtils.setVisibleOrGoneAll(!showDetails, holder.binding?.line2View, holder.binding?.bottomView)
        holder.binding?.cashbackBalanceText?.text = context?.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(cashbackAmount))
        // If ListUtils reports the list empty, the nested list is not touched and keeps any
        // controller set by an earlier bind.
        if (ListUtils.isNotEmpty(histories)) {
            bindController(holder)
        }
        // The alert needs both a non-empty date and a non-zero amount; if either is missing, it is
        // hidden.
        if (!TextUtils.isEmpty(cashbackDate)) {
            if (cashbackAmount != 0.0) {
                // The alert section is shown and its text is filled in
                ViewUtils.show(holder.binding?.alertSection)
                // The amount goes in through toString rather than formatPrice, so 5.0 fills the
                // first argument as "5.0" and cashbackDate fills the second unchanged.
                holder.binding?.alertText?.text = context?.getString(R.string.scr_3106_lbl_cashback_alert)?.let { format ->
                    String.format(format, cashbackAmount.toString(), cashbackDate)
                }
            } else {
                ViewUtils.hide(holder.binding?.alertSection)
            }
        } else {
            ViewUtils.hide(holder.binding?.alertSection)
        }


    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_wallet_break_down_bonus

    private fun bindController(holder: BonusItemHolder) {
        // A new controller is created on every bind. It is set on the list before setItems and
        // requestModelBuild, so the models it builds go to that list.
        val controller = BonusesController()
        holder.binding?.bonusesHistoryList?.setController(controller)
        controller.setItems(histories)
        controller.requestModelBuild()
    }

    class BonusItemHolder : EpoxyHolder() {

        var binding: CashbackBalanceBinding? = null
            private set

        override fun bindView(itemView: View) {
            binding = CashbackBalanceBinding.bind(itemView)
        }
    }
}
