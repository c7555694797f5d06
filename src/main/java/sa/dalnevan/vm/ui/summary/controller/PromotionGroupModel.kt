/*
 * Wraps promotion rows in one Epoxy group. Grid models go into a two-column carousel and vertical
 * models into a vertical carousel. Both are nested in an outer vertical carousel.
 */
package sa.dalnevan.vm.ui.summary.controller

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.controllers.GridTwoCarouselModel
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import sa.dalnevan.vm.util.ListUtils

class PromotionGroupModel(
    verticalList: ArrayList<EpoxyModel<*>>,
    gridList: ArrayList<EpoxyModel<*>>
) : EpoxyModelGroup(
    R.layout.epoxy_services_group,
    buildGroup(verticalList, gridList)
) {


    companion object {

        /**
         * Runs before the group exists, since its result is passed to the superclass constructor.
         * An empty list leaves out its carousel, and with both lists empty the outer carousel
         * holds no models.
         */
        private fun buildGroup(
            verticalList: ArrayList<EpoxyModel<*>>,
            gridList: ArrayList<EpoxyModel<*>>
        ): EpoxyModel<*> {
            val itemsModel = ArrayList<EpoxyModel<*>>()
            if (ListUtils.hasItems(gridList)) {
                itemsModel.add(
                    GridTwoCarouselModel()
                        .setPaddingDp(0)
                        .setModels(gridList)
                        .id(BasePromotionModel::class.java.simpleName + "_grid")
                )
            }
            // Added after the grid carousel, so vertical items follow the grid items in the outer
            // list.
            if (ListUtils.hasItems(verticalList)) {
                itemsModel.add(
                    VerticalCarouselModel()
                        .setPaddingDp(0)
                        .setModels(verticalList)
                        .id(BasePromotionModel::class.java.simpleName)
                )
            }
            return VerticalCarouselModel()
                .setModels(itemsModel)
                .setPaddingDp(0)
                .id("carousel_plans")
        }

    }

}
