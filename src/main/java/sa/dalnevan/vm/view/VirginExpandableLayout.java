/*
 * A vertical container whose first child is a header and whose second child, when it is an
 * ExpandableLayoutWithHandleIndicator, is a body that a header click expands or collapses. The
 * attribute ids for an indicator view, toggle text and collapsed and expanded resources are read
 * at construction. The views are looked up in onLayout once at least two children exist.
 * expandOnLayout records a request that this setup pass carries out, and setToggleEnabled shows or
 * hides the indicator and blocks header clicks.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.styles.StyleableIds;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.util.ViewUtils;

public class VirginExpandableLayout extends LinearLayout implements View.OnClickListener {
    private View indicatorView;
    private int indicatorViewResId;
    private int collapsedResId;
    private int expandedResId;
    private int toggleTextResId;
    private TextView toggleText;
    private ExpandableLayoutWithHandleIndicator expandableLayout;
    protected View headerView;
    private boolean pendingExpand = false;
    /**
     * Also decides whether the indicator is visible or gone at the end of the setup pass in
     * onLayout.
     */
    private boolean clickEnabled = true;

    public VirginExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.VirginExpandableLayout);
        indicatorViewResId = typedArray.getResourceId(0, 0);
        toggleTextResId = typedArray.getResourceId(3, 0);
        collapsedResId = typedArray.getResourceId(1, 0);
        expandedResId = typedArray.getResourceId(2, 0);

        typedArray.recycle();
    }

    /**
     * Static helper used by the header's click listener to run onClick between Trace.begin and
     * Trace.end.
     */
    private static void dispatchClick(VirginExpandableLayout _this, View view) {
        Trace.begin(view);
        try {
            _this.onClick(view);
        } finally {
            Trace.end();
        }
    }

    /**
     * onLayout's setup pass applies the flag to the indicator again, so a value set before the
     * first layout still takes effect.
     */
    public void setToggleEnabled(boolean value) {
        if (value) {
            ViewUtils.show(indicatorView);
            clickEnabled = true;
        } else {
            ViewUtils.hide(indicatorView);
            clickEnabled = false;
        }
    }

    public void expandIfCollapsed() {
        if (null == expandableLayout) return;
        if (!expandableLayout.isExpanded()) expandableLayout.toggle();
    }

    public void expandOnLayout(){
        pendingExpand = true;
    }

    @Override
    public void onClick(View view) {
        Trace.begin(view);
        try {
            if (null == expandableLayout) return;
            if (!clickEnabled) return;
            expandableLayout.toggle();
        } finally {
            Trace.end();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() < 2) return;
        // Once the body has been found, later layout passes skip setup.
        if (null != expandableLayout) return;

        headerView = getChildAt(0);
        if (0 != indicatorViewResId) {
            indicatorView = headerView.findViewById(indicatorViewResId);
        }
        if (0 != toggleTextResId){
            toggleText = headerView.findViewById(toggleTextResId);
        }
        if (getChildAt(1) instanceof ExpandableLayoutWithHandleIndicator) {
            expandableLayout = (ExpandableLayoutWithHandleIndicator) getChildAt(1);

            // The body gets the indicator, toggle text and state resources only when an indicator
            // view was found; toggleText may still be null.
            if (indicatorView != null) {
                expandableLayout.setIndicator(indicatorView);
                expandableLayout.setTvToggle(toggleText);
                expandableLayout.setCollapsed(collapsedResId);
                expandableLayout.setExpanded(expandedResId);
            }
        }

        headerView.setOnClickListener(view -> dispatchClick(this, view));
        // A request from expandOnLayout is carried out once the body exists; expandIfCollapsed
        // leaves an already expanded body alone.
        if(pendingExpand) expandIfCollapsed();
        ViewUtils.setVisibleOrGone(indicatorView,clickEnabled);
    }
}
