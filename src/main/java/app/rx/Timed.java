/*
 * Immutable triple of a value, a time amount and its TimeUnit; two instances are equal only when
 * all three match, and a null value is allowed.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

final public class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // Only the unit is checked, so construction fails on a null unit but accepts a null value.
        this.unit = io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
    }

    /**
     * Returns the time value.
     * @return the time amount
     */
    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Timed) {
            Timed<?> other = (Timed<?>)obj;
            // ObjectHelper.equals treats two null values as equal, so two timings of null with the
            // same time and unit are equal.
            return io.reactivex.internal.functions.ObjectHelper.equals(value, other.value)
                    && time == other.time
                    && io.reactivex.internal.functions.ObjectHelper.equals(unit, other.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        T value = this.value;
        // A null value contributes 0 to the hash, matching equals.
        int h = value != null ? value.hashCode() : 0;
        long time = this.time;
        h = (h * 31) + (int)(time ^ (time >>> 31));
        return h * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
