package app.cache.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.transform.e_2;

/**
 * A signature that adds nothing to the digest.
 */
public final class EmptySignature implements e_2 {

  /**
   * One shared instance, and the private constructor prevents any others.
   */
  private static final EmptySignature instance = new EmptySignature();

  private EmptySignature() {
  }

  @NonNull
  public static EmptySignature getInstance() {
    return instance;
  }

  /**
   * Adds no bytes. Equality falls back to identity, which works because only one instance exists.
   */
  @Override
  public void b(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
