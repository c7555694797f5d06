/*
 * Runs the remote calls behind the SIM replacement screens and exposes each result as a
 * SingleLiveEvent2 that the UI observes through getters. Each action method starts one repository
 * request and posts its result to a matching event; no action returns a value. Most actions go
 * through addDisposableDefault from BaseViewModel2, while checkSim subscribes itself to drive a
 * loading dialog. Summary requests can post more than one event: fetchSummary posts the summary as
 * a side step, and loadSummaryWithMethods posts payment methods before the summary.
 */
package app.sim.replacement2;

import androidx.annotation.Nullable;

import app.payment.cards.PaymentOption;
import app.repository.ESimRepository;
import app.repository.OnboardingRepository;
import app.repository.PaymentRepository;
import app.repository.TransferRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.ESimModel;
import sa.dalnevan.vm.model.OnBoardingFlowInfo;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.payment.DebitCardResponse;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.model.payment.PaymentProcessType;
import sa.dalnevan.vm.model.replacement.ReplaceSimSummary;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class ReplaceSimViewModel extends BaseViewModel2 {
    private final ESimRepository simApi;
    private final SingleLiveEvent2<ReplaceSimSummary> summary = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethods = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> orderDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> updateResult = new SingleLiveEvent2<>();
    /**
     * Receives the results of both verifyOtp and resendOtp, so one observer sees either outcome on
     * the same event.
     */
    private final SingleLiveEvent2<Response<Void>> otpResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ESimModel> eSimModel = new SingleLiveEvent2<>();
    /**
     * checkSim posts null here on success rather than the response itself.
     */
    private final SingleLiveEvent2<Response<Void>> completion = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Object> simUpdate = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<Object> statusResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> pickUpInStore = new SingleLiveEvent2<>();

    private final SingleLiveEvent2<DebitCardResponse> debitCardResponse = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> resendResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Long> simId = new SingleLiveEvent2<>();
    private final PaymentRepository orderApi;
    private final TransferRepository paymentApi;
    private final OnboardingRepository accountApi;

    public ReplaceSimViewModel(ESimRepository simApi, PaymentRepository orderApi, TransferRepository paymentApi,
                               OnboardingRepository accountApi) {
        this.simApi = simApi;
        this.orderApi = orderApi;
        this.paymentApi = paymentApi;
        this.accountApi = accountApi;
    }

    /**
     * Posts whether the onboarding flow has the pick_up_in_store flag set.
     */
    private void postPickUpFlag(OnBoardingFlowInfo it) throws Exception {
        pickUpInStore.postValue(it.isFlowStatusFlagSet("pick_up_in_store"));
    }

    /**
     * Map step in startSimReplacement: tags the debit card response as KNET before it is posted.
     */
    private static DebitCardResponse applyKnetType(DebitCardResponse it) throws Exception {
        it.setActionCardType(PaymentOption.KNET);
        return it;
    }

    private void postEmptyResult(Response<Void> it) throws Exception {
        completion.postValue(null);
    }

    /**
     * Posts the summary, then re-emits it so the flatMap stream continues.
     */
    private ObservableSource postSummary(ReplaceSimSummary it) throws Exception {
        summary.postValue(it);
        return Observable.just(it);
    }

    /**
     * Zip combiner: posts the payment methods as a side effect and passes the summary on, so the
     * caller's consumer posts it.
     */
    private ReplaceSimSummary postSummaryWithMethods(ReplaceSimSummary summary, PaymentMethods methods) throws Exception {
        paymentMethods.postValue(methods);
        return summary;
    }

    /**
     * Drops the response and yields the id that was requested.
     */
    private static Long echoId(long replacementId, Response<Void> it) throws Exception {
        return replacementId;
    }

    public SingleLiveEvent2<DebitCardResponse> getDebitCardResponse() {
        return debitCardResponse;
    }

    public void observeFlowInfo() {
        addDisposableDefault(accountApi.getOnBoardingFlow(), this::postPickUpFlag, errorConsumer());
    }

    public SingleLiveEvent2<Boolean> getPickUpInStore() {
        return pickUpInStore;
    }

    public SingleLiveEvent2<Object> getSimUpdate() {
        return simUpdate;
    }

    public SingleLiveEvent2<PaymentMethods> getPaymentMethods() {
        return paymentMethods;
    }

    public SingleLiveEvent2<OrderDetails> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Reads the summary's current value, which is null if nothing has been posted yet.
     */
    public @Nullable
    ReplaceSimSummary getSummaryValue() {
        return summary.getValue();
    }

    public SingleLiveEvent2<ReplaceSimSummary> getSummary() {
        return summary;
    }

    public SingleLiveEvent2<Response<Void>> getCompletion() {
        return completion;
    }

    public SingleLiveEvent2<Response<Void>> getResendResult() {
        return resendResult;
    }

    public SingleLiveEvent2<Long> getSimId() {
        return simId;
    }

    public SingleLiveEvent2<Object> getStatusResult() {
        return statusResult;
    }

    /**
     * Returns true only for SWITCH_TO_ESIM and ESIM_REPLACEMENT; SIM_REPLACEMENT and SWITCH_TO_SIM
     * fall through to false. A null flow throws NullPointerException at the switch.
     */
    public boolean isEsimFlow(SimFlowType flow) {
        switch (flow) {
            case SWITCH_TO_ESIM:
            case ESIM_REPLACEMENT:
                return true;
        }

        return false;
    }

    public void startSimReplacement(String number, double feeAmount) {
        // Requests a debit card payment for the fee under the SIM_REPLACEMENT process, tags the
        // response as KNET, then posts it to debitCardResponse.
        addDisposableDefault(orderApi.payWithDebitCard(PaymentProcessType.SIM_REPLACEMENT.getProcess(), number, feeAmount)
                        .map(ReplaceSimViewModel::applyKnetType),
                debitCardResponse::postValue);
    }

    public void fetchESim(String number) {
        addDisposableDefault(simApi.getEsimDetails(number), eSimModel::postValue);
    }

    public void verifyOtp(String number, boolean body, String otp) {
        addDisposableDefault(simApi.setSimLocked(number, body), otpResult::postValue);
    }

    public void resendOtp(String number, boolean body) {
        addDisposableDefault(simApi.setSimBarred(number, body), otpResult::postValue);
    }

    public void updateSim(String number, String imsi) {
        addDisposableDefault(orderApi.cancelPlan(number, imsi), updateResult::postValue);
    }

    public void updateSimDetails(String number, String imsi) {
        addDisposableDefault(simApi.verifySim(number, imsi), simUpdate::postValue);
    }

    public void checkSim(String number, String imsi) {
        // Subscribes directly so it can show a loading dialog on subscribe. The dialog is closed
        // in doFinally, which runs after success and after error.
        compositeDisposable.add(simApi.reportSim(number, imsi)
                .doOnSubscribe(loadingDialogConsumer(R.string.loading_loading, R.string.loading_checking))
                .doFinally(terminateProgress())
                .subscribe(this::postEmptyResult, errorConsumer()));
    }

    public void submitSimOrder(String number, boolean postpaid, long simType, String email) {
        addDisposableDefault(simApi.submitSimOrder(number, postpaid, simType, email), orderDetails::postValue);
    }

    public void loadSummary(NumberDetails details, boolean needReset) {
        addDisposableDefault(simApi.getReplacementSummary(details.getNumber(), needReset), summary::postValue);
    }

    public void fetchSummary(NumberDetails details, boolean needReset, boolean noTransferFees) {
        // No result consumer is given, so the summary reaches observers only through postSummary
        // inside flatMap.
        addDisposableDefault(simApi.getReplacementSummary(details.getNumber(), needReset)
                        .flatMap(this::postSummary));
    }

    public void loadSummaryWithMethods(NumberDetails details, boolean needReset) {
        // zip waits for both requests and pairs their first emissions. If either request fails,
        // the combiner never runs, so neither the methods nor the summary is posted.
        addDisposableDefault(Observable.zip(simApi.getReplacementSummary(details.getNumber(), needReset),
                orderApi.getPaymentMethods(details.getNumber()), this::postSummaryWithMethods), summary::postValue);
    }

    public void loadReplacementId(long theId) {
        // The body of activateCard is ignored. For example, loadReplacementId(42) posts 42 to
        // simId once the call emits.
        addDisposableDefault(orderApi.activateCard(theId).map(it -> echoId(theId, it)), simId::postValue);
    }

    public void fetchSimStatus(String number) {
        // Posts whatever getBelraRex emits; statusResult is typed as Object.
        addDisposableDefault(simApi.getBelraRex(number), statusResult::postValue);
    }

    public void resendCode(String number, String otpId) {
        addDisposableDefault(paymentApi.transfer(number, otpId), resendResult::postValue);
    }

    public SingleLiveEvent2<ESimModel> getESimModel() {
        return eSimModel;
    }

    public SingleLiveEvent2<Response<Void>> getOtpResult() {
        return otpResult;
    }

    public SingleLiveEvent2<Response<Void>> getUpdateResult() {
        return updateResult;
    }
}
