package app.cache.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import app.transform.e_2;

/**
 * A simple signature key based on the {@link Object#toString()} of the wrapped object.
 */
public final class ObjectKey implements e_2 {
  private final Object object;

  public ObjectKey(@NonNull Object object) {
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void b(@NonNull MessageDigest messageDigest) {
    // Only toString() feeds the digest, so values with equal strings produce identical digests.
    messageDigest.update(object.toString().getBytes(e_2.a));
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashCode use the wrapped object itself, not its string form.
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
