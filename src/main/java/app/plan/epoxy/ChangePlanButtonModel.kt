/*
 * Binds a tappable label card in an Epoxy list and forwards taps to the screen. bind hands the
 * view binding, captured once by Holder.bindView, to addRxClick. Each click calls onDetach2 on the
 * callback; a null callback makes the click do nothing.
 */
package app.plan.epoxy

import android.view.View
import app.binding.PackageCardLabelBinding
import com.airbnb.epoxy.EpoxyHolder
import app.view.BaseView
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData

abstract class ChangePlanButtonModel : BaseRxController<ChangePlanButtonModel.Holder>() {

    var changePlanData: ChangePlanData? = null

    var callback: BaseView? = null

    override fun bind(holder: Holder) {
        bindClickListener(holder.binding)
    }

    private fun bindClickListener(binding: PackageCardLabelBinding) {
        addRxClick(binding.packageCardLabel) {
            onActionClick(it)
        }
    }

    private fun onActionClick(view: View) {
        callback?.onDetach2()
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: PackageCardLabelBinding

        override fun bindView(itemView: View) {
            binding = PackageCardLabelBinding.bind(itemView)
        }
    }
}
