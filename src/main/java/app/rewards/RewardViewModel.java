/*
 * Loads reward and balance data for one number and publishes it through live data that the reward
 * fragments observe. loadBalance fetches auto-recharge details from the API, then the balance
 * cache-then-API, posting each and signalling rechargeState once a balance is no longer loading.
 * loadRewardDetails fetches the payment summary, posts its total, groups its reward items into
 * monthly bundles sorted by month, then posts the current month's amount and the bundle list. All
 * outputs except rechargeState are SingleLiveEvent2 instances, and getBalance and getAutoRecharge
 * read the last posted values directly.
 */
package app.rewards;

import androidx.lifecycle.MutableLiveData;

import app.repository.BalanceRepository2;
import app.repository.RechargeRepository;
import app.repository.UsageHistoryRepository;
import app.rx.Schedulers;
import app.rx.android.MainThreads;

import rewardhistory.MonthlyReward;

import stream.Money;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import rewards.RewardItem;
import rewards.RewardSummary;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.util.ListUtils;

public class RewardViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    private final MutableLiveData<Boolean> rechargeStateLiveData = new MutableLiveData<>();
    private final SingleLiveEvent2<Double> totalRewardsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<MonthlyReward>> rewardItemsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Double> monthlyRewardLiveData = new SingleLiveEvent2<>();

    private final BalanceRepository2 rewardsApi;
    private final RechargeRepository balanceRepo;
    private final UsageHistoryRepository rewardsRepo;

    public RewardViewModel(BalanceRepository2 rewardsApi, RechargeRepository balanceRepo, UsageHistoryRepository rewardsRepo) {
        this.rewardsApi = rewardsApi;
        this.balanceRepo = balanceRepo;
        this.rewardsRepo = rewardsRepo;
    }

    private double calculateCurrentMonthBonus(List<MonthlyReward> bundles) {
        DateTime currentDate = DateTime.now();
        // Bundles are sorted oldest first, so the last is the latest month, and it counts only if
        // its year and month match now; e.g. March and April bundles read in April give April's
        // amount, read in May give 0.0.
        if (ListUtils.isNotEmpty(bundles) && bundles.get(bundles.size() - 1).getDate() != null
                && bundles.get(bundles.size() - 1).getDate().getYear() == currentDate.getYear()
                && bundles.get(bundles.size() - 1).getDate().getMonthOfYear() == currentDate.getMonthOfYear()) {
            return bundles.get(bundles.size() - 1).getAmount();
        } else {
            return 0.0;
        }
    }

    public AutoRechargeDetails getAutoRecharge() {
        // Null until handleAutoRecharge has posted a value.
        return autoRechargeLiveData.getValue();
    }

    public Balance getBalance() {
        return balanceLiveData.getValue();
    }

    public SingleLiveEvent2<Double> getMonthlyReward() {
        return monthlyRewardLiveData;
    }

    public MutableLiveData<Boolean> getRechargeState() {
        return rechargeStateLiveData;
    }

    public SingleLiveEvent2<List<MonthlyReward>> getRewardItems() {
        return rewardItemsLiveData;
    }

    public SingleLiveEvent2<Double> getTotalRewards() {
        return totalRewardsLiveData;
    }

    public void loadBalance(String number) {
        addDisposableDefault(balanceRepo.getAutoRechargeDetails(DataSource.API, number)
                .flatMap(autoRechargeDetails -> handleAutoRecharge(number, autoRechargeDetails)), rechargeStateLiveData::postValue);
    }

    private ObservableSource handleBalance(Balance balance) throws Exception {
        balanceLiveData.postValue(balance);
        // A balance still loading emits nothing, so rechargeState is only signalled for a settled
        // one.
        return balance.isLoading() ? Observable.empty() : Observable.just(true);
    }

    private ObservableSource handleAutoRecharge(String number, AutoRechargeDetails details) throws Exception {
        autoRechargeLiveData.postValue(details);
        // The balance is fetched only after the auto-recharge details arrive, so those are posted
        // before any balance.
        return rewardsApi.getBalance(DataSource.CACHE_THEN_API, number, ActionCardType.DEFAULT)
                .flatMap(this::handleBalance);
    }

    private ObservableSource handleTotalRewards(RewardSummary summary) throws Exception {
        // The total is posted before the items are grouped.
        totalRewardsLiveData.postValue(summary.getTotalRewards());
        return buildRewardItems(summary);
    }

    private static boolean hasType(RewardItem r) {
        return r != null && r.getType() != null;
    }

    private static DateTime startOfMonth(RewardItem r) {
        // Keys each item to day 2 of its month at the start of that day, so all items from one
        // calendar month share one key.
        return r.getDateTime().withDayOfMonth(2).withTimeAtStartOfDay();
    }

    private static int compareEntries(Map.Entry<DateTime, List<RewardItem>> a,
                                      Map.Entry<DateTime, List<RewardItem>> b) {
        // Orders month keys oldest first.
        return a.getKey().compareTo(b.getKey());
    }

    private static Money toAmount(RewardItem i) {
        return Money.of(i.getAmount());
    }

    private static Stream<MonthlyReward> groupByMonth(Map.Entry<DateTime, List<RewardItem>> e) {
        // Builds one bundle per month with the month key, its items and each item's amount as
        // Money.
        MonthlyReward.Builder m = MonthlyReward.builder();
        m.setDate(e.getKey());
        m.setRewardItems(e.getValue());
        m.setAmounts(Stream.of(e.getValue())
                .map(RewardViewModel::toAmount)
                .toList());
        return Stream.of(m.build());
    }

    private ObservableSource handleRewardItems(List<RewardItem> rewardItemList) throws Exception {
        // Null items and items without a type are dropped before grouping.
        List<MonthlyReward> bundles = Stream.of(rewardItemList)
                .filter(RewardViewModel::hasType)
                .groupBy(RewardViewModel::startOfMonth)
                .sorted(RewardViewModel::compareEntries)
                .flatMap(RewardViewModel::groupByMonth)
                .toList();
        // Posted before the list itself is emitted.
        monthlyRewardLiveData.postValue(calculateCurrentMonthBonus(bundles));
        return Observable.just(bundles);
    }

    private Observable<List<MonthlyReward>> buildRewardItems(RewardSummary summary) {
        DateTime currentDate = new DateTime();
        // A null summary or an empty item list posts 0.0 for the month and completes without
        // emitting, so no list reaches rewardItems.
        if (summary == null || ListUtils.isEmpty(summary.getRewardItemList())) {
            monthlyRewardLiveData.postValue(0.0);
            return Observable.empty();
        }
        // Grouping is subscribed on the io scheduler and its results are observed on the main
        // thread.
        return Observable.just(summary.getRewardItemList())
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreads.mainThread())
                .flatMap(this::handleRewardItems);
    }

    public void loadRewardDetails(String number) {
        // The bundle list that the chain emits is posted to rewardItems.
        addDisposableDefault(rewardsRepo.getPaymentSummary(number)
                .flatMap(this::handleTotalRewards), rewardItemsLiveData::postValue);
    }
}
