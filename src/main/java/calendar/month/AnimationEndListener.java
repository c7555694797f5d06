/*
 * Forwards the end of a rotation animation to the owning header's listener; start and repeat
 * events are ignored.
 */
package calendar.month;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final MonthHeaderBase owner;

    AnimationEndListener(final MonthHeaderBase owner) {

        this.owner = owner;
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        owner.listener.onAnimationEnd();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }
}
