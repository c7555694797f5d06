/*
 * Formats dates, times and day counts into display text and compares or subtracts instants. It
 * reads either Joda DateTime values or epoch millis; plural and label text comes from Android
 * resources through the Context passed in. The shared static formatters are built once, and the
 * DateTime overloads that use them first move the value into the device's default zone. All state
 * is read-only after class load, so the methods can be called in any order. Most formatters return
 * an empty string for a null DateTime. The day-difference helpers return 0 for null arguments or
 * when their arithmetic fails.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import net.danlew.android.joda.DateUtils;

public final class DateTimeUtils3 {
    /**
     * These formatters capture Locale.getDefault() once, at class load, so a later locale change
     * does not reach them. They print in the zone of the DateTime passed in, which is why callers
     * convert to the default zone first.
     */
    private static DateTimeFormatter timeFormat12Hour = DateTimeFormat.forPattern("h:mm a").withLocale(Locale.getDefault());
    private static DateTimeFormatter timeFormat24Hour = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault());
    private static DateTimeFormatter weekdayMonthFormat = DateTimeFormat.forPattern("EEE, MMM dd").withLocale(Locale.getDefault());
    private static DateTimeFormatter longDateCommaFormat = DateTimeFormat.forPattern("dd MMMM, YYYY").withLocale(Locale.getDefault());
    private static DateTimeFormatter ordinalDayMonthFormat = DateTimeFormat.forPattern("d'th' MMM").withLocale(Locale.getDefault());
    private static DateTimeFormatter longDateFormat = DateTimeFormat.forPattern("dd MMMM YYYY").withLocale(Locale.getDefault());

    /**
     * Values up to zero give an empty string. Values below one day are shown as whole hours, and
     * larger values as whole days, with the fraction dropped by the int cast.
     */
    public static String formatDaysOrHoursShort(Context context, double days) {
        if (days<=0) {
            return "";
        }
        if (days<1) {
            // For example, 0.5 days gives 12 hours and 0.01 days gives 0 hours. 2.7 days below
            // gives 2 days.
            int hours = (int) (days * 24);
            return context.getResources().getQuantityString(R.plurals.general_plural_hour, hours, hours);
        }
        return context.getResources().getQuantityString(R.plurals.general_plural_day, (int)days, (int) days);

    }

    /**
     * @param onlyDays when true the total is formatted as days, otherwise as whole weeks
     * @param total    total number of days
     * @return the formatted days or weeks
     */
    public static String formatWeeksOrDays(Context context, boolean onlyDays, int total) {
        try {
            if (onlyDays)
                return context.getResources().getQuantityString(R.plurals.general_plural_day, total, total);
            else {
                // Integer division drops leftover days, so a total of 20 gives 2 weeks and a total
                // of 6 gives 0 weeks. Any exception while loading the resource falls back to the
                // text for 1 week.
                int quotient = total / 7;
                int remainder = total % 7;
                return BaseApplication.getInstance().getResources().getQuantityString(R.plurals.general_plural_week, quotient, quotient);
            }
        } catch (Exception exception) {
            return BaseApplication.getInstance().getResources().getQuantityString(R.plurals.general_plural_week, 1, 1);
        }
    }

    /**
     * @param onlyDays when true the total is formatted as days, otherwise as whole weeks
     * @param days     total number of days as text
     * @return the formatted days or weeks
     */
    public static String formatParsedWeeksOrDays(Context context, boolean onlyDays, String days) {
        try {
            // Text that is not an integer, null included, throws NumberFormatException. The catch
            // below then returns the text for 1 week.
            int total = Integer.parseInt(days);
            if (onlyDays)
                return context.getResources().getQuantityString(R.plurals.general_plural_day, total, total);
            else {
                int quotient = total / 7;
                int remainder = total % 7;
                return context.getResources().getQuantityString(R.plurals.general_plural_week, quotient, quotient);
            }
        } catch (Exception exception) {
            return context.getResources().getQuantityString(R.plurals.general_plural_week, 1, 1);
        }
    }

    public static boolean isSameDay(long firstTimestamp, long secondTimestamp) {
        // Each instant is rendered as a year-month-day string in the device's default zone, so two
        // instants match only when they share a local calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

        String day1 = dateFormat.format(firstTimestamp);
        String day2 = dateFormat.format(secondTimestamp);
        return day1.equals(day2);
    }

    public static boolean isBeforeNow(Date date) {
        // A null date counts as already in the past.
        if (date == null) {
            return true;
        }
        Date now = new Date();
        return date.before(now);
    }


    public static boolean hasExpiredAfter(long startTime, Duration duration) {
        // Returns true once startTime plus the duration is earlier than the current instant. The
        // UTC zone does not change an instant comparison.
        return new DateTime(startTime, DateTimeZone.UTC).plus(duration).isBefore(new DateTime(DateTimeZone.UTC));
    }

    public static boolean isStartOfToday(long timestamp) {
        // Both values are cut back to midnight UTC, so this is true for any timestamp that falls
        // within the current UTC day, not only its first instant.
        return new DateTime(timestamp, DateTimeZone.UTC).withTimeAtStartOfDay()
                .isEqual(new DateTime(DateTimeZone.UTC).withTimeAtStartOfDay());
    }


    public static String formatDotDateMillis(Context context, long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return dateFormat.format(time);
    }

    public static String formatDashDate(final DateTime date) {
        if (date == null) return "";
        return date.toString("dd-MM-YYYY");
    }

    public static String formatLongWeekdayDate(Context context, long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMM, yyyy", Locale.getDefault());
        return dateFormat.format(time);
    }

    public static String formatColonDate(Date date) {
        return formatColonDate(new DateTime(date));
    }

    public static String formatColonDate(final DateTime date) {
        if (date == null) return "";
        return date.toString("dd:MM:YYYY");
    }

    public static String formatTime12HourMillis(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        return dateFormat.format(time);
    }

    public static String formatTime(long time) {
        return formatTime12HourMillis(time);
    }

    public static String formatDateHeader(Context context, long time) {
        return formatLongWeekdayDate(context, time);
    }

    public static String formatFullDate(Context context, long time) {
        return formatLongWeekdayDate(context, time);
    }

    public static String formatPlanDate(final DateTime date) {
        return formatDotDate(date);
    }

    public static String formatDate(final DateTime date) {
        return formatDotDate(date);
    }

    public static String formatDate(final Date date) {
        return formatDotDate(date);
    }

    public static String formatDotDate(final Date date) {
        return formatDotDate(new DateTime(date));
    }

    public static String formatDotDate(final DateTime date) {
        if (date == null) return "";
        return date.toString("dd.MM.YYYY");
    }

    public static String formatDateTimeLabel(final DateTime date) {
        // Prints in the DateTime's own zone, without the default-zone conversion that the
        // formatters below apply.
        return date.toString("dd MMM - YYYY || hh:mm a");
    }

    public static String formatDayMonth(final DateTime date) {
        return date.toString("dd MMM");
    }

    public static String formatLongDateComma(final DateTime date) {
        if (date == null) return "";
        // The conversion to the default zone makes the printed day, month and year follow the
        // device's local calendar.
        DateTime slotDate = date.withZone(DateTimeZone.getDefault());
        return longDateCommaFormat.print(slotDate);
    }

    public static String formatMonthYear(final Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        String rtn = "";
        // If formatting throws, the empty string set above is returned instead.
        try {
            rtn = dateFormat.format(date);
        } catch (Exception exception) {
        }
        return rtn;
    }

    public static String formatWeekdayDate(final DateTime date) {
        if (date == null) return "";
        DateTime slotDate = date.withZone(DateTimeZone.getDefault());
        return weekdayMonthFormat.print(slotDate);
    }

    public static String formatTime12Hour(final DateTime date) {
        if (date == null) return "";
        DateTime slotDate = date.withZone(DateTimeZone.getDefault());
        return timeFormat12Hour.print(slotDate);
    }

    public static String formatTime24Hour(final DateTime date) {
        if (date == null) return "";
        DateTime slotDate = date.withZone(DateTimeZone.getDefault());
        return timeFormat24Hour.print(slotDate);
    }

    public static String ordinalSuffix(int day) {
        // Days 11 to 13 take "th" before the last-digit check, so 11 gives "11th" while 21, 22 and
        // 23 give "st", "nd" and "rd".
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static int daysBetween(final DateTime start, final DateTime end) {
        if (start == null || end == null) {
            return 0;
        }
        // The arguments are passed as (end, start), so the result is positive when start is after
        // end. For example, start on the 10th and end on the 3rd gives 7. Joda counts whole days
        // only.
        Days days = Days.daysBetween(end, start);
        return days.getDays();
    }

    public static int daysFromNow(final DateTime end) {
        if (end == null) return 0;

        // The count runs from the current moment and is negative for past dates. An end 36 hours
        // ahead gives 1.
        Days days = Days.daysBetween(new DateTime(), end);
        return days.getDays();
    }

    public static int daysUntil(final DateTime start, final DateTime end) {
        if (end == null || start == null) {
            return 0;
        }
        // This counts from start to end, so it is positive when end is later.
        Days days = Days.daysBetween(start, end);
        return days.getDays();
    }

    public static int absoluteDaysBetween(final DateTime start, final DateTime end) {
        try {
            // Each date is reduced to month/day/year text and parsed back as local midnight, so
            // the time of day is ignored.
            String firstDate = start.toString("MM/dd/yyyy");
            String secondDate = end.toString("MM/dd/yyyy");

            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date firstParsedDate = dateFormat.parse(firstDate);
            Date secondParsedDate = dateFormat.parse(secondDate);

            long diff = Math.abs(firstParsedDate.getTime() - secondParsedDate.getTime());
            // The absolute gap is rounded to the nearest whole day, so a 23- or 25-hour
            // daylight-saving day still counts as 1. March 1 and March 4 give 3. Null input or a
            // parse failure is caught and gives 0.
            return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
        } catch (Exception e) {
            LogUtils.logErrorWithTag("KeystoreHelper", "Failed to load fingerPrint Key due: " + e);
        }
        return 0;
    }

    public static long secondsBetweenWithOffset(final DateTime start, final DateTime end, long offset) {
        try {
            // The wall-clock fields of each DateTime are written out and parsed back in the
            // default zone. The difference therefore uses those field values rather than the
            // original zones.
            String firstDate = start.toString("yyyy-MM-dd HH:mm:ss.SSS");
            String secondDate = end.toString("yyyy-MM-dd HH:mm:ss.SSS");

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date firstParsedDate = dateFormat.parse(firstDate);
            Date secondParsedDate = dateFormat.parse(secondDate);
            final long endTimeInMils = secondParsedDate.getTime() + (offset * 1000);
            long diff = endTimeInMils - firstParsedDate.getTime();
            // The offset in seconds is added to the end time, and the result is cut to whole
            // seconds. Start 10:00:00, end 10:01:30 and offset 30 give 120.
            return diff / 1000;
        } catch (Exception e) {
            LogUtils.logErrorWithTag("KeystoreHelper", "Failed to load fingerPrint Key due: " + e);
        }
        return 0;
    }

    public static String formatOrdinalDate(final DateTime date) {
        if (date == null) return "";
        // The day of the month is read after the zone conversion, so the suffix matches the day
        // that is printed.
        AbstractDateTime dateToShow = date.withZone(DateTimeZone.getDefault());

        int dayOfMonth = dateToShow.getDayOfMonth();
        DateTimeFormatter dateForm = ordinalDayFormatter(dayOfMonth);

        return dateForm.print(dateToShow);
    }

    public static DateTimeFormatter ordinalDayFormatter(int dayOfMonth) {
        // The suffix sits in single quotes so Joda prints it as literal text. Day 22 builds the
        // pattern d'nd' MMM, which prints as "22nd" followed by the abbreviated month.
        return DateTimeFormat.forPattern("d'" + ordinalSuffix(dayOfMonth) + "' MMM").withLocale(Locale.getDefault());
    }

    public static String formatWithContext(final Context context, final DateTime date) {
        // Delegates to the joda-android DateUtils, which renders the span between the date and now
        // as locale-aware relative text.
        return DateUtils.getRelativeTimeSpanString(context, date).toString();

    }

    public static String formatDaysAhead(DateTime now, int daysAhead) {
        // The date is printed in the zone carried by the DateTime passed in as now.
        DateTime dateAfter10Days = now.plusDays(daysAhead);
        return longDateFormat.print(dateAfter10Days);
    }

    public static String formatDaysLabel(double days, Context context) {
        if (days<=0) {
            return "";
        }
        if (days<1) {
            int hour = (int) (days * 24);
            return context.getResources().getQuantityString(R.plurals.general_plural_hour, hour, hour);
        }
        // Exactly one day uses a dedicated string. Other values of one day or more are formatted
        // with up to one decimal in US digits and no grouping, so 2.5 gives "2.5", 3.0 gives "3"
        // and 1234.56 gives "1234.6".
        if (days == 1) {
            return context.getResources().getString(R.string.scr_3501_day, "1");
        }
        NumberFormat nFormat = NumberFormat.getInstance(Locale.US);
        nFormat.setMinimumIntegerDigits(1);
        nFormat.setMaximumFractionDigits(1);
        nFormat.setMinimumFractionDigits(0);
        nFormat.setGroupingUsed(false);

        return context.getResources().getString(R.string.general_prefix_days, nFormat.format(days));

    }


}
