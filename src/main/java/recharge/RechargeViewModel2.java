/*
 * Runs the recharge screen's requests: each public method starts one RxJava chain against one of
 * four repositories and posts its result into a SingleLiveEvent2 that the UI reads through the
 * getters. Several chains send requests in sequence and post intermediate results, such as the
 * balance, the transfer response or the payment methods, into other events before the final value.
 * So one user action can fire several events. Loading, error handling and disposal go through
 * base-class helpers. The balance and denominations events are shared state: any later load
 * overwrites them, and the plain getters return whatever was posted last.
 */
package recharge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.PaymentRepository;
import app.repository.RechargeRepository;
import app.repository.TransferRepository;

import app.payment.cards.PaymentOption;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.CreditRechargeDetails;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.denominations.DenominationItem;
import sa.dalnevan.vm.model.denominations.Denominations;
import sa.dalnevan.vm.model.EmptyRecord;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.PaymentProcessType;
import sa.dalnevan.vm.model.voucher.IsDigitalVoucherResponse;
import sa.dalnevan.vm.model.voucher.VoucherRechargeResponse;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

import app.network.ApiException2;

public class RechargeViewModel2 extends BaseViewModel2 {

    /**
     * Declared as RechargeRepository; it serves the card recharges, credit-recharge details,
     * recharge orders, denominations and auto-recharge details.
     */
    private final RechargeRepository paymentRepository;
    /**
     * A BalanceRepository2; it serves balance lookups, voucher recharge and the digital-voucher
     * check.
     */
    private final BalanceRepository2 rechargeRepository;
    /**
     * A PaymentRepository; it serves plan updates, payment methods, and debit card and KNET
     * charges.
     */
    private final PaymentRepository cardRepository;
    /**
     * A TransferRepository; only its transfer call is used.
     */
    private final TransferRepository voucherRepository;
    private final SingleLiveEvent2<PaymentMethods> paymentMethods = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Denominations> denominations = new SingleLiveEvent2<>();
    /**
     * Written by the credit, debit and polling flows and by both option loads; the latest post is
     * what getBalance returns.
     */
    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> orderDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> voidResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> onlineOrderDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CreditRechargeDetails> creditRechargeDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> rechargeSuccess = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> digitalOffer = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> completed = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> balanceChecked = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> checkFlag = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DebitCardResponse> debitCardResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DebitCardResponse> knetResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VoucherRechargeResponse> voucherRechargeResponse = new SingleLiveEvent2<>();

    public RechargeViewModel2(RechargeRepository paymentRepository, BalanceRepository2 rechargeRepository, PaymentRepository cardRepository, TransferRepository voucherRepository) {
        super();
        this.paymentRepository = paymentRepository;
        this.rechargeRepository = rechargeRepository;
        this.cardRepository = cardRepository;
        this.voucherRepository = voucherRepository;
    }

