/*
 * Provides helpers for activity shared-element transitions, a shake effect, pressed-state dimming
 * and half-turn rotations. The exit setup belongs on the launching activity and the enter setup on
 * the launched one. Both register the material container-transform callback so the content view
 * can morph between the two screens. The rotation factories return new objects on each call and
 * need an instance, while the other helpers are static.
 */
package sa.dalnevan.vm.util;

import android.transition.Transition;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.transition.platform.MaterialArcMotion;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import sa.friendimobile.vm.R;

public class TransitionAnimations {

    public static void setupExitTransition(AppCompatActivity activity) {
        // Setup custom transitions
        activity.setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        // False makes shared elements draw within their own view hierarchy rather than in the
        // window overlay.
        activity.getWindow().setSharedElementsUseOverlay(false);

    }
    public static void setupEnterTransition(AppCompatActivity activity) {

        // The content view is the shared element of the container transform
        activity.findViewById(android.R.id.content).setTransitionName(activity.getString(R.string.shared_element_container));

        activity.setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());

        // Enter and return use separate transform objects with the same settings: 500 ms each
        // along an arc path, targeting the content view.
        Transition enterTransform = new MaterialContainerTransform().addTarget(android.R.id.content).setDuration(500);
        enterTransform.setPathMotion(new MaterialArcMotion());

        Transition returnTransform = new MaterialContainerTransform().addTarget(android.R.id.content).setDuration(500);
        returnTransform.setPathMotion(new MaterialArcMotion());

        // set shared enter animation and shared return animation
        activity.getWindow().setSharedElementEnterTransition(enterTransform);
        activity.getWindow().setSharedElementReturnTransition(returnTransform);
    }

    public static void shake(View view) {
        // The motion comes from the shake_movement animation resource, which is loaded again on
        // each call.
        Animation slideAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_movement);
        view.startAnimation(slideAnimation);
    }

    public static void setViewsDimmed(boolean isPressed, View... views) {
        if (ListUtils.isEmpty(views)) {
            return;
        }
        for (View view : views) {
            if(view != null){
                // Pressed views drop to 50% opacity and the others return to full opacity; null
                // entries are skipped, and the call returns early when ListUtils.isEmpty reports
                // the array empty.
                view.setAlpha(isPressed ?  0.5f : 1f);
            }
        }
    }

    public RotateAnimation createRotateToStartAnimation() {
        // Pivots of 0.5 relative to the view mean every rotation here turns about its center. This
        // one goes from -180 to 0 degrees over 200 ms and keeps the end angle after it finishes.
        RotateAnimation rotateAnimationToStart = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationToStart.setDuration(200);
        rotateAnimationToStart.setFillAfter(true);
        rotateAnimationToStart.setFillEnabled(true);
        rotateAnimationToStart.setInterpolator(new LinearInterpolator());
        return rotateAnimationToStart;
    }

    public RotateAnimation createRotateToEndAnimation() {
        // Turns from 0 to 180 degrees over 180 ms; with no fill set, the view returns to its own
        // angle once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(180);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public RotateAnimation createRotateToStartFilledAnimation() {
        // Makes the same 0 to -180 degree turn as the two methods below, here over 200 ms while
        // keeping the final angle.
        RotateAnimation rotateAnimationToStart = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationToStart.setDuration(200);
        rotateAnimationToStart.setFillAfter(true);
        rotateAnimationToStart.setFillEnabled(true);
        rotateAnimationToStart.setInterpolator(new LinearInterpolator());
        return rotateAnimationToStart;
    }

    public RotateAnimation createRotateToEndFilledAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }

    public RotateAnimation createRotateToEndShortAnimation() {
        // Runs for 180 ms with no fill, so the view returns to its own angle after the turn.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(180);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        return rotateAnimation;
    }
}
