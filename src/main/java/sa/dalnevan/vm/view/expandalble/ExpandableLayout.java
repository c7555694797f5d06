/*
 * Shows or hides a block of content by scaling its measured height by an expansion fraction from 0
 * to 1, either at once or through a ValueAnimator. setExpansion is the single place that stores
 * the fraction, derives the state, switches visibility, requests layout and tells the listener.
 * The expand, collapse, toggle and setExpanded calls all reach it, either directly or through
 * animateTo, whose update callback calls it on each frame. onMeasure then reads the stored
 * fraction, so the height follows every update. One animator is kept at a time, and a new
 * animation or a configuration change cancels the old one.
 */
package sa.dalnevan.vm.view.expandalble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Container that shows its content fully (expanded) or not at all (collapsed) and animates its
 * height between the two. Listeners hear every step as a fraction from 0 (collapsed) to 1
 * (expanded) together with the state: {@link State#COLLAPSED} 0, {@link State#COLLAPSING} 1,
 * {@link State#EXPANDING} 2, {@link State#EXPANDED} 3.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * Plain int constants rather than an enum; getState returns one of them and the listener
     * receives the same value.
     */
    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    /**
     * Milliseconds, passed to ValueAnimator.setDuration by animateTo.
     */
    private static final int DEFAULT_DURATION = 300;

    private int duration = DEFAULT_DURATION;
    /**
     * Starts at 0, so until an expand the layout measures to zero height.
     */
    private float expansion;
    private int state = State.COLLAPSED;
    private final Interpolator interpolator = new FastOutSlowInInterpolator();
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // The result is height minus (height minus the rounded scaled height), which is the
        // rounded scaled height: a full height of 200 at expansion 0.25 gives a delta of 150 and a
        // measured height of 50.
        int expandDelta = height - Math.round(height * expansion);
        setMeasuredDimension(getMeasuredWidth(), height - expandDelta);
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // Cancelling leaves expansion at the last animated fraction, because onAnimationEnd skips
        // the snap to the target after a cancel.
        if (animator != null) {
            animator.cancel();
        }
        super.onConfigurationChanged(newConfig);
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        // A layout that is still expanding counts as expanded, so toggle() during an expansion
        // starts a collapse, while toggle() during a collapse starts an expansion.
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void toggle(boolean animate) {
        if (isExpanded()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Asking for the state it is already in, or already heading to, does nothing and does not
        // restart the animation.
        if (expand == isExpanded()) {
            return;
        }
        int target = expand ? 1 : 0;
        if (animate) {
            animateTo(target);
        } else {
            setExpansion(target);
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getExpansion() {
        return expansion;
    }

    public void setExpansion(float expansion) {
        // Exact float comparison: an unchanged value skips layout and the listener, which also
        // makes the setExpansion(target) call at animation end a no-op when the last frame already
        // reached the target.
        if (this.expansion == expansion) {
            return;
        }
        float delta = expansion - this.expansion;
        // Only the exact ends 0 and 1 give the settled states; in between, the sign of the change
        // decides, so going from 0.6 to 0.4 gives COLLAPSING.
        if (expansion == 0) {
            state = State.COLLAPSED;
        } else if (expansion == 1) {
            state = State.EXPANDED;
        } else if (delta < 0) {
            state = State.COLLAPSING;
        } else if (delta > 0) {
            state = State.EXPANDING;
        }
        // GONE only at exactly 0, so a partly expanded layout stays visible and takes part in
        // layout.
        setVisibility(state == State.COLLAPSED ? GONE : VISIBLE);
        this.expansion = expansion;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    public void setOnExpansionUpdateListener(@Nullable OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Starts from the current fraction, so reversing midway from 0.4 animates 0.4 to 1 over
        // the full duration.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(expansion, target);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);
        // Each frame goes through setExpansion, so state, visibility, layout and the listener are
        // updated per frame.
        valueAnimator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Set before the first update, so isExpanded reflects the new direction as soon as
                // the animation starts.
                state = target == 0 ? State.COLLAPSING : State.EXPANDING;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    // The state is set directly because setExpansion(target) returns early, and so
                    // does not set it, when the fraction already equals the target.
                    state = target == 0 ? State.COLLAPSED : State.EXPANDED;
                    setExpansion(target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animator still receives onAnimationEnd, and this flag keeps that
                // call from snapping to the target.
                canceled = true;
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        // setExpansion calls this on every frame, so only real changes reach the platform.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
        }
    }

    /** Children measure at full height whatever the current expansion is. */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // An UNSPECIFIED height lets each child report its natural height, which onMeasure then
        // scales by the expansion.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightUsed);
    }
}
