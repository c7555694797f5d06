/*
 * Loads a subscriber's usage history for a chosen period and turns it into a chart-ready summary,
 * which it publishes through summaryLiveData. loadUsage fetches a UsageSummaryModel, and
 * processUsageSummary then runs a fixed order of steps: store the server time, reject entries
 * outside the period, take the start and end dates, merge entries per month for ALL_TIME, sort,
 * total per bundle type, and finally lay out one bar per day or per month. The stored server time
 * is shared state: every date calculation reads it through getCurrentDateTime. refreshChart reruns
 * only the bar layout, on the summary already held in the LiveData.
 */
package sa.dalnevan.vm.ui.usagehistorysummary;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.BarEntry;

import app.repository.InfoRepository;
import app.repository.UsageHistoryRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.Months;
import org.joda.time.base.AbstractInstant;

import app.rx.Schedulers;
import app.rx.android.MainThreads;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.usagesummary.UsageItem;
import sa.dalnevan.vm.model.usagesummary.UsageSummary;
import sa.dalnevan.vm.model.usagesummary.UsageSummaryModel;
import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ListUtils;

import app.time.DateTimeHolder;

import usagechart.UsageChartSummary;

public class UsageHistorySummaryViewModel extends BaseViewModel2 {

    private final UsageHistoryRepository usageRepository;
    private final InfoRepository infoRepository;

    /**
     * Tracks only the latest loadUsage subscription, so that a new load can cancel the one before
     * it.
     */
    private Disposable disposable;
    private final MutableLiveData<UsageChartSummary> summaryLiveData = new MutableLiveData<>();
    /**
     * Holds the server clock from the last processed response; it is not exposed and is only read
     * back by getCurrentDateTime.
     */
    private final MutableLiveData<DateTimeHolder> serverTimeLiveData = new MutableLiveData<>();

    public UsageHistorySummaryViewModel(UsageHistoryRepository usageRepository, InfoRepository infoRepository) {
        this.usageRepository = usageRepository;
        this.infoRepository = infoRepository;
    }

    /**
     * Before any response arrives, or when a response carried no server time, this falls back to
     * the device's current time in UTC. Once data has arrived, period boundaries follow the server
     * clock.
     */
    private DateTime getCurrentDateTime() {
        if (serverTimeLiveData.getValue() == null) {
            return new DateTime(DateTimeZone.UTC);
        }
        return serverTimeLiveData.getValue().getUtcDateTime();
    }

    /**
     * With entries, the result is the earliest timestamp (isTo false) or the latest (isTo true).
     * With an empty list the period decides; taking now as 15 March, LAST_MONTH gives 1 to 28 or
     * 29 February, CURRENT_MONTH gives 1 March to now, and ALL_TIME gives 1 to 31 March. In every
     * case the time of day of now is kept.
     */
    private DateTime getBoundaryDate(List<UsageSummary> list, boolean isTo, UsagePeriod type, DateTime now) {

        if (ListUtils.isEmpty(list)) {
            switch (type) {
                case LAST_MONTH:
                    if (isTo) {
                        return now.minusMonths(1).dayOfMonth().withMaximumValue();
                    }
                    return now.minusMonths(1).withDayOfMonth(1);
                case CURRENT_MONTH:
                    if (isTo) {
                        return now;
                    }
                    return now.withDayOfMonth(1);
                case ALL_TIME:
                    if (isTo) {
                        return now.dayOfMonth().withMaximumValue();
                    }
                    return now.withDayOfMonth(1);
                default:
                    break;
            }
        }

        // Also reached with an empty list whose period is not handled above. The stream is then
        // empty, so the result is the device time in its default zone rather than the server time.
        if (isTo) {
            return Stream.of(list)
                    .map(UsageSummary::getTimestamp)
                    .max(AbstractInstant::compareTo)
                    .orElse(new DateTime());
        } else {
            return Stream.of(list)
                    .map(UsageSummary::getTimestamp)
                    .min(AbstractInstant::compareTo)
                    .orElse(new DateTime());
        }
    }

