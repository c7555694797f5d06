/*
 * Whole days elapsed from a millisecond or second timestamp to now, truncated toward zero: 36
 * hours ago gives 1, and a future timestamp gives zero or a negative count.
 */
package survey.helpers;

import java.util.concurrent.TimeUnit;

public class TimeSpanUtils {

    public static int daysSinceMillis(long timestamp) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - timestamp;
        return (int) TimeUnit.MILLISECONDS.toDays(elapsedTime);
    }

    public static int daysSinceSeconds(long timestamp) {
        long currentTime = System.currentTimeMillis() / 1000;
        long elapsedTime = currentTime - timestamp;
        return (int) TimeUnit.SECONDS.toDays(elapsedTime);
    }
}
