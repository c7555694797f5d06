/*
 * Task that stores an integer under a key in the metrics store when run.
 */
package app.tasks;

import gg.MetricsStore;

public class StringIntAssignTask implements Task {

    private final String key;
    private final int value;

    public StringIntAssignTask(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() throws Exception {
        MetricsStore.setInt(key, value);
    }
}
