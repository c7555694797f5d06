/*
 * Turns RecyclerView scroll callbacks into page-change events. Depending on the mode, either every
 * onScrolled call or only a change to SCROLL_STATE_IDLE runs notifyIfChanged. That method asks the
 * SnapHelper for the view it would snap to, maps the view to an adapter position, and calls the
 * listener only when the position differs from the last one stored. snapPosition is the only state
 * and starts at NO_POSITION, so the first real page that is found gets reported.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import android.view.View;

/**
 * Follows the page that a SnapHelper snaps a RecyclerView to and tells the listener each time it
 * changes: while scrolling (NOTIFY_ON_SCROLL) or once the scroll has come to rest
 * (NOTIFY_ON_SCROLL_STATE_IDLE).
 */
public class SnapScrollListener extends RecyclerView.OnScrollListener {

    public enum ScrollNotifyMode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final ScrollNotifyMode notifyMode;
    private final PagerPositionListener listener;
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapScrollListener(SnapHelper snapHelper, ScrollNotifyMode notifyMode, PagerPositionListener listener) {
        this.snapHelper = snapHelper;
        this.notifyMode = notifyMode;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (notifyMode == ScrollNotifyMode.NOTIFY_ON_SCROLL) {
            notifyIfChanged(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (notifyMode == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView);
        }
    }

    private void notifyIfChanged(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        // Filters out repeated callbacks for the same page; in NOTIFY_ON_SCROLL, onScrolled fires
        // many times during one gesture. The stored position is updated even when there is no
        // listener.
        if (position != snapPosition) {
            snapPosition = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }
    }
}