    /**
     * Each matching value is cast to long before it is added, so any fractional part is dropped
     * item by item.
     */
    private static long sumItemsOfSource(BundleType sourceType, UsageSummary o) {
        return Stream.of(o.getUsageItems())
                .filter(item -> matchesSourceType(sourceType, item))
                .mapToLong(item -> getItemValue(item))
                .sum();
    }

    private static boolean matchesSourceType(BundleType sourceType, UsageItem item) {
        return item.getSourceType() == sourceType;
    }

    private static long getItemValue(UsageItem item) {
        return (long) item.getValue();
    }

    /**
     * Returns zero for an empty array. buildSummary passes five boxed primitive totals, so no
     * element is null.
     */
    private long maxOf(Long[] collect) {

        if (collect.length == 0) return 0;

        return Stream.of(Arrays.asList(collect))
                .max(Long::compareTo)
                .get();
    }

    /**
     * Returns zero when the list is empty or no source type is given; otherwise it sums that
     * type's items across all summaries.
     */
    private long sumBySourceType(List<UsageSummary> summaries, BundleType sourceType) {

        if (ListUtils.isEmpty(summaries) || sourceType == null) return 0;
        long result = Stream.of(summaries)
                .mapToLong(o -> sumItemsOfSource(sourceType, o))
                .sum();

        return result;
    }

    /**
     * The unit comes from the first item of the first summary only. If that summary has no items,
     * the result is Unknown even when later summaries do have items.
     */
    private UsageUnit findDominantUnit(List<UsageSummary> summaries) {

        Optional<Optional<UsageUnit>> optional = Stream.of(summaries)
                .map(summary -> collectUnitTypes(summary))
                .findFirst();

        if (optional.isPresent() && optional.get().isPresent()) {
            return optional.get().get();
        } else {
            return UsageUnit.Unknown;
        }
    }

    private static Optional<UsageUnit> collectUnitTypes(UsageSummary summary) {
        return Stream.of(summary.getUsageItems())
                .map(UsageItem::getUnitType)
                .findFirst();
    }

    /**
     * Grouping key for the monthly merge: the timestamp moved to the 2nd of its month, at the start
     * of that day.
     */
    private static DateTime getStartOfMonth(UsageSummary summary) {
        // This key becomes the timestamp of the merged summary, and populateChart later matches it
        // by year and month only.
        return summary
                .getTimestamp()
                .withDayOfMonth(2)
                .withTimeAtStartOfDay();
    }

    private static void mergeUsageItems(List<UsageItem> items, UsageSummary summary) {
        Stream.of(summary.getUsageItems())
                .forEach(item -> mergeItem(items, item));
    }

    /**
     * Only source type is compared, not unit. The first item seen for a type is added as is, so
     * later values are added into that same object and the input summary's item changes too; for
     * example, Plan items of 8 and 2 leave one Plan item of 10.
     */
    private static void mergeItem(List<UsageItem> items, UsageItem item) {
        Optional<UsageItem> existingItem = Stream.of(items)
                .filter(candidate -> hasSameSourceType(item, candidate))
                .findFirst();

        if (existingItem.isPresent()) {
            UsageItem found = existingItem.get();
            found.setValue(found.getValue() + item.getValue());
        } else {
            items.add(item);
        }
    }

    private static boolean hasSameSourceType(UsageItem item, UsageItem candidate) {
        return candidate.getSourceType() == item.getSourceType();
    }

    /**
     * A failed period check throws here, which fails the stream so the error reaches errorConsumer
     * and no chart is built. The dates are taken before merging so they reflect raw timestamps
     * rather than month keys. Sorting follows merging so that the merged months are also put in
     * time order.
     */
    private ObservableSource<UsageChartSummary> processUsageSummary(UsagePeriod period, boolean loadAll, UsageSummaryModel usageSummaryModel) throws Exception {

        //store server time
        serverTimeLiveData.setValue(usageSummaryModel.getTimeServer());

        //make sure every entry lies within the selected period
        validateDateRange(usageSummaryModel, period);

        //get start date .... end date .
        DateTime fromDate = getBoundaryDate(usageSummaryModel, false, period, getCurrentDateTime());
        DateTime toDate = getBoundaryDate(usageSummaryModel, true, period, getCurrentDateTime());

        //merge by month
        aggregateByMonth(usageSummaryModel, period);
        //sort by dates|months
        sortByTimestamp(usageSummaryModel);

        // populateChart overwrites these dates for LAST_MONTH and CURRENT_MONTH when there are
        // entries. For ALL_TIME it reads them to count months.
        UsageChartSummary summary = buildSummary(usageSummaryModel);
        summary.setStartDate(fromDate);
        summary.setEndDate(toDate);

        populateChart(summary, period, loadAll);

        return Observable.just(summary);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
        new ArrayList<>();
    }

