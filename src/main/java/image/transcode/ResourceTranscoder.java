package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache2.CacheResource;
import app.transform.Options;

/**
 * An interface for converting {@link CacheResource}s containing one type of resource
 * to a {@link CacheResource}s containing another type of resource.
 * <p>
 * <p>For example, we might want to convert a {@link CacheResource}. containing a
 * {@link android.graphics.Bitmap} to a {@link CacheResource}. containing
 * an {@link android.graphics.drawable.BitmapDrawable} so that we can display the result more
 * easily in an {@link android.widget.ImageView}.
 *
 * @param <Z> The type of the Resource being transcoded from.
 * @param <R> The type of Resource that will result from the transcode.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Transforms the given {@link CacheResource} containing an intermediate type of {@code Z},
     * and returns a {@link CacheResource}. containing the transformed resource type
     * {@code R}.
     *
     * @param toTranscode        The {@link CacheResource}. containing the
     *                           decoded but untransformed decoded resource.
     * @param options The options applied to this load.
     */
    @Nullable
    CacheResource<R> transcode(@NonNull CacheResource<Z> toTranscode,
                               @NonNull Options options);
}
