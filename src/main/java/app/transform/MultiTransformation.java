package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * A transformation that applies multiple transformations in the order they were given.
 *
 * @param <T> The type of data that the transformation is applied to. When chaining
 * multiple transformations, the resource type returned from previous
 * transformations
 * must match with resource type accepted as argument by the next
 * transformation.
 */
public class MultiTransformation<T> implements Transformation<T> {
  private final Collection<? extends Transformation<T>> transformations;

  /**
   * Constructor for the MultiTransformation function.
   *
   * @param transformation The set of transformations.
   */
  @SafeVarargs
  public MultiTransformation(@NonNull Transformation<T>... transformation) {
    // An empty chain is rejected here, so transform always calls at least one transformation.
    if (transformation.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    transformations = Arrays.asList(transformation);
  }

  @NonNull @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    Resource<T> previous = resource;

    for (Transformation<T> transformation : transformations) {
      Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);

      // recycle intermediate results that are neither the input nor the new result
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }

    return previous;
  }

  /**
   * Digests are fed in list order, so the same transformations in a different order give a
   * different key.
   */
  @Override public void updateDigest(@NonNull MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      // List equality is order-sensitive, which matches the order-dependent digest above.
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override public int hashCode() {
    return transformations.hashCode();
  }
}
