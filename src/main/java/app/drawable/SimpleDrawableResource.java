package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableResource extends DrawableResource<Drawable> {

  private SimpleDrawableResource(Drawable drawable) {
    super(drawable);
  }

  /**
   * Returns a new {@link SimpleDrawableResource} wrapping the given {@link Drawable} or null if the
   * given {@link Drawable} is null.
   *
   * @param drawable The drawable to wrap.
   */
  @Nullable
  static Resource<Drawable> wrap(@Nullable Drawable drawable) {
    if (drawable != null) {
      return new SimpleDrawableResource(drawable);
    }
    return null;
  }

  @NonNull
  @Override
  public Class<Drawable> getResourceClass() {
    // Reports the drawable's runtime class rather than Drawable.class.
    return (Class<Drawable>) drawable.getClass();
  }

  @Override
  public int getSize() {
    // 4 bytes per ARGB_8888 Pixel
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
