/*
 * Records an enum-typed lifecycle event with the timestamp and sequence number read from a
 * measurement point at construction. Two events are equal when type, timestamp and sequence number
 * all match, and hashCode combines the same three values so equal events hash alike.
 */
package app.lifecycle;

import measurement.MeasurementPoint;

public class LifecycleEvent<T extends Enum<T>> {

    private final T eventType;
    private final long timestamp;
    private final int sequenceNumber;

    public LifecycleEvent(T eventType, MeasurementPoint measurementPoint) {

        this.eventType = eventType;
        // Both values are copied as primitives, so later changes to the measurement point do not
        // affect this event.
        this.timestamp = measurementPoint.getTimestamp();
        this.sequenceNumber = measurementPoint.getSequenceNumber();
    }

    public T getEventType() {
        return eventType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LifecycleEvent<?> that = (LifecycleEvent<?>) o;

        if (timestamp != that.timestamp) return false;
        if (sequenceNumber != that.sequenceNumber) return false;
        // Identity comparison is enough because enum constants are singletons.
        return eventType == that.eventType;
    }

    @Override
    public int hashCode() {

        int result = eventType.hashCode();

        // Folds the 64-bit timestamp into 32 bits: for 0x100000002 the high half 1 xor the low
        // half 2 gives 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + sequenceNumber;

        return result;
    }

    @Override
    public String toString() {

        return "LifecycleEvent{" +
                "eventType=" + eventType +
                ", timestamp=" + timestamp +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
