package app.util.queue;

import app.rx.functions.ThrowingSupplier;

/**
 * A {@link ThrowingSupplier} that overrides get().
 * @param <T> the value type supplied
 */
@FunctionalInterface
public interface ValueSupplier<T> extends ThrowingSupplier<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    @Override
    T get();
}
