/*
 * Interface, annotated for worker-thread use, that runs a Task and returns its result.
 */
package app.concurrency;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerExecutor {

    public <T> T runTask(Task<T> task);

    public interface Task<T> {
        T execute();
    }
}
