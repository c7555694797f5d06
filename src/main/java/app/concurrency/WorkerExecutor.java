package app.concurrency;

import androidx.annotation.WorkerThread;

/**
 * Runs tasks on worker threads. runTask returns the task's result.
 */
@WorkerThread
public interface WorkerExecutor {

    public <T> T runTask(Task2<T> task);

    public interface Task2<T> {
        T execute();
    }
}
