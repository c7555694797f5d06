/*
 * Epoxy model that fills a balance-card view with an ID-expiry alert. When zero days remain, bind
 * shows an expired icon and message. Otherwise it shows an update icon and an HTML message built
 * from the dotted expiry date and a pluralized day count. Both listener and updateIdData must be
 * set before bind. A click on the update action passes updateIdData back to the listener.
 */
package app.dashboard.epoxy

import android.content.Context
import android.text.Html
import android.view.View
import app.binding.BalanceCardBinding
import app.dashboard.callbacks.DashboardListener
import com.airbnb.epoxy.EpoxyHolder
import java.text.NumberFormat
import java.util.Locale
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.dashboard.UpdateIdData
import sa.dalnevan.vm.util.DateTimeUtils3 as DateTimeUtils

abstract class UpdateIdModel : BaseRxController<UpdateIdModel.Holder>() {

    var listener: DashboardListener? = null
    var updateIdData: UpdateIdData? = null

    private var context: Context? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Kept in a field because formatDaysLeft reads it, so that helper only works after bind
        // has run.
        context = holder.binding.lblAlertMsg.context

        // Only exactly zero takes the expired branch; any other value, including a negative one,
        // takes the countdown branch.
        if (updateIdData!!.getRemainingDays() == 0) {
            holder.binding.lblWalletimg.setImageResource(R.drawable.ic_expired)
            holder.binding.lblAlertMsg.text = String.format(context!!.getString(R.string.scr_3100_l_action_update_id_expired))
        } else {
            holder.binding.lblWalletimg.setImageResource(R.drawable.ic_db_update_id)
            holder.binding.lblAlertMsg.text = Html.fromHtml(String.format(
                context!!.getString(
                    R.string.scr_3100_l_action_update_id_expire_before,
                    DateTimeUtils.formatDotDate(updateIdData!!.getExpiryDate()),
                    formatDaysLeft()
                ))
            )
        }

        if (listener != null) {
            // The click handler is registered only when a listener is present at bind time.
            addRxClick(holder.binding.actionUpdate) { onClick(it) }
        }
    }

    private fun formatDaysLeft(): String {
        val formatter: NumberFormat = NumberFormat.getInstance(Locale("en", "US"))
        // The remaining-day count both selects the plural form and fills the string's first format
        // argument, so 3 picks the plural entry and prints 3.
        return context!!.resources.getQuantityString(R.plurals.general_days, updateIdData!!.getRemainingDays(), updateIdData!!.getRemainingDays(), formatter)
    }

    private fun onClick(view: View) {
        listener!!.showUpdateId(updateIdData)
    }

    class Holder : EpoxyHolder() {
        /**
         * Assigned in bindView, which must run before bind reads it.
         */
        lateinit var binding: BalanceCardBinding

        override fun bindView(itemView: View) {
            binding = BalanceCardBinding.bind(itemView)
        }
    }
}
