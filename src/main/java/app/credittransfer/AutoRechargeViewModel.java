/*
 * Holds the observable results for a recharge and credit-transfer screen and starts each network
 * call on behalf of its view. Each public action subscribes to one repository stream inside the
 * inherited compositeDisposable. It shows progress on subscribe, hides it when the stream
 * terminates, and posts the outcome to its own SingleLiveEvent2 for the view to observe.
 * refreshBalance chains two calls: it posts the auto-recharge details first, then the balance
 * fetched for the same data source and number.
 */
package app.credittransfer;

import androidx.annotation.Nullable;

import app.network.ApiException2;
import app.repository.BalanceRepository2;
import app.repository.BundleRepository;
import app.repository.NumberRepository;
import app.repository.RechargeRepository;

import retrofit2.Response;

import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.ResendTimerActivity;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class AutoRechargeViewModel extends ResendTimerActivity {

    /**
     * Used only by lookup, through activateNumber.
     */
    private final NumberRepository balanceService;
    /**
     * Used by pay and recharge, through purchaseBundle and checkBundle.
     */
    private final BundleRepository rechargeService;
    /**
     * Used only as the second step of refreshBalance, to fetch the credit-transfer balance.
     */
    private final BalanceRepository2 transferService;
    /**
     * Supplies the first step of refreshBalance.
     */
    private final RechargeRepository autoRechargeService;

    private SingleLiveEvent2<Response<Void>> lookupResult = new SingleLiveEvent2<>();
    private SingleLiveEvent2<ApiException2> lookupError = new SingleLiveEvent2<>();

    private SingleLiveEvent2<Response<Void>> rechargeResult = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Response<Void>> payResult = new SingleLiveEvent2<>();
    private SingleLiveEvent2<ApiException2> payError = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeDetails = new SingleLiveEvent2<>();

    public AutoRechargeViewModel(NumberRepository balanceService,
                                 BundleRepository rechargeService,
                                 BalanceRepository2 transferService,
                                 RechargeRepository autoRechargeService) {
        this.balanceService = balanceService;
        this.rechargeService = rechargeService;
        this.transferService = transferService;
        this.autoRechargeService = autoRechargeService;
    }

    /**
     * Runs inside the flatMap: it posts the auto-recharge details before the balance request is
     * made, so getAutoRechargeDetails already has a value even if the balance call then fails.
     */
    private ObservableSource transferAutoRecharge(DataSource dataSource, String msisdn, AutoRechargeDetails response) throws Exception {
        autoRechargeDetails.postValue(response);
        return transferService.getBalance(dataSource, msisdn, ActionCardType.CREDIT_TRANSFER);
    }

    private void onPayError(Throwable error) throws Exception {
        payError.postValue(ApiException2.fromThrowable(error));
    }

    private void onLookupError(Throwable error) throws Exception {
        lookupError.postValue(ApiException2.fromThrowable(error));
    }

    public SingleLiveEvent2<Response<Void>> getPayResult() {
        return payResult;
    }

    public SingleLiveEvent2<ApiException2> getPayError() {
        return payError;
    }

    public SingleLiveEvent2<Response<Void>> getRechargeResult() {
        return rechargeResult;
    }

    public SingleLiveEvent2<Balance> getBalance() {
        return balance;
    }

    public SingleLiveEvent2<Response<Void>> getLookupResult() {
        return lookupResult;
    }

    public SingleLiveEvent2<ApiException2> getLookupError() {
        return lookupError;
    }

    public void pay(double total, final String number, String packageCode, final String token) {
        // doOnTerminate runs on success and on error, so progress is hidden either way; errors are
        // wrapped by ApiException2.fromThrowable and posted to payError.
        compositeDisposable.add(rechargeService.purchaseBundle(total, number, packageCode, token)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(payResult::postValue, this::onPayError));

    }

    public void recharge(double total, final String number, String packageCode) {
        // Unlike pay and lookup, errors here go to the inherited errorConsumer, so the view gets
        // no recharge-specific error event.
        compositeDisposable.add(rechargeService.checkBundle(total, number, packageCode)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(rechargeResult::postValue, errorConsumer()));
    }

    public void lookup(final String number) {
        compositeDisposable.add(balanceService.activateNumber(number)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(lookupResult::postValue, this::onLookupError));
    }

    public void refreshBalance(final String number, DataSource dataSource) {
        // Only a success consumer is passed; the balance posted here is the value
        // getCurrentBalance later returns.
        addDisposableDefault(
                autoRechargeService.getAutoRechargeDetails(dataSource,number)
                        .flatMap(res -> transferAutoRecharge(dataSource, number, res)),
                balance::postValue
        );
    }

    public SingleLiveEvent2<AutoRechargeDetails> getAutoRechargeDetails() {
        return autoRechargeDetails;
    }


    @Nullable
    public Balance getCurrentBalance() {
        // Null until a balance has been posted by refreshBalance.
        return balance.getValue();
    }

}
