/*
 * Loads transaction, usage and download data through two repositories and publishes each result on
 * its own SingleLiveEvent2, with every subscription registered through addDisposableDefault. For
 * transactions, transactionService supplies a DateTimeHolder whose UTC time anchors the work:
 * payment history is fetched from the start of that day. Transactions between 30 days earlier and
 * that time are then kept per tab, grouped by calendar day with summed amounts and posted newest
 * day first. Usage follows the same shape per PlanType but keeps days in ascending order.
 * downloadFile saves a payment-details response to a file and the downloads area and posts a
 * success flag with its Uri.
 */
package app.transactionhistory;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.feature.FeatureGate;

import com.annimon.stream.Stream;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import logging.AppLog;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;

import app.payment.PaymentTransaction2;
import app.payment.TransactionGroupingKey;

import app.repository.InfoRepository;
import app.repository.UsageHistoryRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.paymenthistory.PaymentTransaction;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.FeatureFlag;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.usagehistory_simple.ServiceType;
import sa.dalnevan.vm.util.DownloadUtils;
import sa.dalnevan.vm.util.ListUtils;

import app.usage3.UsageSummaryResponse;

import app.time.DateTimeHolder;

import app.usage.UsageDetails;
import app.usage.UsageFilter;

import okhttp3.ResponseBody;

public class TransactionHistoryViewModel extends BaseViewModel2 {
    private final SingleLiveEvent2<UsageSummaryResponse> paymentTransactions = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<UsageDetails>> usageLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Pair<Boolean, Uri>> downloadResult = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Boolean> loadingLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<UsageFilter>> groupedTransactions = new SingleLiveEvent2<>();
    private final UsageHistoryRepository paymentService;
    private final InfoRepository transactionService;

    @Nullable
    private List<DetailUsageItem> getUsageItems(PlanType planType, DetailUsage detailUsage) {
        if (detailUsage == null) {
            return null;
        }
        switch (planType) {
            case DATA:
                return detailUsage.getDataUsages();
            case VOICE_INTERNATIONAL:
                return detailUsage.getInternationCalls();
            case VOICE_LOCAL:
                return detailUsage.getCallsUsage();
            case SMS_LOCAL:
                return detailUsage.getSmsUsages();
            case SMS_INTERNATIONAL:
                return detailUsage.getInternationalSms();
            default:
                return null;
        }
    }

    /**
     * Inclusive on both ends, with the lower bound second and the upper bound third;
     * isUsageInRange takes its bounds in the opposite order.
     */
    private boolean isInRange(DateTime dateTime, DateTime dateTime2, DateTime dateTime3) {
        return (dateTime.isBefore((ReadableInstant) dateTime3) || dateTime.equals(dateTime3)) && (dateTime.isAfter((ReadableInstant) dateTime2) || dateTime.equals(dateTime2));
    }

    /**
     * The emitted flag follows the HTTP status only: on success it is true while downloadToFile's
     * result is just logged, and the Uri comes from copying the file into the downloads area. An
     * unsuccessful response emits false with a null Uri and writes nothing.
     */
    private static ObservableSource handleDownloadResponse(File file, Response response) throws Exception {
        if (response.isSuccessful()) {
            Boolean downloadToFile = DownloadUtils.downloadToFile((ResponseBody) response.body(), file);
            Uri saveToDownloads = DownloadUtils.saveToDownloads(BaseApplication.getInstance(), file);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("File download was a success? ");
            stringBuilder.append(downloadToFile);
            AppLog.log(stringBuilder.toString());
            return Observable.just(new Pair<>(Boolean.valueOf(true), saveToDownloads));
        }
        return Observable.just(new Pair<>(Boolean.valueOf(false), null));
    }

    /**
     * Passes the full UTC time as the window's upper bound, so transactions later on the fetched
     * day still count; usage uses the start of the day instead.
     */
    private ObservableSource groupPaymentHistory(DateTimeHolder dateTimeHolder, int i, PaymentTransaction paymentTransaction) throws Exception {
        return buildTransactionGroups(paymentTransaction, dateTimeHolder.getUtcDateTime(), i);
    }

    private ObservableSource loadPaymentHistory(String str, int i, DateTimeHolder dateTimeHolder) throws Exception {
        // History is requested from the start of the fetched UTC day, and each emitted
        // PaymentTransaction is grouped for tab i.
        return this.paymentService.getPaymentHistory(str, dateTimeHolder.getUtcDateTime().withTimeAtStartOfDay())
                .flatMap(paymentTransaction -> groupPaymentHistory(dateTimeHolder, i, paymentTransaction));
    }

    private ObservableSource groupUsageDetails(PlanType planType, DateTimeHolder dateTimeHolder, DetailUsage detailUsage) throws Exception {
        // The usage window ends at the start of the fetched day, so usage items timestamped later
        // that day fall outside it.
        return buildUsageGroups(planType, detailUsage, dateTimeHolder.getUtcDateTime().withTimeAtStartOfDay());
    }

