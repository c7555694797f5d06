/*
 * Runs the given builder function on the output list, data and view actions. It adds nothing
 * itself, so output holds only what the function appends.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller

import com.airbnb.epoxy.EpoxyModel
import app.view.BaseView
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData

class ChangePlanModelHelper {

    companion object {

        fun addModels(
            output: java.util.ArrayList<EpoxyModel<*>>,
            data: ChangePlanData?,
            viewActions: BaseView?,
            setData: (ArrayList<EpoxyModel<*>>, ChangePlanData?, BaseView?) -> Unit
        ) {
            setData.invoke(output, data, viewActions)
        }
    }
}
