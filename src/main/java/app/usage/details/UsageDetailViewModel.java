/*
 * Fetches detailed usage for one number and plan type, checks each record's date against the
 * chosen period, and turns the records into inbound and outbound pie slices plus per-month
 * summaries. loadUsageDetails drives the chain. The repository result goes through fetchUsage,
 * which stores the server time that getReferenceDateTime later reads. It then goes through
 * loadUsage and into buildUsageDetails on the computation scheduler, and the result is posted to
 * usagePieLiveData. Device contacts loaded by loadPhoneContacts sit in contactsLiveData and
 * replace numbers with names in slice labels, so names only appear if contacts were loaded before
 * the usage is built.
 */
package app.usage.details;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.repository.InfoRepository;
import app.repository.UsageHistoryRepository;

import app.time.DateTimeHolder;

import app.usage2.UsageDetail;
import app.usage2.UsagePieData;

import com.github.mikephil.charting.data.PieEntry;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.usage_details.DetailUsage;
import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.CallDirection;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.UsagePeriod;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;
import sa.dalnevan.vm.ui.usagehistorysummary.objects.PeriodObject;
import sa.dalnevan.vm.util.ListUtils;

public class UsageDetailViewModel extends BaseViewModel2 {

    //region Field
    private final MutableLiveData<DateTimeHolder> timeServerLiveData = new MutableLiveData<>();
    /**
     * Receives each built UsagePieData through postValue once the chain started in
     * loadUsageDetails emits.
     */
    private final MutableLiveData<UsagePieData> usagePieLiveData = new MutableLiveData<>();
    /**
     * Holds the device contacts from loadPhoneContacts; matchContacts reads its current value, so
     * an unset or empty value leaves labels as raw numbers.
     */
    private final SingleLiveEvent2<List<PhoneContact>> contactsLiveData = new SingleLiveEvent2<>();

    private final UsageHistoryRepository usageRepository;
    private final InfoRepository dataSource;
    //endregion

    //region Constructor
    public UsageDetailViewModel(UsageHistoryRepository usageRepository,
                                InfoRepository dataSource) {
        this.usageRepository = usageRepository;
        this.dataSource = dataSource;
    }
    //endregion

    //region Behavior
    private ObservableSource<UsagePieData> fetchUsage(UsagePeriod period, PlanType type, DetailUsage usage) throws Exception {
        // Stored before validation because validateDates and getPeriodBoundary take their
        // reference time from getReferenceDateTime, which reads this value.
        timeServerLiveData.setValue(usage.getTimeServer());
        return loadUsage(usage, period, type);
    }

    /**
     * Throws when any item of the plan's category, compared at the start of its day, lies outside
     * the period; the exception ends the loading chain before any pie data is built. ALL_TIME and
     * plan types not listed below check nothing.
     */
    private void validateDates(DetailUsage dataUsage, UsagePeriod period, PlanType type) throws Exception {

        List<DetailUsageItem> items = new ArrayList<>();

        // Voice types are checked against getCallsUsage, SMS types against getSmsUsages and data
        // types against getDataUsages.
        switch (type) {
            case VOICE_LOCAL:
            case VOICE_IN_ROAMING:
            case VOICE_OUT_ROAMING:
            case VOICE_INTERNATIONAL:
                items = dataUsage.getCallsUsage();
                break;
            case SMS_LOCAL:
            case SMS_ROAMING:
            case SMS_INTERNATIONAL:
                items = dataUsage.getSmsUsages();
                break;
            case DATA:
            case DATA_ROAMING:
            case DATA_SOCIAL:
                items = dataUsage.getDataUsages();
                break;
        }

        DateTime referenceDateTime = getReferenceDateTime();

        switch (period) {
            case LAST_MONTH: {
                // Previous calendar month: a reference anywhere in March gives a start of 1
                // February at 00:00 and an end of the last day of February at 23:59:59.999.
                DateTime start = referenceDateTime.minusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
                DateTime end = start.dayOfMonth().withMaximumValue().withTime(23, 59, 59, 999);
                Interval interval = new Interval(start, end);
                for (DetailUsageItem item : items) {
                    DateTime itemDate = item.getTimestamp();
                    // Each timestamp is cut to midnight first, so any time on an in-range day
                    // passes; Joda's Interval excludes its end instant.
                    if (!interval.contains(itemDate.withTimeAtStartOfDay()))
                        throw new Exception("date went beyond");
                }
            } break;

            case CURRENT_MONTH: {
                DateTime start = referenceDateTime.withDayOfMonth(1).withTimeAtStartOfDay();
                // Runs from the first of the current month up to the reference instant, so an item
                // dated after the server's current day fails. An item from today passes because
                // its midnight is before the reference, unless the reference is itself exactly
                // midnight.
                Interval interval = new Interval(start, referenceDateTime);
                for (DetailUsageItem item : items) {
                    DateTime itemDate = item.getTimestamp();
                    if (!interval.contains(itemDate.withTimeAtStartOfDay()))
                        throw new Exception("date went beyond");
                }
            } break;
        }
    }

