package executor;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import task.ValueTask;

/**
 * Runs the stores' work on one background thread, in the order it is handed over: writes are
 * queued with execute, and reads wait for their value with call.
 */
public final class TaskExecutor {

    private static TaskExecutor instance;

    private final ExecutorService executor;
    private volatile Thread worker;

    private TaskExecutor() {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "store-executor");
            worker = thread;
            return thread;
        });
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** Queues the work after everything handed over before it. */
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Runs the task after the queued work and waits for its value. Null when the task fails or the
     * wait is interrupted. Called from the executor's own thread, the task runs at once.
     */
    @Nullable
    public <T> T call(ValueTask<T> task) {
        if (Thread.currentThread() == worker) {
            return task.run();
        }
        try {
            Future<T> future = executor.submit(task::run);
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
