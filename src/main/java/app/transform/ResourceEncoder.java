package app.transform;

import androidx.annotation.NonNull;

import app.cache2.Resource;

/**
 * An interface for writing data from a resource to some persistent data store
 * (i.e. a local File cache).
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  /**
   * Returns the strategy used to write data from the resource.
   */
  @NonNull EncodedImageFormat getEncodeStrategy(@NonNull Options put);
}
