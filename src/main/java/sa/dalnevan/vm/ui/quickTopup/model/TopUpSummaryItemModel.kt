/*
 * Fills a price summary card from one Number, showing its amount and label. The cashback line
 * appears only when cashback is positive. bind first stores the view's context in a plain field,
 * then formats the cashback text with that context, so the two steps must stay in that order.
 */
package sa.dalnevan.vm.ui.quickTopup.model

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.binding.PriceSummaryBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.quickTopup.datamodel.Number
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ViewUtils

abstract class TopUpSummaryItemModel : BaseRxController<TopUpSummaryItemModel.ViewHolder>() {

    @EpoxyAttribute()
    var number: Number? = null

    /**
     * Not an EpoxyAttribute, so it does not count toward model equality. It is only filled in
     * bind.
     */
    var context: Context? = null

    @SuppressLint("SetTextI18n")
    private fun setUpSummaryTopUpInfo(
        binding: PriceSummaryBinding,
    ) = number?.let {
        binding.tvTopupWallet.setPrice(it.amount)

        binding.labelTotalPrice.text = it.number
        val cashback = it.cashback
        // A null cashback counts as 0.0, so both a null and a zero value hide the cashback label
        // and its caption.
        if ((cashback ?: 0.0) > 0.00) {
            // For example, a cashback of 5.0 is formatted by FormattingUtils, wrapped in the
            // general_price_format string, and prefixed with "+ ".
            val cash = "+ ${
                context?.getString(
                    R.string.general_price_format,
                    FormattingUtils.formatPrice(cashback)
                )
            }"
            binding.labelCashback.text = cash
            ViewUtils.showAll(binding.labelCashback, binding.tvCashBack)
        } else
            ViewUtils.hideAll(binding.labelCashback, binding.tvCashBack)
    }


    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        // This must run before setUpSummaryTopUpInfo, because that method reads context to build
        // the cashback text.
        context = holder.binding.root.context
        setUpSummaryTopUpInfo(holder.binding)
    }

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: PriceSummaryBinding

        override fun bindView(itemView: View) {
            binding = PriceSummaryBinding.bind(itemView)
        }
    }
}