    /**
     * Compares year and month of year, so January of two different years does not match.
     */
    private static boolean isSameMonth(DateTime candidate, UsageSummary summary) {
        return summary.getTimestamp().getYear() == candidate.getYear()
                && summary.getTimestamp().getMonthOfYear() == candidate.getMonthOfYear();
    }

    /**
     * The index is zero-based, so index 0 matches day 1. Month and year are not checked; this
     * relies on validateDateRange having kept every entry inside one month.
     */
    private static boolean isSameDayOfMonth(int index, UsageSummary usageSummary) {
        return usageSummary.getTimestamp().getDayOfMonth() == (index + 1);
    }

    private static int compareTimestamps(UsageSummary o1, UsageSummary o2) {
        return o1.getTimestamp().compareTo(o2.getTimestamp());
    }

    /**
     * Rebuilds the bars of the summary last posted to summaryLiveData, in place, without fetching
     * again.
     */
    private ObservableSource<UsageChartSummary> buildChartSummary(UsagePeriod period, boolean loadAll) throws Exception {

        UsageChartSummary summary = summaryLiveData.getValue();
        populateChart(summary, period, loadAll);
        return Observable.just(summary);
    }

    /**
     * The limit is the number of bars. The method returns without changes when there are no
     * entries. Any period not listed leaves limit at 0, so dates and entries are set empty.
     */
    private void populateChart(UsageChartSummary summary, UsagePeriod type, boolean loadAll) {
        if (ListUtils.isEmpty(summary.getSummaries())) return;

        List<BarEntry> entries = new ArrayList<>();
        List<DateTime> dates = new ArrayList<>();
        DateTime now = getCurrentDateTime();
        int limit = 0;
        switch (type) {
            case LAST_MONTH:
                // Shifts now into the previous month, so the loop's fallback dates fall in that
                // month; limit is that month's length, for example 29 for a leap-year February.
                now = now.minusMonths(1);
                limit = now.dayOfMonth().getMaximumValue();
                summary.setStartDate(now.withDayOfMonth(1));
                summary.setEndDate(now.withDayOfMonth(limit));

                break;
            case CURRENT_MONTH:
                // Bars run only up to today, so on the 15th there are 15 bars.
                limit = now.getDayOfMonth();
                summary.setStartDate(now.withDayOfMonth(1));
                summary.setEndDate(now.withDayOfMonth(limit));

                break;
            case ALL_TIME:
                // Counts whole months from the first day of the start month to the last day of the
                // end month, then adds one. For example, a start of 10 January and an end of 5
                // March give 2 months, so 3 bars.
                Months months = Months.monthsBetween(
                        summary.getStartDate().withDayOfMonth(1),
                        summary.getEndDate().dayOfMonth().withMaximumValue());
                limit = months.getMonths() + 1;
                break;
            default:
        }

        // Holds five values per stacked bar. When loadAll is false, each bar starts from a fresh
        // zeroed array; when it is true, the previous bar's series is passed on as the next bar's
        // starting values.
        float[] series = new float[5];

        for (int i = 0; i < limit; i++) {
            //BarEntry
            if (!loadAll) {
                series = new float[5];
            }

            if (type == UsagePeriod.ALL_TIME) {
                if (ListUtils.isNotEmpty(dates)) {
                    // Each bar after the first is the month after the previous bar's date. A month
                    // with no entry still gets a date and a bar, so entries for January and March
                    // give January, February and March.
                    DateTime lastPivotDate = dates.get(dates.size() - 1).plusMonths(1);

                    Optional<UsageSummary> entry = Stream.of(summary.getSummaries())
                            .filter(candidate -> isSameMonth(lastPivotDate, candidate))
                            .findFirst();

                    if (entry.isPresent()) {
                        UsageSummary summary1 = entry.get();
                        dates.add(summary1.getTimestamp());
                        series = summary1.getItemsForChart(summary, series);
                        entries.add(new BarEntry(i, series));
                    } else {
                        dates.add(lastPivotDate);
                        // The gap bar reuses series unchanged: zeros when loadAll is false, or the
                        // previous bar's values when it is true.
                        entries.add(new BarEntry(i, series));
                    }

                } else {
                    // Reached only for the first bar, so i is 0 and this takes the earliest month
                    // after sorting. The size check always passes, because empty summaries
                    // returned earlier.
                    if (summary.getSummaries().size() > 0) {
                        UsageSummary summary1 = summary.getSummaries().get(i);
                        dates.add(summary1.getTimestamp());
                        series = summary1.getItemsForChart(summary, series);
                        entries.add(new BarEntry(i, series));
                    }
                }

            } else {

                int finalI = i;
                List<UsageSummary> list = Stream.of(summary.getSummaries())
                        .filter(usageSummary -> isSameDayOfMonth(finalI, usageSummary))
                        .toList();

                // When a day has several entries, each is fed through getItemsForChart in turn.
                // The bar's date is the first entry's timestamp.
                if (ListUtils.isNotEmpty(list)) {
                    dates.add(list.get(0).getTimestamp());
                    //accumulate the chart values of every entry on this day
                    for (UsageSummary usageSummary : list) {
                        series = usageSummary
                                .getItemsForChart(summary, series);
                    }

                } else {
                    // A day with no entries gets a date in the month that now points to.
                    dates.add(now.withDayOfMonth(i + 1));
                }
                entries.add(new BarEntry(i, series));
            }

        }

        summary.setDates(dates);
        summary.setEntries(entries);

    }

