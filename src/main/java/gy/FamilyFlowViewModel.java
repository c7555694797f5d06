/*
 * Drives a family SIM flow. Each public method starts one RxJava chain against the six injected
 * repositories and posts its result to one of the SingleLiveEvent2 fields, which screens read
 * through the getters. Many chains first release a number, confirm an order or submit an MNP
 * request, and then reload number details or pending SIMs. Along the way they may activate the
 * number, apply the configured initial top-up and rename the family member, passing the same
 * NumberDetails from step to step. A few methods read back the latest posted values, so they only
 * give useful answers after the matching fetch has posted.
 */
package gy;

import androidx.annotation.Nullable;

import app.sim.SimBackAction;

import app.repository.EligibilityRepository;
import app.repository.FamilyRepository;
import app.repository.MnpRepository;
import app.repository.NumberRepository;
import app.repository.RechargeRepository;
import app.repository.SimRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.ListNumberDetails;
import sa.dalnevan.vm.model.EvveViaDetails;
import sa.dalnevan.vm.model.VanityDetailsList;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.family.AgeRangeList;
import sa.dalnevan.vm.model.family.FamilyFlowInfo;
import sa.dalnevan.vm.model.family.NumberRange;
import sa.dalnevan.vm.model.family.PendingSIM;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpRequestStatus;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.OrderStatus;
import sa.dalnevan.vm.type.plan.CategoryType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;

import io.reactivex.functions.Consumer;

import app.model.family.PendingSimBundle;

public class FamilyFlowViewModel extends BaseViewModel2 {

    /**
     * EligibilityRepository, whatever the field name says; fetchEnabledCheck and
     * fetchEligibilityStatus read eligibility from it.
     */
    private final EligibilityRepository accountRepository;
    /**
     * FamilyRepository, used by most chains: releasing numbers, number details, pending SIM lists,
     * member renames, order confirmation and the family flow state.
     */
    private final FamilyRepository numberRepository;
    /**
     * SimRepository; only fetchVoidResult uses it, to submit a SIM.
     */
    private final SimRepository contentRepository;
    /**
     * RechargeRepository; used only to set the initial recharge amount in applyFamilyTopUp and
     * topUpAndWrap.
     */
    private final RechargeRepository topUpRepository;
    /**
     * NumberRepository; supplies the vanity list for fetchFamilyStatus and the activated numbers
     * used to number a new member in groupNameForList.
     */
    private final NumberRepository groupRepository;
    /**
     * MnpRepository, serving every MNP call: porting info, status, request submission and
     * submitMnp.
     */
    private final MnpRepository familyRepository;

    /**
     * Each event below receives the output of one or more fetch methods; screens observe them
     * through the getters.
     */
    private final SingleLiveEvent2<EligibleStatus> eligibleStatus = new SingleLiveEvent2<>();
    /**
     * Filled by fetchFamilyList, fetchEligibilityStatus and, as a side step, fetchFamilyMembers;
     * getFirstPendingSim and getPendingSimValues read it back.
     */
    private final SingleLiveEvent2<List<PendingSIM>> pendingSims = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PendingSimBundle> simSummary = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> sendResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> numberDetails = new SingleLiveEvent2<>();
    /**
     * Receives the looked-up or activated number from the activation and lookup chains;
     * fetchAndPostAction clears it.
     */
    private final SingleLiveEvent2<NumberDetails> numberResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<SimBackAction> pendingAction = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> flagResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PendingSIM> pendingSim = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Throwable> error = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<PendingSIM>> simList = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MNPStatus> mnpStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<MnpCancelResponse> mnpDetails = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<FamilyFlowInfo> familyFlowInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> flowResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<NumberRange>> familyMembers = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> resetResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<VanityDetailsList> familyStatus = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NumberDetails> selectedNumber = new SingleLiveEvent2<>();

    public FamilyFlowViewModel(
            EligibilityRepository accountRepository,
            FamilyRepository numberRepository,
            SimRepository contentRepository,
            RechargeRepository topUpRepository,
            NumberRepository groupRepository,
            MnpRepository familyRepository
    ) {
        this.accountRepository = accountRepository;
        this.numberRepository = numberRepository;
        this.contentRepository = contentRepository;
        this.topUpRepository = topUpRepository;
        this.groupRepository = groupRepository;
        this.familyRepository = familyRepository;
    }

