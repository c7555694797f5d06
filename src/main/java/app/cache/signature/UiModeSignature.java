/*
 * Builds a key from the app-version key plus the current night-mode bits, so cached entries differ
 * between light and dark themes. The digest first receives the inner key's bytes and then the mode
 * as four bytes.
 */
package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A signature that combines the app version signature with the night-mode bits of the current UI mode.
 */
public final class UiModeSignature implements Key {

  private final int uiMode;
  private final Key key;

  private UiModeSignature(int uiMode, Key key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  @NonNull
  public static Key create(@NonNull Context context) {
    Key key = AppVersionSignature.get(context);
    // The mask keeps only the night bits, so other parts of the UI mode, such as the mode type,
    // leave the key unchanged.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeSignature(uiMode, key);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // ByteBuffer is big-endian by default, so UI_MODE_NIGHT_YES (0x20) is written as the bytes 00
    // 00 00 20.
    messageDigest.update(
        ByteBuffer
            .allocate(Integer.SIZE / Byte.SIZE)
            .putInt(uiMode)
            .array()
    );
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeSignature) {
      UiModeSignature other = (UiModeSignature) o;
      return uiMode == other.uiMode && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, uiMode);
  }
}
