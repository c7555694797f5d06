/*
 * Task that, when run, asks the metrics store to clear the integer for a key, passing the stored
 * value.
 */
package app.tasks;

import gg.MetricsStore;

public class StringIntClearTask implements Task {

    private final String key;
    private final int value;

    public StringIntClearTask(String key,int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        MetricsStore.clearInt(key,value);
    }
}
