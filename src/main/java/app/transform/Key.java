package app.transform;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 *
 * <p> Implementations must implement {@link #equals(Object)} and {@link #hashCode()} in addition to
 * {@link #updateDigest(MessageDigest)}. </p>
 */
public interface Key {

  /**
   * Shared charset for turning string keys into digest bytes. Option encodes its key with it, so
   * changing it changes every digest built from option keys.
   */
  Charset charset = Charset.forName("UTF-8");

  /**
   * Adds all uniquely identifying information to the given digest.
   */
  void updateDigest(@NonNull MessageDigest messageDigest);

  /**
   * Compares this object with the given object.
   *
   * @param o The object to compare with.
   * @return True if this object and the given object are equivalent.
   */
  @Override boolean equals(Object o);

  /**
   * Returns a hash value of this object.
   *
   * @return A hash value of this object.
   */
  @Override int hashCode();
}
