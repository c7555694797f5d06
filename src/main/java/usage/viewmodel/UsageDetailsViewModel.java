/*
 * Fetches a number's usage details for one plan type and period from the repository and turns them
 * into chart data published through LiveData. loadUsage subscribes to the repository, and each
 * response records its server time, which then serves as "now" for all period boundaries. If the
 * response has no data usages, an empty chart spanning the period's default range is posted;
 * otherwise a full chart is built. The build validates item dates, groups items into day buckets
 * (month buckets for all-time), pads missing days or months with empty buckets, and maps each
 * bucket to a chart entry whose x is its index. Chart dates and entries are appended together, so
 * position i of each list describes the same bucket.
 */
package usage.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.Entry;

import app.repository.InfoRepository;
import app.repository.UsageHistoryRepository;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.Months;
import org.joda.time.base.AbstractInstant;

import app.usage2.ChartData;
import app.usage2.UsageData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

import app.time.DateTimeHolder;

public class UsageDetailsViewModel extends BaseViewModel2
{

    private final UsageHistoryRepository usageRepository;
    private final InfoRepository infoRepository;

    /**
     * Last server time received with a usage response; the same time is also kept in
     * receivedServerTime, which is the clock for all period boundaries once set.
     */
    private final MutableLiveData<DateTimeHolder> serverTime = new MutableLiveData<>();
    /**
     * Written when a repository result arrives and read by currentDateTime, including from
     * buildChart on the main thread; volatile makes the latest write visible there. Until the
     * first response arrives it is null and the device's UTC clock is used instead.
     */
    private volatile DateTimeHolder receivedServerTime;
    /**
     * Receives either a chart with only from and to set, when the response has no data usages, or
     * a fully bucketed chart with entries.
     */
    private final MutableLiveData<ChartData> chartData = new MutableLiveData<>();

    public UsageDetailsViewModel(UsageHistoryRepository usageRepository, InfoRepository infoRepository)
    {
        this.usageRepository = usageRepository;
        this.infoRepository = infoRepository;
    }

    public MutableLiveData<ChartData> getChartData() {
        return chartData;
    }


