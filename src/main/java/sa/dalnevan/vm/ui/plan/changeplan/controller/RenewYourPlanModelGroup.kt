/*
 * Builds the renew-plan model group, which is a fixed layout filled with a package card slot and
 * an offer carousel slot drawn from one ChangePlanData. createModelList runs inside the superclass
 * constructor call, so the child models are set once when the group is constructed. Each slot's
 * setup function is handed to ChangePlanModelHelper.addModels together with the list, data and
 * listener. A slot with nothing to show, because the feature flag is off or there are no offers,
 * gets an empty nested carousel instead. Offers are filtered by promo code before they become
 * carousel items.
 */
package sa.dalnevan.vm.ui.plan.changeplan.controller

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import app.feature.FeatureGate
import app.plan.sixmonth.PlanSelectionOfferModel
import app.plan.epoxy.OfferHeaderEpoxyModel
import app.plan.epoxy.PackageCardModel
import app.view.BaseView
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.type.FeatureFlag
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselModel
import sa.dalnevan.vm.ui.base.controllers.VerticalCarouselNestedModel
import sa.dalnevan.vm.ui.plan.changeplan.objects.ChangePlanData
import sa.dalnevan.vm.util.ListUtils
import java.util.UUID

/**
 * Children cannot change after construction. New data needs a new group, and
 * ManageYourPlanController creates one on every build.
 */
class RenewYourPlanModelGroup(changePlanData: ChangePlanData?, listener: BaseView?) : EpoxyModelGroup(R.layout.layout_model_group_renew_your_plan, createModelList(changePlanData, listener))  {

    companion object {
        private fun createModelList(data: ChangePlanData?, listener: BaseView?): ArrayList<EpoxyModel<*>> {
            val modelList = ArrayList<EpoxyModel<*>>()
            // The package card setup is handed over before the offer header setup.
            ChangePlanModelHelper.addModels(modelList, data, listener, this@Companion::setUpPackageCard)
            ChangePlanModelHelper.addModels(modelList, data, listener, this@Companion::setUpOfferHeader)
            return modelList
        }

        // An offer is kept only while no kept offer shares its promo code with a different promotion.
        private fun filterPromotionOffers(offers: List<OfferItem>): List<OfferItem> {
            val filteredList = mutableListOf<OfferItem>()
            // A list of zero or one offer is copied as it is, because nothing could clash. The
            // loop runs only for two or more offers.
            if (ListUtils.isNotEmpty(offers) && offers.size > 1) {
                offers.forEach { outerItem: OfferItem ->
                    if (filteredList.isEmpty()) {
                        // The first offer is always kept, since there is nothing yet to compare it
                        // with.
                        filteredList.add(outerItem)
                    } else {
                        var isDuplicate = false
                        filteredList.forEach { item ->
                            outerItem.let { innerItem: OfferItem ->
                                if (innerItem.promoCode != null) {
                                    // Offers are A (code X, id 1), B (code X, id 2) and C (code X,
                                    // id 1). A is kept. B is dropped because it shares A's code
                                    // but has a different id. C is kept because its id matches
                                    // A's.
                                    if (item.promoCode == innerItem.promoCode && item.promotionId != innerItem.promotionId) {
                                        isDuplicate = true
                                    }
                                }
                            }
                        }

                        if (!isDuplicate) {
                            filteredList.add(outerItem)
                        }
                    }
                }
            } else {
                // This path also takes a single-offer list untouched.
                filteredList.addAll(offers)
            }

            return filteredList
        }

        private fun setUpOfferHeader(
            modelList: MutableList<EpoxyModel<*>>,
            changePlanData: ChangePlanData?,
            listener: BaseView?
        ) {
            // If the data or its offers are null or empty, a placeholder takes the offer slot.
            if (changePlanData != null && changePlanData.offerItems != null && ListUtils.isNotEmpty(
                    changePlanData.offerItems
                )
            ) {
                val headerModel =
                    OfferHeaderEpoxyModel().changePlanData(changePlanData).listener(listener)
                        .id(UUID.randomUUID().toString())
                val carouselOfferModelList = createOfferItemModels(modelList, changePlanData, listener)
                // The header goes in at index 0 so it comes first inside the vertical carousel.
                // The whole carousel is a single entry of modelList.
                carouselOfferModelList.add(0, headerModel)
                modelList.add(
                    VerticalCarouselModel().id(UUID.randomUUID().toString())
                        .setModels(carouselOfferModelList)
                )
            } else
                addLoadingPlaceholder(modelList)
        }

        private fun setUpPackageCard(
            modelList: MutableList<EpoxyModel<*>>,
            changePlanData: ChangePlanData?,
            listener: BaseView?
        ) {
            // With the flag off, a placeholder keeps the package card slot.
            if (FeatureGate.isEnabled(FeatureFlag.PACKAGE_CITC_CARD)) {
                modelList.add(
                    PackageCardModel().setChangePlanData2(changePlanData).setListener(listener)
                        .id(UUID.randomUUID().toString())
                )
            } else addLoadingPlaceholder(modelList)
        }

        /**
         * This is an empty nested carousel with zero padding. It fills any slot that has no
         * content.
         */
        private fun addLoadingPlaceholder(modelList: MutableList<EpoxyModel<*>>) {
            modelList.add(
                VerticalCarouselNestedModel().setModels(ArrayList()).setPaddingDp(0)
                    .id(UUID.randomUUID().toString())
            )
        }

        private fun createOfferItemModels(
            modelList: List<EpoxyModel<*>>,
            changePlanData: ChangePlanData?,
            listener: BaseView?
        ): ArrayList<EpoxyModel<*>> {

            val carouselOfferModelList: ArrayList<EpoxyModel<*>> = ArrayList()
            changePlanData?.offerItems?.let {
                // changePlanData is non-null inside this let because offerItems was reached
                // through it. Each offer model uses its promotionId as its id, unlike the random
                // ids given to the header and the carousel.
                filterPromotionOffers(it).forEach {currentOffer ->
                    carouselOfferModelList.add(
                        PlanSelectionOfferModel().setOfferModel(currentOffer).setFromChangePlan(true)
                            .setCorePromotions(changePlanData.currentPlansInfo?.promotions)
                            .setListener(listener)
                            .id(currentOffer.promotionId)
                    )
                }
            }

            return carouselOfferModelList
        }
    }
}
