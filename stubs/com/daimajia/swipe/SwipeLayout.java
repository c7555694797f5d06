// Stand-in for daimajia SwipeLayout (not served by Maven Central): only the members the app's code calls.
// Obfuscated names that the app's code calls are kept: k = addSwipeListener, n = close(smooth); in SwipeListener
// a = onStartOpen, c = onOpen, d = onStartClose, e = onClose.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * A row whose top (surface) view, its last child, slides sideways to reveal the view under it (the first
 * child): dragging past half the hidden view's width opens it, less closes it again.
 */
public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public interface SwipeListener {
        void a(SwipeLayout layout);

        void c(SwipeLayout layout);

        void d(SwipeLayout layout);

        void e(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private DragEdge dragEdge = DragEdge.Right;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean open;
    private float downX;
    private float startOffset;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge edge) { dragEdge = edge; }

    public DragEdge getDragEdge() { return dragEdge; }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    public boolean isSwipeEnabled() { return swipeEnabled; }

    public void setRightSwipeEnabled(boolean enabled) { rightSwipeEnabled = enabled; }

    public void setLeftSwipeEnabled(boolean enabled) { leftSwipeEnabled = enabled; }

    /** addSwipeListener */
    public void k(SwipeListener listener) { listeners.add(listener); }

    public void removeSwipeListener(SwipeListener listener) { listeners.remove(listener); }

    public boolean isOpen() { return open; }

    private View surface() { return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1); }

    private View bottom() { return getChildCount() < 2 ? null : getChildAt(0); }

    /** the surface's offset when open: the hidden view's width, to the side the drag edge names */
    private float openOffset() {
        View b = bottom();
        float w = b == null ? 0f : b.getWidth();
        // Top and Bottom edges fall through to the Right case here, so the surface always slides
        // sideways. The library drags it vertically for those edges.
        return dragEdge == DragEdge.Left ? w : -w;
    }

    private boolean edgeEnabled() {
        return swipeEnabled && (dragEdge == DragEdge.Left ? leftSwipeEnabled : rightSwipeEnabled);
    }

    public void open() { open(true); }

    public void open(boolean smooth) {
        View s = surface();
        if (s == null) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.a(this);
        move(s, openOffset(), smooth);
        open = true;
        for (SwipeListener l : new ArrayList<>(listeners)) l.c(this);
    }

    public void close() { close(true); }

    public void close(boolean smooth) {
        View s = surface();
        if (s == null) return;
        for (SwipeListener l : new ArrayList<>(listeners)) l.d(this);
        move(s, 0f, smooth);
        open = false;
        for (SwipeListener l : new ArrayList<>(listeners)) l.e(this);
    }

    /** close(smooth) */
    public void n(boolean smooth) { close(smooth); }

    private void move(View s, float x, boolean smooth) {
        if (smooth && isAttachedToWindow()) s.animate().translationX(x).setDuration(200).start();
        else s.setTranslationX(x);
        for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) x, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!edgeEnabled() || surface() == null || bottom() == null) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View s = surface();
        if (!edgeEnabled() || s == null || bottom() == null) return super.onTouchEvent(ev);
        float target = openOffset();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = s.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = startOffset + ev.getX() - downX;
                x = target < 0 ? Math.max(target, Math.min(0f, x)) : Math.min(target, Math.max(0f, x));
                s.setTranslationX(x);
                for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) x, 0);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release velocity is always reported as zero here. The library passes the
                // drag's actual velocities.
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, 0f, 0f);
                // Only distance decides here: past half the hidden width opens and anything less
                // closes. The library also opens or closes on a fast enough release.
                if (target != 0f && Math.abs(s.getTranslationX()) > Math.abs(target) / 2f) open(true); else close(true);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
