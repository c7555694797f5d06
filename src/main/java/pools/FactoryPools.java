/*
 * Builds androidx Pools.Pool instances around a bounded SynchronizedPool. Each FactoryPool falls
 * back to a Factory when the underlying pool is empty, and runs a Resetter on every object handed
 * back. Objects that implement Poolable have their StateVerifier flagged as recycled on release
 * and as not recycled on acquire. createPool uses a do-nothing resetter, while list pools clear
 * each list on release.
 */
package pools;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> withDefaultResetter(
      @NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory) {
    return newPool(pool, factory, FactoryPools.<T>resetterOf());
  }

  @NonNull
  private static <T> Pools.Pool<T> newPool(
      @NonNull Pools.Pool<T> pool,
      @NonNull Factory<T> factory,
      @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static <T> Resetter<T> resetterOf() {
    // One shared no-op instance serves every type. The unchecked cast holds because reset ignores
    // its argument.
    return (Resetter<T>) NO_OP_RESETTER;
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createPool(int max, @NonNull Factory<T> factory) {
    // max limits how many released objects are kept for reuse, not how many can be acquired.
    return withDefaultResetter(new Pools.SynchronizedPool<T>(max), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createDefaultListPool() {
    // Each default list pool keeps up to 20 released lists.
    return createListPool(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int max) {
    return newPool(
        new Pools.SynchronizedPool<List<T>>(max),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // Clearing on release means lists come out empty, whether they are newly created or
            // reused.
            object.clear();
          }
        });
  }

  public interface Poolable {
    @NonNull
    StateVerifier getStateVerifier();
  }

  /**
   * Callback to reset an object before it is pooled.
   *
   * @param <T> The type of object to pool.
   */
  public interface Resetter<T> {

    void reset(@NonNull T object);
  }

  /**
   * Factory for creating an individual object.
   *
   * @param <T> The type of object to be created.
   */
  public interface Factory<T> {

    T create();
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // The recycled flag is cleared both on newly created objects and on objects taken from the
      // pool.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true /*isRecycled*/);
      }
      // The resetter runs before pool.release, even when the pool is full and drops the instance.
      // The return value reports whether the pool kept it.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
