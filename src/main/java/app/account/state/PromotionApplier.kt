/*
 * Removes one offer's promotion for a number, picking family or regular removal by category, then
 * forwards each emitted result to the view model's payment details flow.
 */
package app.account.state

import kotlinx.coroutines.flow.FlowCollector
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.ui.base.ResponseState

class PromotionApplier(
    private val categoryName: String,
    private val planViewModel: PlanViewModel,
    private val item: OfferItem,
    private val number: String?,
) {
    suspend fun apply() {
        val offerRepository = planViewModel.offersService
        val productCategory = planViewModel.businessConfig.productCategories
        val promoId = item.promotionId

        // Only the two configured product categories go through removeOffer
        val flow = if (categoryName != productCategory.familyCategory && categoryName != productCategory.secondFamilyCategory) {
            // Reached when the category matches neither configured family category.
            offerRepository.removeOffer(number, promoId)
        } else {
            offerRepository.removeFamilyOffer(number, promoId)
        }

        // A null flow from the service skips collection, so nothing is published.
        flow?.collect(PromotionResultCollector(planViewModel))
    }

    private class PromotionResultCollector(
        private val planViewModel: PlanViewModel,
    ) : FlowCollector<ResponseState<Void?>> {
        override suspend fun emit(value: ResponseState<Void?>) {
            // Rewraps each state with its same status, data and error to fit the flow's type.
            planViewModel.paymentDetailsFlow.emit(ResponseState<Void>(value.status, value.data, value.error))
        }
    }
}