    /**
     * Replaces chartData's usages with one bucket per calendar slot of the period. Each slot
     * reuses the grouped bucket that matches it, or gets a new UsageData with only its date set.
     * The list ends up in slot order, which fillChartEntries turns into x positions 0..n-1.
     * LAST_MONTH and CURRENT_MONTH also overwrite from and to; ALL_TIME keeps the range buildChart
     * set from the item timestamps.
     */
    private void fillChartBuckets(final ChartData chartData, final UsagePeriod usagePeriod)
    {
        final List<UsageData> usages = new ArrayList<>();
        // Same clock validateUsageDates used, so the slots cover the range the items were checked
        // against.
        final DateTime now = currentDateTime();

        switch (usagePeriod) {
            case LAST_MONTH: {

                // First of the previous month, keeping now's time of day; for a previous month of
                // 30 days the loop below creates 30 slots, indices 0..29.
                final DateTime startOfPrevMonth = now.minusMonths(1).withDayOfMonth(1);

                final int lastDayOfPrevMonth = startOfPrevMonth.dayOfMonth().getMaximumValue();

                chartData.setFrom(startOfPrevMonth);
                chartData.setTo(startOfPrevMonth.withDayOfMonth(lastDayOfPrevMonth));

                for (int i = 0; i < lastDayOfPrevMonth; i++) {

                    final DateTime day = startOfPrevMonth.plusDays(i);

                    // Matching is by day of year only; validateUsageDates has already confined
                    // items to this month, so findFirst picks that day's single grouped bucket.
                    final Optional<UsageData> action = Stream.of(chartData.getUsages())
                            .filter(it -> isSameDay(day, it))
                            .findFirst();

                    if (action.isPresent()) {
                        usages.add(action.get());
                    } else {
                        final UsageData usage = new UsageData();
                        usage.setDate(day);

                        usages.add(usage);
                    }
                }

                // The usages list is cleared and refilled in place, so the ChartData keeps the
                // same list object.
                chartData.getUsages().clear();
                chartData.getUsages().addAll(usages);

                break;
            }

            case CURRENT_MONTH: {

                // Day of month equals the number of elapsed days including today: on the 10th the
                // loop builds 10 slots for days 1 to 10, and to is now itself.
                final int passedDays = now.getDayOfMonth();
                final DateTime startOfMonth = now.withDayOfMonth(1);

                chartData.setFrom(now.withDayOfMonth(1));
                chartData.setTo(now.withDayOfMonth(passedDays));

                for (int i = 0; i < passedDays; i++) {

                    final DateTime day = startOfMonth.plusDays(i);

                    final Optional<UsageData> action = Stream.of(chartData.getUsages())
                            .filter(it -> isSameDayInMonthView(day, it))
                            .findFirst();

                    if (action.isPresent()) {
                        usages.add(action.get());
                    } else {
                        final UsageData usage = new UsageData();
                        usage.setDate(day);

                        usages.add(usage);
                    }

                }

                chartData.getUsages().clear();
                chartData.getUsages().addAll(usages);

                break;
            }

            case ALL_TIME: {
                // Fill each month of the period
                final int startPeriod = 0;
                // Counts whole months from the first day of from's month to the last day of to's
                // month, plus one so both end months are included. From on day 20 of a month and
                // to on day 5 two months later gives 2 + 1 = 3 buckets; both in one month gives 1.
                final int endPeriod = Months.monthsBetween(
                        chartData.getFrom().withDayOfMonth(1),
                        chartData.getTo().dayOfMonth().withMaximumValue()
                ).getMonths() + 1;

                for (int i = startPeriod; i < endPeriod; i++) {
                    // plusMonths keeps from's day and clamps it in shorter months, so placeholder
                    // dates stay inside their month.
                    final DateTime currMonth = chartData.getFrom().plusMonths(i);

                    // Bucket keys sit on day 2 of their month, but isSameMonth ignores the day, so
                    // they still match the slot.
                    final Optional<UsageData> data = Stream.of(chartData.getUsages())
                            .filter(it -> isSameMonth(currMonth, it))
                            .findFirst();

                    if (data.isPresent()) {
                        usages.add(data.get());
                    } else {
                        final UsageData usageData = new UsageData();
                        usageData.setDate(currMonth);

                        usages.add(usageData);
                    }
                }

                // Fill the beginning
                if (usages.size() == 1) {
                    // With a single month bucket, a zero-valued, expanded bucket dated the first
                    // of that month at start of day is inserted before it, so the chart gets two
                    // points instead of one.
                    final UsageData firstItem = usages.get(0);

                    final UsageData usageData = new UsageData();
                    usageData.setDate(firstItem.getDate().withDayOfMonth(1).withTimeAtStartOfDay());
                    usageData.setItems(new ArrayList<>());
                    usageData.setValue(0f);
                    usageData.setExpanded(true);

                    usages.add(0, usageData);
                }

                chartData.getUsages().clear();
                chartData.getUsages().addAll(usages);

                break;
            }
        }
    }

    /**
     * Creates one Entry per bucket in list order, passing the largest bucket total to
     * UsageValueFactory along with each value.
     */
    private void fillChartEntries(final ChartData chartData, final UsagePeriod usagePeriod)
    {
        final List<Entry> entries = new ArrayList<>();

        // Computed once before the loop; an empty bucket list gives 0.
        final float maxValue = maxDayValue(chartData.getUsages());

        Stream.of(chartData.getUsages()).forEachIndexed((index, data) -> {

            addEntry(usagePeriod, chartData, entries, maxValue, index, data);

        });

        chartData.setEntries(entries);
    }



    /**
     * Reads the volatile field once into a local, so the null check and the use see the same
     * holder.
     */
    private DateTime currentDateTime()
    {
        final DateTimeHolder time = receivedServerTime;
        if (time == null) {
            return new DateTime(DateTimeZone.UTC);
        }

        return time.getUtcDateTime();
    }