    /**
     * Sets its schedulers explicitly: the request runs on the io scheduler, and the response is
     * delivered on the Android main thread before it is posted.
     */
    public void redeemVoucher(String number, String voucher) {
        compositeDisposable.add(rechargeRepository.rechargeVoucher(number, voucher)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        voucherRechargeResponse::postValue,
                        errorConsumer()
                ));
    }

    /**
     * Posts the transfer response first, then fetches fresh auto-recharge details from the API for
     * the same line. So voidResult fires before the final autoRechargeDetails value.
     */
    private ObservableSource<AutoRechargeDetails> postResultAndQuery(String lineNo, Response<Void> resultResponse) throws Exception {
        voidResult.postValue(resultResponse);

        return paymentRepository.getAutoRechargeDetails(DataSource.API, lineNo);
    }

    /**
     * Maps any successful plan-update emission to TRUE without inspecting the response.
     */
    private static Boolean returnTrue(Response<Void> response) throws Exception {
        return Boolean.TRUE;
    }

    /**
     * ApiException2.fromThrowable gives the error its code. For code 10000 this calls
     * submitCardPayment again with the same three arguments, which starts a new subscription. Any
     * other code goes to the base error consumer.
     */
    private void handleError(String lineNo, String paymentCard, String originChannel, Throwable throwable) throws Exception {
        // error code 10000 retries the card payment
        if (ApiException2.fromThrowable(throwable).getCode() == 10000) {
            submitCardPayment(lineNo, paymentCard, originChannel);
        } else {
            errorConsumer().accept(throwable);
        }
    }

    /**
     * The EmptyRecord from the preceding card recharge only triggers this step; the request uses
     * lineNo, amount and migrationDate.
     */
    private ObservableSource<CreditRechargeDetails> requestCreditRecharge(String lineNo, double amount, long migrationDate, EmptyRecord emptyRecord) throws Exception {
        return paymentRepository.getCreditRechargeDetails(lineNo, amount, migrationDate);
    }

    /**
     * The credit-recharge details are not read; they only make the balance refresh wait for that
     * step.
     */
    private ObservableSource<Balance> requestDebitPayment(String lineNo, CreditRechargeDetails details) throws Exception {
        return rechargeRepository.getBalance(DataSource.API, lineNo, ActionCardType.DEFAULT);
    }

    /**
     * Posts the balance and sets balanceChecked to true before the final query, so both are posted
     * ahead of autoRechargeDetails.
     */
    private ObservableSource<AutoRechargeDetails> postBalanceAndCheck(String lineNo, Balance balanceResult) throws Exception {
        balance.postValue(balanceResult);
        balanceChecked.postValue(true);
        return paymentRepository.getAutoRechargeDetails(DataSource.API, lineNo);
    }

    /**
     * Makes the same API balance request as requestDebitPayment, triggered here by the card
     * recharge result.
     */
    private ObservableSource<Balance> requestPaymentForAmount(String lineNo, EmptyRecord emptyRecord) throws Exception {
        return rechargeRepository.getBalance(DataSource.API, lineNo, ActionCardType.DEFAULT);
    }

    /**
     * Posts the refreshed balance, then creates a recharge order with the caller's amount, details
     * and migrationDate.
     */
    private ObservableSource<OrderDetails> requestVoucherRecharge(String lineNo, double amount, String details, long migrationDate, Balance balanceResult) throws Exception {
        balance.postValue(balanceResult);
        return paymentRepository.createRechargeOrder(lineNo, amount, details, migrationDate);
    }

    /**
     * Combiner for the zip in loadRechargeOptions. It posts the payment methods, denominations and
     * balance, then returns the auto-recharge details. It first inserts an empty DenominationItem
     * at index 0 of the auto top-up list, changing that list in place; for example, [10, 20]
     * becomes [empty, 10, 20].
     */
    private AutoRechargeDetails mergeAutoRechargeDetails(AutoRechargeDetails autoRecharge, PaymentMethods paymentMethods, Denominations denominationsResp, Balance balanceResp) throws Exception {
        this.paymentMethods.postValue(paymentMethods);
        DenominationItem denomination = new DenominationItem();
        denominationsResp.getDenominationsAutoTopUp().add(0, denomination);
        denominations.postValue(denominationsResp);
        balance.postValue(balanceResp);
        return autoRecharge;
    }

    /**
     * The timer's tick value is ignored; it only delays the balance request.
     */
    private ObservableSource<Balance> requestPaymentForOrder(String lineNo, Long aLong) throws Exception {
        return rechargeRepository.getBalance(DataSource.API, lineNo, ActionCardType.DEFAULT);
    }

    /**
     * Posts the balance first, then sets rechargeSuccess to true.
     */
    private void postBalanceSuccess(Balance balanceResp) throws Exception {
        balance.postValue(balanceResp);
        rechargeSuccess.postValue(true);
    }

    /**
     * Combiner for the zip in loadBalanceOptions. Unlike mergeAutoRechargeDetails, it adds no
     * empty item to the denominations.
     */
    private Denominations mergeDenominations(Balance balanceResp, PaymentMethods methods, Denominations denominationsResp) throws Exception {
        this.paymentMethods.postValue(methods);
        balance.postValue(balanceResp);
        return denominationsResp;
    }

    /**
     * Forwards only the response's digital-offer flag.
     */
    private void postDigitalOffer(IsDigitalVoucherResponse response) throws Exception {
        digitalOffer.postValue(response.getIsDigitalOffer());
    }

    /**
     * Tags the response so that observers can tell a debit card result from a KNET result, since
     * both use DebitCardResponse.
     */
    private static DebitCardResponse setDebitCardAction(DebitCardResponse response) throws Exception {
        response.setActionCardType(PaymentOption.PAY_WITH_DEBIT_CARD);
        return response;
    }

    private static DebitCardResponse setKnetAction(DebitCardResponse response) throws Exception {
        response.setActionCardType(PaymentOption.KNET);
        return response;
    }

    /**
     * Posts balanceChecked only for a positive amount: 5.0 posts true, while 0 or a negative
     * amount posts nothing. The auto-recharge details are fetched in either case.
     */
    private ObservableSource<AutoRechargeDetails> checkPositiveAmount(double amount, String lineNo, EmptyRecord emptyRecord) throws Exception {
        if (amount > 0) {
            balanceChecked.postValue(true);
        }
        return paymentRepository.getAutoRechargeDetails(DataSource.API, lineNo);
    }

    /**
     * Runs the transfer for channelForRecharge and itemId, then fetches details for number; the
     * final details go to autoRechargeDetails.
     */
    public void loadAutoRechargeDetails(String number, String channelForRecharge, String itemId) {
        addDisposableDefault(voucherRepository.transfer(channelForRecharge, itemId)
                .flatMap(response -> postResultAndQuery(number, response)), autoRechargeDetails::postValue);
    }

    /**
     * A success posts true to rechargeSuccess. Errors go to handleError instead of the default
     * handler.
     */
    public void submitCardPayment(String number, String paymentCard, String originChannel) {
        addDisposableDefault(cardRepository.updatePlanDetails(number, paymentCard, originChannel)
                .map(RechargeViewModel2::returnTrue), rechargeSuccess::postValue, throwable -> handleError(number, paymentCard, originChannel, throwable));
    }

    /**
     * Steps in order: card recharge with fee, credit-recharge details, balance, then auto-recharge
     * details. Each step starts only after the previous one emits, and an error at any step ends
     * the chain.
     */
    public void startCreditRecharge(String lineNo, double amount, long migrationDate, boolean notify, double fee) {
        addDisposableDefault(paymentRepository.rechargeWithCardAndFee(lineNo, amount, notify, false, migrationDate, fee)
                .flatMap(emptyRecord -> requestCreditRecharge(lineNo, amount, migrationDate, emptyRecord))
                .flatMap(details -> requestDebitPayment(lineNo, details))
                .flatMap(balance -> postBalanceAndCheck(lineNo, balance)), autoRechargeDetails::postValue);
    }

    /**
     * Steps in order: card recharge, balance, then a new recharge order. The order is posted to
     * orderDetails, not onlineOrderDetails.
     */
    public void startDebitRecharge(String lineNo, double amount, String details, long migrationDate, boolean notify) {
        addDisposableDefault(paymentRepository.rechargeWithCard(lineNo, amount, notify, false, migrationDate)
                .flatMap(emptyRecord -> requestPaymentForAmount(lineNo, emptyRecord))
                .flatMap(balance -> requestVoucherRecharge(lineNo, amount, details, migrationDate, balance)), orderDetails::postValue);
    }

    /**
     * Unlike redeemVoucher, this chain sets no subscribeOn or observeOn. The transfer response
     * goes to voidResult.
     */
    public void loadVoucherDetails(String lineNo, String id) {
        compositeDisposable.add(voucherRepository.transfer(lineNo, id)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(voidResult::postValue, errorConsumer()));
    }

    /**
     * Errors go to errorPayment rather than errorConsumer.
     */
    public void startCreditPayment(String lineNo, double amount, long migrationDate) {
        compositeDisposable.add(paymentRepository.getCreditRechargeDetails(lineNo, amount, migrationDate)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(creditRechargeDetails::postValue, errorPayment()));
    }

    /**
     * The result goes to onlineOrderDetails, kept apart from the orderDetails that
     * startDebitRecharge fills.
     */
    public void startOnlinePayment(String lineNo, double amount, String details, long migrationDate) {
        compositeDisposable.add(paymentRepository.createRechargeOrder(lineNo, amount, details, migrationDate)
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(onlineOrderDetails::postValue, errorConsumer()));
    }

    public void startDebitCardPayment(String lineNo, double amount) {
        addDisposableDefault(cardRepository.chargeDebitCard(lineNo, amount)
                .map(RechargeViewModel2::setDebitCardAction), debitCardResponse::postValue);
    }

    /**
     * Passes the TOPUP process code to payWithDebitCard, then tags the result as KNET and posts it
     * to knetResponse.
     */
    public void startKnetPayment(String lineNo, double amount) {
        addDisposableDefault(cardRepository.payWithDebitCard(PaymentProcessType.TOPUP.getProcess(), lineNo, amount)
                .map(RechargeViewModel2::setKnetAction), knetResponse::postValue);
    }

    /**
     * isCredit and notify are passed to rechargeWithCardAndFee in that order.
     */
    public void startAutoRecharge(String lineNo, double amount, boolean isCredit, boolean notify, long migrationDate, double fee) {
        addDisposableDefault(paymentRepository.rechargeWithCardAndFee(lineNo, amount, isCredit, notify, migrationDate, fee)
                .flatMap(emptyRecord -> checkPositiveAmount(amount, lineNo, emptyRecord)), autoRechargeDetails::postValue);
    }

    /**
     * zip waits for one item from each of the four requests and combines them once; if any request
     * fails, the whole load fails. dataSource applies only to the auto-recharge details and the
     * balance.
     */
    public void loadRechargeOptions(@NonNull DataSource dataSource, String lineNo) {
        addDisposableDefault(Observable.zip(
                paymentRepository.getAutoRechargeDetails(dataSource, lineNo),
                cardRepository.getPaymentMethods(lineNo),
                paymentRepository.getDenominations(lineNo),
                rechargeRepository.getBalance(dataSource, lineNo, ActionCardType.DEFAULT),
                this::mergeAutoRechargeDetails), autoRechargeDetails::postValue);
    }

    /**
     * Observable.timer emits once, so this fetches the balance from the API a single time after
     * five seconds, then posts rechargeSuccess as true. It does not repeat.
     */
    public void pollPaymentStatus(String lineNo) {
        addDisposableDefault(Observable.timer(5L, TimeUnit.SECONDS)
                .flatMap(aLong -> requestPaymentForOrder(lineNo, aLong)), balance -> postBalanceSuccess(balance));
    }

    /**
     * Uses the same zip pattern over three requests. The combiner posts the payment methods and
     * balance, and the denominations become the final value.
     */
    public void loadBalanceOptions(@NonNull DataSource dataSource, String lineNo) {
        addDisposableDefault(Observable.zip(
                rechargeRepository.getBalance(dataSource, lineNo, ActionCardType.DEFAULT),
                cardRepository.getPaymentMethods(lineNo),
                paymentRepository.getDenominations(lineNo),
                this::mergeDenominations), denominations::postValue);
    }

    /**
     * Shows a loading dialog built from two string resources instead of the simple progress used
     * by the other flows.
     */
    public void checkDigitalVoucher(String lineNo) {
        compositeDisposable.add(rechargeRepository.isDigitalVoucher(lineNo)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doOnTerminate(terminateProgress())
                .subscribe(this::postDigitalOffer, errorConsumer()));
    }

    /**
     * Returns null until some flow has posted denominations.
     */
    @Nullable
    public List<DenominationItem> getAutoTopUpItems() {
        if (denominations.getValue() == null) {
            return null;
        }
        return denominations.getValue().getDenominationsAutoTopUp();
    }

    @Nullable
    public List<DenominationItem> getTopUpItems() {
        if (denominations.getValue() == null) {
            return null;
        }
        return denominations.getValue().getDenominationsTopUp();
    }

    @Nullable
    public AutoRechargeDetails getAutoRechargeDetails() {
        return autoRechargeDetails.getValue();
    }

    @Nullable
    public Balance getBalance() {
        return balance.getValue();
    }

    /**
     * These getters return the events themselves for observation, not their current values.
     */
    public SingleLiveEvent2<PaymentMethods> getPaymentMethods() {
        return paymentMethods;
    }

    public SingleLiveEvent2<AutoRechargeDetails> getAutoRechargeDetailsData() {
        return autoRechargeDetails;
    }

    public SingleLiveEvent2<Response<Void>> getVoidResult() {
        return voidResult;
    }

    public SingleLiveEvent2<CreditRechargeDetails> getCreditRechargeDetails() {
        return creditRechargeDetails;
    }

    public SingleLiveEvent2<Denominations> getDenominationsResponse() {
        return denominations;
    }

    public SingleLiveEvent2<OrderDetails> getOrderDetails() {
        return orderDetails;
    }

    public SingleLiveEvent2<OrderDetails> getOnlineOrderDetails() {
        return onlineOrderDetails;
    }

    public SingleLiveEvent2<Boolean> getRechargeSuccess() {
        return rechargeSuccess;
    }

    public SingleLiveEvent2<Boolean> getDigitalOffer() {
        return digitalOffer;
    }

    public SingleLiveEvent2<DebitCardResponse> getDebitCardResponse() {
        return debitCardResponse;
    }

    public SingleLiveEvent2<DebitCardResponse> getKnetResponse() {
        return knetResponse;
    }

    public SingleLiveEvent2<VoucherRechargeResponse> getVoucherRechargeResponse() {
        return voucherRechargeResponse;
    }

    public SingleLiveEvent2<Boolean> getCheckFlag() {
        return checkFlag;
    }

    public SingleLiveEvent2<Boolean> getBalanceChecked() {
        return balanceChecked;
    }

}
