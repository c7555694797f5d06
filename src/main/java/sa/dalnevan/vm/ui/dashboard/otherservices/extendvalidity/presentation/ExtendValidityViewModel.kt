/*
 * Holds the state for this feature's plans, balance and payment breakdown, each exposed as a
 * read-only StateFlow backed by a private mutable one. Each load method launches a coroutine from
 * viewModelScopeWithLoader with errorHandler, calls a repository and passes the result to a wrap
 * helper together with the matching mutable flow. resetState returns all three flows to UNDEFINED
 * so a new load starts from the initial state.
 */
package sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation

import app.repository.BalanceRepository3
import app.repository.LoginRepository
import app.repository.PlanRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import sa.dalnevan.vm.model.PaymentBreakdown
import sa.dalnevan.vm.model.availableplans.AvailablePlansWithPackagesPricing
import sa.dalnevan.vm.model.payment.ActionCardType
import sa.dalnevan.vm.model.payment.Balance
import sa.dalnevan.vm.type.DataSource
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.base.ApiViewModel
import sa.dalnevan.vm.ui.base.ResponseState
import sa.dalnevan.vm.ui.base.ResponseStatus
import app.network.ApiException2

class ExtendValidityViewModel(
    private val planDataManager: PlanRepository,
    private val balanceDataManager: BalanceRepository3,
    private val securityDataManagerKotlin: LoginRepository
) : ApiViewModel() {

    /**
     * The lazy delegate is read when the public fields below are initialised, so every flow exists
     * once construction finishes. Each flow starts as UNDEFINED with its other two fields null.
     */
    private val mutablePlansState by lazy {
        MutableStateFlow<ResponseState<AvailablePlansWithPackagesPricing>>(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }
    private val mutableBalanceState by lazy {
        MutableStateFlow<ResponseState<Balance>>(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }
    private val mutableBreakdownState by lazy {
        MutableStateFlow<ResponseState<PaymentBreakdown>>(
            ResponseState(ResponseStatus.UNDEFINED, null, null)
        )
    }

    val plansState: StateFlow<ResponseState<AvailablePlansWithPackagesPricing>> = mutablePlansState

    val balanceState: StateFlow<ResponseState<Balance>> = mutableBalanceState

    val breakdownState: StateFlow<ResponseState<PaymentBreakdown>> = mutableBreakdownState


    /**
     * Calls the base reset first, then puts each flow back to the same UNDEFINED value it started
     * with.
     */
    override fun resetState() {
        super.resetState()
        mutablePlansState.value = ResponseState(ResponseStatus.UNDEFINED, null, null)
        mutableBalanceState.value = ResponseState(ResponseStatus.UNDEFINED, null, null)
        mutableBreakdownState.value = ResponseState(ResponseStatus.UNDEFINED, null, null)
    }


    /**
     * Requests plans of type LINE_VALIDITY for the given number and offering. The async block is
     * awaited at once, so the request finishes before its result is wrapped. Unlike the other
     * loads, this one uses wrapResponseAndFinish.
     */
    fun loadAvailablePlans(number: String, offeringId: Int) {
        viewModelScopeWithLoader().launch(errorHandler) {
            val response = async {
                planDataManager.getAvailablePlansByPlan(
                    number,
                    offeringId,
                    PlanType.LINE_VALIDITY.value.toString()
                )
            }.await()
            response.wrapResponseAndFinish(mutablePlansState)
        }
    }

    /**
     * The number may be null and is passed on unchanged. The balance is requested from
     * DataSource.API with the DEFAULT action card type.
     */
    fun loadBalance(number: String?) {
        viewModelScopeWithLoader().launch(errorHandler) {
            val response = async {
                balanceDataManager.getBalance(
                    DataSource.API,
                    number,
                    ActionCardType.DEFAULT
                )
            }.await()
            response.wrapResponse(mutableBalanceState)
        }
    }

    fun loadPaymentBreakdown(number: String, planIds: String) {
        viewModelScopeWithLoader().launch(errorHandler) {
            // Loading is published before the request starts, so the breakdown flow already shows
            // progress if the request later fails.
            mutableBreakdownState.value = ResponseState.loading()
            // getPaymentBreakdown returns a flow, so catch can be applied to it. planIds is one
            // string and is passed through as given.
            val response = async {
                planDataManager.getPaymentBreakdown(
                    number,
                    planIds
                )
            }.await().catch {
                // Flow failures are published as an error state instead of propagating
                mutableBreakdownState.value =
                    ResponseState.error(ApiException2.fromThrowable(it))
            }
            response.wrapResponse(mutableBreakdownState)
        }
    }
}
