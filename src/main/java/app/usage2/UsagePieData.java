/*
 * Bundle of data for a usage pie view: the detail items, primary and secondary pie entries,
 * per-group UsageDetail summaries and a PeriodObject. It has getters only. It is made through
 * UsagePieDataBuilder, whose with methods can be chained in any order before build.
 */
package app.usage2;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.ui.usagehistorysummary.objects.PeriodObject;

public class UsagePieData {

    private List<DetailUsageItem> usageItems;

    private List<PieEntry> primaryEntries;

    private List<PieEntry> secondaryEntries;

    private List<UsageDetail> summaries;

    private PeriodObject period;

    public static UsagePieDataBuilder builder() {
        return new UsagePieDataBuilder();
    }

    public List<UsageDetail> getSummaries() {
        return summaries;
    }

    public List<PieEntry> getPrimaryEntries() {
        return primaryEntries;
    }

    public List<DetailUsageItem> getUsageItems() {
        return usageItems;
    }

    public List<PieEntry> getSecondaryEntries() {
        return secondaryEntries;
    }

    public PeriodObject getPeriod() {
        return period;
    }

    /**
     * Fields are copied by reference, so the lists are shared with whoever passed them in, and
     * later edits to those lists show through the getters. Any field not set on the builder is
     * null.
     */
    private UsagePieData(UsagePieDataBuilder builder) {
        usageItems = builder.usageItems;
        primaryEntries = builder.primaryEntries;
        secondaryEntries = builder.secondaryEntries;
        summaries = builder.summaries;
        period = builder.period;
    }

    public static final class UsagePieDataBuilder {

        private List<DetailUsageItem> usageItems;

        private List<PieEntry> primaryEntries;

        private List<PieEntry> secondaryEntries;

        private List<UsageDetail> summaries;

        private PeriodObject period;

        private UsagePieDataBuilder() {
        }

        /**
         * Reads the builder's values at call time; calling a with method again before build
         * replaces the earlier value.
         */
        public UsagePieData build() {
            return new UsagePieData(this);
        }

        public UsagePieDataBuilder withSummaries(List<UsageDetail> summaries) {
            this.summaries = summaries;
            return this;
        }

        public UsagePieDataBuilder withPrimaryEntries(List<PieEntry> primaryEntries) {
            this.primaryEntries = primaryEntries;
            return this;
        }

        public UsagePieDataBuilder withUsageItems(List<DetailUsageItem> usageItems) {
            this.usageItems = usageItems;
            return this;
        }

        public UsagePieDataBuilder withSecondaryEntries(List<PieEntry> secondaryEntries) {
            this.secondaryEntries = secondaryEntries;
            return this;
        }

        public UsagePieDataBuilder withPeriod(PeriodObject period) {
            this.period = period;
            return this;
        }
    }

}