    /**
     * Loads the age-range data and posts only its list of ranges to familyMembers.
     */
    public void loadAgeRanges() {
        addDisposableDefault(numberRepository.getLorlaLioInfo()
                        .map(AgeRangeList::getAgeRanges),
                familyMembers::postValue);
    }

    public SingleLiveEvent2<NumberDetails> getSelectedNumber() {
        return selectedNumber;
    }

    public SingleLiveEvent2<List<PendingSIM>> getSimList() {
        return simList;
    }

    public SingleLiveEvent2<NumberDetails> getNumberResult() {
        return numberResult;
    }

    public SingleLiveEvent2<VanityDetailsList> getFamilyStatus() {
        return familyStatus;
    }

    /**
     * Reads the last list posted to pendingSims and returns its first element, or null when
     * ListUtils reports that list empty.
     */
    @Nullable
    public PendingSIM getFirstPendingSim() {
        return ListUtils.isEmpty(pendingSims.getValue()) ? null : pendingSims.getValue().get(0);
    }

    @Nullable
    public List<PendingSIM> getPendingSimValues() {
        return pendingSims.getValue();
    }

    public SingleLiveEvent2<Response<Void>> getCancelResult() {
        return cancelResult;
    }

    public SingleLiveEvent2<NumberDetails> getNumberDetails() {
        return numberDetails;
    }

    public SingleLiveEvent2<SimBackAction> getPendingAction() {
        return pendingAction;
    }

    public SingleLiveEvent2<List<NumberRange>> getFamilyMembers() {
        return familyMembers;
    }

    public SingleLiveEvent2<EligibleStatus> getEligibleStatus() {
        return eligibleStatus;
    }

    public SingleLiveEvent2<Throwable> getError() {
        return error;
    }

    public SingleLiveEvent2<FamilyFlowInfo> getFamilyFlowInfo() {
        return familyFlowInfo;
    }

    public SingleLiveEvent2<Boolean> getFlowResult() {
        return flowResult;
    }

    public SingleLiveEvent2<MNPStatus> getMnpStatus() {
        return mnpStatus;
    }

    public SingleLiveEvent2<List<PendingSIM>> getPendingSims() {
        return pendingSims;
    }

    public SingleLiveEvent2<Response<Void>> getResetResult() {
        return resetResult;
    }

    public SingleLiveEvent2<Response<Void>> getVoidResult() {
        return sendResult;
    }

    public SingleLiveEvent2<PendingSimBundle> getSimSummary() {
        return simSummary;
    }

    public SingleLiveEvent2<MnpCancelResponse> getMnpDetails() {
        return mnpDetails;
    }

    public SingleLiveEvent2<PendingSIM> getPendingSim() {
        return pendingSim;
    }

    public SingleLiveEvent2<Boolean> getBooleanResult() {
        return flagResult;
    }

    /**
     * Scans the vanity entries in order and returns the first whose promotion is non-null. Null
     * input, or no entry with a promotion, returns null.
     */
    public EvveViaDetails findPromotion(VanityDetailsList value) {
        if (value == null) {
            return null;
        }

        final Optional<EvveViaDetails> first =
                Stream.of(value)
                        .filter(evveViaDetails -> evveViaDetails.getPromotion() != null)
                        .findFirst();

        return first.isPresent() ? first.get() : null;
    }

    /**
     * Loads the family's number list, applies the initial top-up to groupId (topUpAndWrap's number
     * parameter gets groupId, not number), and then posts the list's last number through
     * postSelectedNumber. The spinner runs from subscription until the chain terminates.
     */
    public void activateTopUp(final String groupId, final String number, final BusinessConfig config) {
        compositeDisposable.add(
                numberRepository.getFamilyListNumbers(groupId, number)
                        .doOnSubscribe(simpleProgressLoadingConsumer())
                        .flatMap(details -> topUpAndWrap(config, groupId, details))
                        .doOnTerminate(terminateProgress())
                        .subscribe(this::postSelectedNumber, errorConsumer())
        );
    }

