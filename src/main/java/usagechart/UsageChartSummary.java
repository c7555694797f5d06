/*
 * Holds one period's usage totals for the chart and is filled in two steps. Builder collects the
 * summaries, the per-source totals, max, total and the dominant unit, and build copies them into a
 * new instance. The start and end dates, the chart's dates and its bar entries are then set on
 * that instance through setters, and stay null until they are. The instance stays mutable after
 * build.
 */
package usagechart;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.usagesummary.UsageSummary;
import sa.dalnevan.vm.type.UsageUnit;

/**
 * The usage history of one plan type over one period, as the usage history screen shows it: the
 * daily (or monthly) summaries, the totals per bundle source (plan, PAYG, booster, promotion,
 * other) in the dominant unit, the period's start and end, and the bars and dates of the chart.
 */
public class UsageChartSummary {

    /**
     * The list is kept by reference, so later changes to the caller's list show here.
     */
    private List<UsageSummary> summaries;
    private long plan;
    private long payg;
    private long booster;
    private long promotion;
    private long other;
    private long max;
    private long total;
    private UsageUnit unit;
    private DateTime startDate;
    private DateTime endDate;
    private List<DateTime> dates;
    private List<BarEntry> entries;

    /**
     * Only builder values are taken here, with dominantUnit stored as unit; the dates and entries
     * are left for their setters.
     */
    private UsageChartSummary(Builder builder) {
        summaries = builder.summaries;
        plan = builder.plan;
        payg = builder.payg;
        booster = builder.booster;
        promotion = builder.promotion;
        other = builder.other;
        max = builder.max;
        total = builder.total;
        unit = builder.dominantUnit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<UsageSummary> getSummaries() {
        return summaries;
    }

    /**
     * The summaries behind the totals; null when the period had no usage.
     */
    public List<UsageSummary> getDetails() {
        // Returns the same list as getSummaries.
        return summaries;
    }

    /**
     * The long total is widened to float. A float holds integers exactly only up to 16,777,216, so
     * larger totals come back rounded.
     */
    public float getPlanValue() {
        return plan;
    }

    public float getPayAsYouGoValue() {
        return payg;
    }

    public float getBoosterValue() {
        return booster;
    }

    public float getPromotionValue() {
        return promotion;
    }

    public float getOtherValue() {
        return other;
    }

    public long getMax() {
        return max;
    }

    /**
     * Stored as given: build does not add up plan, payg, booster, promotion and other, so it need
     * not equal their sum.
     */
    public long getTotal() {
        return total;
    }

    /**
     * The unit that the totals and the chart's values are given in.
     */
    public UsageUnit getUnit() {
        return unit;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public List<DateTime> getDates() {
        return dates;
    }

    public void setDates(List<DateTime> dates) {
        this.dates = dates;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<BarEntry> entries) {
        this.entries = entries;
    }

    /**
     * Any value not set keeps its default, 0 for the totals and null for the list and unit.
     */
    public static final class Builder {
        private List<UsageSummary> summaries;
        private long plan;
        private long payg;
        private long booster;
        private long promotion;
        private long other;
        private long max;
        private long total;
        private UsageUnit dominantUnit;

        private Builder() {
        }

        public Builder setSummaries(List<UsageSummary> summaries) {
            this.summaries = summaries;
            return this;
        }

        public Builder setPlan(long plan) {
            this.plan = plan;
            return this;
        }

        public Builder setPayg(long payg) {
            this.payg = payg;
            return this;
        }

        public Builder setBooster(long booster) {
            this.booster = booster;
            return this;
        }

        public Builder setPromotion(long promotion) {
            this.promotion = promotion;
            return this;
        }

        public Builder setOther(long other) {
            this.other = other;
            return this;
        }

        public Builder setMax(long max) {
            this.max = max;
            return this;
        }

        public Builder setTotal(long total) {
            this.total = total;
            return this;
        }

        public Builder setDominantUnit(UsageUnit dominantUnit) {
            this.dominantUnit = dominantUnit;
            return this;
        }

        /**
         * Each call makes a new instance. Instances built from the same builder share its
         * summaries list.
         */
        public UsageChartSummary build() {
            return new UsageChartSummary(this);
        }
    }
}
