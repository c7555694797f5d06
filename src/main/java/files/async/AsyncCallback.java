package files.async;

/**
 * Defines a callback that gets called asynchronously
 */
public interface AsyncCallback<T> {

    /**
     * Called asynchronously after performing a task successfully.
     */
    void onSuccess(T result);

    /**
     * Handle any exception that occurred in the asynchronous process.
     *
     * @param throwable The throwable that was thrown while performing the background operation.
     */
    void onFailure(Throwable throwable);
}
