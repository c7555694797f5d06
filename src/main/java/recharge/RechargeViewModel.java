/*
 * Loads balance, payment methods and the scheduled recharge for a number, and submits recharges.
 * Balance and methods are fetched together, and the merge step posts methods as a side effect
 * while forwarding the balance. A submitted recharge is followed by a fresh fetch of the schedule
 * from the API. handleScheduleRecharge then publishes that schedule and raises a success event
 * only for a positive amount.
 */
package recharge;

import androidx.annotation.NonNull;

import app.repository.BalanceRepository2;
import app.repository.PaymentRepository;
import app.repository.RechargeRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class RechargeViewModel extends BaseViewModel2 {
    private final RechargeRepository apiService;
    private final BalanceRepository2 accountService;
    private final PaymentRepository rechargeService;
    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ScheduleRecharge> scheduleRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> rechargeSuccessLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData = new SingleLiveEvent2<>();

    public RechargeViewModel(RechargeRepository apiService, BalanceRepository2 accountService, PaymentRepository rechargeService) {
        this.apiService = apiService;
        this.accountService = accountService;
        this.rechargeService = rechargeService;
    }

    public SingleLiveEvent2<PaymentMethods> getPaymentMethodsLiveData() {
        return paymentMethodsLiveData;
    }

    public SingleLiveEvent2<ScheduleRecharge> getScheduleRechargeLiveData() {
        return scheduleRechargeLiveData;
    }

    /**
     * This reads the event's current value, so it is null until a schedule load or a submit has
     * posted.
     */
    public ScheduleRecharge getScheduleRecharge() {
        return scheduleRechargeLiveData.getValue();
    }

    public SingleLiveEvent2<Boolean> getRechargeSuccessLiveData() {
        return rechargeSuccessLiveData;
    }

    /**
     * The payment methods are posted here as a side effect, and only the balance continues down
     * the stream to balanceLiveData.
     */
    private Balance mergeBalanceAndMethods(Balance balance, PaymentMethods methods) throws Exception {
        paymentMethodsLiveData.postValue(methods);
        return balance;
    }

    public void loadBalanceAndMethods(@NonNull DataSource source, String msisdn) {
        // zip waits until both sources emit, so a failure in either one loses the combined result.
        addDisposableDefault(Observable.zip(
                accountService.getBalance(source, msisdn, ActionCardType.DEFAULT),
                rechargeService.getPaymentMethods(msisdn),
                (balance, methods) -> mergeBalanceAndMethods(balance, methods)
        ), balanceLiveData::postValue);
    }

    /**
     * Both branches fetch on the io scheduler and deliver on the main thread. Only the isDone
     * branch adds doOnTerminate(terminateProgress()).
     */
    public void loadScheduleRecharge(DataSource source, String msisdn, boolean isDone) {
        if (isDone) {
            compositeDisposable.add(apiService.getScheduleRecharge(source, msisdn)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .doOnTerminate(terminateProgress())
                    .subscribe(scheduleRechargeLiveData::postValue, errorConsumer()));
        } else {
            compositeDisposable.add(apiService.getScheduleRecharge(source, msisdn)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .subscribe(scheduleRechargeLiveData::postValue, errorConsumer()));
        }
    }

    /**
     * For amount 0 the schedule is still posted but no success event is raised. For amount 50 both
     * events are posted. A negative amount counts as failure.
     */
    private void handleScheduleRecharge(ScheduleRecharge response) throws Exception {
        scheduleRechargeLiveData.postValue(response);
        // failed if recharge amount is 0
        boolean isSuccess = response.getAmount() > 0;
        // notify only on a successful recharge
        if (isSuccess) {
            // Only true is ever posted here, so observers never receive false.
            rechargeSuccessLiveData.postValue(isSuccess);
        }
    }

    /**
     * The recharge response is ignored, and the next step always refetches the schedule from the
     * API source.
     */
    private ObservableSource<ScheduleRecharge> fetchBalance(String msisdn, Response response) throws Exception {
        return apiService.getScheduleRecharge(DataSource.API, msisdn);
    }

    public void submitRecharge(String msisdn, String productCode, long amount) {
        // The schedule fetch starts only after scheduleRecharge emits, so a failed submission
        // reaches errorConsumer without any refetch.
        addDisposableDefault(apiService.scheduleRecharge(msisdn, productCode, amount)
                .flatMap(response -> fetchBalance(msisdn, response)), response -> handleScheduleRecharge(response), errorConsumer());
    }
}
