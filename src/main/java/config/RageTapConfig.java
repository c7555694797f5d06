/*
 * Immutable holder of the four rage-tap thresholds, fixed by the constructor and read back through
 * the getters.
 */
package config;

/** Thresholds of rage-tap detection: tap radius (px), longest tap and gap (ms), fewest taps. */
public class RageTapConfig {
    private final int tapRadius;
    private final int maxTapDuration;
    private final int maxTapGap;
    private final int minTapCount;

    /**
     * All four arguments are ints, so callers must keep the order: radius, duration, gap, count.
     */
    public RageTapConfig(int tapRadius, int maxTapDuration, int maxTapGap, int minTapCount) {
        this.tapRadius = tapRadius;
        this.maxTapDuration = maxTapDuration;
        this.maxTapGap = maxTapGap;
        this.minTapCount = minTapCount;
    }

    public int getTapRadius() {
        return tapRadius;
    }

    public int getMaxTapDuration() {
        return maxTapDuration;
    }

    public int getMaxTapGap() {
        return maxTapGap;
    }

    public int getMinTapCount() {
        return minTapCount;
    }
}
