package task;

import androidx.annotation.Nullable;

/** A piece of work that gives back a value, run by executor.TaskExecutor. */
public interface ValueTask<T> {
    @Nullable
    T run();
}
