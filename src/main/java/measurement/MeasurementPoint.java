/*
 * Immutable pair of a timestamp and a sequence number, compared by value so points can serve as
 * map keys or set members.
 */
package measurement;

public class MeasurementPoint {
    private final long timestamp;
    private final int sequenceNumber;

    public MeasurementPoint(long timestamp, int sequenceNumber) {
        this.timestamp = timestamp;
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Two points are equal only when both the sequence number and the timestamp match; the z and
     * z2 flags just carry the timestamp test through to the return.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        boolean z2 = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            MeasurementPoint measurementPoint = (MeasurementPoint) obj;
            if (this.sequenceNumber != measurementPoint.sequenceNumber) {
                return false;
            }
            if (this.timestamp != measurementPoint.timestamp) {
                z = false;
            }
            if (z) {
                z2 = true;
            }
            return z2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the long timestamp into an int by XORing its high and low halves; e.g. sequence 2
        // and timestamp 5 give 62 + 5 = 67.
        int i = this.sequenceNumber * 31;
        long j = this.timestamp;
        return i + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        return "MeasurementPoint{sequenceNumber=" + this.sequenceNumber + ", timestamp=" + this.timestamp + '}';
    }
}