    /**
     * Answers from the last posted FamilyFlowInfo, so it returns false until fetchNumberDetails or
     * fetchFamilyMembers has posted one.
     */
    public boolean hasFlowFlag(String flag) {
        FamilyFlowInfo flowInfo = getFamilyFlowInfo().getValue();

        if (flowInfo == null) {
            return false;
        }

        return flowInfo.isFlowStatusFlagSet(flag);
    }

    /**
     * isEmpty emits true when no SIM has status CANCELED or AUTO_CANCELED, so onComplete receives
     * true when nothing is cancelled. For example, statuses [PAID, CANCELED] give false. No error
     * consumer is passed here.
     */
    public void checkCancelledSims(List<PendingSIM> simList, Consumer<Boolean> onComplete) {
        addDisposable(Observable
                .fromIterable(simList)
                .filter(pendingSim -> EnumUtils.containsEnum(pendingSim.getStatus(),
                        OrderStatus.AUTO_CANCELED, OrderStatus.CANCELED)
                )
                .isEmpty()
                .subscribe(onComplete));
    }

    /**
     * Releases the number, then clears numberResult with setValue before posting the back action,
     * so the stored number result is gone before the action is delivered.
     */
    public void fetchAndPostAction(String number, SimBackAction simBackAction) {
        addDisposableDefault(numberRepository.releaseNumber(number), response -> {
            numberResult.setValue(null);
            pendingAction.postValue(simBackAction);
        });
    }

    /**
     * listener receives true when at least one SIM is unpaid. An empty input list gives an empty
     * filtered list and so false.
     */
    public void checkUnpaidSims(List<PendingSIM> value, Consumer<Boolean> listener) {
        addDisposable(
                Observable
                        .fromIterable(value)
                        .filter(pendingSim -> !pendingSim.isPaid())
                        .toList()
                        .subscribe(list -> listener.accept(ListUtils.isNotEmpty(list)), errorConsumer())
        );
    }

    /**
     * Asks the repository to clear the family flow and posts the raw response to resetResult.
     */
    public void refreshCachedNumbers() {
        addDisposableDefault(numberRepository.clearFamilyFlow(), resetResult::postValue);
    }

    public void fetchVoidResult(String number) {
        addDisposableDefault(contentRepository.submitSim(number), sendResult::postValue);
    }

    /**
     * The short path runs when the feature is off or debug logging is on. It releases familyId,
     * loads the number's details and applies the top-up, with no activation step.
     */
    public void activateByFlow(String familyId, String number, CategoryType type, BusinessConfig config, boolean isFeatureEnabled) {
        if (!isFeatureEnabled || EndpointConfig.isDebugLogging()) {
            addDisposableDefault(numberRepository.releaseNumber(familyId)
                            .flatMap(loadStatus -> loadNumberTypeC(number, type, loadStatus))
                            .flatMap(numberDetails -> applyTopUpAfterLookup(config, numberDetails))
                            .doOnSubscribe(consumerProgressSpinner())
                            .doOnTerminate(terminateProgressSpinner()),
                    numberResult::postValue);
        } else {
            // Feature on and not debug logging: the same chain with activation inserted before the
            // top-up. Both paths post the final NumberDetails to numberResult.
            addDisposableDefault(numberRepository.releaseNumber(familyId)
                            .flatMap(n -> loadNumberTypeB(number, type, n))
                            .flatMap(this::activateElveLix)
                            .flatMap(n -> applyTopUpAfterBind(config, n))
                            .doOnSubscribe(consumerProgressSpinner())
                            .doOnTerminate(terminateProgressSpinner()),
                    numberResult::postValue);
        }
    }

    /**
     * Release, details lookup, top-up, then a default member name through fetchFamilyGroups. Each
     * step discards the previous response except the NumberDetails, which is carried through to
     * numberResult.
     */
    public void lookupByType(String familyId, String number, CategoryType type, BusinessConfig config) {
        addDisposableDefault(numberRepository.releaseNumber(familyId)
                        .flatMap(familyStatus -> loadNumberTypeA(number, type, familyStatus))
                        .flatMap(numberDetails -> applyTopUpAfterActivate(config, numberDetails))
                        .flatMap(numberDetails -> lookupFamilyNumber(type, number, numberDetails))
                        .doOnSubscribe(consumerProgressSpinner())
                        .doOnTerminate(terminateProgressSpinner()),
                numberResult::postValue);
    }

