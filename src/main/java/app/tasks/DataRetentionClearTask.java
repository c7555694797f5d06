/*
 * A task that runs data retention over one or more retention cores. It collects them at
 * construction, registers each on a newly obtained manager builder when run, and disposes the
 * built result.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

public class DataRetentionClearTask implements Task {

    private final Collection<com.instabug.library.internal.dataretention.core.b_2<?>> retentionCores;

    public DataRetentionClearTask(@NonNull com.instabug.library.internal.dataretention.core.b_2<?> retentionCore,
            @NonNull com.instabug.library.internal.dataretention.core.b_2<?>... otherRetentionCores) {
        // With no extra cores, an immutable single-element collection is used. Otherwise a list
        // holds the first core followed by the rest in argument order.
        if (otherRetentionCores.length == 0) {
            retentionCores = Collections.singleton(retentionCore);
        } else {
            retentionCores = new LinkedList<>();
            retentionCores.add(retentionCore);
            retentionCores.addAll(Arrays.asList(otherRetentionCores));
        }
    }

    @Override
    public void run() {
        com.instabug.library.internal.dataretention.a_2.a_3 dataRetentionManagerBuilder = com.instabug.library.internal.dataretention.a_2.a();
        for (com.instabug.library.internal.dataretention.core.b_2<?> retentionCore : retentionCores) {
            dataRetentionManagerBuilder.a(retentionCore);
        }
        // Every core must be registered before this chained build and dispose.
        dataRetentionManagerBuilder.b().b().dispose();
    }
}
