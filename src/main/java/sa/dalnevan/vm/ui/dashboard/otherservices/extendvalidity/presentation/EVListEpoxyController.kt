/*
 * Builds one Epoxy row per plan detail, each wired to the same event listener. Callers set the
 * list and listener through the chainable setters, then call rebuild so Epoxy runs buildModels
 * again; setting them alone does not refresh the rows.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import app.plan.PlanDetailsListener
import com.airbnb.epoxy.EpoxyController
import sa.dalnevan.vm.model.currentplan.PlanDetails

class EVListEpoxyController : EpoxyController() {

    private var planDetailsList: List<PlanDetails>? = null

    private var eventListener: PlanDetailsListener? = null

    /**
     * A null or empty list produces no rows. Each item's index field is overwritten with its
     * position, and the row id is built from that index. For example, the third item gets index 2
     * and id line_validity2.
     */
    override fun buildModels() {
        LineValidityData.Builder(planDetailsList)
            .build().also {
                val itemList = it.planDetails
                if (itemList != null) {
                    val modelList =
                        if (itemList.isEmpty()) null else itemList
                    if (modelList != null) {
                        for ((index, planDetails) in modelList.withIndex()) {
                            planDetails.index = index
                            val itemModel = EVListEpoxyModel()
                                .setPlanDetails(planDetails)
                                .setEventListener(eventListener)
                            itemModel.id("line_validity$index").addTo(this)
                        }
                    }
                }
            }
    }

    fun setPlanDetailsList(planDetailsList: List<PlanDetails>?): EVListEpoxyController {
        this.planDetailsList = planDetailsList
        return this
    }

    fun rebuild() {
        requestModelBuild()
    }

    /**
     * Tells Epoxy the model at this position changed, without running buildModels.
     */
    fun rebuildModel(index: Int) {
        notifyModelChanged(index)
    }

    fun setEventListener(eventListener: PlanDetailsListener?): EVListEpoxyController {
        this.eventListener = eventListener
        return this
    }


}