    /**
     * Sorts oldest first, in place, by clearing and refilling the caller's list; the list must
     * therefore be mutable, and the model itself ends up ordered.
     */
    private void sortByTimestamp(List<UsageSummary> summaries) {
        final List<UsageSummary> sortedItems = Stream.of(summaries)
                .sorted((o1, o2) -> compareTimestamps(o1, o2))
                .toList();
        summaries.clear();
        summaries.addAll(sortedItems);
    }

    /**
     * Entries are compared at the start of their day, and any entry outside the period throws.
     * Taking now as 15 March, LAST_MONTH accepts all of February and CURRENT_MONTH accepts 1 March
     * 00:00 up to now. ALL_TIME is not checked, and an empty list always passes.
     */
    private void validateDateRange(UsageSummaryModel summaryList, UsagePeriod type) throws Exception {

        DateTime now = getCurrentDateTime();
        switch (type) {
            case LAST_MONTH:
                DateTime fromDate = now.minusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
                // An Interval excludes its end, so the end is set to the last millisecond of the
                // month's last day.
                DateTime toDate = fromDate.dayOfMonth().withMaximumValue().withTime(23, 59, 59, 999);
                Interval interval = new Interval(fromDate, toDate);
                for (UsageSummary o : summaryList) {
                    if (!interval.contains(o.getTimestamp().withTimeAtStartOfDay())) {
                        throw new Exception("date went beyond");
                    }
                }
                break;
            case CURRENT_MONTH:
                fromDate = now.withDayOfMonth(1).withTimeAtStartOfDay();
                // Today's entries pass because they are truncated to midnight, which lies before
                // now except when now is exactly midnight.
                interval = new Interval(fromDate, now);
                for (UsageSummary o : summaryList) {
                    if (!interval.contains(o.getTimestamp().withTimeAtStartOfDay())) {
                        throw new Exception("date went beyond");
                    }
                }
                break;
            default:
        }
    }

    public MutableLiveData<UsageChartSummary> getSummaryLiveData() {
        return summaryLiveData;
    }

