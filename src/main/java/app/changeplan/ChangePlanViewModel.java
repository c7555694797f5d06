/*
 * Backs plan-change screens with separate loads, each posting to its own SingleLiveEvent2. These
 * loads cover change info zipped with balance and data pool, a payment breakdown, the change
 * request, a delayed balance refresh, PAYG info and the auto-renew toggle. The payment breakdown
 * and the change request both take a cross-sell flag that chooses between resetting the plan first
 * and calling the repository directly. Callers observe the getters' holders; the class itself
 * enforces no call order.
 */
package app.changeplan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.DataPoolRepository;
import app.repository.PlanRepository3;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.PaymentBreakdown;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.payg.PAYGDataInfo;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class ChangePlanViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<Balance> balance = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlanChangeInfo> planChange = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentBreakdown> paymentBreakdown = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> requestResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DataPoolStatus> dataPoolStatus = new SingleLiveEvent2<>();
    /**
     * Posted true by onSuccess once setPlanActive emits; never posted false here.
     */
    private final SingleLiveEvent2<Boolean> success = new SingleLiveEvent2<>();
    private final DataPoolRepository dataPoolRepository;
    private final BalanceRepository2 balanceRepository;
    private final PlanRepository3 repository;
    private final SingleLiveEvent2<PAYGDataInfo> paygInfo = new SingleLiveEvent2<>();

    public ChangePlanViewModel(PlanRepository3 repository,
                               BalanceRepository2 balanceRepository,
                               DataPoolRepository dataPoolRepository) {
        this.repository = repository;
        this.balanceRepository = balanceRepository;
        this.dataPoolRepository = dataPoolRepository;
    }

    /**
     * Zip combiner for loadPlanChangeInfo. It publishes balance and data pool as a side effect and
     * returns the change info for planChange.
     */
    private PlanChangeInfo combineResult(PlanChangeInfo changeInfo,
                                         Balance balance,
                                         DataPoolStatus dataPool) throws Exception {
        this.balance.postValue(balance);
        this.dataPoolStatus.setValue(dataPool);

        return changeInfo;
    }

    /**
     * Turns a plan's id into text for joinPlanIds.
     */
    private static String toIdString(@NonNull final PlanDetails planDetails) {
        return String.valueOf(planDetails.getId());
    }

    /**
     * flatMap step after the timer; the tick value is ignored and only serves to start the balance
     * request.
     */
    private ObservableSource fetchBalance(final DataSource dataSource,
                             final String number,
                             final Long tick) throws Exception {
        return balanceRepository.getBalance(dataSource, number, ActionCardType.DEFAULT);
    }

    public SingleLiveEvent2<PlanChangeInfo> getPlanChangeLiveData() {
        return planChange;
    }

    /**
     * Reset-path step of loadPaymentBreakdown. The voucher code arrives as partnerPromoCode and
     * the charged plan IDs as planIds.
     */
    private ObservableSource requestPlanChange(final String number,
                                  final String planId,
                                  final int usageType,
                                  final String partnerPromoCode,
                                  final List<String> planIds,
                                  final Response<Void> response) throws Exception {
        return repository.getPaymentBreakdownWithOptions(number,
                planId,
                usageType,
                partnerPromoCode,
                planIds);
    }

    /**
     * Reset-path step of loadPlanChangeResult, sending the change request once the reset has
     * emitted.
     */
    private ObservableSource requestPlanChangeRetry(final String number,
                                       final String planId,
                                       final String voucherCode,
                                       final List<String> chargedPlanIds,
                                       final int usageType,
                                       final Response<Void> response) throws Exception {
        return repository.changePlanWithOptions(number,
                planId,
                voucherCode,
                chargedPlanIds,
                usageType);
    }

    private void onSuccess(final Response<Void> response) throws Exception {
        success.postValue(true);
    }

    @Nullable
    public PlanChangeInfo getPlanChangeInfo() {
        return getPlanChangeLiveData().getValue();
    }

    public SingleLiveEvent2<Response<Void>> getRequestResult() {
        return requestResult;
    }

    /**
     * Joins the plan ids with commas, so plans with ids 3 and 7 give "3,7". Both a null list and
     * an empty list give "".
     */
    public String joinPlanIds(List<PlanDetails> planDetails) {
        if (planDetails != null) {
            return Stream.of(planDetails).map(ChangePlanViewModel::toIdString).collect(Collectors.joining(","));
        }
        return "";
    }

    public SingleLiveEvent2<PaymentBreakdown> getPaymentBreakdown() {
        return paymentBreakdown;
    }

    public SingleLiveEvent2<PAYGDataInfo> getPaygInfo() {
        return paygInfo;
    }

    /**
     * Uses addDisposableNoSubscribes instead of addDisposableDefault, unlike the other loads here.
     */
    public void loadPaygInfo() {
        addDisposableNoSubscribes(
                repository.getPaygBalance(),
                paygInfo::postValue
        );
    }

    public SingleLiveEvent2<Boolean> getSuccess() {
        return success;
    }

    /**
     * delay must be non-null because it is unboxed. The timer emits once after that many seconds,
     * then the balance is fetched, so a delay of 5 posts the balance about 5 seconds plus request
     * time later.
     */
    public void scheduleBalanceFetch(final DataSource dataSource, final String number, Integer delay) {
        addDisposableDefault(
                Observable
                        .timer(delay.intValue(), TimeUnit.SECONDS)
                        .flatMap(tick -> fetchBalance(dataSource, number, tick)),
                balance::postValue

        );
    }


    /**
     * With isCrossSell, the plan is reset first and the breakdown is requested only after the
     * reset emits. Otherwise the breakdown is requested directly. Both paths post to
     * paymentBreakdown.
     */
    public void loadPaymentBreakdown(final String number,
                                     final String promotionId,
                                     int usageType,
                                     String voucherCode,
                                     boolean isCrossSell,
                                     List<String> chargedPlanIds) {

        if (isCrossSell) {
            addDisposableDefault(
                    repository
                            .resetPlan(number)
                            .flatMap(response -> requestPlanChange(number, promotionId,
                                    usageType,
                                    voucherCode,
                                    chargedPlanIds,
                                    response)),
                    paymentBreakdown::postValue

            );
        } else {
            addDisposableDefault(
                    repository
                            .getPaymentBreakdownWithOptions(
                                    number,
                                    promotionId,
                                    usageType,
                                    voucherCode,
                                    chargedPlanIds),
                    paymentBreakdown::postValue

            );
        }
    }

    /**
     * With isCrossSell, the plan is reset first and then the change is sent via
     * requestPlanChangeRetry. Otherwise changePlanWithOptions is called directly. Both paths post
     * the response to requestResult.
     */
    public void loadPlanChangeResult(final String number,
                                     final String promotionId,
                                     final String voucherCode,
                                     final boolean isCrossSell,
                                     final List<String> partnerChargedPlanIds,
                                     final int usageType) {
        if (isCrossSell) {
            addDisposableDefault(
                    repository
                            .resetPlan(number)
                            .flatMap(response -> requestPlanChangeRetry(number,
                                    promotionId,
                                    voucherCode,
                                    partnerChargedPlanIds,
                                    usageType,
                                    response)),
                    requestResult::postValue

            );
        } else {

            addDisposableDefault(
                    repository
                            .changePlanWithOptions(
                                    number,
                                    promotionId,
                                    voucherCode,
                                    partnerChargedPlanIds,
                                    usageType),
                    requestResult::postValue

            );
        }
    }

    /**
     * Sends the auto-renew state to the repository and signals completion through success rather
     * than requestResult.
     */
    public void updateAutoRenew(final boolean isAutoRenew) {
        addDisposableDefault(
                repository.setPlanActive(isAutoRenew),
                this::onSuccess

        );
    }

    /**
     * Zips change info, API balance and data-pool status, so planChange is posted only after all
     * three have emitted. An error from any of them fails the whole load.
     */
    public void loadPlanChangeInfo(final String number, final String planId, int usageType) {
        addDisposableDefault(
                Observable.zip(
                        repository.getPlanChangeInfo(number, planId, usageType),
                        balanceRepository.getBalance(DataSource.API, number, ActionCardType.DEFAULT),
                        dataPoolRepository.getDataPoolStatus(number, PlanType.DATA.toString()),
                        this::combineResult
                ),
                planChange::postValue

        );
    }

    public SingleLiveEvent2<Balance> getBalance() {
        return balance;
    }

    public SingleLiveEvent2<DataPoolStatus> getDataPoolStatus() {
        return dataPoolStatus;
    }
}
