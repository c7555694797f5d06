/*
 * Loads what the plan-change summary screen needs and submits the change. loadPlanChangeInfo zips
 * three requests: change info, API balance and data-pool status. combineResult publishes balance
 * and data pool as a side effect and passes the change info on to planChange. submitPlanChange
 * either resets the plan first and then requests the change, or requests the change directly. It
 * posts the server response to requestResult, which the fragment observes.
 */
package app.changeplan;

import androidx.annotation.Nullable;

import app.repository.BalanceRepository2;
import app.repository.DataPoolRepository;
import app.repository.PlanRepository3;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.data_pool.DataPoolStatus;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.plans.PlanChangeInfo;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class ChangePlanSummaryViewModel extends BaseViewModel2 {

    /**
     * Filled only inside combineResult; the fragment reads its current value for the shortfall
     * check.
     */
    private SingleLiveEvent2<Balance>           balance = new SingleLiveEvent2<>();
    private SingleLiveEvent2<PlanChangeInfo>    planChange = new SingleLiveEvent2<>();
    private SingleLiveEvent2<Response<Void>>    requestResult = new SingleLiveEvent2<>();
    /**
     * Filled alongside balance but not exposed by any getter here.
     */
    private SingleLiveEvent2<DataPoolStatus>    dataPoolStatus = new SingleLiveEvent2<>();

    private DataPoolRepository dataPoolRepository;
    private BalanceRepository2 balanceRepository;
    private PlanRepository3 repository;

    public ChangePlanSummaryViewModel(PlanRepository3 repository,
                                      BalanceRepository2 balanceRepository,
                                      DataPoolRepository dataPoolRepository) {
        this.repository = repository;
        this.balanceRepository = balanceRepository;
        this.dataPoolRepository = dataPoolRepository;
    }

    /**
     * Zip combiner, called once per matched triple of emissions. Balance and data pool are
     * published here as a side effect, and the change info is returned unchanged to be posted by
     * the caller.
     */
    private PlanChangeInfo combineResult(PlanChangeInfo changeInfo,
                                         Balance balance,
                                         DataPoolStatus dataPool) throws Exception {
        this.balance.postValue(balance);
        this.dataPoolStatus.setValue(dataPool);

        return changeInfo;
    }

    /**
     * flatMap step that runs after resetPlan. The reset response is received but not used; only
     * the change request it returns is subscribed next.
     */
    private ObservableSource requestPlanChange(final String number,
                                  final String promotionId,
                                  final String voucherCode,
                                  final List<String> partnerPromitionIds,
                                  final int usageType,
                                  final Response<Void> response) throws Exception {

        return repository.changePlanWithOptions(number,
                promotionId,
                voucherCode == null ? null : voucherCode,
                partnerPromitionIds,
                usageType);
    }

    /**
     * zip waits for one emission from each of the three requests, so change info is posted only
     * after balance and data pool are available too. An error from any of them fails the combined
     * stream.
     */
    public void loadPlanChangeInfo(final String number,
                                   final String targetCode,
                                   int usageType) {
        addDisposableDefault(
                Observable.zip(
                        repository.getPlanChangeInfo(number, targetCode, usageType),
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

    /**
     * Null until the first zipped load posts; the fragment treats null as a general error.
     */
    @Nullable
    public PlanChangeInfo getPlanChangeInfo() {
        return getPlanChangeLiveData().getValue();
    }

    public SingleLiveEvent2<PlanChangeInfo> getPlanChangeLiveData() {
        return planChange;
    }

    public SingleLiveEvent2<Response<Void>> getRequestResult() {
        return requestResult;
    }

    /**
     * When isCrossSell is true, the plan is reset first and the change request starts only after
     * the reset emits. Otherwise the change is sent directly. Both paths post the response to
     * requestResult.
     */
    public void submitPlanChange(final String number,
                                       final String promotionId,
                                       String voucherCode,
                                       boolean isCrossSell,
                                       List<String> partnerPromitionIds,
                                       int usageType) {
        if(isCrossSell) {
            addDisposableDefault(
                    repository
                            .resetPlan(number)
                            .flatMap(response -> requestPlanChange(number,
                                    promotionId,
                                    voucherCode,
                                    partnerPromitionIds,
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
                                    partnerPromitionIds,
                                    usageType),
                    requestResult::postValue

            );
        }
    }
}
