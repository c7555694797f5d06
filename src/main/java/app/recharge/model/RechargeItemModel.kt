/*
 * Renders the recharge balance row. The dividers are toggled against showDetails, and the amount
 * is written with the currency format. The tick icon and the allowed-share label are hidden when
 * the amount is exactly zero. The holder's binding is created by bindView before bind runs.
 */
package app.recharge.model

import android.content.Context
import android.view.View
import app.binding.RechargeBalanceBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ViewUtils

@EpoxyModelClass
abstract class RechargeItemModel(
    @EpoxyAttribute
    var amount: Double = 0.0,

    @EpoxyAttribute
    @get:JvmName("isShowDetails")
    var showDetails: Boolean = false
) : BaseRxController<RechargeItemModel.RechargeItemHolder>() {

    private var context: Context? = null

    override fun bind(holder: RechargeItemHolder) {
        super.bind(holder)
        context = holder.binding?.lblTitleRechargeBalance?.context
        ViewUtils.setVisibleOrGoneAll(!showDetails, holder.binding?.vLine1, holder.binding?.bottomView)
        holder.binding?.lblRechargeBalance?.text = context?.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(amount))
        // The comparison is exact, so 0.001 leaves both views as they were. A non-zero amount
        // never shows them again here.
        if (amount == 0.0) {
            ViewUtils.hideAll(holder.binding?.icTicked, holder.binding?.lblAllowedShare)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_wallet_break_down_recharge

    class RechargeItemHolder : EpoxyHolder() {

        /**
         * Null until bindView runs. The private setter keeps assignment inside the holder, and
         * every access uses safe calls.
         */
        var binding: RechargeBalanceBinding? = null
            private set

        override fun bindView(itemView: View) {
            binding = RechargeBalanceBinding.bind(itemView)
        }
    }
}
