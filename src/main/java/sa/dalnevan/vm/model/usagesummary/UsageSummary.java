/*
 * Pairs a timestamp with the usage items for that point, built through Builder or filled by Gson.
 * getItemsForChart turns the items into five per-source values and adds them to totals passed in
 * by the caller. That lets a chart stack sources and build running sums across consecutive
 * summaries.
 */
package sa.dalnevan.vm.model.usagesummary;

import usagechart.UsageChartSummary;

import com.google.gson.annotations.SerializedName;

import com.annimon.stream.Stream;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.util.UsageValueFactory;

public class UsageSummary {

    @SerializedName("Timestamp")
    private Date timestamp;

    @SerializedName("Usage")
    private List<UsageItem> usageItems;

    private UsageSummary(Builder builder) {
        // build() dereferences the builder's timestamp, so calling it without withTimestamp throws
        // a NullPointerException. The usage items may be left unset.
        timestamp = builder.timestamp.toDate();
        setUsageItems(builder.usageItems);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Adds this summary's usage per source (plan, PAYG, booster, promotion, other),
     * converted to the chart's unit, to the given running totals.
     */
    public float[] getItemsForChart(UsageChartSummary match, float[] previousValues) {
        // For each of the five sources only the first matching item counts; later duplicates are
        // ignored. A missing source falls back to a zero-valued UsageItem.
        float packageUsage = Stream.of(usageItems)
                .filter(usageItem -> usageItem.getSourceType() == BundleType.Plan)
                .findFirst()
                .orElseGet(() -> new UsageItem(0)).getValue();

        float paygUsage = Stream.of(usageItems)
                .filter(usageItem -> usageItem.getSourceType() == BundleType.PAYG)
                .findFirst()
                .orElseGet(() -> new UsageItem(0)).getValue();

        float add20Usage = Stream.of(usageItems)
                .filter(usageItem -> usageItem.getSourceType() == BundleType.Booster)
                .findFirst()
                .orElseGet(() -> new UsageItem(0)).getValue();

        float add18Usage = Stream.of(usageItems)
                .filter(usageItem -> usageItem.getSourceType() == BundleType.Promotion)
                .findFirst()
                .orElseGet(() -> new UsageItem(0)).getValue();

        float add21Usage = Stream.of(usageItems)
                .filter(usageItem -> usageItem.getSourceType() == BundleType.Other)
                .findFirst()
                .orElseGet(() -> new UsageItem(0)).getValue();

        // previousValues must have at least five slots in the order Plan, PAYG, Booster,
        // Promotion, Other. Each raw value goes through UsageValueFactory with the chart's unit
        // before it is added. For example, with previousValues {1,0,0,0,0} and only a Plan item,
        // slot 0 becomes 1 plus the converted Plan value and the other slots stay 0. The caller's
        // array is not changed; a new array is returned.
        return new float[]{
                previousValues[0] + UsageValueFactory.create(packageUsage, match.getUnit()).valueFloat(),
                previousValues[1] + UsageValueFactory.create(paygUsage, match.getUnit()).valueFloat(),
                previousValues[2] + UsageValueFactory.create(add20Usage, match.getUnit()).valueFloat(),
                previousValues[3] + UsageValueFactory.create(add18Usage, match.getUnit()).valueFloat(),
                previousValues[4] + UsageValueFactory.create(add21Usage, match.getUnit()).valueFloat()
        };
    }

    public DateTime getTimestamp() {
        // Returns the instant in the UTC zone, so date fields are read as UTC.
        return new DateTime(timestamp).withZone(DateTimeZone.UTC);
    }

    public List<UsageItem> getUsageItems() {
        return usageItems;
    }

    public void setUsageItems(List<UsageItem> usageItems) {
        this.usageItems = usageItems;
    }

    public static final class Builder {
        private DateTime timestamp;
        private List<UsageItem> usageItems;

        private Builder() {
        }

        public Builder withTimestamp(DateTime val) {
            timestamp = val;
            return this;
        }

        public Builder withUsageItems(List<UsageItem> val) {
            usageItems = val;
            return this;
        }

        public UsageSummary build() {
            return new UsageSummary(this);
        }
    }
}
