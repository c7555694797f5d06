package files.async;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Defines an operation that can either be called on the current thread or enqueued in a background thread.
 */
public interface AsyncOperation<T, N> {

    /**
     * Executes the operation and returns the result on the current thread.
     * NOTE: can be potentially blocking.
     */
    T call(N input) throws IOException;

    /**
     * Executes the operation on a background thread.
     */
    void enqueue(N input, @Nullable AsyncCallback<T> callback);
}
