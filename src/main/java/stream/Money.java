package stream;

/**
 * An amount of money in the account's currency, as the rewards screens add it up.
 */
public final class Money {

    private final double amount;

    private Money(double amount) {
        this.amount = amount;
    }

    public static Money of(double amount) {
        return new Money(amount);
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Money && Double.compare(((Money) o).amount, amount) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(amount);
    }

    @Override
    public String toString() {
        return String.valueOf(amount);
    }
}
