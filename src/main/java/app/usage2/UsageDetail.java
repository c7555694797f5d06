/*
 * Summary of usage in one named group: its detail items, primary and secondary pie entries, a
 * total, a unit and an expanded flag. It is built once through UsageDetailBuilder. Afterward, only
 * expanded, total and type can change, through their setters.
 */
package app.usage2;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.UsageUnit;

public class UsageDetail {

    private String name;

    private List<DetailUsageItem> items;

    private List<PieEntry> entries;

    private List<PieEntry> secondaryEntries;

    private float total;

    private UsageUnit type;

    /**
     * Starts false; the constructor then assigns the builder's flag.
     */
    private boolean expanded = false;

    public static UsageDetailBuilder builder() {
        return new UsageDetailBuilder();
    }

    public List<DetailUsageItem> getItems() {
        return items;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }

    public List<PieEntry> getSecondaryEntries() {
        return secondaryEntries;
    }

    public float getTotal() {
        return total;
    }

    public UsageUnit getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setType(UsageUnit type) {
        this.type = type;
    }

    /**
     * Copies each builder field as is; the lists are shared with the builder and the caller, not
     * copied.
     */
    private UsageDetail(UsageDetailBuilder builder) {
        name = builder.name;
        items = builder.items;
        entries = builder.entries;
        secondaryEntries = builder.secondaryEntries;
        total = builder.total;
        type = builder.type;
        setExpanded(builder.expanded);
    }

    public static final class UsageDetailBuilder {

        private String name;

        private List<DetailUsageItem> items;

        private List<PieEntry> entries;

        private List<PieEntry> secondaryEntries;

        private float total;

        private UsageUnit type;

        private boolean expanded;

        private UsageDetailBuilder() {
        }

        /**
         * Each call builds a new instance from the builder's current values, so the builder can be
         * reused.
         */
        public UsageDetail build() {
            return new UsageDetail(this);
        }

        public UsageDetailBuilder withItems(List<DetailUsageItem> items) {
            this.items = items;
            return this;
        }

        public UsageDetailBuilder withEntries(List<PieEntry> entries) {
            this.entries = entries;
            return this;
        }

        public UsageDetailBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public UsageDetailBuilder withSecondaryEntries(List<PieEntry> secondaryEntries) {
            this.secondaryEntries = secondaryEntries;
            return this;
        }
    }
}
