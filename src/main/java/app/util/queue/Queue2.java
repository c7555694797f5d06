package app.util.queue;

/**
 * A simplified and modified java.util.Queue interface
 *
 * @param <T> the element type
 */
public interface Queue2<T> {
    boolean offer(T value);

    /**
     * May throw any Throwable, so callers must handle checked failures too.
     */
    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
