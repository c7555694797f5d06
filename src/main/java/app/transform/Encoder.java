package app.transform;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes data to a persistent store such as a local file cache.
 *
 * @param <T> The type of the data that will be written.
 */
public interface Encoder<T> {

  /**
   * Writes the given data to the given file.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The options to apply when encoding.
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
