/*
 * Holds an immutable touch sample: a position, a timestamp and a separate eventTime. eventTime has
 * no getter but takes part in equality, hashing and the text form.
 */
package bridaren;

public class TapEventData {
    private final float x;
    private final float y;
    private final long timestamp;
    private final long eventTime;

    public TapEventData(float x, float y, long timestamp, long eventTime) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
        this.eventTime = eventTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TapEventData that = (TapEventData) o;

        // Float.compare treats NaN as equal to itself and -0.0 as different from 0.0, unlike ==.
        if (Float.compare(that.x, x) != 0) return false;
        if (Float.compare(that.y, y) != 0) return false;
        if (timestamp != that.timestamp) return false;
        return eventTime == that.eventTime;
    }

    @Override
    public int hashCode() {
        // -0.0f is numerically equal to +0.0f, so both hash to 0. This stays consistent with
        // equals, since unequal objects may share a hash.
        int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TapEventData{" +
                "x=" + x +
                ", y=" + y +
                ", timestamp=" + timestamp +
                ", eventTime=" + eventTime +
                '}';
    }
}