    public void fetchMnpDetails(String sim) {
        addDisposableDefault(familyRepository.getMnpPortingInfo(sim), mnpDetails::postValue);
    }

    /**
     * Feature on: activate the number, then top up. Feature off: top up only, with the error
     * consumer passed explicitly to subscribe instead of through addDisposableDefault.
     */
    public void loadNumberAndCheck(String familyId, CategoryType type, BusinessConfig config, boolean isFeatureEnabled) {
        if (isFeatureEnabled) {
            addDisposableDefault(numberRepository.getNumberDetails(familyId, type.getValue())
                            .flatMap(this::activateNumber)
                            .flatMap(details -> applyTopUpAfterGroup(config, details))
                            .doOnSubscribe(consumerProgressSpinner())
                            .doOnTerminate(terminateProgressSpinner()),
                    numberResult::postValue);
        } else {
            addDisposable(numberRepository.getNumberDetails(familyId, type.getValue())
                    .flatMap(details -> applyTopUpAfterStatus(config, details))
                    .doOnSubscribe(consumerProgressSpinner())
                    .doOnTerminate(terminateProgressSpinner())
                    .subscribe(numberResult::postValue, errorConsumer())
            );
        }
    }

    /**
     * Looks up the number and assigns a default member name; config is not used on this path.
     */
    public void lookupNumberType(String numberId, CategoryType type, BusinessConfig config) {
        addDisposableDefault(numberRepository.getNumberDetails(numberId, type.getValue())
                        .flatMap(status -> lookupPlanNumber(type, numberId, status))
                        .doOnSubscribe(consumerProgressSpinner())
                        .doOnTerminate(terminateProgressSpinner()),
                numberResult::postValue);
    }

    /**
     * Same lookup and rename as lookupNumberType without a spinner, posting to numberDetails
     * rather than numberResult.
     */
    public void lookupNumberAndPost(String numberId, CategoryType type) {
        addDisposableDefault(numberRepository.getNumberDetails(numberId, type.getValue())
                        .flatMap(status -> lookupMatchNumber(type, numberId, status)),
                numberDetails::postValue);
    }

    /**
     * Loads the family list only to sequence the call, reloads the FAMILY pending SIMs and posts
     * the one whose number equals familyId. This is one of the two fetches that route failures to
     * the error event.
     */
    public void fetchPendingSim(String familyId, String groupId) {
        addDisposableDefault(numberRepository.getFamilyListNumbers(familyId, groupId)
                        .flatMap(this::loadFamilyNumbers2)
                        .flatMap(m -> findPendingSim(familyId, m)),
                pendingSim::postValue,
                error::postValue);
    }

    public void fetchFamilyStatus() {
        addDisposableDefault(groupRepository.getNumberModel(DataSource.API), familyStatus::postValue);
    }

    /**
     * Submits the MNP request and reloads FAMILY pending SIMs. findPendingSimAfter then picks the
     * SIM whose number equals fullName, the first argument passed.
     */
    public void fetchFlowByNumber(String fullName, String cpr, String groupId) {
        addDisposableDefault(familyRepository.submitMnpRequest(fullName, cpr, groupId)
                        .flatMap(this::loadFamilyMembers)
                        .flatMap(m -> findPendingSimAfter(fullName, m)),
                pendingSim::postValue);
    }

    /**
     * Submits the MNP for groupId, reloads the pending SIMs of the given plan and posts them split
     * into attached and unattached groups.
     */
    public void fetchSimSummary(String groupId, CategoryType plan) {
        addDisposableDefault(familyRepository.submitMnp(groupId)
                        .flatMap(updated -> loadNumbersByType(plan, updated))
                        .flatMap(this::summarizeSims),
                simSummary::postValue);
    }

