/*
 * Turns a GifDrawable resource into bytes by copying the drawable's backing ByteBuffer through
 * ByteBufferUtil.toBytes into a BytesResource, without re-encoding any frames.
 */
package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;
import app.transform.Options;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
                                           @NonNull Options options) {
        GifDrawable gifDrawable = toTranscode.get();
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        // The input resource is not recycled here, unlike in the bitmap bytes transcoder.
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
