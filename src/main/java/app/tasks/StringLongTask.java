/*
 * Task that stores a long under a key in the metrics store when run; the constructor names it a
 * timestamp.
 */
package app.tasks;

import gg.MetricsStore;

public class StringLongTask implements Task {

    private final String key;
    private final long timestamp;

    public StringLongTask(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public void run() throws Exception {
        MetricsStore.setLong(key, timestamp);
    }
}
