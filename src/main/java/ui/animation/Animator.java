package ui.animation;

import android.view.View;

/**
 * An interface for running some sort of animation on a target View.
 *
 * @param <R> The type of resource that will be animated.
 */
public interface Animator<R> {

  /**
   * Runs this animation on the view supplied by the adapter.
   *
   * @param currentResource The resource being animated.
   * @param adapter         Supplies the view to animate.
   */
  boolean animate(R currentResource, ViewProvider adapter);

  /**
   * A simple contract between an animator and the target that'll host it.
   */
  interface ViewProvider {

    /**
     * Returns the target view of this animation that will be used to run any
     * view-related animation.
     */
    View getView();
  }
}
