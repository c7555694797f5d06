package ui.animation;

import com.bumptech.glide.load.DataSource;

/**
 * Holds no state and never reads the resource, so one shared instance is cast to any R.
 */
public class NoAnimation<R> implements Animator<R> {

  static final NoAnimation<?> INSTANCE = new NoAnimation<>();
  private static final AnimatorFactory<?> FACTORY_INSTANCE = new NoAnimationFactory<>();

  @SuppressWarnings("unchecked")
  public static <R> Animator<R> instance() {
    return (Animator<R>) INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public static <R> AnimatorFactory<R> factory() {
    return (AnimatorFactory<R>) FACTORY_INSTANCE;
  }

  /**
   * Does nothing.
   *
   * @return false
   */
  @Override
  public boolean animate(Object currentResource, ViewProvider provider) {
    return false;
  }

  /**
   * A factory that always returns the animation that does nothing.
   *
   * @param <R> The type of resource that will be animated.
   */
  public static class NoAnimationFactory<R> implements AnimatorFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public Animator<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Animator<R>) NoAnimation.INSTANCE;
    }
  }
}
