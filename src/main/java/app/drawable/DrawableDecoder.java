/*
 * Passes an existing Drawable through unchanged as a resource; handles() returns true for every
 * input, so this decoder accepts any Drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;
import app.transform.ResourceDecoder;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
  @Override
  @Nullable
  public Resource<Drawable> decode(
      @NonNull Drawable source, int width, int height, @NonNull Options options) {
    return SimpleDrawableResource.wrap(source);
  }

  @Override
  public boolean handles(@NonNull Drawable source, @NonNull Options options) {
    return true;
  }
}
