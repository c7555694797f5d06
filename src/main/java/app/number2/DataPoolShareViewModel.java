/*
 * Android view model for data-pool sharing screens. It combines the user's activated numbers with
 * a data-pool share summary fetched for a primary number, fills each sharing entry with extra
 * details, and publishes results to single-shot live events that the UI observes. Load methods
 * chain repository observables with flatMap: activated numbers first, then the summary, then
 * buildSharingSummary. Some loads go further and build SharingConfigure rows or find one sharing.
 * The last posted summary is shared state: the total, used and remaining helpers read it and
 * return 0 or "0" until a load has posted one. Create, update, remove and limit calls each post
 * the repository response to their own event.
 */
package app.number2;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.repository.FamilyRepository;
import app.repository.DataPoolRepository;
import app.repository.DataPoolUsageRepository;
import app.repository.NumberRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.data_pool.ConsumerInfo;
import sa.dalnevan.vm.model.data_pool.DataPoolEligilbity;
import sa.dalnevan.vm.model.data_pool.DataPoolShareSummary;
import sa.dalnevan.vm.model.data_pool.PlanShareResponse;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.data_pool.Warning;
import sa.dalnevan.vm.model.data_pool.WarningKey;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.model.Pair2;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.NumberFilter;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public class DataPoolShareViewModel extends BaseViewModel2 {

    /**
     * Every write to these events in this class uses postValue, so values reach observers on the
     * main thread later, not at the moment of the call.
     */
    private final SingleLiveEvent2<DataPoolShareSummary> summary = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ArrayList<SharingConfigure>> sharingConfigures = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> sharingUpdated = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> sharingActionDone = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<SharingData> sharingData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<GroupedActivatedNumbers> groupedNumbers = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> sharingCreated = new SingleLiveEvent2<>();
    /**
     * Holds the selected number and data-in-bytes pair from createSharing. getSelectedPair reads
     * the current value, which is null until a posted pair has been delivered.
     */
    private final SingleLiveEvent2<Pair<String, String>> selectedPair = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PlanShareResponse> shareResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DataPoolEligilbity> eligibility = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Pair2<Boolean, NumberDetails>> mainPlanShare = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ConsumerInfo> consumerInfo = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> sharingDeleted = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> sharingRemoved = new SingleLiveEvent2<>();

    /**
     * Supplies the activated numbers (grouped SIM and primary numbers) that every summary load
     * starts from.
     */
    private final NumberRepository sharingRepository;
    private final DataPoolRepository dataPoolRepository;
    private final FamilyRepository planRepository;
    /**
     * Used for creating, updating and removing a member's data-pool usage. deleteSharing and
     * removeSharingData go through dataPoolRepository instead.
     */
    private final DataPoolUsageRepository numberRepository;

    /**
     * Set by the UI. getRemainingPlan and getRemainingText subtract it from the plan total.
     */
    private Double pickedTotal = 0D;
    /**
     * Only stored and returned. No calculation in this class reads it.
     */
    private Double totalPicked = 0D;
    private boolean pickedChanged = false;

    // set once any active sharing has a next-cycle share action; passed to every built configure
    private boolean hasDowngrade = false;

    public DataPoolShareViewModel(NumberRepository sharingRepository, DataPoolRepository dataPoolRepository, FamilyRepository planRepository, DataPoolUsageRepository numberRepository) {
        this.sharingRepository = sharingRepository;
        this.dataPoolRepository = dataPoolRepository;
        this.planRepository = planRepository;
        this.numberRepository = numberRepository;
    }

    public SingleLiveEvent2<ConsumerInfo> getConsumerInfo() {
        return consumerInfo;
    }

    public SingleLiveEvent2<Pair2<Boolean, NumberDetails>> getMainPlanShare() {
        return mainPlanShare;
    }

    public SingleLiveEvent2<sa.dalnevan.vm.model.data_pool.PlanShareResponse> getShareResult() {
        return shareResult;
    }

    public SingleLiveEvent2<Boolean> getSharingActionDone() {
        return sharingActionDone;
    }

    public SingleLiveEvent2<SharingData> getSharingData() {
        return sharingData;
    }

    public SingleLiveEvent2<DataPoolShareSummary> getSummary() {
        return summary;
    }

    public SingleLiveEvent2<ArrayList<SharingConfigure>> getSharingConfigures() {
        return sharingConfigures;
    }

    public SingleLiveEvent2<Boolean> getSharingUpdated() {
        return sharingUpdated;
    }

    public SingleLiveEvent2<DataPoolEligilbity> getEligibility() {
        return eligibility;
    }

    public SingleLiveEvent2<Response<Void>> getSharingCreated() {
        return sharingCreated;
    }

    public SingleLiveEvent2<Response<Void>> getSharingDeleted() {
        return sharingDeleted;
    }

    public SingleLiveEvent2<Response<Void>> getSharingRemoved() {
        return sharingRemoved;
    }

    public Pair<String, String> getSelectedPair() {
        return selectedPair.getValue();
    }

    /**
     * For each emission of activated numbers (cache first, then API), fetches the DATA summary and
     * fills it in. postSummaryAndBuildConfigures then posts the summary as a side effect and
     * returns the configure list that ends up in sharingConfigures.
     */
    public void loadCachedSummary(String mobileNumber) {
        addDisposableDefault(
                sharingRepository.getActivatedNumbers(DataSource.CACHE_THEN_API)
                        .flatMap((groupedNumbers) -> dataPoolRepository
                                .getDataPoolShareSummary(mobileNumber, PlanType.DATA.toString())
                                .flatMap((sharingSummary) -> buildSharingSummary(groupedNumbers, sharingSummary))
                                .flatMap(sharingSummary -> postSummaryAndBuildConfigures(sharingSummary))), sharingConfigures::postValue);
    }

    /**
     * Reads cached numbers only. fetchMainPlanShare posts groupedNumbers as a side effect, and
     * getPrimaryNumber3 depends on that.
     */
    public void loadMainPlanShare() {
        addDisposableDefault(
                sharingRepository.getActivatedNumbers(DataSource.CACHE)
                        .flatMap(groupedNumbers -> fetchMainPlanShare(groupedNumbers)), this.mainPlanShare::postValue);

    }

    /**
     * Posts the response to sharingRemoved, unlike deleteSharing, which posts no result.
     */
    public void removeSharing(String mobileNumber, String memberMdn) {
        addDisposableDefault(numberRepository.deleteDataPoolUsage(mobileNumber, memberMdn), sharingRemoved::postValue);
    }

    /**
     * Same chain as loadCachedSummary, but the caller picks the data source and only the filled-in
     * summary is posted. No configure rows are built.
     */
    public void loadSharingSummary(String mobileNumber, DataSource dataSource) {
        addDisposableDefault(
                sharingRepository.getActivatedNumbers(dataSource)
                        .flatMap((groupedNumbers) ->
                                dataPoolRepository
                                        .getDataPoolShareSummary(mobileNumber, PlanType.DATA.toString())
                                        .flatMap(sharingSummary -> buildSharingSummary(groupedNumbers, sharingSummary))), summary::postValue);
    }

    public void loadEligibility(NumberDetails activatedNumber) {
        // Without a number there is nothing to query, so no eligibility event is posted.
        if (activatedNumber == null) {
            return;
        }
        addDisposableDefault(
                dataPoolRepository.getSharingData(activatedNumber.getNumber()).map(sharingData -> sharingData.getEligilbity()), eligibility::postValue);
    }

    /**
     * After building the summary, findSharingData posts it and emits the entry whose number
     * matches the given sharingData. If nothing matches, the stream completes empty and
     * sharingData receives no value.
     */
    public void loadSharingData(String primaryNumber, DataSource dataSource, SharingData sharingData) {
        addDisposableDefault(
                sharingRepository.getActivatedNumbers(dataSource)
                        .flatMap(numbers -> dataPoolRepository
                                .getDataPoolShareSummary(primaryNumber, PlanType.DATA.toString())
                                .flatMap(summary -> buildSharingSummary(numbers, summary)))
                        .flatMap(summary -> findSharingData(sharingData, summary)), this.sharingData::postValue);
    }

    public void saveSharingConfigures(String mobileNumber, List<SharingConfigure> configures) {
        addDisposableDefault(
                dataPoolRepository.updateSharingConfigs(mobileNumber, (ArrayList<SharingConfigure>) configures)
                        .map(aVoid -> true), sharingUpdated::postValue);
    }

    public void deleteSharing(String number, String mdn) {
        // Fire-and-forget: the subscription is tracked, but no event receives the result.
        addDisposableDefault(dataPoolRepository.deleteDataPoolMember(number, mdn));
    }

    public void removeSharingData(String primaryNumber, String mainNumber) {
        addDisposableDefault(dataPoolRepository.removeSharingConfig(primaryNumber, mainNumber));
    }

    public void setPickedTotal(Double pickedTotal) {
        this.pickedTotal = pickedTotal;
    }

    public Double getPickedTotal() {
        return pickedTotal;
    }

    /**
     * Example: a total plan of 10 and a picked total of 3.5 gives 6.5. The result goes negative if
     * the picked total exceeds the plan total.
     */
    public Double getRemainingPlan() {
        return getTotalPlan2() - getPickedTotal();
    }

    public void setPickedChanged(boolean pickedChanged) {
        this.pickedChanged = pickedChanged;
    }

    public boolean isPickedChanged() {
        return pickedChanged;
    }

    public String getPrimaryNumber3() {
        // groupedNumbers is only set by loadMainPlanShare, so this returns "" before that load has
        // delivered, or when there is no primary number.
        if (groupedNumbers.getValue() == null || groupedNumbers.getValue().getPrimaryNumber() == null) {
            return "";
        }

        return groupedNumbers.getValue().getPrimaryNumber().getNumber();
    }

    public Double getTotalPicked() {
        return totalPicked;
    }

    public void setTotalPicked(Double totalPicked) {
        this.totalPicked = totalPicked;
    }

    public void updateSharingLimit(String mdn, Long newLimit) {
        // The response is posted to the sharingDeleted event, so observers of that event receive
        // limit-update results.
        addDisposableDefault(dataPoolRepository.setDataPoolLimit(mdn, newLimit), sharingDeleted::postValue);
    }

    public void createSharing(String primaryNumber, String selectedNumber, String dataInBytes) {
        // The selected pair is posted before the request is subscribed, so observers of
        // sharingCreated can read it through getSelectedPair.
        selectedPair.postValue(new Pair<>(selectedNumber, dataInBytes));
        addDisposableDefault(
                numberRepository.updateDataPoolUsage(primaryNumber, selectedNumber, dataInBytes), sharingCreated::postValue);
    }

    public void updateSharing(String primaryMobileNumber, String memberMdn, String eligibilityId, String storageValue) {
        addDisposableDefault(
                numberRepository.getDataPoolUsage(primaryMobileNumber, memberMdn, eligibilityId, storageValue), shareResult::postValue);
    }

    /**
     * Subtracts the committed amount from the plan total and formats it in the summary's unit.
     */
    public String getUsedText(Context context) {
        if (summary.getValue() == null) {
            return "0";
        }

        // Active sharings count by their limit and removed sharings by what they actually used.
        // Inactive sharings are not counted. Example: a total of 20, active limits of 5 and 3, and
        // removed usage of 2 give 10.
        Double activeUsed = Stream.of(summary.getValue().getActiveSharings())
                .mapToDouble(SharingData::getLimit)
                .sum();
        Double removedUsed = Stream.of(summary.getValue().getRemovedSharings())
                .mapToDouble(SharingData::getUsed)
                .sum();

        return UsageValueFactory.create(getTotalPlan2() - (activeUsed + removedUsed), summary.getValue().getUnit())
                .withShortType(context);
    }

    public String getZeroText(Context context) {
        if (summary.getValue() == null) {
            return "0";
        }
        // Formats zero in the summary's unit so an empty value reads with the same unit label as
        // the other figures.
        return UsageValueFactory.create(0D, summary.getValue().getUnit())
                .withShortType(context);
    }


    public MutableLiveData<GroupedActivatedNumbers> getGroupedNumbers() {
        return groupedNumbers;
    }

    public Double getTotalPlan2() {
        if (summary.getValue() == null) {
            return 0D;
        }

        // A negative totalPlan makes the summary's maxAllowedLimit the total instead. Example:
        // totalPlan -1 and maxAllowedLimit 50 give 50, while totalPlan 30 gives 30.
        return summary.getValue().getTotalPlan() < 0D
                ? summary.getValue().getMaxAllowedLimit()
                : summary.getValue().getTotalPlan();
    }

    public Double getUsedTotal() {
        if (summary.getValue() == null) {
            return 0D;
        }

        // The same committed sum as in getUsedText: active limits plus removed usage, without
        // subtracting it from the total.
        return Stream.of(summary.getValue().getActiveSharings())
                .mapToDouble(SharingData::getLimit)
                .sum() +
                Stream.of(summary.getValue().getRemovedSharings())
                        .mapToDouble(SharingData::getUsed)
                        .sum();
    }

    public String getRemainingText(Context context) {
        if (summary.getValue() == null) {
            return "0";
        }
        // Unlike getUsedText, this uses the UI-picked total rather than the summary's sharing
        // amounts.
        return UsageValueFactory.create(getTotalPlan2() - getPickedTotal(), summary.getValue().getUnit()).withShortType(context);
    }

    private Observable<DataPoolShareSummary> buildSharingSummary(GroupedActivatedNumbers groupedNumbers, DataPoolShareSummary summary) {
        // With no grouped numbers or no SIM numbers, the summary is passed on untouched. Its
        // entries then get no unit, number details or flags from this method.
        if (groupedNumbers == null || ListUtils.isEmpty(groupedNumbers.getSimNumbers())) {
            return Observable.just(summary);
        }
        final List<NumberDetails> sims = groupedNumbers.getSimNumbers();
        // The summary's SharingData objects are changed in place, and the same summary instance is
        // emitted. Active entries start with pickedLimit equal to their current limit and the
        // switch enabled.
        Stream.of(summary.getActiveSharings())
                .forEach(configure -> {
                    NumberDetails numberDetails = NumberFilter.findByNumber(sims, configure.getNumber());
                    configure.setUnit(summary.getUnit());
                    configure.setSwitchStateEnabled(true);
                    configure.setPickedLimit(configure.getLimit());
                    configure.setActive(true);
                    configure.setNumberDetails(numberDetails);
                    configure.setMaxAllowedConsumers(summary.getMaxAllowedConsumers());
                });

        // Inactive and removed entries get only the active flag, the matched number details and
        // the consumer cap. Their unit and picked limit are not set here.
        Stream.of(summary.getInactiveSharings())
                .forEach(configure -> {
                    NumberDetails numberDetails = NumberFilter.findByNumber(sims, configure.getNumber());
                    configure.setActive(false);
                    configure.setNumberDetails(numberDetails);
                    configure.setMaxAllowedConsumers(summary.getMaxAllowedConsumers());
                });

        Stream.of(summary.getRemovedSharings())
                .forEach(configure -> {
                    NumberDetails numberDetails = NumberFilter.findByNumber(sims, configure.getNumber());
                    configure.setActive(false);
                    configure.setNumberDetails(numberDetails);
                    configure.setMaxAllowedConsumers(summary.getMaxAllowedConsumers());
                });

        return Observable.just(summary);
    }

    private Observable<ArrayList<SharingConfigure>> buildSharingConfigures(DataPoolShareSummary dataPoolShareSummary) {
        ArrayList<SharingConfigure> sharingConfigures = new ArrayList<>();

        // This runs over all active sharings before any row is built, so hasDowngrade is final
        // when every builder reads it. Without this order, rows built earlier could carry false.
        Stream.of(dataPoolShareSummary.getActiveSharings())
                .forEach(this::markDowngradeExists);

        // Rows are appended in a fixed order: active, then inactive, then removed.
        Stream.of(dataPoolShareSummary.getActiveSharings())
                .forEach(each ->
                        addActiveConfigure(sharingConfigures, each));

        Stream.of(dataPoolShareSummary.getInactiveSharings())
                .forEach(each ->
                        addInactiveConfigure(sharingConfigures, each));

        Stream.of(dataPoolShareSummary.getRemovedSharings())
                .forEach(each ->
                        addRemovedConfigure(sharingConfigures, each));

        return Observable.just(sharingConfigures);
    }

    // picked limit is the next-cycle amount for suspended sharings, otherwise the current limit
    private void addActiveConfigure(ArrayList<SharingConfigure> sharingConfigures, SharingData active) {
        // Example: suspended with a next-cycle amount of 2 gives 2; suspended with no action keeps
        // 0; not suspended with a limit of 5 gives 5.
        Double nextCyclePickedTotalAmount = 0D;
        if (active.isSuspended()) {
            nextCyclePickedTotalAmount = active.getNextCycleShareAction() != null
                    ? active.getNextCycleShareAction().getAmount()
                    : nextCyclePickedTotalAmount;
        } else {
            nextCyclePickedTotalAmount = active.getLimit();
        }

        sharingConfigures.add(SharingConfigure.builder()
                .withName(active.getName())
                .withAvatarName(active.getAvatarName())
                .withLimit(active.getLimit())
                .withPickedLimit(nextCyclePickedTotalAmount)
                .withType(active.getPlanType())
                .withUnit(active.getUnit())
                .withNumber(active.getMobileNumber())
                .withIsEligible(true)
                .withRelation(active.getRelation())
                .withIsSuspended(active.isSuspended())
                .withNextCycleShareAction(active.getNextCycleShareAction())
                .isRemoved(active.isRemoved())
                .isFromRemovedList(active.isRemoved())
                .withDowngradeExist(hasDowngrade)
                .build());
    }

    private void addInactiveConfigure(ArrayList<SharingConfigure> sharingConfigures, SharingData inactive) {
        // Eligibility comes from the entry's eligibility object, and a missing one counts as not
        // eligible. No picked limit is set, so the builder default applies.
        sharingConfigures.add(SharingConfigure.builder()
                .withName(inactive.getName())
                .withAvatarName(inactive.getAvatarName())
                .withLimit(inactive.getLimit())
                .withType(inactive.getPlanType())
                .withUnit(inactive.getUnit())
                .withNumber(inactive.getMobileNumber())
                .withIsEligible(isEligible(inactive.getEligilbity()))
                .withDataPoolEligibity(inactive.getEligilbity())
                .withRelation(inactive.getRelation())
                .isRemoved(inactive.isRemoved())
                .isFromRemovedList(inactive.isRemoved())
                .withDowngradeExist(hasDowngrade)
                .build());
    }

    private void addRemovedConfigure(ArrayList<SharingConfigure> sharingConfigures, SharingData removed) {
        // Uses the same picked-limit rule as addActiveConfigure: the next-cycle amount when
        // suspended (0 if there is none), otherwise the limit.
        Double nextCyclePickedTotalAmount = 0D;
        if (removed.isSuspended()) {
            nextCyclePickedTotalAmount = removed.getNextCycleShareAction() != null
                    ? removed.getNextCycleShareAction().getAmount()
                    : nextCyclePickedTotalAmount;
        } else {
            nextCyclePickedTotalAmount = removed.getLimit();
        }

        // The flag is set on the source entry before the builder reads it, so isRemoved and
        // isFromRemovedList are both true on the row.
        removed.setRemoved(true);
        sharingConfigures.add(SharingConfigure.builder()
                .withName(removed.getName())
                .withAvatarName(removed.getAvatarName())
                .withLimit(removed.getLimit())
                .withPickedLimit(nextCyclePickedTotalAmount)
                .withType(removed.getPlanType())
                .withUnit(removed.getUnit())
                .withNumber(removed.getMobileNumber())
                .withIsEligible(true)
                .withRelation(removed.getRelation())
                .withIsSuspended(removed.isSuspended())
                .withNextCycleShareAction(removed.getNextCycleShareAction())
                .isRemoved(removed.isRemoved())
                .isFromRemovedList(removed.isRemoved())
                .withDowngradeExist(hasDowngrade)
                .build());
    }

    /**
     * Treats a null eligibility as not eligible, so inactive rows without eligibility data are
     * built as ineligible.
     */
    private boolean isEligible(DataPoolEligilbity dataPoolEligilbity) {
        if (dataPoolEligilbity == null) {
            return false;
        }
        return dataPoolEligilbity.isEligible();
    }


    // flags a downgrade when the sharing has a next-cycle share action
    private void markDowngradeExists(SharingData sharingData) {
        if (sharingData.getNextCycleShareAction() != null) {
            hasDowngrade = true;
        }
    }

    private ObservableSource postSummaryAndBuildConfigures(DataPoolShareSummary dataPoolShareSummary){
        // Posting the summary here makes it available to the total and used helpers. The configure
        // list returned is what loadCachedSummary posts.
        summary.postValue(dataPoolShareSummary);
        return buildSharingConfigures(dataPoolShareSummary);
    }

    private ObservableSource fetchMainPlanShare(GroupedActivatedNumbers groupedActivatedNumbers) {
        // Posts the grouped numbers as a side effect before the result is emitted. The result
        // pairs a found flag with the first main-plan-share number, or false and null when there
        // is none.
        groupedNumbers.postValue(groupedActivatedNumbers);
        Optional<NumberDetails> mainPlanNumber = Stream.of(groupedActivatedNumbers.getAllActivatedNumbers()).filter(NumberDetails::isMainPlanShare).findFirst();
        return Observable.just(new Pair2<>(mainPlanNumber.isPresent(), mainPlanNumber.isPresent() ? mainPlanNumber.get() : null));
    }

    private ObservableSource findSharingData(SharingData sharingData, DataPoolShareSummary summary) {
        // The summary is posted even when no matching entry is found.
        this.summary.postValue(summary);

        // Active sharings are searched first, then inactive ones. Removed sharings are never
        // searched, so a removed number yields an empty stream.
        Optional<SharingData> activeData =
                Stream.of(summary.getActiveSharings())
                        .filter(merchant -> isSameNumber(sharingData, merchant))
                        .findFirst();

        if (activeData.isPresent()) {
            return Observable.just(activeData.get());
        }

        Optional<SharingData> inactiveData =
                Stream.of(summary.getInactiveSharings())
                        .filter(merchant -> isSameNumberInactive(sharingData, merchant))
                        .findFirst();

        if (inactiveData.isPresent()) {
            return Observable.just(inactiveData.get());
        }

        return Observable.empty();
    }

    /**
     * Compares numbers ignoring case. It throws NullPointerException if the entry from the summary
     * has a null number.
     */
    private static boolean isSameNumberInactive(SharingData sharingData, SharingData merchant) {
        return merchant.getNumber().equalsIgnoreCase(sharingData.getNumber());
    }

    /**
     * Same case-insensitive comparison as isSameNumberInactive, used for the active list.
     */
    private static boolean isSameNumber(SharingData sharingData, SharingData merchant) {
        return merchant.getNumber().equalsIgnoreCase(sharingData.getNumber());
    }

    /**
     * True as soon as any row reports a picked change. An empty list gives false.
     */
    public boolean hasPickedChanged(ArrayList<SharingConfigure> configures) {
        return Stream.of(configures)
                .filter(SharingConfigure::isPickedChanged)
                .findFirst()
                .isPresent();
    }

    public boolean hasLowBalanceWarning(ArrayList<Warning> currentWarnings) {
        // A null or empty warning list means no low-balance warning.
        if (ListUtils.isEmpty(currentWarnings)) {
            return false;
        }

        return Stream.of(currentWarnings)
                .filter(DataPoolShareViewModel::isLowBalance)
                .findFirst()
                .isPresent();
    }

    private static boolean isLowBalance(Warning warning) {
        // The check that the warning key matches LOW_BALANCE is left to EnumUtils.containsEnum.
        return EnumUtils.containsEnum(warning.getKey(), WarningKey.LOW_BALANCE);
    }

    /**
     * This overload fetches consumer details and posts them to consumerInfo. The no-argument
     * overload returns that event.
     */
    public void getConsumerInfo(String primaryNumber, String memberMdn) {
        addDisposableDefault(dataPoolRepository.getConsumerInfo(primaryNumber, memberMdn), consumerInfo::postValue);
    }
}
