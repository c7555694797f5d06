/*
 * Chooses the view animation for a loaded Glide resource from an animation resource id. build
 * returns the shared no-op animator for memory-cache loads and for any resource that is not the
 * first. Otherwise it creates one AnimationViewAnimator on first need and caches it in a field for
 * later calls. That animator loads the animation through ResourceAnimationLoader each time it
 * animates a non-null view.
 */
package ui.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationResourceFactory<R> implements AnimatorFactory<R> {

  private final AnimationViewAnimator.AnimationLoader loader;
  private Animator<R> animator;

  public AnimationResourceFactory(int animationId) {
    this(new ResourceAnimationLoader(animationId));
  }

  @Override
  public Animator<R> build(DataSource data, boolean isFirstResource) {
    // For example, (MEMORY_CACHE, true) and (REMOTE, false) both return no animation, while
    // (REMOTE, true) returns the cached animator.
    if (data == DataSource.MEMORY_CACHE || !isFirstResource) return NoAnimation.instance();
    if (animator == null) {
      animator = new AnimationViewAnimator<>(loader);
    }
    return animator;
  }

  AnimationResourceFactory(AnimationViewAnimator.AnimationLoader loader) {
    this.loader = loader;
  }

  /**
   * An {@link AnimationViewAnimator.AnimationLoader} implementation that loads animations from a
   * resource
   * id by calling {@link AnimationUtils#loadAnimation(android.content.Context, int)}.
   */
  private static class ResourceAnimationLoader implements AnimationViewAnimator.AnimationLoader {
    private final int resourceId;

    ResourceAnimationLoader(int resourceId) {
      this.resourceId = resourceId;
    }

    @Override
    public Animation load(Context context) {
      return AnimationUtils.loadAnimation(context, resourceId);
    }
  }
}
