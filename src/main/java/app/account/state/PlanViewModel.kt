package app.account.state

import androidx.lifecycle.viewModelScope
import app.repository.BalanceRepository3
import app.repository.DataPoolApi
import app.repository.OffersService
import app.repository.PlanRepository
import app.repository.StorefrontApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle
import sa.dalnevan.vm.model.currentplan.PlanDetails
import sa.dalnevan.vm.model.data_pool.DataPoolStatus
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.model.offers.OfferItem
import sa.dalnevan.vm.model.offers.OffersResponse
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.model.plans.PlanChangeInfo
import sa.dalnevan.vm.model.plans.PredefinedBundleList
import sa.dalnevan.vm.model.storefront.StorefrontModel
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.ui.base.ApiViewModel
import sa.dalnevan.vm.ui.base.ResponseState
import app.network.ApiException2

/**
 * View model of the manage / change / renew plan screens (ManageYourPlanActivity and its
 * fragments). Each request publishes its result on one of the state flows below; the screens
 * collect them. The flows start as the providers in this package build them (UNDEFINED, offers
 * LOADING).
 */
class PlanViewModel(
    val planRepository: PlanRepository,
    val balanceRepository: BalanceRepository3,
    val storefrontApi: StorefrontApi,
    val offersService: OffersService,
    val dataPoolApi: DataPoolApi
) : ApiViewModel() {

    val availablePlansFlow: MutableStateFlow<ResponseState<AvailablePlansWithPackagesPricing>> = AvailablePlansDefaultProvider()
    val predefinedBundleFlow: MutableStateFlow<ResponseState<PredefinedBundleList>> = PredefinedBundlesDefaultProvider()
    val balanceFlow: MutableStateFlow<ResponseState<Balance>> = BalanceDefaultProvider()
    val currentPlanFlow: MutableStateFlow<ResponseState<CurrentPlanInfoBundle>> = CurrentPlanDefaultProvider()
    val dataPoolFlow: MutableStateFlow<ResponseState<DataPoolStatus>> = DataPoolDefaultProvider()
    val errorFlow: MutableStateFlow<ResponseState<ApiException2>> = ErrorDefaultProvider()
    val planChangeFlow: MutableStateFlow<ResponseState<PlanChangeInfo>> = PlanChangeDefaultProvider()
    val storefrontFlow: MutableStateFlow<ResponseState<StorefrontModel>> = StorefrontDefaultProvider()

    /** The customer's offers as the offers list request returns them. */
    val promoCodeFlow: MutableStateFlow<ResponseState<OffersResponse>> = OffersLoadingProvider()

    /** The offers shown with the plans, once the plans or bundles for them have loaded. */
    val offersListFlow: MutableStateFlow<ResponseState<List<OfferItem>>> = OffersListLoadingProvider()

    /** PUT plans of a plan bought or added for the next renewal. */
    val paymentBreakdownFlow: MutableStateFlow<ResponseState<PaymentBreakdown>> = PaymentBreakdownDefaultProvider()

    /** PUT plans of a plan change from the next renewal ("update later"). */
    val paymentFlow: MutableStateFlow<ResponseState<PaymentBreakdown>> = PaymentBreakdownDefaultProvider2()

    /** Renewal of the current plan now. */
    val taskStatusFlow: MutableStateFlow<ResponseState<Void>> = VoidDefaultProvider()

    /** Confirmation of a renewal that needed a code. */
    val purchaseFlow: MutableStateFlow<ResponseState<Void>> = VoidDefaultProvider2()

    /** Plan change now. */
    val cancelFlow: MutableStateFlow<ResponseState<Void>> = VoidDefaultProvider3()

    /** Plan pause cancelled or resumed. */
    val planUpdateFlow: MutableStateFlow<ResponseState<Void>> = VoidDefaultProvider4()

    /** Every state of an offer being applied or removed, in order. */
    val paymentDetailsFlow: MutableSharedFlow<ResponseState<Void>> = BundlePagerFactory()

    /**
     * Plan ids joined with commas, as the plan requests take them; null without plans.
     */
    fun joinPlanNames(plans: List<PlanDetails>?): String? =
        plans?.joinToString(",", transform = PlanIdMapper)

    /**
     * The promotion codes of a request: the promotion code first, then the offer ids, joined with
     * commas; null when there is none.
     */
    fun planIdOf(promotionCode: String?, offerIds: List<String>?): String? {
        val codes = listOfNotNull(promotionCode) + offerIds.orEmpty()
        return if (codes.isEmpty()) null else codes.joinToString(",")
    }

    /**
     * Everything the change screen shows: the current plan (currentPlanFlow), the predefined
     * bundles and available plans of the product (predefinedBundleFlow, availablePlansFlow), what
     * changing to the given plans takes (planChangeFlow) and the balance it is paid from
     * (balanceFlow). The request state turns to success once all have loaded.
     */
    fun loadPlanChangeInfo(
        number: String?,
        planIds: String?,
        productCode: Int?,
        newProductCode: Int?,
        dataSource: DataSource,
        is5G: Boolean
    ) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponse(planRepository.fetchCurrentPlanInfo(dataSource, number), currentPlanFlow)
            wrapResponse(predefinedBundleFetch(this@PlanViewModel, number.orEmpty(), productCode), predefinedBundleFlow)
            wrapResponse(availablePlansFetch(this@PlanViewModel, number.orEmpty(), productCode), availablePlansFlow)
            wrapResponse(planChangeInfoFetch(this@PlanViewModel, number.orEmpty(), planIds.orEmpty(), newProductCode ?: productCode), planChangeFlow)
            wrapResponse(balanceFetcher(this@PlanViewModel, dataSource, number), balanceFlow, true)
        }
    }

    /**
     * Everything the renewal screen shows for the next renewal plans: predefined bundles,
     * available plans, the customer's offers (promoCodeFlow), what changing to those plans takes,
     * the storefront cards and the balance. The request state turns to success once all have
     * loaded.
     */
    fun fetchPaymentDetails(number: String?, planIds: String?, productCode: Int?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponse(predefinedBundleFetch(this@PlanViewModel, number.orEmpty(), productCode), predefinedBundleFlow)
            wrapResponse(availablePlansFetch(this@PlanViewModel, number.orEmpty(), productCode), availablePlansFlow)
            offersService.fetchOffers(number, false).collect { promoCodeFlow.value = ResponseState(it.status, it.data, it.error) }
            wrapResponse(planChangeInfoFetch(this@PlanViewModel, number.orEmpty(), planIds.orEmpty(), productCode), planChangeFlow)
            storefrontFetch(this@PlanViewModel, number.orEmpty()).collect { storefrontFlow.value = ResponseState(it.status, it.data, it.error) }
            wrapResponse(balanceFetcher(this@PlanViewModel, DataSource.API, number), balanceFlow, true)
        }
    }

    /**
     * The balance and what changing to the given plans takes, then success.
     */
    fun fetchBalanceTask(number: String?, planIds: String?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponse(planRepository.changePlan(number, planIds, null), planChangeFlow)
            wrapResponse(balanceFetcher(this@PlanViewModel, DataSource.API, number), balanceFlow, true)
        }
    }

    fun fetchBalance(dataSource: DataSource, number: String?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponseAndFinish(balanceFetcher(this@PlanViewModel, dataSource, number), balanceFlow)
        }
    }

    /**
     * The balance again after delayMillis, e.g. once a top-up screen returned.
     */
    fun fetchBalance(dataSource: DataSource, number: String?, delayMillis: Long) {
        viewModelScope.launch(errorHandler) {
            kotlinx.coroutines.delay(delayMillis)
            wrapResponseAndFinish(balanceFetcher(this@PlanViewModel, dataSource, number), balanceFlow)
        }
    }

    /**
     * Change to the given plans from the next renewal (PUT plans, "update later"): paymentFlow.
     * A paused next plan has its pause cancelled first.
     */
    fun fetchOfferItems(
        number: String?,
        planIds: String?,
        promotionCode: String?,
        offerIds: List<String>?,
        productCode: Int?,
        cancelPause: Boolean
    ) {
        viewModelScopeWithLoader().launch(errorHandler) {
            if (cancelPause) planRepository.cancelPlanPause(number).collect { }
            wrapResponseAndFinish(
                planRepository.getPaymentBreakdownForChange(number, planIds, planIdOf(promotionCode, offerIds) ?: "", productCode),
                paymentFlow
            )
        }
    }

    /**
     * Change to the given plans now (POST plans/change_now): cancelFlow. A paused next plan has
     * its pause cancelled first.
     */
    fun fetchOfferItemsNow(
        number: String?,
        planIds: String?,
        promotionCode: String?,
        offerIds: List<String>?,
        productCode: Int?,
        cancelPause: Boolean
    ) {
        viewModelScopeWithLoader().launch(errorHandler) {
            if (cancelPause) planRepository.cancelPlanPause(number).collect { }
            wrapResponseAndFinish(
                planRepository.pausePlan(number, planIds, planIdOf(promotionCode, offerIds) ?: "", productCode),
                cancelFlow
            )
        }
    }

    /**
     * Buys or adds the given plans for the next renewal (PUT plans): paymentBreakdownFlow.
     */
    fun fetchPlanPrices(
        number: String?,
        planIds: String?,
        promotionCode: String?,
        offerIds: List<String>?,
        productCode: Int?
    ) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponseAndFinish(
                planRepository.getPaymentBreakdownForChange(number, planIds, planIdOf(promotionCode, offerIds) ?: "", productCode),
                paymentBreakdownFlow
            )
        }
    }

    /**
     * Renews the current plans now (POST plans/renew_now): taskStatusFlow.
     */
    fun renewPlan(number: String?, promotionCode: String?, offerIds: List<String>?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponseAndFinish(planRepository.cancelPlanChange(number, planIdOf(promotionCode, offerIds)), taskStatusFlow)
        }
    }

    /**
     * Confirms a renewal with the code the customer entered (POST plans/confirm_renew_now):
     * purchaseFlow.
     */
    fun renewPlanWithCode(number: String?, promotionCode: String?, offerIds: List<String>?, code: String?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            wrapResponseAndFinish(planRepository.resumePlan(number, planIdOf(promotionCode, offerIds), code.orEmpty()), purchaseFlow)
        }
    }

    /**
     * The customer's offers, then the plans they apply to: the predefined bundles with the
     * applied offers for a predefined plan, the available plans otherwise (offersListFlow).
     */
    fun loadPlanDetails(numberDetails: NumberDetails?, isPredefinedPlan: Boolean) {
        viewModelScopeWithLoader().launch(errorHandler) {
            offersService.fetchOffers(numberDetails?.number, numberDetails?.isIs5G ?: false).collect { offers ->
                val state = ResponseState<OffersResponse>(offers.status, offers.data, offers.error)
                promoCodeFlow.value = state
                wrapResponse(offersFlowBuilder(this@PlanViewModel, isPredefinedPlan, numberDetails, state), offersListFlow)
            }
            wrapResponse(balanceFetcher(this@PlanViewModel, DataSource.API, numberDetails?.number), balanceFlow, true)
        }
    }

    fun reloadPlanDetails(numberDetails: NumberDetails?, isPredefinedPlan: Boolean) {
        loadPlanDetails(numberDetails, isPredefinedPlan)
    }

    /**
     * Applies or removes an offer for the number; every state goes to paymentDetailsFlow.
     */
    fun activateOffer(number: String?, productCategory: String?, item: OfferItem) {
        viewModelScope.launch(errorHandler) {
            PromotionApplier(productCategory ?: "", this@PlanViewModel, item, number).apply()
        }
    }

    fun fetchStorefront(number: String) {
        viewModelScopeWithLoader().launch(errorHandler) {
            storefrontFetch(this@PlanViewModel, number).collect { storefrontFlow.value = ResponseState(it.status, it.data, it.error) }
            hideLoader()
        }
    }

    fun fetchDataPool(number: String?) {
        viewModelScope.launch(errorHandler) {
            dataPoolFetcher(this@PlanViewModel, number).collect { dataPoolFlow.value = ResponseState(it.status, it.data, it.error) }
        }
    }

    /**
     * Every state back to its start, with the base loader state.
     */
    override fun resetState() {
        super.resetState()
        availablePlansFlow.value = AvailablePlansDefaultProvider().value
        predefinedBundleFlow.value = PredefinedBundlesDefaultProvider().value
        planChangeFlow.value = PlanChangeDefaultProvider().value
        paymentBreakdownFlow.value = PaymentBreakdownDefaultProvider().value
        paymentFlow.value = PaymentBreakdownDefaultProvider2().value
        taskStatusFlow.value = VoidDefaultProvider().value
        purchaseFlow.value = VoidDefaultProvider2().value
        cancelFlow.value = VoidDefaultProvider3().value
        planUpdateFlow.value = VoidDefaultProvider4().value
        errorFlow.value = ErrorDefaultProvider().value
        balanceFlow.value = BalanceDefaultProvider().value
        currentPlanFlow.value = CurrentPlanDefaultProvider().value
        dataPoolFlow.value = DataPoolDefaultProvider().value
        storefrontFlow.value = StorefrontDefaultProvider().value
        promoCodeFlow.value = OffersLoadingProvider().value
        offersListFlow.value = OffersListLoadingProvider().value
    }
}
