package app.util.queue;

/**
 * A {@link Queue2} whose poll() does not throw.
 *
 * @param <T> the element type
 */
public interface PollableQueue<T> extends Queue2<T> {
    /**
     * Narrows Queue2.poll so callers need not catch Throwable.
     */
    @Override
    T poll();
}