    private ObservableSource loadUsageDetails(PlanType planType, String str, UsagePeriod usagePeriod, DateTimeHolder dateTimeHolder) throws Exception {
        // Reads from DataSource.API, passing the plan type value and the period id as strings.
        return this.paymentService.getUsageDetails(DataSource.API, planType.getValue().toString(), str, usagePeriod.getId().toString())
                .flatMap(detailUsage -> groupUsageDetails(planType, dateTimeHolder, detailUsage));
    }

    public TransactionHistoryViewModel(UsageHistoryRepository usageHistoryRepository, InfoRepository infoRepository) {
        this.paymentService = usageHistoryRepository;
        this.transactionService = infoRepository;
    }

    public void downloadFile(String str, File file) {
        // Posts a (success, Uri) pair to downloadResult; file is the local target written before
        // the copy into downloads.
        addDisposableDefault(this.paymentService.getPaymentDetails(str).flatMap(response -> handleDownloadResponse(file, response)), this.downloadResult::postValue);
    }

    public void loadTransactions(String str, int i) {
        // Results reach groupedTransactions, which TransactionHistoryFragment observes; i is the
        // tab index forwarded to matchesTab.
        addDisposableDefault(this.transactionService.fetchData().flatMap(dateTimeHolder -> loadPaymentHistory(str, i, dateTimeHolder)), this.groupedTransactions::postValue);
    }

    public void loadUsage(PlanType planType, String str, UsagePeriod usagePeriod) {
        addDisposableDefault(this.transactionService.fetchData().flatMap(dateTimeHolder -> loadUsageDetails(planType, str, usagePeriod, dateTimeHolder)), this.usageLiveData::postValue);
    }

    public void loadPaymentTransactions(String str) {
        // Posts the repository's getSimStatus result unchanged to paymentTransactions.
        addDisposableDefault(this.paymentService.getSimStatus(str), this.paymentTransactions::postValue);
    }

    public SingleLiveEvent2<Boolean> getLoading() {
        return this.loadingLiveData;
    }

    public SingleLiveEvent2<Pair<Boolean, Uri>> getDownloadResult() {
        return this.downloadResult;
    }

    public SingleLiveEvent2<List<UsageFilter>> getGroupedTransactions() {
        return this.groupedTransactions;
    }

    public List<Integer> getAvailableTabs() {
        // Returns tabs 0, 1 and 2 only when the TRANSACTION_HISTORY flag is on, otherwise an empty
        // list; these are the indices matchesTab filters on.
        List<Integer> arrayList = new ArrayList<>();
        if (FeatureGate.isEnabled(FeatureFlag.TRANSACTION_HISTORY)) {
            arrayList.add(Integer.valueOf(0));
            arrayList.add(Integer.valueOf(1));
            arrayList.add(Integer.valueOf(2));
        }
        return arrayList;
    }

    public SingleLiveEvent2<List<UsageDetails>> getUsage() {
        return this.usageLiveData;
    }

    public SingleLiveEvent2<UsageSummaryResponse> getPaymentTransactions() {
        return this.paymentTransactions;
    }

    private static boolean isUsageInRange(DateTime dateTime, DateTime dateTime2, DetailUsageItem detailUsageItem) {
        // Item time is moved to UTC before the inclusive comparison, upper bound first and lower
        // bound second.
        DateTime withZone = detailUsageItem.getDateTime().withZone(DateTimeZone.UTC);
        return (withZone.isBefore((ReadableInstant) dateTime) || withZone.equals(dateTime)) && (withZone.isAfter((ReadableInstant) dateTime2) || withZone.equals(dateTime2));
    }

    private static DateTime startOfUsageDay(DetailUsageItem detailUsageItem) {
        // Groups by the start of the day in the item's own zone, while the range check above
        // compares in UTC.
        return detailUsageItem.getDateTime().withTimeAtStartOfDay();
    }

    private static int compareUsageEntries(Map.Entry<DateTime, List<DetailUsageItem>> entry, Map.Entry<DateTime, List<DetailUsageItem>> entry2) {
        return entry.getKey().compareTo((ReadableInstant) entry2.getKey());
    }

    private static Stream<UsageDetails> toUsageGroup(PlanType planType, Map.Entry<DateTime, List<DetailUsageItem>> entry) {
        // Amount is the sum of the day's item costs, for example costs 1.5 and 2.0 give 3.5.
        double doubleValue = Stream.of(entry.getValue()).mapToDouble(DetailUsageItem::getCost).sum();
        UsageDetails.DetailsBuilder builder = UsageDetails.builder();
        builder.setDate(entry.getKey()).setItems((List) entry.getValue()).setAmount(doubleValue).setPlan(planType).build();
        return Stream.of(builder.build());
    }

    private static ObservableSource<List<UsageDetails>> groupUsage(List<DetailUsageItem> list, DateTime dateTime, DateTime dateTime2, PlanType planType) throws Exception {
        // Keeps in-window items, groups them by day and sorts days ascending; unlike transactions,
        // this list is not reversed.
        return Observable.just(Stream.of(list).filter(item -> isUsageInRange(dateTime, dateTime2, item)).groupBy(item -> startOfUsageDay(item))
                .sorted((entry, entry2) -> compareUsageEntries(entry, entry2)).flatMap(entry -> toUsageGroup(planType, entry)).toList());
    }

