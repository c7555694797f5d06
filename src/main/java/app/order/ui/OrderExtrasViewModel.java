/*
 * Drives an order screen through three repository calls, and each call posts its result to its own
 * SingleLiveEvent2 for the UI to observe. Every call shows progress on subscribe and ends it when
 * the stream terminates. Errors go to the base class's errorConsumer. The subscription is added to
 * the inherited compositeDisposable.
 */
package app.order.ui;

import app.repository.ExtrasRepository;
import app.repository.TransferRepository;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.ExtrasSummary;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class OrderExtrasViewModel extends BaseViewModel2 {

    private final ExtrasRepository extrasRepository;
    /**
     * Despite its field name this is a TransferRepository; redeemCoupon sends the coupon code to a
     * destination through its transfer call.
     */
    private final TransferRepository couponRepository;
    private SingleLiveEvent2<Response<Void>> resultData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<ExtrasSummary> extrasSummaryData = new SingleLiveEvent2<>();
    private SingleLiveEvent2<OrderDetails> orderDetailsData = new SingleLiveEvent2<>();

    public OrderExtrasViewModel(ExtrasRepository extrasRepository, TransferRepository couponRepository) {
        this.extrasRepository = extrasRepository;
        this.couponRepository = couponRepository;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultData;
    }


    public SingleLiveEvent2<ExtrasSummary> getExtrasSummaryLiveData() {
        return extrasSummaryData;
    }

    public SingleLiveEvent2<OrderDetails> getOrderDetailsLiveData() {
        return orderDetailsData;
    }

    public void redeemCoupon(String couponCode, String destination) {

        // doOnTerminate fires on both onComplete and onError, so the progress indicator ends
        // whether the transfer succeeds or fails.
        final Observable<Response<Void>> couponUseObservable =
                couponRepository.transfer(couponCode, destination).doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress());

        // postValue may be called from any thread, so the repository's emissions need not arrive
        // on the main thread.
        compositeDisposable.add(couponUseObservable.subscribe(resultData::postValue, errorConsumer()));
    }


    /**
     * This only fetches the extras summary for dataSource and posts it; no purchase request is
     * made here.
     */
    public void purchaseExtra(DataSource dataSource) {
        final Observable<ExtrasSummary> couponUseObservable =
                extrasRepository.getExtrasSummary(dataSource).doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress());

        compositeDisposable.add(couponUseObservable.subscribe(extrasSummaryData::postValue, errorConsumer()));

    }

    public void loadOrderDetails(String orderId) {
        final Observable<OrderDetails> orderDetailsObservable =
                extrasRepository.getOrderDetails(orderId).doOnSubscribe(simpleProgressLoadingConsumer())
                        .doOnTerminate(terminateProgress());

        compositeDisposable.add(
                orderDetailsObservable.subscribe(orderDetailsData::postValue, errorConsumer()));
    }

}
