package dg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yg.TaskTarget;

/** Runs dispatched targets one after another on a background thread. */
public final class TaskDispatcher {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskDispatcher() {
    }

    public static void dispatch(TaskTarget target) {
        executor.execute(target::execute);
    }
}
