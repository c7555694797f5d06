/*
 * Renders one bonus-history entry as an Epoxy list row. Epoxy calls the holder's bindView to
 * create the binding, then bind fills the row from history and showDate. The context is read from
 * the bound label so that string resources can be formatted.
 */
package app.recharge.model

import android.content.Context
import android.view.View
import app.binding.BonusAlertBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import org.joda.time.DateTime
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.payment.BonusesHistory
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.DateTimeUtils3
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.ViewUtils

@EpoxyModelClass
abstract class BonusesItemModel(
    @EpoxyAttribute
    var history: BonusesHistory? = null,

    @EpoxyAttribute
    @get:JvmName("isShowDate")
    var showDate: Boolean = false
) : BaseRxController<BonusesItemModel.BonusesItemHolder>() {

    private var context: Context? = null

    /**
     * When history is null nothing runs after super.bind, so the alert and the label keep whatever
     * the view already held.
     */
    override fun bind(holder: BonusesItemHolder) {
        super.bind(holder)
        context = holder.binding?.bonusLabel?.context
        history?.let {
            if (showDate) {
                ViewUtils.show(holder.binding?.alert)
            } else {
                ViewUtils.hide(holder.binding?.alert)
            }
            // The resource is used as a format with two arguments: the bonus amount with one
            // decimal, and the bonus date as a dotted date.
            holder.binding?.bonusLabel?.text = context?.getString(R.string.scr_3106_lbl_cashback_alert)?.let { format ->
                String.format(format, FormattingUtils.formatOneDecimal(it.bonusAmount), DateTimeUtils3.formatDotDate(DateTime(it.bonusDate)))
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.epoxy_bonuses_item

    class BonusesItemHolder : EpoxyHolder() {

        var binding: BonusAlertBinding? = null
            private set

        override fun bindView(itemView: View) {
            binding = BonusAlertBinding.bind(itemView)
        }
    }
}
