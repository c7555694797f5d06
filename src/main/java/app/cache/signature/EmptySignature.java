/*
 * Provides one shared signature key that leaves any digest unchanged, for places that need a key
 * but where nothing should vary it.
 */
package app.cache.signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A signature that adds nothing to the digest.
 */
public final class EmptySignature implements Key {

  private static final EmptySignature instance = new EmptySignature();

  private EmptySignature() {
  }

  @NonNull
  public static EmptySignature getInstance() {
    return instance;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