    /**
     * With ascending true returns the latest item timestamp, otherwise the earliest. An empty list
     * falls back to the device's current time in the default zone, not to the server time.
     */
    private DateTime findBoundaryTimestamp(
            final List<DetailUsageItem> itemList,
            final boolean ascending
    )
    {
        if (ascending) {
            return Stream.of(itemList)
                    .map(DetailUsageItem::getTimestamp)
                    .max(AbstractInstant::compareTo)
                    .orElse(new DateTime());
        } else {
            return Stream.of(itemList)
                    .map(DetailUsageItem::getTimestamp)
                    .min(AbstractInstant::compareTo)
                    .orElse(new DateTime());
        }
    }

    /**
     * Default range for a period when the response carries no data: ascending true yields the end,
     * false the start. LAST_MONTH spans the first to last day of the previous month, CURRENT_MONTH
     * the first of this month up to now, and ALL_TIME the whole current month. Each boundary keeps
     * currentDate's time of day.
     */
    private DateTime computeBoundary(
            final UsagePeriod usagePeriod,
            final boolean ascending,
            final DateTime currentDate
    )
    {
        switch (usagePeriod) {
            case LAST_MONTH: {
                if (ascending) {
                    return currentDate.minusMonths(1).dayOfMonth().withMaximumValue();
                } else {
                    return currentDate.minusMonths(1).withDayOfMonth(1);
                }
            }

            case CURRENT_MONTH: {
                if (ascending) {
                    return currentDate;
                } else {
                    return currentDate.withDayOfMonth(1);
                }
            }

            case ALL_TIME: {
                if (ascending) {
                    return currentDate.dayOfMonth().withMaximumValue();
                } else {
                    return currentDate.withDayOfMonth(1);
                }
            }

            // Any other period collapses to a zero-length range at currentDate.
            default:
                return currentDate;
        }
    }



    /**
     * Largest per-bucket sum of item values, recomputed from the items rather than from
     * UsageData's accumulated value; 0 when there are no buckets.
     */
    private float maxDayValue(final List<UsageData> usages)
    {
        return Stream.of(usages)
                .map(UsageData::getItems)
                .map(UsageDetailsViewModel::sumValues)
                .max(Double::compareTo)
                .orElse(0d)
                .floatValue();
    }

    /**
     * Only the first bucket is consulted: the unit of its first item, or Unknown when there are no
     * buckets or that bucket has no items.
     */
    private UsageUnit resolveUnit(final List<UsageData> usages)
    {
        final Optional<Optional<UsageUnit>> action = Stream.of(usages)
                .map(UsageDetailsViewModel::unitOf)
                .findFirst();

        if (action.isPresent() && action.get().isPresent()) {
            return action.get().get();
        }

        return UsageUnit.Unknown;
    }

    private ChartData buildChartData(final List<DetailUsageItem> itemList, final UsagePeriod usagePeriod)
    {
        // groupBy does not order its keys by date, so the sort is what puts the earliest bucket
        // first for resolveUnit.
        final List<UsageData> streamList = Stream.of(itemList)
                // Group by day/month timestamp
                .groupBy(it -> bucketDate(usagePeriod, it))
                // Sort by day/month timestamp
                .sorted(UsageDetailsViewModel::compareBucketKeys)
                // Aggregate usage data
                .flatMap(UsageDetailsViewModel::toDayUsageStream)
                .toList();

        return ChartData.builder()
                .withType(resolveUnit(streamList))
                .withUsages(streamList)
                .build();
    }



    /**
     * ALL_TIME entries use the value accumulated in toDayUsageStream, while every other period
     * re-sums the bucket's items in addDayEntry. Both paths record the bucket date alongside the
     * entry.
     */
    private static void addEntry(
            final UsagePeriod usagePeriod,
            final ChartData chartData,
            final List<Entry> entries,
            final float maxValue,
            final int index,
            final UsageData usage
    )
    {
        switch (usagePeriod) {

            case ALL_TIME: {
                final DateTime date = usage.getDate();
                final Float value = usage.getValue();

                chartData.getDates().add(date);
                // The value is truncated to a long before UsageValueFactory converts it with the
                // chart's unit and maxValue, so 12.7 becomes 12.
                entries.add(new Entry(index, UsageValueFactory.create(value.longValue(), chartData.getType(), maxValue).valueFloat()));
                break;
            }

            // Wrapping the single bucket in a one-element stream calls addDayEntry exactly once.
            default:
                Stream.of(new UsageData[]{usage}).forEach(it -> addDayEntry(chartData, entries, index, maxValue, it));
                break;

        }
    }

