/*
 * Value holder for one usage chart: a date range, a unit, the usage points, the chart entries and
 * their dates. It is created through ChartDataBuilder, which sets the range, unit and usages. Its
 * setters allow entries and dates to be filled in afterward.
 */
package app.usage2;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.type.UsageUnit;

public class ChartData {

    private DateTime from;

    private DateTime to;

    private UsageUnit type;

    private List<UsageData> usages;

    private List<Entry> entries;

    private List<DateTime> dates;

    public static ChartDataBuilder builder() {
        return new ChartDataBuilder();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public List<UsageData> getUsages() {
        return usages;
    }

    public List<DateTime> getDates() {
        // A null dates list is replaced by a new empty one that is kept, so this getter never
        // returns null and callers can add to the result.
        if (dates == null) {
            dates = new ArrayList<>();
        }
        return dates;
    }

    public DateTime getTo() {
        return to;
    }

    public DateTime getFrom() {
        return from;
    }

    public UsageUnit getType() {
        return type;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setUsages(List<UsageData> usages) {
        this.usages = usages;
    }

    public void setDates(List<DateTime> dates) {
        this.dates = dates;
    }

    public void setTo(DateTime to) {
        this.to = to;
    }

    public void setFrom(DateTime from) {
        this.from = from;
    }

    public void setType(UsageUnit type) {
        this.type = type;
    }

    /**
     * Builder values go through the setters. Lists are stored by reference, not copied, so later
     * changes to them show through.
     */
    private ChartData(ChartDataBuilder builder) {
        setFrom(builder.from);
        setTo(builder.to);
        setType(builder.type);
        setUsages(builder.usages);
        setEntries(builder.entries);
        setDates(builder.dates);
    }

    public static final class ChartDataBuilder {

        private DateTime from;

        private DateTime to;

        private UsageUnit type;

        private List<UsageData> usages;

        private List<Entry> entries;

        private List<DateTime> dates;

        private ChartDataBuilder() {
        }

        /**
         * Each build makes a new ChartData from the builder's current values, so one builder can
         * produce several.
         */
        public ChartData build() {
            return new ChartData(this);
        }

        public ChartDataBuilder withUsages(List<UsageData> usages) {
            this.usages = usages;
            return this;
        }

        public ChartDataBuilder withTo(DateTime to) {
            this.to = to;
            return this;
        }

        public ChartDataBuilder withFrom(DateTime from) {
            this.from = from;
            return this;
        }

        public ChartDataBuilder withType(UsageUnit type) {
            this.type = type;
            return this;
        }
    }
}
