/*
 * Loads payment transactions for a subscriber and reshapes them into a Schedule of per-day or
 * per-month Trip buckets for the history screen. fetchTransactions requests the data;
 * loadTransactions groups it by period key, sums amounts per bucket, then pads the range so every
 * day or month has a bucket, and posts the result to historyData. periodData, filled by
 * fetchBundles, supplies the reference time for that range; until it arrives the device clock in
 * UTC is used. downloadPdf sends a separate request for a time window given the same way.
 */
package sa.dalnevan.vm.ui.paymenthistory;

import androidx.lifecycle.MutableLiveData;

import app.payment.PaymentTransaction2;
import app.repository.InfoRepository;
import app.repository.PaymentHistoryRepository;
import app.repository.UsageHistoryRepository;
import app.schedule.Schedule;
import app.schedule.Trip;
import app.time.DateTimeHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Months;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

import period.PeriodType;

public class PaymentHistoryViewModel extends BaseViewModel2 {

    /**
     * Matches on both month and year; used by MONTH12.
     */
    private static boolean isSameMonth(DateTime date, Trip trip) {
        return trip.getStartTime().getMonthOfYear() == date.getMonthOfYear() && trip.getStartTime().getYear() == date.getYear();
    }

    /**
     * Compares day of year only; within the 31-day window built for DAYS30 no day of year repeats.
     */
    private static boolean isSameDay(DateTime date, Trip trip) {
        return trip.getStartTime().getDayOfYear() == date.getDayOfYear();

    }

    /**
     * Compares month of year only; used by MONTH6, whose six slots never repeat a month.
     */
    private static boolean isSameMonthOnly(DateTime date, Trip trip) {
        return trip.getStartTime().getMonthOfYear() == date.getMonthOfYear();
    }

    private static void onEmptyError(Throwable throwable) throws Exception {
        PaymentTransaction emptyResponse = new PaymentTransaction();
    }

    private final UsageHistoryRepository paymentService;
    private final PaymentHistoryRepository transactionRepository;
    private final InfoRepository bundleRepository;
    /**
     * Holds the grouped and padded schedule shown by the screen.
     */
    private final MutableLiveData<Schedule> historyData;
    /**
     * Time holder from fetchBundles; currentDateTime reads it to anchor the period range.
     */
    private final MutableLiveData<DateTimeHolder> periodData;


    {
        historyData = new MutableLiveData<>();
        periodData = new MutableLiveData<>();
    }

    public PaymentHistoryViewModel(UsageHistoryRepository service, PaymentHistoryRepository transactionRepository, InfoRepository bundleRepository) {
        this.paymentService = service;
        this.transactionRepository = transactionRepository;
        this.bundleRepository = bundleRepository;

    }

    private void onTransactionsLoaded(PeriodType periodType, PaymentTransaction response) throws Exception {
            loadTransactions(response, periodType);
    }