    /**
     * Both branches end by calling updateMemberName with flagId, familyId and groupId in that
     * order. The isFlagSet branch first updates the pending SIM and does the rename only when
     * flagStatus is true, because updateFlagThenCreate receives its arguments by position. Either
     * way true is posted.
     */
    public void fetchFlagStatus(String familyId, String groupId, String flagId, boolean hasFlag, boolean isFlagSet, boolean flagStatus) {
        if (isFlagSet) {
            addDisposableDefault(numberRepository.updatePendingSim(familyId, flagId, hasFlag)
                            .flatMap(number -> updateFlagThenCreate(flagStatus, flagId, familyId, groupId, number)),
                    flagResult::postValue);
        } else {
            addDisposableDefault(numberRepository.updateMemberName(flagId, familyId, groupId)
                            .flatMap(FamilyFlowViewModel::okTrue),
                    flagResult::postValue);
        }
    }

    /**
     * The first argument to cancelPendingSim is always null here; only the SIM number is passed.
     */
    public void fetchVoidDetails(String simNumber) {
        addDisposableDefault(numberRepository.cancelPendingSim(null, simNumber), cancelResult::postValue);
    }

    /**
     * Debug logging selects getEligibilityResult instead of getEligibilityStatus; both post to
     * eligibleStatus.
     */
    public void fetchEnabledCheck() {
        addDisposableDefault(EndpointConfig.isDebugLogging()
                        ? accountRepository.getEligibilityResult()
                        : accountRepository.getEligibilityStatus(),
                eligibleStatus::postValue);
    }

    public void fetchMnpStatusByNumber(String numberId) {
        addDisposableDefault(familyRepository.getMnpStatus(numberId), mnpStatus::postValue);
    }

    public void fetchNumberDetails() {
        addDisposableDefault(numberRepository.getFamilyFlow(), familyFlowInfo::postValue);
    }

    /**
     * Posts the pending SIM list to pendingSims as a side effect, then fetches the family flow and
     * posts it to familyFlowInfo.
     */
    public void fetchFamilyMembers(CategoryType type) {
        addDisposableDefault(numberRepository.getPendingSims(type)
                        .flatMap(this::postListAndFinish),
                familyFlowInfo::postValue);
    }

    /**
     * Confirms the order, reloads the family flow and maps any emitted flow to TRUE. A failure
     * goes to errorConsumer, so flowResult only ever receives true.
     */
    public void fetchFlowInfo(long order_id, String environment) {
        addDisposableDefault(numberRepository.confirmOrder(order_id, environment)
                        .flatMap(this::completeTopUp)
                        .map(familyFlowInfo -> Boolean.TRUE),
                flowResult::postValue, errorConsumer());
    }

    /**
     * Same as fetchFlowInfo with a flow-name update between the order confirmation and the reload.
     */
    public void fetchFlowNamed(long order_id, String environment, String name) {
        addDisposableDefault(numberRepository.confirmOrder(order_id, environment)
                        .flatMap(familyFlowInfo -> updateFlowName(name, familyFlowInfo))
                        .flatMap(this::completeFlowUpdate)
                        .map(familyFlowInfo -> Boolean.TRUE),
                flowResult::postValue, errorConsumer());
    }

    /**
     * Posts the pending SIMs minus the MNP ports still in progress to simList.
     */
    public void fetchEligibleNumbers(CategoryType plan) {
        addDisposableDefault(numberRepository.getPendingSims(plan)
                        .flatMap(pending -> firstNotInProgress(pending)),
                simList::postValue);
    }

    public void fetchFamilyList(CategoryType plan) {
        addDisposableDefault(numberRepository.getPendingSims(plan), pendingSims::postValue);
    }

    /**
     * zip pairs the first pending-SIM list with the first eligibility status. recordEligibility
     * posts the status and passes the list on to pendingSims, so nothing is posted unless both
     * sources emit.
     */
    public void fetchEligibilityStatus(CategoryType type) {
        addDisposableDefault(Observable.zip(
                        numberRepository.getPendingSims(type),
                        accountRepository.getEligibilityStatus(),
                        (x, y) -> recordEligibility(x, y)),
                pendingSims::postValue);
    }