    private static void addDayEntry(
            final ChartData chartData,
            final List<Entry> entries,
            final int index,
            final float maxValue,
            final UsageData dayUsage
    )
    {
        final DateTime date = dayUsage.getDate();

        Float valueFloat = 0f;

        chartData.getDates().add(date);

        // When ListUtils reports no items, as for padding buckets, the value stays 0.
        if (ListUtils.isNotEmpty(dayUsage.getItems())) {
            valueFloat = (float) Stream.of(dayUsage.getItems())
                    .mapToDouble(DetailUsageItem::getValue)
                    .sum();
        }

        // Same truncation to long as in the ALL_TIME branch.
        entries.add(new Entry(index, UsageValueFactory.create(valueFloat.longValue(), chartData.getType(), maxValue).valueFloat()));
    }

    /**
     * Compares day of year only, ignoring year and time; used for CURRENT_MONTH slots.
     */
    private static boolean isSameDayInMonthView(final DateTime day, final UsageData it) {
        return it.getDate().getDayOfYear() == day.getDayOfYear();
    }

    /**
     * Like isSameDayInMonthView, matches on day of year only, so dates a year apart compare equal;
     * used for LAST_MONTH slots.
     */
    private static boolean isSameDay(
            final DateTime subject,
            final UsageData it
    )
    {
        return it.getDate().getDayOfYear() == subject.getDayOfYear();
    }

    /**
     * Month and year must both match, so the same month in different years stays separate.
     */
    private static boolean isSameMonth(
            final DateTime subject,
            final UsageData it
    )
    {
        return it.getDate().getMonthOfYear() == subject.getMonthOfYear() &&
                it.getDate().getYear() == subject.getYear();
    }

    /**
     * Total of the item values as a double; an empty list gives 0.
     */
    private static Double sumValues(final List<DetailUsageItem> items)
    {
        return Stream.of(items)
                // Aggregate usage value
                .mapToDouble(DetailUsageItem::getValue)
                .sum();
    }

    /**
     * Empty Optional when the bucket has no items.
     */
    private static Optional<UsageUnit> unitOf(final UsageData it)
    {
        return Stream.of(it.getItems())
                // Grab the first item of the list and extract its usage unit
                .map(DetailUsageItem::getUnit)
                .findFirst();
    }

    /**
     * Bucket key for an item is its start of day. For ALL_TIME it is the start of the second day
     * of its month, so every item of a month shares one key.
     */
    private static DateTime bucketDate(
            final UsagePeriod usagePeriod,
            final DetailUsageItem detailUsageItem
    )
    {
        // For all time. we will group by month
        final DateTime date = usagePeriod == UsagePeriod.ALL_TIME ?
                detailUsageItem.getTimestamp().withDayOfMonth(2) :
                detailUsageItem.getTimestamp();

        // Start of day in the timestamp's own zone, so two items on the same local day get equal
        // keys.
        return date.withTimeAtStartOfDay();
    }

    /**
     * Compares 2 Entry<DateTime, List<DetailUsageItem>> by key for an ascending sort
     */
    private static int compareBucketKeys(
            final Map.Entry<DateTime, List<DetailUsageItem>> left,
            final Map.Entry<DateTime, List<DetailUsageItem>> right
    )
    {
        return left.getKey().compareTo(right.getKey());
    }

    /**
     * Ascending by timestamp, so items are accumulated into a bucket in time order.
     */
    private static int compareTimestamps(DetailUsageItem left, DetailUsageItem right)
    {
        return left.getTimestamp().compareTo(right.getTimestamp());
    }

