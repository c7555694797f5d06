package chart.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Holds the X and Y phases, each running from 0 to 1, that an ObjectAnimator drives. Both start at
 * 1, so anything read before an animation has run sees the final value.
 */
public class ChartAnimator
{	
	/** the animated phase on the y-axis */
    protected float phaseY = 1f;
    /** the animated phase on the x-axis */
    protected float phaseX = 1f;
    
	/** listener notified on every animation update */
    private ValueAnimator.AnimatorUpdateListener updateListener;
    
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener updateAnimatorListener) {
		this.updateListener = updateAnimatorListener;
	}
    
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    private ObjectAnimator createAnimatorX(int duration, Easing.EasingFunction easing) {
    	// ObjectAnimator finds the setter for "phaseX" by this name when it starts, so the string
    	// must follow any rename of that property. The phase runs from 0 to 1 over the duration.
    	ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
		animatorX.setInterpolator(easing);
		animatorX.setDuration(duration);

		return animatorX; 
    }
    
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    private ObjectAnimator createAnimatorY(int duration, Easing.EasingFunction easing) {
    	// The same name rule applies to "phaseY".
    	ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
		animatorY.setInterpolator(easing);
		animatorY.setDuration(duration);

		return animatorY; 
    }
    
    /** ################ ANIMATIONS BELOW ################### */

    /**
     * Animates values along the X axis, in a linear fashion.
     * 
     * @param durationMillis animation duration
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    public void animateX(int durationMillis) {
    	animateX(durationMillis,  Easing.LINEAR);
    }
    
    /**
     * Animates values along the X axis.
     * 
     * @param durationMillis animation duration
     * @param easing easing function
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator animatorX = createAnimatorX(durationMillis, easing);
        // The one listener passed to the constructor gets every frame of both the X and the Y
        // animators.
        animatorX.addUpdateListener(updateListener);
        animatorX.start();
    }

    /**
     * Animates values along the Y axis.
     * 
     * @param durationMillis animation duration
     * @param easing easing function
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB) 
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator animatorY = createAnimatorY(durationMillis, easing);
        animatorY.addUpdateListener(updateListener);
        animatorY.start();
    }

    public float getPhaseY() {
        return phaseY;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }
    
}