    public void fetchSimSummaryList(CategoryType plan) {
        addDisposableDefault(numberRepository.getPendingSims(plan)
                        .flatMap(this::summarizeSims),
                simSummary::postValue);
    }

    /*
        PRIVATE
     */

    private List<PendingSIM> recordEligibility(List<PendingSIM> x, EligibleStatus y) {
        // Side effect inside the zip combiner: the status reaches eligibleStatus before the list
        // reaches pendingSims.
        eligibleStatus.postValue(y);
        return x;
    }

    /**
     * applyTopUpAfterActivate, applyTopUpAfterLookup, applyTopUpAfterBind, applyTopUpAfterGroup
     * and applyTopUpAfterStatus all delegate to applyFamilyTopUp.
     */
    private Observable<NumberDetails> applyTopUpAfterActivate(BusinessConfig config, NumberDetails numberDetails) throws Exception {
        return applyFamilyTopUp(numberDetails, config);
    }

    private Observable<NumberDetails> applyTopUpAfterLookup(BusinessConfig config, NumberDetails numberDetails) throws Exception {
        return applyFamilyTopUp(numberDetails, config);
    }

    private Observable<NumberDetails> applyTopUpAfterBind(BusinessConfig config, NumberDetails numberDetails) throws Exception {
        return applyFamilyTopUp(numberDetails, config);
    }

    // Keeps every SIM except MNP ports that are still in progress
    private Observable<List<PendingSIM>> firstNotInProgress(List<PendingSIM> pending) throws Exception {
        // toList().toObservable() emits exactly one list, which is empty when every SIM is
        // filtered out.
        return Observable.fromIterable(pending)
                .filter(pendingSim -> {
                    if (!pendingSim.isMNP()) {
                        return true;
                    }

                    return pendingSim.getMnpStatus() != MnpRequestStatus.InProgress;
                })
                .toList()
                .toObservable();
    }

    /**
     * The confirmation response is ignored; it only sequences the flow reload after the name
     * update.
     */
    private ObservableSource<FamilyFlowInfo> completeFlowUpdate(Response<Void> vResponse) throws Exception {
        return numberRepository.getFamilyFlow();
    }

    private ObservableSource<Response<Void>> updateFlowName(String name, Response<Void> vResponse) throws Exception {
        return numberRepository.setFlowName(name);
    }

    /**
     * Ignores the MNP response and always reloads the FAMILY category, whatever category the
     * caller works with.
     */
    private ObservableSource<List<PendingSIM>> loadFamilyMembers(Response<Void> vResponse) throws Exception {
        return numberRepository.getPendingSims(CategoryType.FAMILY);
    }

    private ObservableSource<FamilyFlowInfo> completeTopUp(Response<Void> vResponse) throws Exception {
        return numberRepository.getFamilyFlow();
    }

    /**
     * loadNumberTypeA, B and C are identical. They drop the release response and look up the
     * number's details by the category's value.
     */
    private ObservableSource<NumberDetails> loadNumberTypeA(String number, CategoryType type, Response<Void> familyLookupStatusResponse) throws Exception {
        return numberRepository.getNumberDetails(number, type.getValue());
    }

    /**
     * Renames the member through fetchFamilyGroups, using the looked-up number and the caller's
     * number, then re-emits the original details once the rename emits.
     */
    private ObservableSource<NumberDetails> lookupFamilyNumber(CategoryType type, String number, NumberDetails numberDetails) throws Exception {
        return fetchFamilyGroups(numberDetails.getNumber(), type, number)
                .flatMap(vResponse -> Observable.just(numberDetails));
    }

    private ObservableSource<NumberDetails> loadNumberTypeB(String number, CategoryType type, Response<Void> familyLookupStatusResponse) throws Exception {
        return numberRepository.getNumberDetails(number, type.getValue());
    }

    private ObservableSource<NumberDetails> loadNumberTypeC(String number, CategoryType type, Response<Void> familyLookupStatusResponse) throws Exception {
        return numberRepository.getNumberDetails(number, type.getValue());
    }

    /**
     * activateElveLix and activateNumber are identical. They activate with an empty string and
     * true, then pass the same details on.
     */
    private ObservableSource<NumberDetails> activateElveLix(NumberDetails numberDetails) throws Exception {
        return numberRepository.activateNumber(numberDetails.getNumber(), "", true)
                .flatMap(vResponse -> Observable.just(numberDetails));
    }

