package flags

import app.network.ApiException2
import app.repository.PaymentRepository
import io.reactivex.Observable
import retrofit2.Response
import sa.dalnevan.vm.model.payment.DebitCardResponse
import sa.dalnevan.vm.ui.base.ApiViewModel
import sa.dalnevan.vm.ui.base.SingleLiveEvent2

/**
 * Payment step of the quick top-up: pays the numbers' request (the JSON of numbers and amounts
 * that the summary was built for) by KNet or debit card, and confirms the order the payment page
 * hands back. Results go to the live events that PaymentSummaryFragment observes; a failed call
 * goes to quickTopUpErrorResponse.
 */
class QuickTopUpPaymentViewModel(
    private val paymentRepository: PaymentRepository = PaymentRepository.getInstance()
) : ApiViewModel() {

    val kNetResponse = SingleLiveEvent2<DebitCardResponse>()
    val debitCardResponse = SingleLiveEvent2<DebitCardResponse>()
    val quickTopUpResponse = SingleLiveEvent2<Response<Void>>()
    val quickTopUpErrorResponse = SingleLiveEvent2<ApiException2>()

    /** POST quick_topup/knet_online_oneoff with the numbers' request. */
    fun quickTopUpWithKNet(numbersRequest: String) {
        subscribe(paymentRepository.getDebitCard(numbersRequest)) { kNetResponse.postValue(it) }
    }

    /** POST /quick_topup/debit_online_oneoff with the numbers' request. */
    fun quickTopUpWithDebitCard(numbersRequest: String) {
        subscribe(paymentRepository.getDebitCardDetails(numbersRequest)) { debitCardResponse.postValue(it) }
    }

    /** POST /quick_topup/online_oneoff_confirmation: confirms a KNet order with the status it ended in. */
    fun quickTopUpConfirm(orderId: String?, status: String?) {
        subscribe(paymentRepository.renewPlan(orderId, status)) { quickTopUpResponse.postValue(it) }
    }

    /** POST /quick_topup/confirm_recharge_using_debit_card: confirms a debit-card order with its status. */
    fun quickTopUpConfirmationWithDebitCard(orderId: String?, status: String?) {
        subscribe(paymentRepository.changeOwner(orderId, status)) { quickTopUpResponse.postValue(it) }
    }

    private fun <T : Any> subscribe(observable: Observable<T>, onNext: (T) -> Unit) {
        addDisposable(
            observable
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate { simpleProgressLoading.postValue(false) }
                .subscribe({ onNext(it) }, { quickTopUpErrorResponse.postValue(ApiException2.fromThrowable(it)) })
        )
    }
}
