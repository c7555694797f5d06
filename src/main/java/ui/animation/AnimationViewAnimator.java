package ui.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * An animation that animates a view using an Android {@link android.view.animation.Animation}.
 *
 * @param <R> The type of resource being animated. Note that this class does
 *            not use the resource being animated.
 */
public class AnimationViewAnimator<R> implements Animator<R> {
  private final AnimationLoader loader;

  AnimationViewAnimator(AnimationLoader loader) {
    this.loader = loader;
  }

  @Override
  public boolean animate(R currentResource, ViewProvider adapter) {
    View view = adapter.getView();
    // With no view, nothing is animated and the call still returns false.
    if (view != null) {
      // Stops any animation still running on the view before the new one starts.
      view.clearAnimation();
      // The loader runs on every call, so each run gets a newly loaded Animation.
      Animation anim = loader.load(view.getContext());
      view.startAnimation(anim);
    }
    return false;
  }

  /**
   * An interface for loading {@link android.view.animation.Animation}s.
   */
  interface AnimationLoader {

    /**
     * Loads an {@link android.view.animation.Animation} for the target.
     * @param context The context to load the animation with.
     * @return A new animation to run on the target view.
     */
    Animation load(Context context);
  }
}