    /**
     * Only for ALL_TIME, replaces the list's contents with one summary per year and month, whose
     * items hold per-source-type sums. Other periods leave the list unchanged.
     */
    public void aggregateByMonth(List<UsageSummary> usageSummary, UsagePeriod loadType) {

        if (loadType == UsagePeriod.ALL_TIME) {
            final List<UsageSummary> summaries = new ArrayList<>();

            final List<Map.Entry<DateTime, List<UsageSummary>>> entries = Stream.of(usageSummary)
                    .groupBy(o -> getStartOfMonth(o))
                    .toList();

            for (Map.Entry<DateTime, List<UsageSummary>> e : entries) {
                final List<UsageItem> items = new ArrayList<>();
                Stream.of(e.getValue())
                        .forEach(usageSummary1 -> mergeUsageItems(items, usageSummary1));

                //ex 8GB
                //         + 2GB
                // ---------------
                //          10 GB

                summaries.add(UsageSummary.newBuilder()
                        .withTimestamp(e.getKey())
                        .withUsageItems(items)
                        .build());

            }

            // The list is changed in place, which is how the model passed in by
            // processUsageSummary picks up the merged entries.
            usageSummary.clear();
            usageSummary.addAll(summaries);
        }
    }

    /**
     * Any load still running is cancelled, so an older response cannot overwrite a newer one.
     * CURRENT_MONTH always asks the API, while other periods pass CACHE_THEN_API.
     */
    public void loadUsage(String msisdn, PlanType planType, final UsagePeriod period, final boolean loadAll) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Observable<UsageSummaryModel> observable;
        if (period == UsagePeriod.CURRENT_MONTH) {
            observable = usageRepository
                    .getUsageSummary(DataSource.API, msisdn, planType.getValue() + "", period.getId().toString());
        } else {
            observable = usageRepository.
                    getUsageSummary(DataSource.CACHE_THEN_API, msisdn, planType.getValue() + "", period.getId().toString());
        }

        // Progress shows on subscribe and hides on completion or error. Results are posted to
        // summaryLiveData, and failures go to errorConsumer; doOnError only observes an error and
        // does not stop it.
        disposable = observable
                .flatMap(usageSummaryModel -> processUsageSummary(period, loadAll, usageSummaryModel))
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .doOnError(throwable -> ignoreError(throwable))
                .subscribe(summaryLiveData::postValue, errorConsumer());

        compositeDisposable.add(disposable);
    }

    /**
     * Sets max to the largest of the five bundle totals and total to their sum, so Plan 8 and PAYG
     * 2 give a max of 8 and a total of 10. An empty list returns the builder's defaults with no
     * summaries, which makes populateChart return at once.
     */
    @NonNull
    public UsageChartSummary buildSummary(List<UsageSummary> usageSummary) {
        final UsageChartSummary.Builder builder = UsageChartSummary
                .builder();

        if (ListUtils.isEmpty(usageSummary)) return builder.build();

        builder.setSummaries(usageSummary);

        final long plan = sumBySourceType(usageSummary, BundleType.Plan);

        final long payg = sumBySourceType(usageSummary, BundleType.PAYG);

        final long booster = sumBySourceType(usageSummary, BundleType.Booster);

        final long promotion = sumBySourceType(usageSummary, BundleType.Promotion);

        final long other = sumBySourceType(usageSummary, BundleType.Other);

        builder.setPlan(plan);
        builder.setPayg(payg);
        builder.setBooster(booster);
        builder.setPromotion(promotion);
        builder.setOther(other);

        final Long[] paramsList = new Long[]{plan, payg, booster, promotion, other};
        long maxAmount = maxOf(paramsList);
        builder.setMax(maxAmount);
        long monthTotal = plan + payg + booster + promotion + other;
        builder.setTotal(monthTotal);

        final UsageUnit thisUnitType = findDominantUnit(usageSummary);
        builder.setDominantUnit(thisUnitType);

        return builder.build();
    }

    /**
     * Deferred so that the summary is read at subscription rather than at call time. The work and
     * the delivery both run on the main thread, and the same summary instance is posted again once
     * its bars are rebuilt.
     */
    public void refreshChart(UsagePeriod period, boolean loadAll) {
        compositeDisposable.add(
                Observable.defer(() -> buildChartSummary(period, loadAll))
                        .subscribeOn(MainThreads.mainThread())
                        .observeOn(MainThreads.mainThread())
                        .subscribe(summaryLiveData::postValue, errorConsumer())
        );
    }
}
