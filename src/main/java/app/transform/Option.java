package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * An immutable key used to reference values within {@link Options}.
 *
 * @param <T> The type of the value that will be stored by this key.
 */
public final class Option<T> {
  /**
   * One shared no-op updater serves every T through emptyUpdater. The unchecked cast holds because
   * it never reads its arguments.
   */
  private static final KeyUpdater<Object> EMPTY_UPDATER = new KeyUpdater<Object>() {
    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
    }
  };

  private final String key;

  private final T value;
  private final KeyUpdater<T> updater;
  /**
   * Lazily filled cache of the encoded key. Racing threads may each encode it, but every result
   * holds the same bytes, so any write may win.
   */
  private volatile byte[] keyBytes;

  private Option(@NonNull String key, @Nullable T value, @NonNull KeyUpdater<T> updater) {
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.updater = Preconditions.checkNotNull(updater);
  }

  /**
   * Returns an option for the given key without a default value whose updater does nothing.
   *
   * <p> Equality and {@link #hashCode()} are determined entirely by the key.
   */
  @NonNull public static <T> Option<T> ofKey(@NonNull String key) {
    return new Option<T>(key, null /* value */, Option.<T>emptyUpdater());
  }

  /**
   * Returns an option for the given key and default value whose updater does nothing.
   */
  @NonNull public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
    return new Option<T>(key, value, Option.<T>emptyUpdater());
  }

  /**
   * Returns an option for the given key, default value and updater.
   */

  @NonNull public static <T> Option<T> create(@NonNull String key, @Nullable T value,
      @NonNull KeyUpdater<T> updater) {
    return new Option<T>(key, value, updater);
  }

  @NonNull @SuppressWarnings("unchecked") private static <T> KeyUpdater<T> emptyUpdater() {
    return (KeyUpdater<T>) EMPTY_UPDATER;
  }

  @Nullable public T getValue() {
    return value;
  }

  /**
   * Only the key string decides equality. Two options with the same key but different defaults or
   * updaters are the same entry in Options.
   */
  @Override public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  /**
   * Receives the value stored in Options, not the default. The key bytes are passed so an updater
   * can tag its value with them.
   */
  public void update(@NonNull T value, @NonNull MessageDigest digest) {
    updater.update(getKeyBytes(), value, digest);
  }

  @Override public int hashCode() {
    return key.hashCode();
  }

  @Override public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  @NonNull private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.charset);
    }
    return keyBytes;
  }

  public interface KeyUpdater<T> {
    /**
     * Updates the given digest based on the given key bytes and value.
     *
     * @param keyBytes The bytes of the option's key.
     * @param value The value that can be used for calculating the digest.
     * @param messageDigest The digest to update.
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }
}
