/*
 * Extends the expandable layout so that each expand or collapse also updates an optional indicator
 * view and an optional toggle label. An ImageView indicator switches between up and down arrow
 * drawables; any other indicator view is rotated with an animation. Label text comes from the
 * string ids given to setExpanded and setCollapsed, and a zero id leaves the label as it is.
 * toggle flips the state, but does nothing while setEnableState(false) holds. Indicator and label
 * are attached after construction, so until then the overrides only call the parent.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.util.TransitionAnimations;
import sa.dalnevan.vm.view.expandalble.ExpandableLayout;

public class ExpandableLayoutWithHandleIndicator extends ExpandableLayout {

    @Nullable
    private View indicator;
    /**
     * Only toggle checks this flag; direct expand and collapse calls still run while it is false.
     */
    private boolean enabled = true;
    @Nullable
    private TextView toggleText;

    /**
     * String resource shown in the toggle label after collapsing; 0 means no change.
     */
    private int collapsedTextRes;

    /**
     * String resource shown in the toggle label after expanding; 0 means no change.
     */
    private int expandedTextRes;


    public ExpandableLayoutWithHandleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs when an indicator is attached so that it matches an already expanded layout; for a
     * collapsed layout the indicator is left as it is.
     */
    private void updateIndicator() {
        if (indicator == null) {
            return;
        }

        // only an expanded layout changes the indicator here
        if (isExpanded()) {
            if (indicator instanceof ImageView) {

                ((ImageView) indicator).setImageResource(R.drawable.ic_arrow_up);

            } else {
                indicator.startAnimation(new TransitionAnimations().createRotateToEndFilledAnimation());
            }
        }
    }

    @Override
    public void collapse() {
        super.collapse();
        if (indicator != null) {

            if (indicator instanceof ImageView) {

                ((ImageView) indicator).setImageResource(R.drawable.ic_arrow_down);

            } else {
                // Then show give a visual feedback that the expanded layout will be collapsed now
                indicator.startAnimation(new TransitionAnimations().createRotateToStartAnimation());
            }

            // Unlike in expand, the label is updated only when an indicator is also set.
            if (toggleText != null && collapsedTextRes != 0) {
                toggleText.setText(collapsedTextRes);
            }
        }

    }

    /**
     * Same indicator and label handling as collapse(), with the flag passed through to the parent,
     * where its meaning is defined.
     */
    @Override
    public void collapse(boolean b) {
        super.collapse(b);
        if (indicator != null) {

            if (indicator instanceof ImageView) {

                ((ImageView) indicator).setImageResource(R.drawable.ic_arrow_down);

            } else {
                // Then show give a visual feedback that the expanded layout will be collapsed now
                indicator.startAnimation(new TransitionAnimations().createRotateToStartAnimation());
            }

            if (toggleText != null && collapsedTextRes != 0) {
                toggleText.setText(collapsedTextRes);
            }

        }
    }

    @Override

    public void expand() {
        super.expand();
        if (indicator != null) {
            if (indicator instanceof ImageView) {
                ((ImageView) indicator).setImageResource(R.drawable.ic_arrow_up);
            } else {
                // Then show give a visual feedback that the collapsed layout will be expanded now
                indicator.startAnimation(new TransitionAnimations().createRotateToStartFilledAnimation());
            }
        }

        // This label update runs even when no indicator is set.
        if (toggleText != null && expandedTextRes != 0) {
            toggleText.setText(expandedTextRes);
        }

    }

    /**
     * Picks the direction from isExpanded and calls the overridden methods, so the indicator and
     * label updates run too.
     */
    public void toggle() {
        if (!enabled) {
            return;
        }
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void setCollapsed(int collapsedTextRes) {
        this.collapsedTextRes = collapsedTextRes;
    }

    public void setEnableState(boolean b) {
        this.enabled = b;
    }

    public void setExpanded(int expandedTextRes) {
        this.expandedTextRes = expandedTextRes;
    }

    /**
     * The new indicator is updated right away, so it reflects the current state.
     */
    public void setIndicator(@Nullable View indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setTvToggle(@Nullable TextView toggleText) {
        this.toggleText = toggleText;
    }

}
