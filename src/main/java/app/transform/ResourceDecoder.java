package app.transform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * An interface for decoding resources.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns a decoded resource for the given source, or {@code null} if it cannot be decoded.
   *
   * @param source The data to decode.
   * @param width The ideal width in pixels to use to decode the resource.
   * @param height The ideal height in pixels to use to decode the
   * resource.
   * @param options The options to apply when decoding the resource.
   */
  @Nullable Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;

  /**
   * Returns {@code true} if this decoder can handle the given source,
   * and {@code false} otherwise.
   *
   * @param source The data to decode.
   * @param options The options to apply when decoding the resource.
   */
  boolean handles(@NonNull T source, @NonNull Options options) throws IOException;
}