    /**
     * Rebuilds the bundle's segment list so it holds one Trip per day or month of the period,
     * oldest first, reusing the first grouped Trip that matches each slot and inserting an empty
     * Trip with only a start time otherwise. setFinished(true) is set as soon as any slot matches,
     * so it is never set by this method when no data fell in range. A period not covered by the
     * switch leaves the segments as grouped.
     */
    private void fillPeriods(Schedule bundle, PeriodType period) {
        List<Trip> newBundles = new ArrayList<>();
        DateTime start;
        DateTime end = currentDateTime();
        switch (period) {
            case DAYS30: {
                start = currentDateTime().minusDays(30);
                // With 30 days back plus one, days is 31, so the slots run from 30 days ago
                // through today.
                int days = Days.daysBetween(start, end).getDays() + 1;
                bundle.setFrom(start);
                bundle.setTo(end);
                for (int i = 0; i < days; i++) {
                    DateTime date = start.plusDays(i);
                    Optional<Trip> optionalValue = Stream.of(bundle.getSegments())
                            .filter(o -> isSameDay(date, o))
                            .findFirst();
                    if (optionalValue.isPresent()) {
                        newBundles.add(optionalValue.get());
                        bundle.setFinished(true);
                    } else {
                        Trip newSeg = new Trip();
                        newSeg.setStartTime(date);
                        newBundles.add(newSeg);
                    }
                }
                bundle.getSegments().clear();
                bundle.getSegments().addAll(newBundles);
                break;
            }
            case MONTH6: {
                // start is day 1 of the month six months back, keeping the time of day.
                start = currentDateTime().minusMonths(6).withDayOfMonth(1);

                // Measured to the last day of the current month: on day 15 of month M, start is
                // day 1 of M−6 and the end falls in M, giving 6 slots for M−6 through M−1, so the
                // current month gets no slot; setTo(end.minusMonths(1)) matches that.
                int months = Months.monthsBetween(start, end.dayOfMonth().withMaximumValue()).getMonths();
                bundle.setFrom(start);
                bundle.setTo(end.minusMonths(1));
                for (int i = 0; i < months; i++) {
                    DateTime date = start.plusMonths(i);
                    Optional<Trip> optionalValue = Stream.of(bundle.getSegments())
                            .filter(o -> isSameMonthOnly(date, o))
                            .findFirst();
                    if (optionalValue.isPresent()) {
                        newBundles.add(optionalValue.get());
                        bundle.setFinished(true);
                    } else {
                        Trip newSeg = new Trip();
                        newSeg.setStartTime(date);
                        newBundles.add(newSeg);
                    }
                }
                bundle.getSegments().clear();
                bundle.getSegments().addAll(newBundles);
                break;
            }
            case MONTH12: {
                start = currentDateTime().minusMonths(12).withDayOfMonth(1);
                // Same arithmetic as MONTH6 with 12 months back, giving slots for the twelve
                // months before the current one.
                int months = Months.monthsBetween(start, end.dayOfMonth().withMaximumValue()).getMonths();
                bundle.setFrom(start);
                bundle.setTo(end.minusMonths(1));
                for (int i = 0; i < months; i++) {
                    DateTime date = start.plusMonths(i);
                    Optional<Trip> optionalValue = Stream.of(bundle.getSegments())
                            .filter(o -> isSameMonth(date, o))
                            .findFirst();
                    if (optionalValue.isPresent()) {
                        newBundles.add(optionalValue.get());
                        bundle.setFinished(true);
                    } else {
                        Trip newSeg = new Trip();
                        newSeg.setStartTime(date);
                        newBundles.add(newSeg);
                    }
                }
                bundle.getSegments().clear();
                bundle.getSegments().addAll(newBundles);
                break;
            }
        }
    }

    /**
     * Falls back to the device's current time in UTC while periodData is empty.
     */
    private DateTime currentDateTime() {
        if (periodData.getValue() == null) {
            return new DateTime(DateTimeZone.UTC);
        }
        return periodData.getValue().getUtcDateTime();
    }

    /**
     * Groups by period key, sorts the groups by key ascending, then turns each group into one Trip
     * with totals.
     */
    private Schedule groupTransactions(List<PaymentTransaction2> items, PeriodType periods) {
        List<Trip> bundles = Stream.of(items)
                .groupBy(o -> getGroupDate(periods, o))
                .sorted((o1, o2) -> compareEntries(o1, o2))
                .flatMap(PaymentHistoryViewModel::toBundle)
                .toList();
        Schedule.Builder builder = Schedule.builder();
        builder.setSegments(bundles);
        return builder.build();
    }

    /**
     * Runs inside flatMap in loadTransactions; grouping must come before fillPeriods, which
     * matches its slots against the grouped Trips.
     */
    private ObservableSource<Schedule> buildBundlesObservable(PeriodType period, List<PaymentTransaction2> items) throws Exception {
        Schedule bundle = groupTransactions(items, period);
        fillPeriods(bundle, period);
        return Observable.just(bundle);
    }

    private static DateTime getGroupDate(PeriodType period, PaymentTransaction2 obj) {
        // DAYS30 keys by start of day; other periods key every transaction of a month to day 2 of
        // that month at start of day, so they fall into one group.
        return period == PeriodType.DAYS30 ? obj.getDateTime().withTimeAtStartOfDay() : obj.getDateTime().withDayOfMonth(2).withTimeAtStartOfDay();
    }

