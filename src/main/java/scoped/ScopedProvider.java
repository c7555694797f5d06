package scoped;

import javax.inject.Provider;

/**
 * Provider decorator that memoizes its result to allow for scoped semantics.
 */
public final class ScopedProvider<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();
  private volatile Provider<T> provider;
  /**
   * UNINITIALIZED marks "not computed yet", so a null result is cached like any other value.
   */
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  /**
   * Returns a {@code ScopedProvider<T>} wrapping {@code delegate} if it is not already scoped.
   *
   * @param delegate provider to delegate to.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    // An already-scoped provider is returned as is, so scoping twice adds no second cache.
    return delegate instanceof ScopedProvider
        ? (ScopedProvider<T>) delegate
        : new ScopedProvider<T>(delegate);
  }

  @Override
  public T get() {
    Object result = instance;
    // Double-checked locking; volatile fields make a stored instance fully visible to other
    // threads.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If provider.get throws, instance stays UNINITIALIZED and provider is kept, so the next
          // get retries.
          result = provider.get();
          instance = reentrancyCheck(instance, result);
          /* Null out provider to free a reference to the factory. */
          provider = null;
        }
      }
    }
    @SuppressWarnings("unchecked") // cast only happens when result is of type T
    T typedResult = (T) result;
    return typedResult;
  }

  private static Object reentrancyCheck(Object currentInstance, Object newInstance) {
    // A recursive get on the same thread re-enters the lock and may already have stored an
    // instance. The same object is accepted; a different one fails.
    boolean isReentrant = currentInstance != UNINITIALIZED;
    if (isReentrant && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