    /**
     * Adds the item's value to the bucket total and appends the item to the bucket's items. The
     * bucket's type comes from the first item added and is not changed later.
     */
    private static void accumulateItem(
            final UsageData dayUsage,
            final DetailUsageItem currItem
    )
    {
        dayUsage.setValue(dayUsage.getValue() + currItem.getValue());

        if (dayUsage.getType() == null) {
            dayUsage.setType(currItem.getUnit());
        }

        // Dates come sorted on ascending order
        dayUsage.getItems().add(currItem);
    }

    /**
     * Builds one UsageData per bucket key: the date is set to the key, and the items are sorted by
     * time and accumulated. It returns a one-element stream for flatMap.
     */
    private static Stream<UsageData> toDayUsageStream(
            final Map.Entry<DateTime, List<DetailUsageItem>> entry
    )
    {
        final UsageData dayUsage = new UsageData();
        dayUsage.setDate(entry.getKey());

        Stream.of(entry.getValue())
                // Sort by time, as we gonna accumulate the events
                .sorted(UsageDetailsViewModel::compareTimestamps)
                // Accumulate value by day
                .forEach(it -> accumulateItem(dayUsage, it));

        return Stream.of(new UsageData[]{dayUsage});
    }

    private static void ignoreError(Throwable it) throws Exception
    {
        final DetailUsage usage;
        usage = new DetailUsage();
    }

    /**
     * The server time must be stored before fetchAndBuildChart, because boundary and validation
     * code read it through currentDateTime.
     */
    private void onUsageReceived(
            final UsagePeriod usagePeriod,
            final PlanType planType,
            final DetailUsage detailUsage
    ) throws Exception
    {
        // postValue sets the value on the main thread later, so the received time is also kept in
        // a field that currentDateTime() reads right away.
        receivedServerTime = detailUsage.getTimeServer();
        serverTime.postValue(detailUsage.getTimeServer());
        fetchAndBuildChart(detailUsage, usagePeriod, planType);
    }

    /**
     * Validation runs first, and its exception aborts the build, so no partial chart is posted.
     * Buckets must be filled before entries are created, since entries are made from the filled
     * bucket list.
     */
    private ObservableSource<ChartData> buildChart(
            final DetailUsage detailUsage,
            final UsagePeriod usagePeriod,
            final PlanType planType,
            final List<DetailUsageItem> itemList
    ) throws Exception
    {
        validateUsageDates(detailUsage, usagePeriod, planType);

        final DateTime from = findBoundaryTimestamp(itemList,false);
        final DateTime to = findBoundaryTimestamp(itemList, true);

        final ChartData chartData = buildChartData(itemList, usagePeriod);

        chartData.setFrom(from);
        chartData.setTo(to);

        // Set initial list
        fillChartBuckets(chartData, usagePeriod);

        // Fill chart with entries
        fillChartEntries(chartData, usagePeriod);

        // Wrapped in an Observable to fit the flatMap in fetchAndBuildChart.
        return Observable.just(chartData);
    }

    /**
     * The data-usage list alone decides between the empty and the full chart, and it is also the
     * list that gets bucketed, whatever the plan type.
     */
    private void fetchAndBuildChart(
            final DetailUsage detailUsage,
            final UsagePeriod usagePeriod,
            final PlanType planType
    )
    {
        // Null and empty lists both lead to a chart with only the period's default range, built
        // and posted directly without the Rx chain.
        if (detailUsage.getDataUsages() == null || detailUsage.getDataUsages().size() == 0) {

            final DateTime from = computeBoundary(usagePeriod, false, currentDateTime());
            final DateTime to = computeBoundary(usagePeriod, true, currentDateTime());

            final ChartData chartData = ChartData.builder()
                    .withFrom(from)
                    .withTo(to)
                    .build();

            this.chartData.postValue(chartData);

        } else {

            // subscribeOn applies to emitting the list, but observeOn moves flatMap, and so
            // buildChart, onto the Android main thread. An exception from validateUsageDates goes
            // to errorConsumer, and tracking the disposable lets loadUsage cancel it.
            compositeDisposable.add(
                    Observable.just(detailUsage.getDataUsages())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .flatMap(it -> buildChart(detailUsage, usagePeriod, planType, it))
                            .subscribe(this.chartData::postValue, errorConsumer()));
        }
    }

