package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;

/**
 * An interface for converting {@link Resource}s containing one type of resource
 * to a {@link Resource}s containing another type of resource.
 * <p>
 * <p>For example, we might want to convert a {@link Resource}. containing a
 * {@link android.graphics.Bitmap} to a {@link Resource}. containing
 * an {@link android.graphics.drawable.BitmapDrawable} so that we can display the result more
 * easily in an {@link android.widget.ImageView}.
 *
 * @param <Z> The type of the Resource being transcoded from.
 * @param <R> The type of Resource that will result from the transcode.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Transforms the given {@link Resource} containing an intermediate type of {@code Z},
     * and returns a {@link Resource}. containing the transformed resource type
     * {@code R}.
     *
     * @param toTranscode        The {@link Resource}. containing the
     *                           decoded but untransformed decoded resource.
     * @param options The options applied to this load.
     */
    @Nullable
    Resource<R> transcode(@NonNull Resource<Z> toTranscode,
                               @NonNull Options options);
}
