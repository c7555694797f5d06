/*
 * A sliding-up panel that looks up a content view by the id from its XML attribute and animates it
 * whenever the panel state is set to expanded or collapsed. The content view is found after each
 * layout, so a state change before the first layout, or with no id configured, moves the panel
 * without any animation.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.styles.StyleableIds;

import sa.dalnevan.vm.util.TransitionAnimations;

public class VirginSliderPanel extends SlidingUpPanelLayout {
    private int panelContentResId;
    private View contentView;

    public VirginSliderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.VirginSliderPanel);
        panelContentResId = typedArray.getResourceId(0,0);
        typedArray.recycle();
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // An id of 0 means no content view is configured, which leaves contentView null.
        if (0 != panelContentResId) {
            contentView = findViewById(panelContentResId);
        }
    }

    @Override
    public void setPanelState(SlidingUpPanelLayout.PanelState panelState) {
        super.setPanelState(panelState);
        if (null == contentView) return;
        // Other states, such as dragging or hidden, start no animation.
        switch (panelState) {
            case EXPANDED:
                contentView.startAnimation(new TransitionAnimations().createRotateToStartFilledAnimation());
                break;
            case COLLAPSED:
                contentView.startAnimation(new TransitionAnimations().createRotateToStartAnimation());
                break;
        }
    }
}
