package app.decode;

import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.request.target.Target;

import app.transform.Options;

/**
 * Sizes an {@link ImageDecoder} decode once the header is known: the image is scaled down to fit
 * inside the requested size, keeping its proportions, and never scaled up. A requested size of
 * {@link Target#SIZE_ORIGINAL} keeps the image's own size.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {

    private final int requestedWidth;
    private final int requestedHeight;
    private final Options options;

    public HeaderDecodedListener(int requestedWidth, int requestedHeight, @NonNull Options options) {
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info,
            @NonNull ImageDecoder.Source source) {
        Size size = info.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        int targetWidth = requestedWidth == Target.SIZE_ORIGINAL ? width : requestedWidth;
        int targetHeight = requestedHeight == Target.SIZE_ORIGINAL ? height : requestedHeight;
        if (width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(targetWidth / (float) width, targetHeight / (float) height));
        if (scale < 1f) {
            decoder.setTargetSize(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)));
        }
    }
}