    private static int compareEntries(Map.Entry<DateTime, ?> o1, Map.Entry<DateTime, ?> o2) {
        return o1.getKey().compareTo(o2.getKey());
    }

    /**
     * Every transaction is added to the points, but the sums depend on its grouping key: Paid adds
     * |amount + vat| to the min value, e.g. amount −10 and vat −1.5 add 11.5; Spent adds |amount|
     * to the max value and Received adds |amount| to the average; other keys add nothing.
     */
    private static void addTransaction(Trip bundle, PaymentTransaction2 obj) {
        bundle.getPoints().add(obj);
        switch (obj.getTransactionGroupingKey()) {

            case Paid: {
                bundle.setMinValue(bundle.getMinValue() + Math.abs(obj.getAmount() + obj.getVat()));
                break;
            }
            case Spent: {
                bundle.setMaxValue(bundle.getMaxValue() + Math.abs(obj.getAmount()));
                break;
            }
            case Received:{
                bundle.setAverage(bundle.getAverage() + Math.abs(obj.getAmount()));
                break;
            }

        }

    }

    private static Stream<Trip> toBundle(Map.Entry<DateTime, List<PaymentTransaction2>> entry) {
        Trip newSeg = new Trip();
        newSeg.setStartTime(new DateTime(entry.getKey()));
        // Transactions are added in ascending time order, so a bucket's points are oldest first
        // until the controller re-sorts them.
        Stream.of(entry.getValue())
                .sorted(Comparator.comparing(PaymentTransaction2::getDateTime))
                .forEach(o -> addTransaction(newSeg, o));
        return Stream.of(newSeg);
    }

    /**
     * A later fetchTransactions clears the disposables and so cancels this request if it is still
     * running.
     */
    public void fetchBundles() {
        compositeDisposable.add(bundleRepository.fetchData()
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .subscribe(periodData::postValue, errorConsumer()));

    }

    public void fetchTransactions(String subscriberId, long startMillis, long endMillis, PeriodType periodType) {
        // Milliseconds become whole seconds by integer division, e.g. 1700 ms becomes 1.
        long start = startMillis / 1000;
        long end = endMillis / 1000;
        // Clearing first drops any earlier request, including a pending loadTransactions, so only
        // the latest period's data reaches historyData.
        this.compositeDisposable.clear();
        // DAYS30 always goes to the API; longer periods use CACHE_THEN_API. The period is sent as
        // its enum name.
        this.compositeDisposable.add(transactionRepository.getPaymentTransactions(periodType == PeriodType.DAYS30 ? DataSource.API : DataSource.CACHE_THEN_API,
                subscriberId, String.valueOf(start), String.valueOf(end), periodType.name())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(simpleProgressLoadingConsumer())
                .doOnTerminate(terminateProgress())
                .doOnError(PaymentHistoryViewModel::onEmptyError)
                .subscribe(o -> onTransactionsLoaded(periodType, o), errorConsumer()));
    }

    public MutableLiveData<Schedule> getHistoryData() {
        return historyData;
    }

    private void loadTransactions(PaymentTransaction response, PeriodType periodType) {
        // observeOn sits before flatMap, so grouping and padding run on the main thread; postValue
        // then hands the schedule to observers.
        compositeDisposable.add(Observable.just(response.getPaymentTransaction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(o -> buildBundlesObservable(periodType, o))
                .subscribe(historyData::postValue, errorConsumer()));
    }

    public MutableLiveData<DateTimeHolder> getPeriodData() {
        return periodData;
    }


    /**
     * Converts milliseconds to seconds as fetchTransactions does, but does not clear earlier
     * requests.
     */
    public void downloadPdf(String subscriberId, long startMillis, long endMillis) {
        long start = startMillis / 1000;
        long end = endMillis / 1000;

        compositeDisposable.add(paymentService.getUsageAlerts(subscriberId, String.valueOf(start), String.valueOf(end))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PaymentHistoryViewModel::handleResponse, errorConsumer()));
    }

    private static void handleResponse(Response o) throws Exception {
    }
}
