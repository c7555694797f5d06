/*
 * Collects typed option values in a map keyed by Option, where two options count as the same entry
 * when their key strings match. The set serves as a key through updateDigest, equals and hashCode.
 * put stores or replaces a value and returns this for chaining, putAll merges another set with its
 * values winning on shared keys, and get falls back to the option's own default when nothing was
 * stored.
 */
package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A {@link Key} holding a set of {@link Option} values.
 *
 * <p> Values not set fall back to the option's default value in {@link #get(Option)}.
 */
public final class Options implements Key {
  private final ArrayMap<Option<?>, Object> entries = new CachedHashCodeArrayMap<Option<?>, Object>();

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static <T> void updateEntry(@NonNull Option<T> option, @NonNull Object value,
      @NonNull MessageDigest digest) {
    // The unchecked cast holds because put only stores a T under an Option<T>.
    option.update((T) value, digest);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // Each stored entry lets its option's updater feed the key bytes and the value into the
    // digest, in the map's index order.
    for (int i = 0; i < entries.size(); i++) {
      updateEntry(entries.keyAt(i), entries.valueAt(i), messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public <T> T get(@NonNull Option<T> option) {
    // containsKey is checked first, so a missing entry returns the option's default; for example,
    // an option built with ofKey returns null.
    return entries.containsKey(option) ? (T) entries.get(option) : option.getValue();
  }

  public void putAll(@NonNull Options other) {
    entries.putAll((SimpleArrayMap<? extends Option<?>, ?>) other.entries);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
    entries.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equal when both hold the same options with equal values, which keeps equals consistent
      // with hashCode below.
      return entries.equals(other.entries);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return entries.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + entries + '}';
  }
}