    private ObservableSource<NumberDetails> activateNumber(NumberDetails numberDetails) throws Exception {
        return numberRepository.activateNumber(numberDetails.getNumber(), "", true)
                .flatMap(vResponse -> Observable.just(numberDetails));
    }

    private ObservableSource<NumberDetails> lookupPlanNumber(CategoryType type, String number, NumberDetails numberDetails) throws Exception {
        return fetchFamilyGroups(numberDetails.getNumber(), type, number)
                .flatMap(vResponse -> Observable.just(numberDetails));
    }

    private ObservableSource<NumberDetails> lookupMatchNumber(CategoryType type, String number, NumberDetails numberDetails) throws Exception {
        return fetchFamilyGroups(numberDetails.getNumber(), type, number)
                .flatMap(vResponse -> Observable.just(numberDetails));
    }

    private ObservableSource<List<PendingSIM>> loadFamilyNumbers2(ListNumberDetails ldet) throws Exception {
        return numberRepository.getPendingSims(CategoryType.FAMILY);
    }

    /**
     * Matches on PendingSIM.getNumber against groupId, which fetchPendingSim fills with familyId.
     * blockingGet runs inside the flatMap mapper, so when nothing matches, get(0) throws and the
     * exception reaches the chain's error handler.
     */
    private ObservableSource<PendingSIM> findPendingSim(String groupId, List<PendingSIM> m) throws Exception {
        return Observable.just(Observable.fromIterable(m)
                .filter(p -> p.getNumber().equals(groupId))
                .toList()
                .blockingGet().get(0));
    }

    private ObservableSource<PendingSIM> findPendingSimAfter(String groupId, List<PendingSIM> m) throws Exception {
        return Observable.just(Observable.fromIterable(m)
                .filter(p -> p.getNumber().equals(groupId))
                .toList()
                .blockingGet().get(0));
    }

    /**
     * Splits the SIMs into the builder's attached and unattached groups in list order and emits
     * one bundle. An empty list yields a bundle with no entries.
     */
    private Observable<PendingSimBundle> summarizeSims(List<PendingSIM> updated) throws Exception {
        final PendingSimBundle.Builder builder = PendingSimBundle.builder();
        Stream.of(updated).forEach(pendingSim -> sortSimAttached(builder, pendingSim));
        return Observable.just(builder.build());
    }

    private static void sortSimAttached(PendingSimBundle.Builder builder, PendingSIM pendingSim) {
        if (pendingSim.isSimAttached()) {
            builder.addAttached(pendingSim);
        } else {
            builder.addUnattached(pendingSim);
        }
    }

    private ObservableSource<NumberDetails> applyTopUpAfterGroup(BusinessConfig config, NumberDetails numberDetails) throws Exception {
        return applyFamilyTopUp(numberDetails, config);
    }

    /**
     * A configured amount above zero sets the recharge for the number to String.valueOf of that
     * amount before re-emitting the details unchanged. Zero or less skips the call and emits
     * straight away.
     */
    private Observable<NumberDetails> applyFamilyTopUp(NumberDetails familyLookupStatusResponse, BusinessConfig config) {
        if (config.getFamilySimInitialTopUp() > 0) {
            return topUpRepository.updateRechargeSetting(familyLookupStatusResponse.getNumber(), String.valueOf(config.getFamilySimInitialTopUp()))
                    .flatMap(vResponse -> Observable.just(familyLookupStatusResponse));
        } else {
            return Observable.just(familyLookupStatusResponse);
        }
    }

    private ObservableSource<NumberDetails> applyTopUpAfterStatus(BusinessConfig config, NumberDetails numberDetails) throws Exception {
        return applyFamilyTopUp(numberDetails, config);
    }

    private ObservableSource<List<PendingSIM>> loadNumbersByType(CategoryType type, Response<Void> vResponse) throws Exception {
        return numberRepository.getPendingSims(type);
    }