    /**
     * Validation runs first, so a date outside the period becomes an error instead of a chart.
     * Each voice or SMS type then picks its list, and the boolean tells the builders to total call
     * duration (true) or item value (false).
     */
    private Observable<UsagePieData> loadUsage(DetailUsage dataUsage, UsagePeriod period, PlanType type) throws Exception {

        validateDates(dataUsage, period, type);

        switch (type) {
            case VOICE_LOCAL:
                return loadUsageData(dataUsage.getCallsUsage(), period, true);
            case VOICE_IN_ROAMING:
            case VOICE_OUT_ROAMING:
                return loadUsageData(dataUsage.getRoamingCalls(), period, true);
            case SMS_LOCAL:
                return loadUsageData(dataUsage.getSmsUsages(), period, false);
            case SMS_ROAMING:
                return loadUsageData(dataUsage.getRoamingSms(), period, false);
            case VOICE_INTERNATIONAL:
                return loadUsageData(dataUsage.getInternationCalls(), period, true);
            case SMS_INTERNATIONAL:
                return loadUsageData(dataUsage.getInternationalSms(), period, false);
        }

        // Data plan types and any other unlisted type return Observable.empty() instead of building pie data.
        return Observable.empty();
    }

    /**
     * fromCallable defers building until subscription, runs it on the computation scheduler and
     * delivers on the main thread; an exception thrown while building reaches subscribers as an
     * error.
     */
    private Observable<UsagePieData> loadUsageData(List<DetailUsageItem> items, UsagePeriod period, boolean isVoice) {
        return Observable.fromCallable(() -> buildUsageDetails(items, isVoice, period))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Needs both lists non-empty; grouping by destination matches each distinct number against the
     * contacts once rather than once per item.
     */
    private void matchContacts(List<DetailUsageItem> items) {
        if (ListUtils.isEmpty(contactsLiveData.getValue()) || ListUtils.isEmpty(items)) return;

        List<PhoneContact> contacts = contactsLiveData.getValue();
        Stream.of(items)
                .groupBy(DetailUsageItem::getDestination)
                .forEach(entry -> matchContactsByNumber(contacts, entry));
    }

    // Attaches the first contact whose number matches the group's destination to every item of the group
    private static void matchContactsByNumber(List<PhoneContact> contacts, Map.Entry<String, List<DetailUsageItem>> entry) {
        // findFirst keeps the earliest contact in load order when several match.
        Optional<PhoneContact> contact = Stream.of(contacts)
                .filter(phoneContact -> isSameNumber(entry, phoneContact))
                .findFirst();
        if (contact.isPresent()) {
            Stream.of(entry.getValue()).forEach(item -> item.setPhoneContact(contact.get()));
        }
    }

    private static boolean isSameNumber(Map.Entry<String, List<DetailUsageItem>> entry, PhoneContact contact) {
        // libphonenumber compares the two strings; national-number matches count, so a number
        // written with a country code and one without can still match, while NO_MATCH and
        // NOT_A_NUMBER are rejected.
        PhoneNumberUtil.MatchType matchType = PhoneNumberUtil.getInstance().isNumberMatch(contact.getDestination(), entry.getKey());
        return matchType == PhoneNumberUtil.MatchType.SHORT_NSN_MATCH
                || matchType == PhoneNumberUtil.MatchType.NSN_MATCH
                || matchType == PhoneNumberUtil.MatchType.EXACT_MATCH;
    }

    /**
     * With items present, returns the earliest (start) or latest (end) timestamp. With no items,
     * the boundary comes from the period and reference, keeping the reference's time of day: for
     * LAST_MONTH the first or last day of the previous month, for CURRENT_MONTH the first of the
     * month or the reference itself, and for ALL_TIME the first or last day of the reference
     * month.
     */
    private DateTime getPeriodBoundary(List<DetailUsageItem> items, boolean isEnd, UsagePeriod usagePeriod, DateTime reference) {
        if (ListUtils.isEmpty(items)) {
            switch (usagePeriod) {
                case LAST_MONTH:
                    return isEnd ? reference.minusMonths(1).dayOfMonth().withMaximumValue() : reference.minusMonths(1).withDayOfMonth(1);
                case CURRENT_MONTH:
                    return isEnd ? reference : reference.withDayOfMonth(1);
                case ALL_TIME:
                    return isEnd ? reference.dayOfMonth().withMaximumValue() : reference.withDayOfMonth(1);
            }
        }

        // Also reached for an empty list with a period not named above; min and max are then
        // empty, and the device's current time is returned.
        return (isEnd ? Stream.of(items).map(DetailUsageItem::getTimestamp).max(DateTime::compareTo) : Stream.of(items).map(DetailUsageItem::getTimestamp).min(DateTime::compareTo))
                .orElse(new DateTime());
    }

    /**
     * Returns a one-element stream so buildTopPieEntries can use flatMap. The slice value is the
     * group's total duration for voice or total value otherwise; the label is the group key unless
     * matchContacts gave the first item a contact with a non-empty name.
     */
    private static Stream<PieEntry> buildPieEntry(boolean isVoice, Map.Entry<String, List<DetailUsageItem>> entry) {

        float totalVal = (float) Stream.of(entry.getValue())
                .mapToDouble(usageItem -> isVoice ? usageItem.getDuration() : usageItem.getValue())
                .sum();

        String label = entry.getKey();

        if (ListUtils.isNotEmpty(entry.getValue())
                && entry.getValue().get(0) != null
                && entry.getValue().get(0).getPhoneContact() != null
                && !TextUtils.isEmpty(entry.getValue().get(0).getPhoneContact().getName())) {
            label = entry.getValue().get(0).getPhoneContact().getName();
        }

        return Stream.of(new PieEntry(totalVal, "", label));
    }

    /**
     * Takes the first four groups in the order given; callers sort largest first, so these are the
     * four biggest.
     */
    private List<PieEntry> buildTopPieEntries(List<Map.Entry<String, List<DetailUsageItem>>> source, boolean isVoice) {
        return Stream.of(source)
                .limit(4)
                .flatMap(entry -> buildPieEntry(isVoice, entry))
                .toList();
    }

    private UsagePieData buildUsageDetails(List<DetailUsageItem> items, boolean isVoice, UsagePeriod usagePeriod) throws Exception {
        // Runs before grouping so buildPieEntry can find contact names on the items; it sets the
        // contact on the items themselves.
        matchContacts(items);
        // INBOUND GROUPED//
        List<Map.Entry<String, List<DetailUsageItem>>> inboundGrouped = Stream.of(items).filter(item -> item.getTrafficRecordType() == CallDirection.InBound).groupBy(item -> item.getDestination() == null ? "unknown number" : item.getDestination()).sortBy(entry -> Stream.of(entry.getValue()).mapToDouble(item -> isVoice ? item.getDuration() : item.getValue()).sum()).toList();
        // Null destinations are grouped under the key unknown number; sortBy orders groups by
        // ascending total, so reversing puts the largest first.
        Collections.reverse(inboundGrouped);

        // INBOUND BUILD & INDEX//
        List<PieEntry> inboundPieData = buildTopPieEntries(inboundGrouped, isVoice);

        // Totals the inbound items outside the top four into one other slice. Example: inbound
        // totals of 50, 40, 30, 20, 10 and 5 give four slices from 50 down to 20 and an other
        // slice of 15.
        float inboundVal = (float) Stream.of(items)
                .filter(item -> item.getTrafficRecordType() == CallDirection.InBound)
                .filter(item -> {
                    // Items without a destination are never counted as other; they reach the chart
                    // only when the unknown number group is in the top four.
                    if(item.getDestination() == null)
                        return false;
                    // An item counts as other when its destination matches none of the top four
                    // group keys.
                    return Stream.of(inboundGrouped).limit(4)
                            .filter(entry -> entry.getKey().equals(item.getDestination()))
                            .findFirst().isEmpty();
                })
                .mapToDouble(item -> isVoice ? item.getDuration() : item.getValue())
                .sum();

        // No other slice is added when nothing falls outside the top four, for example with four
        // or fewer destinations.
        if (inboundVal > 0)
            inboundPieData.add(new PieEntry(inboundVal, "", BaseApplication.getInstance().getString(R.string.scr_13_1_3_a_title_piechart_other)));


        // OUTBOUND GROUPED//
        List<Map.Entry<String, List<DetailUsageItem>>> outboundGrouped = Stream.of(items).filter(item -> item.getTrafficRecordType() == CallDirection.OutBound).groupBy(item -> item.getDestination() == null ? "unknown number" : item.getDestination()).sortBy(entry -> Stream.of(entry.getValue()).mapToDouble(item -> isVoice ? item.getDuration() : item.getValue()).sum()).toList();
        // Same ordering as the inbound side: ascending sort then reverse, so buildTopPieEntries
        // takes the largest outbound groups.
        Collections.reverse(outboundGrouped);

        // OUTBOUND BUILD & INDEX //
        List<PieEntry> outboundPieData = buildTopPieEntries(outboundGrouped, isVoice);

        // Same other-slice rule as inbound, applied to outbound items: null destinations are
        // excluded and anything outside the top four keys is summed.
        float outboundVal = (float) Stream.of(items).filter(item -> item.getTrafficRecordType() == CallDirection.OutBound).filter(item -> {
            if(item.getDestination() == null)
                return false;
            return Stream.of(outboundGrouped).limit(4).filter(entry -> entry.getKey().equals(item.getDestination())).findFirst().isEmpty();
        }).mapToDouble(item -> isVoice ? item.getDuration() : item.getValue()).sum();

        if (outboundVal > 0)
            outboundPieData.add(new PieEntry(outboundVal, "", BaseApplication.getInstance().getString(R.string.scr_13_1_3_a_title_piechart_other)));

        // MONTH GROUP //
        List<UsageDetail> detailList = Stream.of(items)
                .groupBy(item -> item.getTimestamp().withDayOfMonth(2).withTimeAtStartOfDay())
                .sorted((entry1, entry2) -> entry2.getKey().compareTo(entry1.getKey()))
                .flatMap(entry -> Stream.of(UsageDetail.builder()
                        .withName(entry.getKey().toString("MMMM YYYY"))
                        .withItems(entry.getValue())
                        .withEntries(inboundPieData)
                        .withSecondaryEntries(outboundPieData)
                        .build()))
                .toList();

        // INJECT VALUE//
        Stream.of(detailList).forEach(detailUsage -> {
            // Summaries were keyed by month, with each timestamp moved to day 2 at midnight so all
            // items of one month share a key, and ordered newest first. Every summary carries the
            // same whole-list inbound and outbound slices. This loop adds each item's duration
            // (voice) or value to its month's total.
            Stream.of(detailUsage.getItems()).forEach(usageDetailItem -> {
                detailUsage.setTotal(detailUsage.getTotal() + (isVoice ? usageDetailItem.getDuration() : usageDetailItem.getValue()));

                // The unit of the first item in the month becomes the summary type; later items
                // never change it.
                if (detailUsage.getType() == null) detailUsage.setType(usageDetailItem.getUnit());
            });
        });

        // GET PERIOD
        DateTime start = getPeriodBoundary(items, false, usagePeriod, getReferenceDateTime());
        // Both ends come from the item timestamps when there are items, and from the period
        // otherwise, as described in getPeriodBoundary.
        DateTime end = getPeriodBoundary(items, true, usagePeriod, getReferenceDateTime());

        // RETURN //
        return UsagePieData.builder()
                .withUsageItems(items)
                .withPrimaryEntries(inboundPieData)
                .withSecondaryEntries(outboundPieData)
                .withSummaries(detailList)
                .withPeriod(PeriodObject.builder()
                        .setStart(start)
                        .setEnd(end)
                        .build())
                .build();
    }

    public void loadUsageDetails(PlanType type, NumberDetails numberDetails, UsagePeriod period) {
        // Clearing the disposables first drops any earlier request still in flight, so its result
        // cannot be posted after this one.
        compositeDisposable.clear();

        // The current month always goes to the API; other periods may be served from cache first.
        final DataSource source = period == UsagePeriod.CURRENT_MONTH ? DataSource.API : DataSource.CACHE_THEN_API;

        // Each repository emission goes through fetchUsage; an empty observable from loadUsage, as
        // for data plans, emits no value to post.
        addDisposableDefault(usageRepository
                        .getUsageDetails(source, type.getValue().toString(), numberDetails.getNumber(), period.getId().toString())
                        .flatMap(dataUsage -> fetchUsage(period, type, dataUsage)),
                usagePieLiveData::postValue);
    }

    /**
     * Reads the device contacts on the calling thread and builds one PhoneContact per phone
     * number, so a contact with two numbers appears twice under the same name. A null activity
     * returns without posting; a missing or empty contacts cursor posts an empty list.
     */
    public void loadPhoneContacts(Activity activity) {
        if (activity == null) return;

        List<PhoneContact> resultSet = new ArrayList<>();

        ContentResolver resolver = activity.getContentResolver();
        Cursor contactsCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        int total = contactsCursor != null ? contactsCursor.getCount() : 0;
        if (total > 0) {

            while (contactsCursor != null && contactsCursor.moveToNext()) {
                String contactID = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));

                String name = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                int hasPhoneNumber = contactsCursor.getInt(contactsCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (hasPhoneNumber > 0) {
                    // Numbers live in a separate table, queried per contact by CONTACT_ID.
                    Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);
                    while (phoneCursor.moveToNext()) {
                        String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        resultSet.add(PhoneContact.builder().name(name).destination(phone).build());
                    }
                    phoneCursor.close();
                }
            }
        }

        // Closed outside the count check so a cursor with zero rows is also released.
        if (contactsCursor != null) contactsCursor.close();

        // postValue may be called from any thread and delivers the list on the main thread.
        contactsLiveData.postValue(resultSet);
    }

    public SingleLiveEvent2<List<PhoneContact>> getContacts() {
        return contactsLiveData;
    }
    //endregion

    //region Accessor
    public DateTime getReferenceDateTime() {
        // Falls back to the device clock in UTC until fetchUsage has stored a server time.
        if (timeServerLiveData.getValue() == null) {
            return new DateTime(DateTimeZone.UTC);
        }
        return timeServerLiveData.getValue().getUtcDateTime();
    }

    public MutableLiveData<UsagePieData> getPieLiveData() { return usagePieLiveData; }
    //endregion
}
