/*
 * Shows top-up success results as one vertical carousel of items built from the held Number list.
 * setUpItems replaces the list and requests a rebuild, and a null list produces no models at all.
 */
package sa.dalnevan.vm.ui.quickTopup.controller

import com.airbnb.epoxy.AsyncEpoxyController
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import sa.dalnevan.vm.ui.quickTopup.datamodel.Number
import sa.dalnevan.vm.ui.quickTopup.model.TopUpSuccessItemModel_

class TopUpSuccessListController(private var numbers: List<Number>? = null) : AsyncEpoxyController() {

    override fun buildModels() {
        setupView()
    }

    fun setUpItems(numbers: List<Number>?) {
        this.numbers = numbers
        requestModelBuild()
    }

    private fun setupView() {
        if (numbers != null) {
            val dataItems = mutableListOf<TopUpSuccessItemModel_>()
            // listSize and position come from the unfiltered list, so for [a, null, b] the two
            // items get size 3 and positions 0 and 2.
            numbers?.filterNotNull()?.forEach {
                dataItems.add(
                    TopUpSuccessItemModel_()
                        .id(" id_ ${it.number}")
                        .number(it)
                        .listSize(numbers?.size!!)
                        .position(numbers?.indexOf(it)!!)

                )
            }

            VerticalCarouselModel()
                .setModels(dataItems)
                .id("Plan_Summary")
                .addTo(this)
        }
    }
}
