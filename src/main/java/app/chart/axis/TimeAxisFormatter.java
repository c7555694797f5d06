/*
 * Labels a time axis whose values are seconds since the epoch. Each value is cut to a whole
 * number, scaled to milliseconds and shown as the day of month, a short month name or the year,
 * depending on a granularity field; a second field drives formatSecondary.
 */
package app.chart.axis;

import app.period.Period;
import l4.a_2;
import pelterio.ValueFormatter;

import org.joda.time.DateTime;

public class TimeAxisFormatter extends ValueFormatter {
    private Period granularity;
    private Period secondaryGranularity;

    @Override
    public String getAxisLabel(float value, a_2 axis) {
        // longValue drops the fraction, so 1.5 becomes 1 second, or 1000 ms; the DateTime uses the
        // default time zone.
        DateTime time = new DateTime(Float.valueOf(value).longValue() * 1000);
        if (granularity == null) return String.valueOf(time.getDayOfMonth());
        // There is no Nothing case here, so Nothing falls through to the day of month, unlike in
        // formatSecondary.
        switch (granularity) {
            case DAY:
                return String.valueOf(time.getDayOfMonth());
            case MONTH:
                return time.toString("MMM");
            case YEAR:
                return time.toString("YYYY");
        }
        return String.valueOf(time.getDayOfMonth());
    }

    public String formatSecondary(float secondaryValue) {
        DateTime time = new DateTime(Float.valueOf(secondaryValue).longValue() * 1000);
        if (secondaryGranularity == null) return String.valueOf(time.getDayOfMonth());
        switch (secondaryGranularity) {
            case Nothing:
                return "";
            case DAY:
                return String.valueOf(time.getDayOfMonth());
            case MONTH:
                return time.toString("MMM");
            case YEAR:
                return time.toString("YYYY");
        }
        return String.valueOf(time.getDayOfMonth());
    }
}
