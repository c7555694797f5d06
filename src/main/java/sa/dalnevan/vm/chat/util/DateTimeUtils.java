/*
 * Formats Joda DateTime values for display in the device's default time zone and locale: getDate
 * gives a full date, and getDateTime gives the time of day.
 */
package sa.dalnevan.vm.chat.util;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeUtils {

    /**
     * Static formatters read Locale.getDefault() once, when the class loads.
     */
    private static DateTimeFormatter formatDateTime
            = DateTimeFormat.forPattern("h:mm a").withLocale(Locale.getDefault());

    private static DateTimeFormatter formatDate
            = DateTimeFormat.forPattern("EEEE dd MMM, yyyy").withLocale(Locale.getDefault());

    public static String getDate(DateTime dateTime) {
        // Changes only the zone, not the instant; for example, 14:05 UTC on a device set to UTC+3
        // prints as "5:05 PM".
        DateTime localDateTime = dateTime.withZone(DateTimeZone.getDefault());
        return formatDate.print(localDateTime);
    }

    public static String getDateTime(DateTime dateTime) {
        DateTime localDateTime = dateTime.withZone(DateTimeZone.getDefault());
        return formatDateTime.print(localDateTime);
    }
}
