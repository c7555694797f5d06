package ui.animation;

import com.bumptech.glide.load.DataSource;

/**
 * A factory class that produces {@link Animator} instances.
 * @param <R> The type of resource that will be animated.
 */
public interface AnimatorFactory<R> {

  /**
   * Returns an animation, or {@link NoAnimation#instance()} which does
   * nothing.
   * @param data The {@link DataSource} of the resource being animated.
   * @param isFirstResource Flag that, together with <code>data</code>,
   *                        decides whether to animate.
   */
  Animator<R> build(DataSource data, boolean isFirstResource);
}