    /**
     * Same rule as applyFamilyTopUp, but it tops up the given number and re-emits the whole
     * ListNumberDetails.
     */
    private Observable<ListNumberDetails> topUpAndWrap(BusinessConfig config, String number, ListNumberDetails numberDetails) {
        if (config.getFamilySimInitialTopUp() > 0) {
            return topUpRepository.updateRechargeSetting(number, String.valueOf(config.getFamilySimInitialTopUp()))
                    .flatMap(vResponse -> Observable.just(numberDetails));
        } else {
            return Observable.just(numberDetails);
        }
    }

    /**
     * Reloads the pending SIMs of the category and chooses between renaming and a plain success
     * response in groupNameForList.
     */
    private Observable<Response<Void>> fetchFamilyGroups(String number, CategoryType type, String capturedNumber) {
        return numberRepository.getPendingSims(type)
                .flatMap(numbers -> groupNameForList(type, number, capturedNumber, numbers));
    }

    private Observable<Response<Void>> groupNameForList(CategoryType type,
                                                 String number,
                                                 String capturedNumber,
                                                 List<PendingSIM> numbers) {
        // The rename count in buildGroupName always includes at least one pending SIM. An empty
        // list makes no rename request but still emits, so the looked-up number is passed on.
        if (ListUtils.isNotEmpty(numbers)) {
            return groupRepository.getActivatedNumbers(DataSource.CACHE_THEN_API)
                    .flatMap(groupedActivatedNumbers ->
                            buildGroupName(type, number, capturedNumber, numbers, groupedActivatedNumbers));
        }
        return Observable.just(Response.success(null));
    }

    private Observable<Response<Void>> buildGroupName(CategoryType type,
                                               String number,
                                               String capturedNumber,
                                               List<PendingSIM> numbers,
                                               GroupedActivatedNumbers groupedActivatedNumbers) {
        // Stays 0 for every category other than FAMILY, since the switch has no other case.
        int familyLen = 0;

        // For family plans the default member name is numbered after the already activated SIMs
        switch (type) {
            case FAMILY:
                // With 3 activated SIMs and 2 pending, familyLen is 2 and the name gets index 2 +
                // 2 = 4. A non-family category with 2 pending gets 0 + 2 = 2.
                familyLen = groupedActivatedNumbers.getSimNumbers().size() - 1;
                break;
        }

        // The default name comes from a string resource formatted with the computed index and is
        // stored against number and capturedNumber.
        return numberRepository.updateMemberName(
                number,
                capturedNumber,
                BaseApplication.getInstance().getString(R.string.general_default_family_member_name,
                        String.valueOf(familyLen + numbers.size())));
    }

    /**
     * Posts the list's last number, or an empty NumberDetails when the list is null or empty, so
     * observers always receive a value.
     */
    private void postSelectedNumber(ListNumberDetails listNumberDetails) throws Exception {
        if (listNumberDetails != null && ListUtils.isNotEmpty(listNumberDetails.getNumbers())) {
            selectedNumber.postValue(
                    listNumberDetails.getNumbers().get(listNumberDetails.getNumbers().size() - 1));
        } else {
            selectedNumber.postValue(new NumberDetails());
        }
    }

    /**
     * Arguments arrive by position: returnedFlag gets flagStatus, mnpNumber gets flagId, flagId
     * gets familyId and familyId gets groupId. The rename runs only when returnedFlag is true.
     */
    private Observable<Boolean> updateFlagThenCreate(boolean returnedFlag, String mnpNumber, String flagId, String familyId, Response<Void> vResponse) throws Exception {
        if (returnedFlag) {
            return numberRepository.updateMemberName(mnpNumber, flagId, familyId)
                    .flatMap(response -> Observable.just(true));
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Posts the list first, so pendingSims is updated before the family flow reaches
     * familyFlowInfo.
     */
    private ObservableSource<FamilyFlowInfo> postListAndFinish(List<PendingSIM> numberRanges) throws Exception {
        pendingSims.postValue(numberRanges);
        return numberRepository.getFamilyFlow();
    }

    /**
     * Turns any response from the rename into true for flagResult.
     */
    private static ObservableSource<Boolean> okTrue(Response<Void> resp) throws Exception {
        return Observable.just(true);
    }
}
