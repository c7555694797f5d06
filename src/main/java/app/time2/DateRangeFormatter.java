package app.time2;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.ReadableInstant;
import org.joda.time.Seconds;
import org.joda.time.Weeks;

import sa.friendimobile.vm.R;

/**
 * Provides methods for formatting time intervals in a localized manner.
 */
public class DateRangeFormatter {
    /**
     * Format the specified time interval.<br>
     * This is a convenience method around {@link DateUtils#formatDateRange},
     * which takes epoch milliseconds.
     *
     * @param context the context
     * @param start the interval start time
     * @param end the interval end time
     * @param flags a bit mask of options
     * @return the formatted range
     *
     * @see DateUtils#formatDateRange
     */
    public static String formatInterval(final Context context,
                                        final ReadableInstant start,
                                        final ReadableInstant end,
                                        final int flags) {
        // Both ends keep their wall-clock fields but move to UTC, so the UTC-formatted output
        // shows the original local times.
        return formatRange(context, toUtcMillis(start), toUtcMillis(end), flags);
    }

    /**
     * Return a formatted string expressing a date a long the lines of
     * "X minutes ago" or "Y days ago", or the formatted date when it is
     * a week or more away.
     *
     * @param context the context
     * @param instant the instant to format
     * @return a string a long the lines of "X minutes ago" or "Y days ago".
     */
    public static CharSequence formatRelative(final Context context,
                                              final ReadableInstant instant) {
        return formatRelativeWithFlags(context, instant,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Return a formatted string expressing a date a long the lines of
     * "X minutes ago" or "Y days ago", or the formatted date when it is
     * a week or more away.
     *
     * @param context the context
     * @param instant the instant to format
     * @param flags the formatter flags
     * @return a string a long the lines of "X minutes ago" or "Y days ago".
     */
    public static CharSequence formatRelativeWithFlags(final Context context,
                                                       final ReadableInstant instant,
                                                       int flags) {
        final boolean abbrev = (flags & (DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_ALL)) != 0;

        // Now is taken in the instant's own zone. Millis are dropped on both sides so the
        // difference is a whole number of seconds.
        final DateTime now = DateTime.now(instant.getZone()).withMillisOfSecond(0);
        final DateTime then = new DateTime(instant).withMillisOfSecond(0);
        // Equal instants count as past, so the current moment reads as 0 seconds ago.
        final boolean thenIsInPast = !now.isBefore(then);
        // Interval rejects an end before its start, so the earlier instant always goes first.
        final Interval interval = thenIsInPast
                                  ? new Interval(then, now)
                                  : new Interval(now, then);
        final long magnitude;
        final int resource;

        // The first unit whose count is below one picks the next smaller unit. Example: 90 minutes
        // is at least 1 hour but under 1 day, so magnitude is 1 and an hours resource is used.
        if (Minutes.minutesIn(interval).isLessThan(Minutes.ONE)) {
            magnitude = Seconds.secondsIn(interval).getSeconds();
            resource = thenIsInPast
                       ? abbrev ? R.plurals.relative_time_seconds_ago_abbr : R.plurals.relative_time_seconds_ago
                       : abbrev ? R.plurals.relative_time_seconds_abbr : R.plurals.relative_time_seconds;
        } else if (Hours.hoursIn(interval).isLessThan(Hours.ONE)) {
            magnitude = Minutes.minutesIn(interval).getMinutes();
            resource = thenIsInPast
                       ? abbrev ? R.plurals.relative_time_minutes_ago_abbr : R.plurals.relative_time_minutes_ago
                       : abbrev ? R.plurals.relative_time_minutes_abbr : R.plurals.relative_time_minutes;
        } else if (Days.daysIn(interval).isLessThan(Days.ONE)) {
            magnitude = Hours.hoursIn(interval).getHours();
            resource = thenIsInPast
                       ? abbrev ? R.plurals.relative_time_hours_ago_abbr : R.plurals.relative_time_hours_ago
                       : abbrev ? R.plurals.relative_time_hours_abbr : R.plurals.relative_time_hours;
        } else if (Weeks.weeksIn(interval).isLessThan(Weeks.ONE)) {
            magnitude = Days.daysIn(interval).getDays();
            resource = thenIsInPast
                       ? abbrev ? R.plurals.relative_time_days_ago_abbr : R.plurals.relative_time_days_ago
                       : abbrev ? R.plurals.relative_time_days_abbr : R.plurals.relative_time_days;
        } else {
            // A week or more away: the single date is formatted with the caller's flags, start and
            // end being the same instant.
            return formatInterval(context, instant, instant, flags);
        }
        // Magnitude is at most 6 days here, so the int cast is lossless. It picks the plural form,
        // and the same value fills the template.
        final String template = context.getResources().getQuantityString(resource, (int) magnitude);
        return String.format(template, magnitude);
    }

    private static String formatRange(final Context context,
                                      final long fromMillis, final long toMillis,
                                      final int flags) {
        // the instants are already shifted to UTC, so always format as UTC
        final long end = (fromMillis == toMillis)
                         ? toMillis
                         : toMillis + DateUtils.SECOND_IN_MILLIS; // add 1 sec when start and end differ
        return DateUtils.formatDateRange(context, fromMillis, end, flags | DateUtils.FORMAT_UTC);
    }

    /**
     * Non-DateTime instants are wrapped first so withZoneRetainFields is available.
     */
    private static long toUtcMillis(final ReadableInstant instant) {
        DateTime dt = (instant instanceof DateTime)
                      ? ((DateTime) instant)
                      : new DateTime(instant);
        // Keeps the local fields and changes the millis: 10:00 at +03:00 (07:00Z) becomes 10:00Z,
        // three hours later in epoch millis.
        return dt.withZoneRetainFields(DateTimeZone.UTC).getMillis();
    }

    private static final DateTime EPOCH = new DateTime(0, DateTimeZone.UTC);
}
