/*
 * Builds the top-up summary as one vertical carousel holding a summary item for each non-null
 * Number. setUpItems swaps the list and requests a rebuild, and a null list leaves the controller
 * with no models.
 */
package sa.dalnevan.vm.ui.quickTopup.controller

import com.airbnb.epoxy.AsyncEpoxyController
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.Number
import sa.dalnevan.vm.ui.quickTopup.model.TopUpSummaryItemModel_

class TopUpSummaryController(private var numbers: List<Number>? = null) : AsyncEpoxyController() {

    override fun buildModels() {
        setupView()
    }

    fun setUpItems(numbers: List<Number>?) {
        this.numbers = numbers
        requestModelBuild()
    }

    private fun setupView() {
        if (numbers != null) {
            val dataItems = mutableListOf<TopUpSummaryItemModel_>()
            numbers?.filterNotNull()?.forEach {
                dataItems.add(
                    TopUpSummaryItemModel_()
                        .id(" id_ ${it.number}")
                        .number(it)
                )
            }

            VerticalCarouselModel()
                .setModels(dataItems)
                .id("Plan_Summary")
                .addTo(this)
        }
    }
}
