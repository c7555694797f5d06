/*
 * Builds the borrowed-balance row as an Epoxy model. bind sets the divider views from showDetails
 * and writes the formatted amount. A feature-flag check then either lets bindAdvanceCredit reveal
 * the borrow group or hides that group outright. The holder owns the view binding, which bindView
 * creates before any bind.
 */
package app.recharge.model

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.binding.BorrowBalanceBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import sa.friendimobile.vm.R
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ViewUtils

@EpoxyModelClass
abstract class BorrowedItemModel(
    @EpoxyAttribute
    var amount: Float = 0f,

    @EpoxyAttribute
    var expiryDate: String = "",

    @EpoxyAttribute
    @get:JvmName("isShowDetails")
    var showDetails: Boolean = false
) : BaseRxController<BorrowedItemModel.BorrowedItemHolder>() {

    private var context: Context? = null

    override fun bind(holder: BorrowedItemHolder) {
        super.bind(holder)

        context = holder.binding?.balanceTitleLabel?.context
        // The flag is inverted, so showDetails true passes false for the divider and bottom views.
        ViewUtils.setVisibleOrGoneAll(!showDetails, holder.binding?.line3View, holder.binding?.bottomView)
        // amount is a Float, widened to Double because formatPrice is called with a Double here.
        holder.binding?.balanceLabel?.text = context?.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(amount.toDouble()))

        when {
            isFeatureAvailable(FeatureFlag.ADVANCE_CREDIT) -> bindAdvanceCredit(holder)
            else -> ViewUtils.hide(holder.binding?.borrowGroup)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_wallet_break_down_borrowed

    /**
     * Shows the group only for a non-zero amount with a non-empty expiryDate. For example, amount
     * 12.5 with expiryDate "" never reaches the show call, so the group's visibility stays as bind
     * found it.
     */
    private fun bindAdvanceCredit(holder: BorrowedItemHolder) {
        if (amount != 0F && !TextUtils.isEmpty(expiryDate)) {
            holder.binding?.balanceLabel?.text = context?.getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(amount.toDouble()))
            ViewUtils.show(holder.binding?.borrowGroup)
        }
    }

    class BorrowedItemHolder : EpoxyHolder() {

        var binding: BorrowBalanceBinding? = null
            private set

        override fun bindView(itemView: View) {
            binding = BorrowBalanceBinding.bind(itemView)
        }
    }
}