    /**
     * Checks every item of the plan type's list against the period and throws on the first one
     * outside it. Plan types not listed, and the ALL_TIME period, are not checked.
     */
    private void validateUsageDates(
            final DetailUsage detailUsage,
            final UsagePeriod usagePeriod,
            final PlanType planType
    ) throws Exception
    {
        final List<DetailUsageItem> detailUsageItems;

        // Voice, SMS and data plan types each select their own list from the response; any other
        // plan type validates an empty list.
        switch (planType) {
            case VOICE_LOCAL:
            case VOICE_IN_ROAMING:
            case VOICE_INTERNATIONAL:
            case VOICE_OUT_ROAMING:
                detailUsageItems = detailUsage.getCallsUsage();
                break;

            case SMS_LOCAL:
            case SMS_ROAMING:
            case SMS_INTERNATIONAL:
                detailUsageItems = detailUsage.getSmsUsages();
                break;

            case DATA:
            case DATA_ROAMING:
            case DATA_SOCIAL:
                detailUsageItems = detailUsage.getDataUsages();
                break;

            default:
                detailUsageItems = new ArrayList<>();
                break;
        }

        final DateTime currentDate = currentDateTime();

        switch (usagePeriod) {

            case LAST_MONTH: {

                // A Joda Interval excludes its end, so the end is the last millisecond of the
                // month's last day. Items are trimmed to start of day, so an item at 18:00 on the
                // last day is tested as 00:00 of that day and passes.
                final DateTime start = currentDate.minusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
                final DateTime end = start.dayOfMonth().withMaximumValue().withTime(23, 59, 59, 999);

                final Interval interval = new Interval(start, end);

                for (DetailUsageItem detailUsageItem : detailUsageItems) {
                    // Trim date to match time at start of day to allow inclusion of start date
                    if (!interval.contains(detailUsageItem.getTimestamp().withTimeAtStartOfDay())) {
                        throw new Exception("date went beyond");
                    }
                }

                break;
            }

            case CURRENT_MONTH: {

                // Usage start date is the 1st of month at start of day,
                // usage end date is the current date and time
                final DateTime start = currentDate.withDayOfMonth(1).withTimeAtStartOfDay();

                // The interval runs from the first of the month to now, excluding now; a timestamp
                // later today is trimmed to today's midnight, which lies before now and passes.
                final Interval interval = new Interval(start, currentDate);

                for (DetailUsageItem detailUsageItem : detailUsageItems) {
                    // Trim date to match time at start of day to allow inclusion of start date
                    if (!interval.contains(detailUsageItem.getTimestamp().withTimeAtStartOfDay())) {

                        throw new Exception("date went beyond");
                    }
                }

                break;
            }

        }
    }

    /**
     * Starts a new load for the plan type, number and period; the chart arrives through
     * getChartData and failures through errorConsumer.
     */
    public void loadUsage(
            final PlanType planType,
            final NumberDetails numberDetails,
            final UsagePeriod usagePeriod
    )
    {
        // Clearing the composite first drops the subscriptions of any earlier load and chart
        // build, so a slower earlier response cannot post over this one.
        this.compositeDisposable.clear();

        // CURRENT_MONTH always goes to the API; other periods may be answered from cache first.
        final DataSource sourceFetchStrategy = usagePeriod == UsagePeriod.CURRENT_MONTH ?
                DataSource.API :
                DataSource.CACHE_THEN_API;

        // Plan type and period reach the repository as the string forms of their value and id.
        compositeDisposable.add(usageRepository.getUsageDetails(
                sourceFetchStrategy,
                planType.getValue().toString(),
                numberDetails.getNumber(),
                usagePeriod.getId().toString()
        )
                    .doOnSubscribe(simpleProgressLoadingConsumer())
                    .doOnTerminate(terminateProgress())
                    .doOnError(UsageDetailsViewModel::ignoreError)
                    .subscribe(it -> onUsageReceived(usagePeriod, planType, it), errorConsumer())
        );
    }
}
