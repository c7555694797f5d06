/*
 * Turns a float axis position into a text label. The position is used as an index into a list of
 * dates, and that date is rendered as the day of month, a short month name, the year, or nothing.
 * Two granularities are held: one drives format and the other drives formatSecondary. Both methods
 * share the dates list and apply the same index checks.
 */
package app.chart.axis;

import java.util.List;

import app.period.Period;
import pelterio.LabelHolder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateAxisFormatter extends LabelHolder {
    private List<DateTime> dates;
    private Period granularity = Period.DAY;
    private Period secondaryGranularity = Period.MONTH;

    public DateAxisFormatter(List<DateTime> dates, Period granularity, Period secondaryGranularity) {
        this.dates = dates;
        this.granularity = granularity;
        this.secondaryGranularity = secondaryGranularity;
    }

    /**
     * Leaves dates null, so setDates must be called before format or formatSecondary, since both
     * read its size.
     */
    public DateAxisFormatter() {
    }

    @Override
    public String format(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= dates.size()) return "";
        // A position gets a label only when its rounded and truncated values agree. For example,
        // 3.2 gives 3 both ways and is labelled, while 3.7 rounds to 4 but truncates to 3 and
        // returns empty.
        if (index != (int) value) return "";
        if(granularity == null) return "";
        // The date is moved to UTC before its fields are read, so the day or month shown is the
        // UTC one.
        DateTime time = dates.get(index).withZone(DateTimeZone.UTC);
        switch (granularity) {
            case Nothing:
                return "";
            case DAY:
                return String.valueOf(time.getDayOfMonth());
            case MONTH:
                return time.toString("MMM");
            case YEAR:
                return time.toString("YYYY");
        }
        // Any other Period value falls back to the day of the month.
        return String.valueOf(time.getDayOfMonth());
    }

    public String formatSecondary(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= dates.size()) return "";
        if (index != (int) value) return "";
        if(secondaryGranularity == null) return "";
        // Unlike format, this keeps each stored DateTime in its own zone when reading fields.
        DateTime time = dates.get(index);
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

    //setters
    public void setGranularity(Period granularity) {
        this.granularity = granularity;
    }

    public void setSecondaryGranularity(Period secondaryGranularity) {
        this.secondaryGranularity = secondaryGranularity;
    }

    public void setDates(List<DateTime> dates) {
        this.dates = dates;
    }
}
