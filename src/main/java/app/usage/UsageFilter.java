/*
 * Holds transaction items, a date, an amount, an item limit and an enabled flag, filled in through
 * FilterBuilder. It also offers static checks that test a ServiceType against fixed purchase,
 * recharge and transfer lists using EnumUtils.containsEnum.
 */
package app.usage;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.ui.usagehistory_simple.ServiceType;
import sa.dalnevan.vm.util.EnumUtils;
import app.payment.PaymentTransaction2;

public class UsageFilter {

    private List<PaymentTransaction2> items;
    private boolean enabled;
    private DateTime date;
    private double amount;
    private int maxItems;

    /**
     * This constructor is public, but a FilterBuilder can only be obtained from builder(). All
     * fields are copied by reference, including the items list.
     */
    public UsageFilter(FilterBuilder filterBuilder) {
        this.items = filterBuilder.items;
        this.enabled = filterBuilder.enabled;
        this.date = filterBuilder.date;
        this.amount = filterBuilder.amount;
        this.maxItems = filterBuilder.maxItems;
    }

    public static FilterBuilder builder() {
        return new FilterBuilder();
    }

    public DateTime getDate() {
        return date;
    }


    public int getMaxItems() {
        return maxItems;
    }


    public List<PaymentTransaction2> getItems() {
        return items;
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
     * There is no setter for enabled, so every built filter starts disabled. maxItems stays 0
     * unless setMaxItems is called.
     */
    public static class FilterBuilder {

        private List<PaymentTransaction2> items;
        private boolean enabled;
        private DateTime date;
        private double amount;
        private int maxItems;

        private FilterBuilder() {
        }

        /**
         * build may be called repeatedly, and each filter then shares the builder's current items
         * list.
         */
        public UsageFilter build() {
            return new UsageFilter(this);
        }

        public FilterBuilder setDate(DateTime date) {
            this.date = date;
            return this;
        }

        public FilterBuilder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public FilterBuilder setItems(List<PaymentTransaction2> items) {
            this.items = items;
            return this;
        }

        public FilterBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }
    }

    /**
     * ADVANCE_RECHARGE is listed both here and in isRechargeType, so editing one list does not
     * change how the other method treats that value.
     */
    public static boolean isPurchaseType(ServiceType serviceType) {
        return EnumUtils.containsEnum(serviceType, ServiceType.PURCHASES_HISTORY, ServiceType.ADVANCE_PURCHASE, ServiceType.ADVANCE_RECHARGE);
    }

    public static boolean isRechargeType(ServiceType serviceType) {
        return EnumUtils.containsEnum(serviceType, ServiceType.VOUCHER_RECHARGE, ServiceType.WALLET_RECHARGE, ServiceType.RECHARGE, ServiceType.ADVANCE_RECHARGE, ServiceType.QUICK_RECHARGE);
    }

    public static boolean isTransferType(ServiceType serviceType) {
        return EnumUtils.containsEnum(serviceType, ServiceType.CREDIT_TRANSFER, ServiceType.DATA_TRANSFER);
    }
}
