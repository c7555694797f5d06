package app.util;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Small helpers for collections and bitmaps. */
public final class CollectionUtils {

  private CollectionUtils() {
  }

  /** A copy of the collection's current elements, without nulls, safe to iterate while the collection changes. */
  @NonNull
  public static <T> List<T> toList(@NonNull Collection<T> other) {
    List<T> result = new ArrayList<>(other.size());
    for (T item : other) {
      if (item != null) {
        result.add(item);
      }
    }
    return result;
  }

  /** Bytes one pixel takes in the given bitmap configuration (4 when it is null). */
  public static int getBytesPerPixel(@Nullable Bitmap.Config config) {
    if (config == null) {
      config = Bitmap.Config.ARGB_8888;
    }
    switch (config) {
      case ALPHA_8:
        return 1;
      case RGB_565:
      case ARGB_4444:
        return 2;
      default:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) {
          return 8;
        }
        return 4;
    }
  }
}