    // Tab 0 keeps transfer types, 1 paid recharges, 2 spent purchases; any other tab keeps every transaction in range.
    private boolean matchesTab(int i, DateTime dateTime, DateTime dateTime2, PaymentTransaction2 paymentTransaction2) {
        // Compared in UTC, while dayOf groups by the start of the day in the transaction's own
        // zone.
        DateTime withZone = paymentTransaction2.getDateTime().withZone(DateTimeZone.UTC);
        ServiceType serviceType = paymentTransaction2.getServiceType();
        TransactionGroupingKey transactionGroupingKey = paymentTransaction2.getTransactionGroupingKey();
        boolean z = false;
        if (i == 0) {
            if (isInRange(withZone, dateTime, dateTime2) && UsageFilter.isTransferType(serviceType)) {
                z = true;
            }
            return z;
        } else if (i == 1) {
            if (isInRange(withZone, dateTime, dateTime2) && UsageFilter.isRechargeType(serviceType) && transactionGroupingKey == TransactionGroupingKey.Paid) {
                z = true;
            }
            return z;
        } else if (i != 2) {
            return isInRange(withZone, dateTime, dateTime2);
        } else {
            if (isInRange(withZone, dateTime, dateTime2) && UsageFilter.isPurchaseType(serviceType) && transactionGroupingKey == TransactionGroupingKey.Spent) {
                z = true;
            }
            return z;
        }
    }

    private static DateTime dayOf(PaymentTransaction2 paymentTransaction2) {
        return paymentTransaction2.getDateTime().withTimeAtStartOfDay();
    }

    private static int compareTransactionEntries(Map.Entry<DateTime, List<PaymentTransaction2>> entry, Map.Entry<DateTime, List<PaymentTransaction2>> entry2) {
        return entry.getKey().compareTo((ReadableInstant) entry2.getKey());
    }

    private static Stream<UsageFilter> toTransactionGroup(int i, Map.Entry<DateTime, List<PaymentTransaction2>> entry) {
        // Sums the day's amounts, for example 10.0 and 5.5 give 15.5, and passes the tab index to
        // setMaxItems.
        double doubleValue = Stream.of(entry.getValue()).mapToDouble(PaymentTransaction2::getAmount).sum();
        UsageFilter.FilterBuilder builder = UsageFilter.builder();
        builder.setDate(entry.getKey()).setMaxItems(i).setAmount(doubleValue).setItems((List) entry.getValue());
        return Stream.of(builder.build());
    }

    private ObservableSource<List<UsageFilter>> groupTransactions(List<PaymentTransaction2> list, int i, DateTime dateTime, DateTime dateTime2) throws Exception {
        // Filters by window and tab, groups by day and sorts ascending; transactions on days D-2
        // and D give [D-2, D], which the step below turns into [D, D-2].
        List<UsageFilter> groups = Stream.of(list).filter(transaction -> matchesTab(i, dateTime, dateTime2, transaction)).groupBy(transaction -> dayOf(transaction))
                .sorted((entry, entry2) -> compareTransactionEntries(entry, entry2)).flatMap(entry -> toTransactionGroup(i, entry)).toList();
        // Newest day first; the first group starts enabled.
        if (ListUtils.isNotEmpty(groups)) {
            Collections.reverse(groups);
            groups.get(0).setEnabled(true);
        }
        return Observable.just(groups);
    }

    private Observable<List<UsageFilter>> buildTransactionGroups(PaymentTransaction paymentTransaction, DateTime dateTime, int i) {
        // An empty list returns an empty list at once, so no window is computed and no group is
        // enabled.
        List paymentTransaction2 = paymentTransaction.getPaymentTransaction();
        if (ListUtils.isEmpty(paymentTransaction2)) {
            return Observable.just(new ArrayList<>());
        }
        // Lower bound is midnight 30 days before the fetched time: for day D at 15:00 the window
        // runs from D-30 at 00:00 to D at 15:00.
        DateTime dateTime2 = dateTime.minusDays(30).withTimeAtStartOfDay();
        // defer postpones the grouping until flatMap subscribes to this Observable.
        return Observable.defer(() -> groupTransactions(paymentTransaction2, i, dateTime2, dateTime));
    }

    private Observable<List<UsageDetails>> buildUsageGroups(PlanType planType, DetailUsage detailUsage, DateTime dateTime) {
        List usageItems = getUsageItems(planType, detailUsage);
        if (ListUtils.isEmpty(usageItems)) {
            return Observable.just(new ArrayList<>());
        }
        // Same 30-day lower bound, but the upper bound passed in here is already the start of the
        // fetched day.
        DateTime withTimeAtStartOfDay = dateTime.minusDays(30).withTimeAtStartOfDay();
        // groupUsage takes the upper bound before the lower one, matching isUsageInRange.
        return Observable.defer(() -> groupUsage(usageItems, dateTime, withTimeAtStartOfDay, planType));
    }
}
