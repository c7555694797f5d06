package image.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A supplementary transcoder that can take arbitrary {@link android.graphics.drawable.Drawable}s
 * and delegate to other transcoders to return a bytes representation of them.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    // Only called once the drawable has been checked to be a GifDrawable.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    private static Resource<GifDrawable> asGifResource(
            @NonNull Resource<Drawable> toConvert) {
        // Goes through the raw type because Resource<Drawable> cannot be cast straight to
        // Resource<GifDrawable>. The same object is returned, not a copy.
        return (Resource<GifDrawable>) (Resource) toConvert;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        // The bitmap is wrapped in a new resource tied to bitmapPool, so the bitmap transcoder
        // works on that wrapper and not on toTranscode.
        if (drawable instanceof BitmapDrawable) {
            return bitmapTranscoder.transcode(BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(),
                    bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            // The GIF transcoder gets toTranscode itself, only retyped.
            return gifTranscoder.transcode(asGifResource(toTranscode), options);
        } else {
            // We can't handle the resource we were given.
            return null;
        }
    }
}
