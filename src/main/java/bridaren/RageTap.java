/*
 * Holds an immutable record of a rage tap: the first and last taps of a burst and how many taps it
 * held. Equality and hash cover all three fields, so two bursts match only when both taps and the
 * count are equal.
 */
package bridaren;

public class RageTap {
    private final Tap firstTap;
    private final Tap lastTap;
    private final int numOfTaps;

    public RageTap(Tap firstTap, Tap lastTap, int numOfTaps) {
        this.firstTap = firstTap;
        this.lastTap = lastTap;
        this.numOfTaps = numOfTaps;
    }

    public Tap getFirstTap() {
        return firstTap;
    }

    public Tap getLastTap() {
        return lastTap;
    }

    public int getNumOfTaps() {
        return numOfTaps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RageTap rageTap = (RageTap) o;

        // The int count is compared first. Both taps must be non-null, since equals and hashCode
        // call methods on them without a check.
        if (numOfTaps != rageTap.numOfTaps) return false;
        if (!firstTap.equals(rageTap.firstTap)) return false;
        return lastTap.equals(rageTap.lastTap);
    }

    @Override
    public int hashCode() {
        int result = firstTap.hashCode();
        result = 31 * result + lastTap.hashCode();
        result = 31 * result + numOfTaps;
        return result;
    }

    @Override
    public String toString() {
        return "RageTap{" +
                "firstTap=" + firstTap +
                ", lastTap=" + lastTap +
                ", numOfTaps=" + numOfTaps +
                '}';
    }
}
