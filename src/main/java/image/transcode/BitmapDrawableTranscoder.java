/*
 * Turns a Bitmap resource into a BitmapDrawable resource through LazyBitmapDrawableResource, using
 * the Resources given at construction.
 */
package image.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;

import com.bumptech.glide.util.Preconditions;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        // Fails at construction on a null Resources, rather than at the first transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode,
                                                   @NonNull Options options) {
        // The incoming Bitmap resource is passed on and is not recycled here, unlike in the bytes
        // transcoder.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
