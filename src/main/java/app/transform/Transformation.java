package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transformations applied to resources.
 *
 * @param <T> The type of data that the transformation is applied to.
 */
public interface Transformation<T> extends Key {

  /**
   * Returns a transformed resource for the given resource and dimensions.
   *
   * @param context The Android context.
   * @param resource The resource to transform.
   * @param outWidth The ideal width of the transformed resource.
   * @param outHeight The ideal height of the transformed resource.
   */
  @NonNull Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
      int outHeight);
}
