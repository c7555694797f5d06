package rewardhistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

import rewards.RewardItem;
import stream.Money;

/**
 * The rewards of one month in the reward history: the month (its key date), the reward items
 * booked in it with their amounts, and whether its group is expanded in the list.
 */
public class MonthlyReward {

    private final DateTime date;
    private final List<RewardItem> items;
    private final List<Money> amounts;
    private boolean expanded;

    private MonthlyReward(Builder builder) {
        date = builder.date;
        items = builder.rewardItems != null ? builder.rewardItems : new ArrayList<>();
        amounts = builder.amounts != null ? builder.amounts : new ArrayList<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    public DateTime getDate() {
        return date;
    }

    public List<RewardItem> getItems() {
        return items;
    }

    public List<Money> getAmounts() {
        return amounts;
    }

    /**
     * The month's total: the sum of its item amounts.
     */
    public double getAmount() {
        double total = 0;
        for (Money money : amounts) {
            total += money.getAmount();
        }
        return total;
    }

    public double getTotal() {
        return getAmount();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Equal months with equal amounts are the same group; the expanded flag is list state and
     * is left out, as the group models carry it themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonthlyReward)) return false;
        MonthlyReward that = (MonthlyReward) o;
        return Objects.equals(date, that.date) && Objects.equals(amounts, that.amounts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, amounts);
    }

    public static final class Builder {
        private DateTime date;
        private List<RewardItem> rewardItems;
        private List<Money> amounts;

        private Builder() {
        }

        public Builder setDate(DateTime date) {
            this.date = date;
            return this;
        }

        public Builder setRewardItems(List<RewardItem> rewardItems) {
            this.rewardItems = rewardItems;
            return this;
        }

        public Builder setAmounts(List<Money> amounts) {
            this.amounts = amounts;
            return this;
        }

        public MonthlyReward build() {
            return new MonthlyReward(this);
        }
    }
}
