/*
 * Shows an account-termination hint whose text is a string resource formatted with expiryDate.
 * bind takes the context from the hint label, so nothing is shown until the binding exists.
 * expiryDate should be assigned before bind, or the default empty string is formatted in.
 */
package sa.dalnevan.vm.model.packs

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.TerminateHintBinding
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController

abstract class PaygValidityModel : BaseRxController<PaygValidityModel.ViewHolder>() {

    var expiryDate: String = ""
    var context: Context? = null

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_payg_validity
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        context = holder.binding?.lblAccTerminateHint?.context

        // If context is null, this writes nothing, and a null binding skips the assignment.
        holder.binding?.lblAccTerminateHint?.text = context?.getString(R.string.scr_3771_lbl_account_termination,expiryDate)
    }

    class ViewHolder : EpoxyHolder() {
        var binding: TerminateHintBinding? = null
        override fun bindView(itemView: View) {
            binding = TerminateHintBinding.bind(itemView)
        }
    }
}
