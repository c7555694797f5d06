/*
 * Builds one Epoxy model group for the change-plan screen. The group's single child is a vertical
 * carousel that holds, in order, an offer-with-renew model, a plan header and a horizontal
 * carousel of small plan cards. Each builder function in the companion appends to one shared list
 * and is run through ChangePlanModelHelper.addModels. A null data or viewActions is passed on to
 * the child models as is. Only the card carousel checks data itself, and it puts an empty vertical
 * carousel in its place when data or its card items are null.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller

import app.plan.epoxy.OfferWithRenewPlanEpoxyModel
import app.plans.storefront.PlanCardSmallModel
import app.plans.storefront.PlanHeaderModel
import banner.BannerShape
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import java.util.UUID
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import app.view.BaseView
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData

/**
 * The layout and the child model are fixed when the group is constructed, so showing new data
 * needs a new group.
 */
class ChangePlanModelGroup(data: ChangePlanData?, viewActions: BaseView?) :
    EpoxyModelGroup(
        R.layout.layout_model_group_common_change_plan,
        buildCarousel(data, viewActions)
    ) {

    companion object {

        /**
         * This placeholder keeps a third entry in the list when there are no cards, so the header
         * is still followed by a carousel.
         */
        private fun addEmptyPlansCarousel(list: MutableList<EpoxyModel<*>>) {
            val model = VerticalCarouselModel()
                .setModels(java.util.ArrayList())
                .id(UUID.randomUUID().toString())
            list.add(model)
        }

        private fun buildCarousel(data: ChangePlanData?, viewActions: BaseView?): EpoxyModel<*> {
            val list = ArrayList<EpoxyModel<*>>()
            // The order of these three calls sets the top-to-bottom order inside the vertical
            // carousel.
            ChangePlanModelHelper.addModels(list, data, viewActions, this::setUpOfferWithRenewPlan)

            ChangePlanModelHelper.addModels(list, data, viewActions, this::setUpMoreLatestPlanHeader)

            ChangePlanModelHelper.addModels(list, data, viewActions, this::setUpMoreLatestPlan)
            // Only this outer carousel has a fixed id. The children get random UUIDs, so Epoxy
            // sees them as new models on every build rather than as updates.
            return VerticalCarouselModel()
                .setModels(list)
                .setPaddingDp(0)
                .id("carousel_plans")
        }

        private fun setUpMoreLatestPlan(
            list: MutableList<EpoxyModel<*>>,
            data: ChangePlanData?,
            viewActions: BaseView?
        ) {
            // Either null leads to the empty placeholder carousel instead of a horizontal one.
            if (data == null || data.cardItems == null) {
                addEmptyPlansCarousel(list)
                return
            }
            val models = mutableListOf<EpoxyModel<*>>()
            // Only banner cards whose shape is SHAPE_VERICAL_CARD are kept, and each item in their
            // cardList becomes one small plan card. For example, two such cards with 3 and 2 items
            // give 5 models.
            val list2 = data.cardItems?.filter { card ->
                card.shape == BannerShape.SHAPE_VERICAL_CARD
            }
            list2?.forEach { card ->
                card.cardList.forEach { cardItem ->
                    val model = PlanCardSmallModel()
                        .setCardItem(cardItem)
                        .setListenerChangePlan(viewActions)
                        .setFromChangePlan(true)
                        .id(UUID.randomUUID().toString())
                    models.add(model)
                }
            }
            // About two cards' width fits on screen at once. This carousel is added even when the
            // filter leaves no models.
            val model = HorizontalCarouselModel()
                .id(UUID.randomUUID().toString())
                .setPaddingDp(0)
                .setNumViewsToShowOnScreen(2.0f)
                .setModels(models)
            list.add(model)
        }

        private fun setUpMoreLatestPlanHeader(
            list: MutableList<EpoxyModel<*>>,
            data: ChangePlanData?,
            viewActions: BaseView?
        ) {
            // The header gets data even when it is null.
            val model = PlanHeaderModel()
                .setFromChangePlan(true)
                .setListenerChangePlan(viewActions)
                .changePlanData(data)
                .id(UUID.randomUUID().toString())
            list.add(model)
        }

        private fun setUpOfferWithRenewPlan(
            list: MutableList<EpoxyModel<*>>,
            data: ChangePlanData?,
            viewActions: BaseView?
        ) {

            // The offer model also gets data and the listener even when they are null.
            val model = OfferWithRenewPlanEpoxyModel()
                .listener(viewActions)
                .changePlanData(data)
                .id(UUID.randomUUID().toString())
            list.add(model)
        }
    }
}
