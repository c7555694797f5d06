package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.transform.e_2;

/**
 * A signature that combines the app version signature with the night-mode bits of the current UI mode.
 */
public final class UiModeSignature implements e_2 {

  private final int uiMode;
  private final e_2 key;

  private UiModeSignature(int uiMode, e_2 key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  @NonNull
  public static e_2 create(@NonNull Context context) {
    e_2 key = AppVersionSignature.get(context);
    // The mask keeps only the night-mode bits, so changes to the other uiMode bits, such as the
    // device type, leave the signature the same.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeSignature(uiMode, key);
  }

  @Override
  public void b(@NonNull MessageDigest messageDigest) {
    // Order matters. The version key is written first, then the 4 bytes (32 / 8) of uiMode, and
    // reordering them changes every digest.
    key.b(messageDigest);
    messageDigest.update(
        ByteBuffer
            .allocate(Integer.SIZE / Byte.SIZE)
            .putInt(uiMode)
            .array()
    );
  }

  @Override
  public boolean equals(Object o) {
    // Equal only when both the night mode and the version key match.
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
