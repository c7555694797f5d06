/*
 * A text view that outlines its glyphs: when the stroke width is positive, onDraw paints the text
 * once in stroke style with a colour that depends on the view's state, then draws it again
 * normally on top. The stroke colour is chosen for the selected, focused and normal states.
 * Pressing swaps the text colour and retints an optional background drawable. All colours start as
 * the current text colour, so until a setter changes them the outline matches the text.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

public class StrokeTextView extends TextIdTextView {

    private Drawable drawable;
    private float strokeWidth;
    private int normalStrokeColor, pressedStrokeColor, focusedStrokeColor,
            normalTextColor, pressedTextColor;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Wrapping and mutating keeps the tint from spreading to other users of the same drawable; the
     * tint follows isSelected, not the pressed flag given to setPressed.
     */
    private void applyDrawableTint() {
        if (null != drawable) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, (isSelected()) ? pressedTextColor : normalTextColor);
            setBackground(drawable);
        }
    }

    private void init() {
        strokeWidth = 0f;
        normalStrokeColor = pressedStrokeColor = focusedStrokeColor = getCurrentTextColor();
        normalTextColor = pressedTextColor = getCurrentTextColor();
        updatePadding();
    }

    private void updatePadding() {
        // Adds strokeWidth + 2 px, truncated, to each side on top of the current padding; a width
        // of 3.5 adds 5 px per side.
        int padding = (int) (strokeWidth + 2f);
        setPadding(getPaddingLeft() + padding, getPaddingTop() + padding, getPaddingRight() + padding, getPaddingBottom() + padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0f) {
            int strokeColor;
            if (isSelected()) {
                strokeColor = pressedStrokeColor;
            } else if (isFocused()) {
                strokeColor = focusedStrokeColor;
            } else {
                strokeColor = normalStrokeColor;
            }
            // The real text colour is saved because setTextColor carries the stroke colour through
            // the first super.onDraw; it is restored with the fill style before the second pass.
            int textColors = getCurrentTextColor();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);

            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(textColors);
        }
        // Draws the fill pass, or the only pass when there is no stroke.
        super.onDraw(canvas);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        applyDrawableTint();
        invalidate();
    }

    public void setFocusedStrokeColor(@ColorInt int focusedStrokeColor) {
        this.focusedStrokeColor = focusedStrokeColor;
        invalidate();
    }

    public void setNormalStrokeColor(@ColorInt int normalStrokeColor) {
        this.normalStrokeColor = normalStrokeColor;
        invalidate();
    }

    public void setNormalTextColor(@ColorInt int normalTextColor) {
        this.normalTextColor = normalTextColor;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setTextColor(pressed ? pressedTextColor : normalTextColor);
        applyDrawableTint();
    }

    public void setPressedStrokeColor(@ColorInt int pressedStrokeColor) {
        this.pressedStrokeColor = pressedStrokeColor;
        invalidate();
    }

    public void setPressedTextColor(@ColorInt int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        updatePadding();
        invalidate();
    }
}
