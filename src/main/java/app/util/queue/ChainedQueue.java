package app.util.queue;

import io.reactivex.disposables.Disposable;

/**
 * A {@link Queue2} with {@link Disposable} capabilities.
 * @param <T> the element type
 */
public interface ChainedQueue<T> extends FusionQueue<T>, Disposable {
}
