/*
 * Keeps the selected value plus a pixel offset: drags and OverScroller flings go through moveBy,
 * which turns each whole item width of offset into one step of the value, and onDraw lays the
 * ticks and labels out from value and offset around the centre mark. Changes during a gesture are
 * silent; the value at the gesture's start waits in valueBeforeFling, and settle or the end of
 * computeScroll rounds to the nearest tick, puts that start value back and sets the target through
 * setValueInternal, so the listener hears one change from start to end. The setters and setValue
 * never notify.
 */
package sa.dalnevan.vm.view;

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
import android.widget.OverScroller;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Horizontal ruler for picking one value of a range, in the manner of a NumberPicker laid on its
 * side: every value has a tick and its label (and an optional second label below it), the value
 * under the centre mark is the selected one. Dragging or flinging moves the ruler; when it comes to
 * rest it snaps to the nearest tick and the listener hears the old and the new value.
 */
public class NumberPickerRuler extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerRuler picker, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    /**
     * With true, values run on past maxValue to minValue and back (see normalize), the ends no
     * longer stop a drag or fling, and ticks are drawn on both sides of either end.
     */
    private boolean wrapSelectorWheel;
    private boolean scrollerEnabled = true;
    @Nullable
    private String[] displayedValues;
    @Nullable
    private String[] displayedValuesBottom;
    @Nullable
    private OnValueChangeListener onValueChangedListener;

    @ColorInt
    private int textColor = Color.GRAY;
    @ColorInt
    private int selectedTextColor = Color.BLACK;
    @ColorInt
    private int horizontalDividerColor = Color.LTGRAY;
    @ColorInt
    private int currentSelectedWheelColor = Color.BLACK;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance between neighbouring ticks; moveBy, settle and onDraw convert offset into value
     * steps in units of this width.
     */
    private final float itemWidth;
    private final float tickHeight;
    private final float lineWidth;

    /**
     * Runs flings over a virtual x starting at 0 with no bounds; computeScroll feeds each frame's
     * change of x into moveBy.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    @Nullable
    private VelocityTracker velocityTracker;
    /** Distance the ruler is moved from the selected value, in pixels (positive: towards higher values). */
    private float offset;
    private float lastX;
    /**
     * Becomes true only once the finger has moved past the touch slop; a lift before that is
     * handled as a tap.
     */
    private boolean dragging;
    /**
     * Scroller x already applied to the ruler, so each frame moves it only by the change since the
     * previous one.
     */
    private int lastScrollerX;

    public NumberPickerRuler(Context context) {
        this(context, null);
    }

    public NumberPickerRuler(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerRuler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = dp(64);
        tickHeight = dp(10);
        lineWidth = dp(1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        linePaint.setStrokeWidth(lineWidth);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        // Brings the current value into the new range without notifying; a min above max pulls max
        // up to it, so the range never ends up empty.
        setValueInternal(value, false);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValueInternal(value, false);
    }

    public int getValue() {
        return value;
    }

    /** A value outside the range is brought to its nearest end (or wrapped, with a wrapping wheel). */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    @Nullable
    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /** Labels of the values, the first for minValue. */
    public void setDisplayedValues(@Nullable String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /** Second labels, drawn under the labels of {@link #setDisplayedValues}, the first for minValue. */
    public void setDisplayedValuesBottom(@Nullable String[] displayedValuesBottom) {
        this.displayedValuesBottom = displayedValuesBottom;
        invalidate();
    }

    /**
     * Selects the value whose label reads the number nearest to the given amount (the labels are
     * the amounts themselves, e.g. "1.5"); labels that are no numbers are passed over.
     */
    public void setValuerPicker(double amount) {
        if (displayedValues == null) {
            return;
        }
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < displayedValues.length; i++) {
            try {
                // Commas are removed before parsing, so "1,000" reads as 1000; with labels "1.0",
                // "1.5", "2.0" and amount 1.6 the distances are 0.6, 0.1 and 0.4, so index 1 wins.
                double distance = Math.abs(Double.parseDouble(displayedValues[i].replace(",", "").trim()) - amount);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = i;
                }
            } catch (NumberFormatException | NullPointerException ignored) {
                // not a number
            }
        }
        if (best >= 0) {
            // Label index i belongs to value minValue + i.
            setValue(minValue + best);
        }
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
    }

    /** With false the ruler no longer moves under the finger. */
    public void setScrollerEnabled(boolean scrollerEnabled) {
        this.scrollerEnabled = scrollerEnabled;
    }

    public void setOnValueChangedListener(@Nullable OnValueChangeListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setHorizontalDividerColor(@ColorInt int horizontalDividerColor) {
        this.horizontalDividerColor = horizontalDividerColor;
        invalidate();
    }

    public void setCurrentSelectedWheelColor(@ColorInt int currentSelectedWheelColor) {
        this.currentSelectedWheelColor = currentSelectedWheelColor;
        invalidate();
    }

    private int normalize(int newValue) {
        if (maxValue < minValue) {
            return minValue;
        }
        if (wrapSelectorWheel) {
            int count = maxValue - minValue + 1;
            // Wraps with floorMod so values below the range wrap too: with range 1..5 (count 5), 7
            // gives 1 + 6 mod 5 = 2 and 0 gives 1 + (-1 mod 5) = 5.
            return minValue + Math.floorMod(newValue - minValue, count);
        }
        return Math.max(minValue, Math.min(maxValue, newValue));
    }

    private void setValueInternal(int newValue, boolean notify) {
        newValue = normalize(newValue);
        int old = value;
        value = newValue;
        invalidate();
        // Only settle and computeScroll pass notify as true, and nothing fires when the normalized
        // value is unchanged.
        if (notify && old != newValue && onValueChangedListener != null) {
            onValueChangedListener.onValueChange(this, old, newValue);
        }
    }

    /** Right-to-left layouts put the higher values on the left. */
    private float direction() {
        // Multiplies every horizontal distance, so in right-to-left layouts dragging, flinging,
        // tapping and drawing all mirror.
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -1f : 1f;
    }

    @Nullable
    private String label(@Nullable String[] labels, int forValue) {
        int index = forValue - minValue;
        if (labels == null || index < 0 || index >= labels.length) {
            // A value without a main label shows its own number, while a missing second label
            // draws nothing.
            return labels == displayedValues ? String.valueOf(forValue) : null;
        }
        return labels[index];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics top = textPaint.getFontMetrics();
        Paint.FontMetrics bottom = bottomTextPaint.getFontMetrics();
        // Height is the padding, two tick heights for the tick band, 8dp of gaps and one line of
        // each text size; width takes what the parent offers, with the suggested minimum as the
        // fallback.
        int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + tickHeight * 2 + dp(8)
                + (top.descent - top.ascent) + (bottom.descent - bottom.ascent));
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // Ticks stand on this line and rise tickHeight above it; the centre mark runs from the top
        // padding down to it.
        float dividerY = getPaddingTop() + tickHeight * 2;
        linePaint.setColor(horizontalDividerColor);
        canvas.drawLine(0, dividerY, getWidth(), dividerY, linePaint);

        Paint.FontMetrics top = textPaint.getFontMetrics();
        // Labels start 4dp below the divider, and the second labels sit right under the main
        // line's descent.
        float labelBaseline = dividerY + dp(4) - top.ascent;
        float bottomBaseline = labelBaseline + top.descent - bottomTextPaint.getFontMetrics().ascent;

        // Enough ticks to reach past both edges: a 360px view with 64px items gives ceil(2.81) + 1
        // = 4 on each side.
        int visible = (int) Math.ceil(getWidth() / itemWidth / 2f) + 1;
        // moveBy keeps offset under one item width, so shift is -1, 0 or 1 and only widens the
        // loop on the side the ruler has moved towards.
        int shift = Math.round(offset / itemWidth);
        for (int i = -visible + shift; i <= visible + shift; i++) {
            int itemValue = value + i;
            if (!wrapSelectorWheel && (itemValue < minValue || itemValue > maxValue)) {
                continue;
            }
            itemValue = normalize(itemValue);
            // A positive offset slides every tick against the direction of higher values: with
            // offset 22px the selected value's tick is drawn 22px left of centre in a
            // left-to-right layout.
            float x = centerX + direction() * (i * itemWidth - offset);
            // The tick within half an item of the centre mark is drawn in the selected colour,
            // which can differ from value in the middle of a drag.
            boolean selected = Math.abs(x - centerX) < itemWidth / 2f;
            linePaint.setColor(horizontalDividerColor);
            canvas.drawLine(x, dividerY - tickHeight, x, dividerY, linePaint);
            textPaint.setColor(selected ? selectedTextColor : textColor);
            String text = label(displayedValues, itemValue);
            if (text != null) {
                canvas.drawText(text, x, labelBaseline, textPaint);
            }
            String bottomText = displayedValuesBottom == null ? null : label(displayedValuesBottom, itemValue);
            if (bottomText != null) {
                bottomTextPaint.setColor(selected ? selectedTextColor : textColor);
                canvas.drawText(bottomText, x, bottomBaseline, bottomTextPaint);
            }
        }
        linePaint.setColor(currentSelectedWheelColor);
        // The centre mark is drawn three lines wide, and the width is set back afterwards because
        // linePaint is shared with the ticks.
        linePaint.setStrokeWidth(lineWidth * 3);
        canvas.drawLine(centerX, getPaddingTop(), centerX, dividerY, linePaint);
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the parent, so a disabled ruler neither moves nor
        // takes up touches.
        if (!isEnabled() || !scrollerEnabled) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Integer.MIN_VALUE marks that no gesture is in progress; a touch that catches a
                // running fling keeps the value from before the fling as the start.
                if (valueBeforeFling == Integer.MIN_VALUE) {
                    valueBeforeFling = value;
                }
                scroller.forceFinished(true);
                lastX = event.getX();
                dragging = false;
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                // Until the slop is passed nothing moves; the first move then includes the whole
                // distance covered inside the slop, because lastX is only updated while dragging.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The ruler moves against the finger: dragging right in a left-to-right layout
                    // brings lower values to the centre.
                    moveBy(-dx * direction());
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the platform's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getXVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerX = 0;
                    // The fling starts from x 0 with unbounded limits; ends are handled in
                    // computeScroll, not by the scroller.
                    scroller.fling(0, 0, (int) (-velocity * direction()), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    postInvalidateOnAnimation();
                } else if (!dragging) {
                    // a tap on a tick selects it
                    float distance = (event.getX() - getWidth() / 2f) * direction();
                    // Jumps by the tap's distance from centre rounded to whole ticks: with 64px
                    // items a tap 100px right of centre gives round(1.56) = 2, two values up.
                    settle(Math.round(distance / itemWidth) * itemWidth);
                } else {
                    // A slow release rests on the nearest tick.
                    settle(0);
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Moves the ruler; each whole step moves the selection (without telling the listener yet). */
    private void moveBy(float distance) {
        offset += distance;
        // The cast truncates towards zero, so only whole items move the value in either direction:
        // offset 150 with 64px items gives 2 steps and leaves 22px.
        int steps = (int) (offset / itemWidth);
        if (steps != 0) {
            int target = value + steps;
            if (!wrapSelectorWheel) {
                target = Math.max(minValue, Math.min(maxValue, target));
            }
            // Only the steps actually taken are removed, so at a clamped end the excess stays in
            // offset until the check below.
            offset -= (target - value) * itemWidth;
            value = normalize(target);
            // Past a non-wrapping end the leftover offset is dropped, so the ruler cannot be
            // pulled beyond minValue or maxValue.
            if (!wrapSelectorWheel && (value == minValue && offset < 0 || value == maxValue && offset > 0)) {
                offset = 0;
            }
        }
        invalidate();
    }

    /** Brings the ruler to rest on the tick nearest to offset + extra and reports the change. */
    private void settle(float extra) {
        // The gesture's start value, or the current one when no gesture was recorded, becomes the
        // old value reported to the listener.
        int old = valueBeforeFling == Integer.MIN_VALUE ? value : valueBeforeFling;
        valueBeforeFling = Integer.MIN_VALUE;
        moveBy(extra);
        // Rounds the remaining offset to the nearest tick: 40px left over with 64px items gives
        // one more step, 20px gives none.
        int target = value + Math.round(offset / itemWidth);
        offset = 0;
        // The value changed silently during the gesture, so it is set back to the start value
        // before setValueInternal compares and notifies.
        value = old;
        setValueInternal(target, true);
        if (value == old) {
            invalidate();
        }
    }

    private int valueBeforeFling = Integer.MIN_VALUE;

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        // Records the start value when a fling runs without a touch-down having recorded it.
        if (valueBeforeFling == Integer.MIN_VALUE) {
            valueBeforeFling = value;
        }
        scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        moveBy(x - lastScrollerX);
        lastScrollerX = x;
        // Besides the scroller finishing, a non-wrapping fling stops as soon as it lands on an
        // end, because moveBy has clamped it there and further frames would change nothing.
        if (scroller.isFinished() || (!wrapSelectorWheel && (value == minValue || value == maxValue) && offset == 0)) {
            scroller.forceFinished(true);
            int landed = value;
            value = valueBeforeFling;
            valueBeforeFling = Integer.MIN_VALUE;
            // Same rounding and notification as settle: the value is put back to the start before
            // the landing tick is set.
            int target = landed + Math.round(offset / itemWidth);
            offset = 0;
            setValueInternal(target, true);
        } else {
            postInvalidateOnAnimation();
        }
    }
}
