/*
 * Epoxy row model that carries change-plan data and a BaseView reference; its holder keeps an
 * ActionBarOffersBinding created when the view is attached, but bind writes nothing to it.
 */
package app.plan.epoxy

import android.view.View
import app.binding.ActionBarOffersBinding
import com.airbnb.epoxy.EpoxyHolder
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import app.view.BaseView

abstract class ChangePlanDataModel : BaseRxController<ChangePlanDataModel.ViewHolder>() {
    var changePlanData: ChangePlanData? = null
    var planConfig: BaseView? = null

    override fun bind(holder: ViewHolder) {
        // Nothing is bound to the view.
    }

    class ViewHolder : EpoxyHolder() {
        /**
         * Set in bindView, so it must not be read before Epoxy attaches the item view.
         */
        lateinit var binding: ActionBarOffersBinding

        override fun bindView(itemView: View) {
            binding = ActionBarOffersBinding.bind(itemView)
        }
    }
}
