/*
 * Provides threshold checks for rage-tap detection, each comparing taps against a value from
 * RageTapConfig. The detector keeps no state, so the caller tracks the tap sequence.
 */
package bridaren;

import config.RageTapConfig;

public class RageTapDetector {
    private final RageTapConfig config;

    public RageTapDetector(RageTapConfig config) {
        this.config = config;
    }

    public boolean isOutsideRadius(Tap anchorTap, Tap testTap) {
        float deltaX = testTap.getDownEvent().getX() - anchorTap.getDownEvent().getX();
        float deltaY = testTap.getDownEvent().getY() - anchorTap.getDownEvent().getY();
        // Squared distance against squared radius, no square root needed
        float distance = deltaX*deltaX + deltaY*deltaY;
        return distance > config.getTapRadius() * config.getTapRadius();
    }

    public boolean isDurationTooLong(Tap tap) {
        return tap.getUpEvent().getTimestamp() - tap.getDownEvent().getTimestamp() > config.getMaxTapDuration();
    }

    /**
     * The gap runs from the previous tap's up time to the new down time; a gap equal to the limit
     * is not timed out.
     */
    public boolean isTimedOut(Tap tap, long newDownTime) {
        return newDownTime - tap.getUpEvent().getTimestamp() > config.getMaxTapGap();
    }

    public boolean isGapExceeded(Tap previousTap, Tap test) {
        return isTimedOut(previousTap, test.getDownEvent().getTimestamp());
    }

    public boolean isCountReached(int count) {
        return count >= config.getMinTapCount();
    }
}
