package image.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import app.cache2.CacheResource;
import app.transform.Options;

import bytes.ByteArrayResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import util.ByteBufferUtil;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public CacheResource<byte[]> transcode(@NonNull CacheResource<GifDrawable> toTranscode,
                                           @NonNull Options options) {
        GifDrawable gifDrawable = toTranscode.get();
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        // The output comes from the drawable's buffer, not from re-encoding its frames, so no
        // format or quality setting applies.
        return new ByteArrayResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
