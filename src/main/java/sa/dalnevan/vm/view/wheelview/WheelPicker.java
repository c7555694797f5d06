/*
 * Holds the selection as currentItemPosition plus offset, the pixel distance turned past that
 * item; dragging, drawing and animation all work on offset. A drag moves offset within limit(). On
 * release, animateOffsetTo animates to a whole number of rows. At the end of an animation, settle
 * folds the rounded offset into the position, resets offset to 0 and may notify the listener.
 * cancelAnimation also settles, but without notifying, so stopping a turn mid-way jumps to the
 * nearest row. setSelectedItemPosition changes the item silently, while scrollTo tells the
 * listener.
 */
package sa.dalnevan.vm.view.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical wheel of text items: the item in the middle row is the selected one and is drawn in
 * the selected colour, the others fade (and, when curved, shrink) with their distance from it.
 * Dragging or flinging turns the wheel; once it rests on an item the listener hears the picker,
 * the item and its position.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Rows that fit the measured height; drawing also checks one extra row on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    /**
     * Kept in range by clamp, and 0 when the list is empty.
     */
    private int currentItemPosition;
    @Nullable
    private OnItemSelectedListener onItemSelectedListener;
    private boolean curved;
    /**
     * Blocks touch only; scrollTo and setSelectedItemPosition still work.
     */
    private boolean disabledScroll;
    @ColorInt
    private int itemTextColor = Color.GRAY;
    @ColorInt
    private int selectedItemTextColor = Color.BLACK;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels; offsets are multiples of it once settled.
     */
    private final float itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    @Nullable
    private VelocityTracker velocityTracker;
    @Nullable
    private ValueAnimator animator;
    /** How far the wheel is turned past the current item, in pixels (positive: towards later items). */
    private float offset;
    /**
     * The y of the last drag step applied to offset.
     */
    private float lastY;
    /**
     * Set once movement passes the touch slop. settle also reads it, to notify after a drag even
     * if the item did not change.
     */
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(@Nullable String[] items) {
        // null empties the wheel.
        setData(items == null ? null : Arrays.asList(items));
    }

    public void setData(@Nullable List<?> items) {
        // Any running turn settles against the old list before it is replaced.
        cancelAnimation();
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        offset = 0;
        // The position is kept if it is still in range, otherwise it moves to the last item.
        currentItemPosition = data.isEmpty() ? 0 : Math.min(currentItemPosition, data.size() - 1);
        requestLayout();
        invalidate();
    }

    public List<Object> getData() {
        return data;
    }

    public String getItemText(int position) {
        // Out-of-range positions and null items give an empty string, so measuring and drawing
        // never fail on them.
        if (position < 0 || position >= data.size()) {
            return "";
        }
        Object item = data.get(position);
        return item == null ? "" : String.valueOf(item);
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /** Shows the item at once, without telling the listener. */
    public void setSelectedItemPosition(int position) {
        cancelAnimation();
        offset = 0;
        currentItemPosition = clamp(position);
        invalidate();
    }

    /** Turns the wheel to the item, animated or at once, and tells the listener. */
    public void scrollTo(int position, boolean animate) {
        cancelAnimation();
        position = clamp(position);
        if (animate) {
            // Cancelling first settles offset to 0, so the target is just the rows between the two
            // items. Example: from 2 to 5 with 100 px rows animates to 300, and settle then gives
            // 2 + 3 = 5.
            animateOffsetTo((position - currentItemPosition) * itemHeight + 0f, true);
        } else {
            setSelectedItemPosition(position);
            // Notifies even when the item is unchanged.
            notifySelected();
        }
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedItemTextColor(@ColorInt int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setItemTextColor(@ColorInt int color) {
        itemTextColor = color;
        invalidate();
    }

    /** A curved wheel draws the items away from the middle smaller, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setDisabledScroll(boolean disabledScroll) {
        this.disabledScroll = disabledScroll;
    }

    private int clamp(int position) {
        // An empty list always gives 0.
        if (data.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < data.size(); i++) {
            // The widest item text at the current paint size; the height does not depend on the
            // items.
            widest = Math.max(widest, paint.measureText(getItemText(i)));
        }
        int width = (int) (widest + getPaddingLeft() + getPaddingRight());
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Rows farther than half the view height from the middle are skipped.
        float radius = getHeight() / 2f;
        // Relative rows to check, wide enough to cover partly visible ones. Example: offset 50
        // with 100 px rows gives floor(0.5) − 2 − 1 = −3 and ceil(0.5) + 2 + 1 = 4.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(offset / itemHeight) + VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            int position = currentItemPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            // Example: a 500 px view, row i = 1, 100 px rows and offset 50 give y = 250 + 100 − 50
            // = 300.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            if (distance > radius) {
                continue;
            }
            float fraction = distance / radius;
            boolean selected = distance < itemHeight / 2f;
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            // Setting the alpha after the colour replaces the colour's own alpha; it falls from
            // 255 at the middle to about 76 at the radius.
            paint.setAlpha((int) (255 * (1f - 0.7f * fraction)));
            canvas.save();
            if (curved) {
                // cos(fraction × 0.4π) is 1 at the middle and about 0.31 at the radius; the text
                // is squeezed vertically around its own row.
                float scale = (float) Math.cos(fraction * Math.PI / 2 * 0.8);
                canvas.scale(1f, scale, centerX, y);
            }
            // Shifting the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(getItemText(position), centerX, y - (metrics.ascent + metrics.descent) / 2f, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || disabledScroll || data.isEmpty()) {
            // Returning false here also refuses the down event, so the rest of the gesture is not
            // delivered.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int before = currentItemPosition;
                // A touch stops a running turn. Since cancelAnimation settles without notifying,
                // the listener is told here if the item changed.
                cancelAnimation();
                if (before != currentItemPosition) {
                    notifySelected();
                }
                lastY = event.getY();
                dragging = false;
                // Keeps the parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // The first drag step applies the whole distance from the down point, including
                // the slop.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A downward drag (dy > 0) lowers offset, turning towards earlier items.
                    offset = limit(offset - dy);
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                float target;
                if (!dragging) {
                    // a tap on a row turns the wheel to it
                    target = Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    // Projects a quarter second of movement: −2000 px/s (finger moving up) adds
                    // 500 px, towards later items.
                    target = offset - velocity * 0.25f;
                } else {
                    target = offset;
                }
                // The target is limited to the ends and then rounded to a whole row before
                // animating.
                animateOffsetTo(Math.round(limit(target) / itemHeight) * itemHeight, true);
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest row; since dragging is still set,
                // settle will notify.
                animateOffsetTo(Math.round(offset / itemHeight) * itemHeight, true);
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    /** The wheel turns no further than its first and last item. */
    private float limit(float newOffset) {
        // Example: item 2 of 5 with 100 px rows allows offsets from −200 to 200.
        float min = -currentItemPosition * itemHeight;
        float max = (data.size() - 1 - currentItemPosition) * itemHeight;
        return Math.max(min, Math.min(max, newOffset));
    }

    private void animateOffsetTo(float target, boolean notify) {
        cancelAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(offset, target);
        valueAnimator.setDuration(250);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // cancel() also fires onAnimationEnd; cancelAnimation has already cleared the
                // field, so this check keeps settle from running twice.
                if (animator != animation) {
                    return;
                }
                animator = null;
                settle(notify);
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void settle(boolean notify) {
        int old = currentItemPosition;
        // Whole rows of offset become the new position, for example offset 260 with 100 px rows
        // gives +3, clamped to the list.
        currentItemPosition = clamp(currentItemPosition + Math.round(offset / itemHeight));
        offset = 0;
        invalidate();
        // Tells the listener when the item changed or a drag has just ended, and dragging is then
        // reset for the next gesture.
        if (notify && (old != currentItemPosition || dragging)) {
            notifySelected();
        }
        dragging = false;
    }

    private void notifySelected() {
        // The empty check keeps data.get from being called on an empty list.
        if (onItemSelectedListener != null && !data.isEmpty()) {
            onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            // Cleared before cancel() so the end listener returns early; the settle below then
            // runs without notifying.
            animator = null;
            running.cancel();
            settle(false);
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
