/*
 * Decodes animated WebP data into a platform AnimatedImageDrawable resource on Android P and
 * later. Two ResourceDecoder adapters feed it: one takes ByteBuffer input and one takes
 * InputStream input. In each adapter, handles() asks the shared header parsers whether the data's
 * image type is ANIMATED_WEBP, and decode() turns the input into an ImageDecoder.Source and calls
 * decodeDrawable. The constructor is private, so the two static factories are the only way to
 * build an instance. Results are wrapped in AnimatedDrawableResource, which estimates memory size
 * and stops the animation when recycled.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.Resource;
import app.decode.HeaderDecodedListener;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.transform.Options;
import app.transform.ResourceDecoder;
import app.util.CollectionUtils;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

@RequiresApi(Build.VERSION_CODES.P)
public final class AnimatedWebpDecoder {
  /**
   * Header parsers that ImageHeaderParserUtils consults to classify the input's image type.
   */
  private final List<ImageHeaderParser> parsers;
  /**
   * Byte array pool used only by the stream type check; the ByteBuffer check does not take it.
   */
  private final ArrayPool byteArrayPool;
  /**
   * Each call wraps a new AnimatedWebpDecoder, so two adapters share only the parsers list and
   * pool passed in.
   */
  public static ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder(
      List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
    return new ByteBufferDecoder(new AnimatedWebpDecoder(parsers, byteArrayPool));
  }

  private AnimatedWebpDecoder(List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
    this.parsers = parsers;
    this.byteArrayPool = byteArrayPool;
  }

  private boolean isAnimatedWebp(ImageType imageType) {
    return imageType == ImageType.ANIMATED_WEBP;
  }

  public static ResourceDecoder<InputStream, Drawable> streamDecoder(
      List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
    return new StreamDecoder(new AnimatedWebpDecoder(parsers, byteArrayPool));
  }

  /**
   * Both adapters decode through this method. The requested size and options are handed to
   * HeaderDecodedListener, and only an AnimatedImageDrawable result is accepted. Any other
   * drawable type fails with an IOException instead of producing a resource.
   */
  Resource<Drawable> decodeDrawable(
      @NonNull ImageDecoder.Source source,
      int requestedWidth,
      int requestedHeight,
      @NonNull Options options)
      throws IOException {
    // Decode through a listener that applies the requested size and options.
    Drawable result =
        ImageDecoder.decodeDrawable(
            source, new HeaderDecodedListener(requestedWidth, requestedHeight, options));

    if (result instanceof AnimatedImageDrawable) {
      return new AnimatedDrawableResource((AnimatedImageDrawable) result);
    } else {
      throw new IOException(
          "Received unexpected drawable type for animated webp, failing: " + result);
    }
  }

  /**
   * Returns true only when the header reads as ANIMATED_WEBP, so a static WEBP or UNKNOWN type
   * returns false and the stream adapter declines the input.
   */
  boolean isAnimatedWebpStream(InputStream inputStream) throws IOException {
    ImageType type = ImageHeaderParserUtils.getType(parsers, inputStream, byteArrayPool);
    return isAnimatedWebp(type);
  }

  boolean isAnimatedWebpBuffer(ByteBuffer buffer) throws IOException {
    ImageType type = ImageHeaderParserUtils.getType(parsers, buffer);
    return isAnimatedWebp(type);
  }

  private static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
    private final AnimatedWebpDecoder decoder;

    ByteBufferDecoder(AnimatedWebpDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public Resource<Drawable> decode(
        @NonNull ByteBuffer source, int width, int height, @NonNull Options options)
        throws IOException {
      // Wraps the buffer as a decoder source; the actual decode happens in decodeDrawable.
      ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
      return decoder.decodeDrawable(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options)
        throws IOException {
      return decoder.isAnimatedWebpBuffer(buffer);
    }
  }

  private static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
    private final AnimatedWebpDecoder decoder;

    StreamDecoder(AnimatedWebpDecoder decoder) {
      this.decoder = decoder;
    }

    @Override
    public Resource<Drawable> decode(
        @NonNull InputStream source, int width, int height, @NonNull Options options)
        throws IOException {
      // The whole stream is read into a ByteBuffer before decoding, so memory held here grows with
      // the encoded file size.
      ByteBuffer byteBuffer = ByteBufferUtil.fromStream(source);
      ImageDecoder.Source imageSource = ImageDecoder.createSource(byteBuffer);
      return decoder.decodeDrawable(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
        throws IOException {
      return decoder.isAnimatedWebpStream(source);
    }
  }

  /**
   * Hands out the same AnimatedImageDrawable on every get(), unlike DrawableResource, which may
   * build a new drawable from its constant state.
   */
  private static final class AnimatedDrawableResource implements Resource<Drawable> {
    private final AnimatedImageDrawable drawable;

    AnimatedDrawableResource(AnimatedImageDrawable drawable) {
      this.drawable = drawable;
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
      return Drawable.class;
    }

    @NonNull
    @Override
    public AnimatedImageDrawable get() {
      return drawable;
    }

    @Override
    public int getSize() {
      int bytesPerPixel = CollectionUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888);
      // Doubles width * height * bytes per pixel. For example, a 100x50 drawable at b bytes per
      // pixel gives 100*50*b*2 = 10000*b.
      return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * bytesPerPixel * 2;
    }

    @Override
    public void recycle() {
      // Stopping playback and clearing callbacks keeps a recycled drawable from animating further
      // or notifying old listeners; nothing else is released.
      drawable.stop();
      drawable.clearAnimationCallbacks();
    }
  }
}
