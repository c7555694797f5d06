/*
 * Binds one topped-up number row of a top-up list, showing its amount and number. The list's size
 * and this row's position decide whether a divider is drawn under it. The generated Epoxy model
 * calls bind with a holder that has already run bindView, so the binding is ready when the row is
 * filled.
 */
package sa.dalnevan.vm.ui.quickTopup.model

import android.annotation.SuppressLint
import android.view.View
import app.binding.TopupWalletItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.quickTopup.datamodel.Number
import sa.dalnevan.vm.util.ViewUtils

abstract class TopUpSuccessItemModel : BaseRxController<TopUpSuccessItemModel.ViewHolder>() {

    /**
     * The row is left untouched by bind while this is null.
     */
    @EpoxyAttribute()
    var number: Number? = null

    @EpoxyAttribute
    var listSize: Int = 0

    @EpoxyAttribute
    var position: Int = 0

    @SuppressLint("SetTextI18n")
    private fun setUpSummaryTopUpInfo(
        binding: TopupWalletItemBinding,
    ) = number?.let {
        binding.tvTopupWallet.setPrice(it.amount)

        binding.lblItem.text = it.number

        // The divider shows only between rows. For listSize 3, positions 0 and 1 show it and
        // position 2 hides it. A single-row list never shows it.
        if (listSize > 1 && (listSize - 1) != position) {
            ViewUtils.show(binding.divider)
        } else {
            ViewUtils.hide(binding.divider)
        }
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        setUpSummaryTopUpInfo(holder.binding)
    }

    class ViewHolder : EpoxyHolder() {
        /**
         * Set in bindView, which runs before any bind.
         */
        lateinit var binding: TopupWalletItemBinding

        override fun bindView(itemView: View) {
            binding = TopupWalletItemBinding.bind(itemView)
        }
    }
}
