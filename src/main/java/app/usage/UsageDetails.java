/*
 * Holds a date, an amount, an enabled flag, an item list and a plan. Objects are created only
 * through DetailsBuilder, because the constructor is private, and after build only the enabled
 * flag can change.
 */
package app.usage;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.usage_details.DetailUsageItem;
import sa.dalnevan.vm.type.plan.PlanType;

public class UsageDetails {

    private DateTime date;
    private double amount;
    private boolean enabled;
    private List<DetailUsageItem> items;
    private PlanType plan;

    public static DetailsBuilder builder() {
        return new DetailsBuilder();
    }

    public DateTime getDate() {
        return date;
    }


    public List<DetailUsageItem> getItems() {
        return items;
    }

    public PlanType getPlan() {
        return plan;
    }

    public double getAmount() {
        return amount;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each builder field is copied by reference, so the item list is the same list object the
     * caller passed to the builder.
     */
    private UsageDetails(DetailsBuilder detailsBuilder) {
        this.date = detailsBuilder.date;
        this.amount = detailsBuilder.amount;
        this.enabled = detailsBuilder.enabled;
        this.items = detailsBuilder.items;
        this.plan = detailsBuilder.plan;
    }

    /**
     * The builder has no setter for enabled, so every built object starts with enabled false until
     * setEnabled is called. Unset fields stay null or 0.
     */
    public static class DetailsBuilder {

        private DateTime date;
        private double amount;
        private boolean enabled;
        private List<DetailUsageItem> items;
        private PlanType plan;

        private DetailsBuilder() {
        }

        /**
         * Each call returns a new object from the builder's current values, so one builder can
         * produce several objects that share one item list.
         */
        public UsageDetails build() {
            return new UsageDetails(this);
        }

        public DetailsBuilder setDate(DateTime date) {
            this.date = date;
            return this;
        }

        public DetailsBuilder setItems(List<DetailUsageItem> items) {
            this.items = items;
            return this;
        }

        public DetailsBuilder setPlan(PlanType plan) {
            this.plan = plan;
            return this;
        }

        public DetailsBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }
    }
}
