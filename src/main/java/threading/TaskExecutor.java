package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs SDK work on a background pool or posts it to the main thread. */
public final class TaskExecutor {

    private static final ExecutorService background = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void runInBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        background.execute(runnable);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
